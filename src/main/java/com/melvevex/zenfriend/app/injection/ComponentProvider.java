/*
 * Holds the process-wide pair of dependency components: init builds both from one shared
 * AppModule, and the getters throw until init has run. Callers must call
 * getInstance().init(application) before any getter.
 */
package com.melvevex.zenfriend.app.injection;

import android.app.Application;
import android.support.annotation.NonNull;

@SuppressWarnings({"UnusedDeclaration"})
public final class ComponentProvider {

    // Volatile so that the double-checked lazy creation in getInstance publishes a fully
    // constructed object to other threads.
    private volatile static ComponentProvider instance;

    private AppComponent appComponent;
    private PresenterComponent presenterComponent;

    public static ComponentProvider getInstance() {
        if (instance == null) {
            synchronized (ComponentProvider.class) {
                if (instance == null) {
                    instance = new ComponentProvider();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull Application application) {
        // One module instance is passed to both builders, so both components draw from the same
        // AppModule.
        AppModule appModule = new AppModule(application);
        appComponent = DaggerAppComponent.builder()
                .appModule(appModule)
                .build();
        presenterComponent = DaggerPresenterComponent.builder()
                .appModule(appModule)
                .networkModule(new NetworkModule())
                .interactorModule(new InteractorModule())
                .build();
    }

    public PresenterComponent getPresenterComponent() {
        checkInitialized(presenterComponent);
        return presenterComponent;
    }

    public AppComponent getAppComponent() {
        checkInitialized(appComponent);
        return appComponent;
    }

    // Throws ComponentProviderNotInitializedException while the given component is still null,
    // that is, before init has run.
    private void checkInitialized(Object component) {
        if (component == null) {
            throw new ComponentProviderNotInitializedException();
        }
    }
}
