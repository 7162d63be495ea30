/*
 * Base for share presenters: the constructor takes the application Context from the
 * ComponentProvider's app component, start remembers an Activity, and saveAndShareSession hands
 * the work to makeApiCall.
 */
package com.melvevex.zenfriend.app.view.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.session.Session;

public abstract class BaseSharePresenter {

    private Activity activity;
    protected Context context;
    protected Session session;

    public BaseSharePresenter(){
        context = ComponentProvider.getInstance().getAppComponent().getContext();
    }

    /**
     * Stores the activity the presenter works with.
     */
    protected void start(Activity activity) {
        Log.i("DEBUGZ", "BaseSharePresenter start");
        this.activity = activity;
    }

    protected void saveAndShareSession() {
        makeApiCall();
    }

    /**
     * Subclasses supply the actual request; saveAndShareSession does nothing before calling it.
     */
    protected abstract void makeApiCall();
}
