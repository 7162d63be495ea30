package com.melvevex.zenfriend.app.view.base;

/**
 * Lifecycle order is onCreate to attach the view, then start, then stop when the view stops.
 */
public interface BasePresenter<T> {

    /**
     * Attaches presenter to given view.
     *
     * @param view view to attach
     */
    void onCreate(T view);

    /**
     * Triggers after {@link #onCreate(Object)}.
     * Inits presenter.
     */
    default void start() {
        // do nothing
    }

    /**
     * Triggers on view stop.
     * Deinits presenter.
     */
    void stop();
}
