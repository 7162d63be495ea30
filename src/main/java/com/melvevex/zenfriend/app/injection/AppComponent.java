/*
 * Declares the application-wide graph built from AppModule and DatabaseModule, exposing the
 * Application and the session manager.
 */
package com.melvevex.zenfriend.app.injection;

import android.app.Application;

import com.melvevex.zenfriend.app.managers.MySessionManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DatabaseModule.class})
public interface AppComponent {

    Application getApplication();

    Application getContext();

    MySessionManager getMySessionManager();
}
