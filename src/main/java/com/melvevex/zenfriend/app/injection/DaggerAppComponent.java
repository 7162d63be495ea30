package com.melvevex.zenfriend.app.injection;

import android.app.Application;
import android.content.Context;

import com.melvevex.zenfriend.app.managers.MySessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the application-wide object graph from one AppModule. The Builder insists that the module
 * is set, and initialize wraps each module factory in DoubleCheck, so each provider creates its
 * object on first use and then returns that same instance. The getters only read through these
 * providers. MySessionManager is built by its own factory from the module and the Context
 * provider.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<MySessionManager> provideMySessionManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Must come after the Context provider is assigned, because that provider is handed to this
    // factory and would otherwise still be null here.
    this.provideMySessionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMySessionManagerFactory.create(
                builder.appModule, provideContextProvider));
  }

  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  /**
   * Reads from the Application provider, not provideContextProvider; AppModule returns the same
   * Application from both.
   */
  @Override
  public Application getContext() {
    return provideApplicationProvider.get();
  }

  @Override
  public MySessionManager getMySessionManager() {
    return provideMySessionManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException when appModule(...) was never called, so a component never
     * exists without its module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with a NullPointerException rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
