/*
 * Keeps the signed-in account's token, user and tier as entries in the app's default
 * SharedPreferences, with the user and tier stored as Gson JSON. Saving a user also copies its id,
 * names and the stored token into the legacy SessionManager's user, so saveToken should run before
 * saveUser. Login state depends on the token alone and full access on whether a tier is stored.
 * logOut clears all three entries and the Facebook login.
 */
package com.melvevex.zenfriend.app.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.melvevex.core.core.model.Token;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.app.model.pojo.Tier;
import com.melvevex.zenfriend.app.model.pojo.account.User;

public class MySessionManager {

    private static final String TOKEN = "token";

    private static final String USER = "user";

    private static final String TIER = "TIER";

    /**
     * Used only to reach the default preferences on each read or write.
     */
    private Context context;

    public MySessionManager(Context context) {
        this.context = context;
    }

    public void saveToken(String token) {
        getEditor()
                .putString(TOKEN, token)
                .apply();
    }

    /**
     * A null user stores a null string, which removes the entry, so getUser then returns null.
     * The legacy web service's session (SessionManager) gets the same account's id, name and token.
     */
    public void saveUser(User user) {
        String strjson = null;
        if (user != null) {
            strjson = new Gson().toJson(user);
            com.melvevex.core.core.model.User legacyUser = SessionManager.getInstance().getUser();
            Token legacyToken = new Token();
            // Reads the token already in preferences, so the legacy session gets whichever token
            // saveToken last stored, or an empty string if none was saved.
            legacyToken.setHash(getToken());
            legacyUser.setId(user.getId());
            legacyUser.setFirstname(user.getFirstName());
            legacyUser.setLastname(user.getLastName());
            legacyUser.setToken(legacyToken);
            SessionManager.getInstance().setUser(legacyUser);
        }
        getEditor()
                .putString(USER, strjson)
                .apply();
    }

    public void saveTier(@Nullable Tier tier) {
        Gson gson = new Gson();
        // Gson turns a null tier into the text "null", which getTier reads back as null, so
        // isFullAccess then returns false.
        String strjson = gson.toJson(tier);
        getEditor()
                .putString(TIER, strjson)
                .apply();
    }

    public String getToken() {
        return getPreferences()
                .getString(TOKEN, "");
    }

    /**
     * Only the token counts here, so a stored user without a token still reads as logged out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getPreferences()
                .getString(TOKEN, ""));
    }

    @Nullable
    public User getUser() {
        String jsonStr = getPreferences().getString(USER, null);
        if (jsonStr != null) {
            Gson gson = new Gson();
            User user = gson.fromJson(jsonStr, User.class);
            return user;
        } else {
            return null;
        }
    }

    @Nullable
    public Tier getTier() {
        Gson gson = new Gson();
        // With no stored entry the string is null, and Gson's fromJson returns null for a null
        // string, so no exception is thrown.
        String jsonStr = getPreferences().getString(TIER, null);
        Tier tier = gson.fromJson(jsonStr, Tier.class);
        return tier;
    }

    public void logOut() {
        getEditor()
                .remove(TOKEN)
                .remove(USER)
                .remove(TIER)
                .apply();
        // Also signs out of the Facebook SDK's LoginManager, after the preference entries are
        // removed.
        LoginManager.getInstance().logOut();
    }

    public boolean isFullAccess() {
        return (getTier() != null) ? true : false;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
