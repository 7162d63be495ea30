/*
 * Unchecked error that the ComponentProvider getters throw when a component is requested before
 * init has run.
 */
package com.melvevex.zenfriend.app.injection;

public class ComponentProviderNotInitializedException extends RuntimeException {

    private static final String ERROR  = "ComponentProvider not initialized yet. You must call ComponentProvider.getInstance().init(Application) before you can use it.";

    public ComponentProviderNotInitializedException() {
        super(ERROR);
    }
}
