/*
 * Keeps the signed-in user and their token in an AVMApplicationCache under two separate keys,
 * behind a lazily created singleton. The login state depends only on whether the token key holds a
 * value, not on the cached user. Logging out removes both keys and also clears the local session
 * list.
 */
package com.melvevex.core.webservice.manager;

import com.melvevex.core.core.model.Token;
import com.melvevex.core.core.model.User;
import com.melvevex.core.managers.SessionDataManager;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.Calendar;

public class SessionManager
{
    private static final String   TAG                 = "com.melvevex.core.webservice.manager.SessionManager";

    public static final String    KEY_CACHE_USER      = TAG + ".key_CACHE_USER";

    public static final String    KEY_CACHE_TOKEN     = TAG + ".key_CACHE_TOKEN";

    private static SessionManager instance            = null;

    private AVMApplicationCache   cache               = new AVMApplicationCache(SessionManager.class);

    private SessionManager()
    {
        super();
    }

    /**
     * Creation is synchronized on the class, so concurrent first calls still build a single
     * instance.
     */
    public static SessionManager getInstance()
    {
        synchronized (SessionManager.class)
        {
            if (instance == null)
            {
                instance = new SessionManager();
            }
        }
        return instance;
    }

    @Deprecated
    public User getUser()
    {
        User user = null;
        user = cache.getObject(KEY_CACHE_USER, User.class);
        // When nothing is cached, a default non-supporter user is built. Its supporterUntil is now
        // plus seven DAY_MILLIS and its createdAt is now, both formatted with db_date_format. It
        // is then saved through setUser, so later calls return this stored user and not a new
        // default.
        if (user == null)
        {
            user = new User();
            user.setSupporter(false);
            Calendar nextWeek = Calendar.getInstance();
            nextWeek.setTimeInMillis(nextWeek.getTimeInMillis() + TimeFormatUtils.DAY_MILLIS * 7L);
            user.setSupporterUntil(DateUtils.dateToString(nextWeek,
                    BaseContext.getString(R.string.db_date_format)));
            user.setCreatedAt(DateUtils.dateToString(Calendar.getInstance(),
                    BaseContext.getString(R.string.db_date_format)));
            setUser(user);
        }
        return user;
    }

    /**
     * Should not be used anymore.
     */
    @Deprecated
    public void setUser(User user)
    {
        cache.putObject(KEY_CACHE_USER, user);
        // user must be non-null because getToken is called on it. A user without a token leaves
        // any earlier cached token in place, so isLoggedIn keeps its previous answer.
        Token token = user.getToken();
        if (token != null)
        {
            cache.putObject(KEY_CACHE_TOKEN, token);
        }
        cache.commit();
    }

    public Token getToken()
    {
        Token token = cache.getObject(KEY_CACHE_TOKEN, Token.class);
        return token;
    }

    public boolean isLoggedIn()
    {
        return getToken() != null;
    }

    public void logout()
    {
        cache.clearCache();
        cache.remove(KEY_CACHE_TOKEN);
        cache.remove(KEY_CACHE_USER);
        SessionDataManager.getInstance().clearSessionList();
    }

}
