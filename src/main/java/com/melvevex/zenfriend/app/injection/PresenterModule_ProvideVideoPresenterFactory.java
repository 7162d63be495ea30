/*
 * Supplies a VideoContract.Presenter from PresenterModule.provideVideoPresenter, which takes no
 * dependencies, and throws a NullPointerException if the module returns null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.view.guided.video.VideoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideVideoPresenterFactory implements Factory<VideoContract.Presenter> {
    /**
     * The only state; get calls the module on it each time.
     */
    private final PresenterModule module;

    public PresenterModule_ProvideVideoPresenterFactory(PresenterModule module) {
        this.module = module;
    }

    @Override
    public VideoContract.Presenter get() {
        // With no providers, each call is just the module call plus the null check.
        return Preconditions.checkNotNull(
                module.provideVideoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PresenterModule_ProvideVideoPresenterFactory create(PresenterModule module) {
        return new PresenterModule_ProvideVideoPresenterFactory(module);
    }

    /**
     * Static form for callers that hold a module instance.
     */
    public static VideoContract.Presenter proxyProvideVideoPresenter(PresenterModule instance) {
        return Preconditions.checkNotNull(
                instance.provideVideoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
