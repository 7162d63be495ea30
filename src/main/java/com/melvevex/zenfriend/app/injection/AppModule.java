package com.melvevex.zenfriend.app.injection;

import android.app.Application;
import android.content.Context;

import com.melvevex.zenfriend.app.managers.MySessionManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds the Application given to ComponentProvider.init and hands it out as the Application and
 * as the Context of both components.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides @Singleton
    Context provideContext() {
        return application;
    }

    @Provides @Singleton
    MySessionManager provideMySessionManager(Context context) {
        return new MySessionManager(context);
    }
}
