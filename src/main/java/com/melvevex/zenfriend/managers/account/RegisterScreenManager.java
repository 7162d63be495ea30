package com.melvevex.zenfriend.managers.account;

/**
 * Manages state of register process
 */
public class RegisterScreenManager {

    private static RegisterScreenManager instance = null;
    /**
     * Defaults to TIMER until setRegisterBehavior is called.
     */
    private RegisterBehavior registerBehavior = RegisterBehavior.TIMER;

    private RegisterScreenManager() {
    }

    /**
     * Lazy singleton; creation and lookup share the class lock, while get and set below are
     * unsynchronized.
     */
    public static RegisterScreenManager getInstance() {
        synchronized (RegisterScreenManager.class) {
            if (instance == null) {
                instance = new RegisterScreenManager();
            }
            return instance;
        }
    }

    /**
     * Gets register behavior
     *
     * @return current behavior
     * @see RegisterBehavior
     */
    public RegisterBehavior getRegisterBehavior() {
        return registerBehavior;
    }

    /**
     * Sets register behavior
     *
     * @param registerBehavior action to perform when register process is finished
     * @see RegisterBehavior
     */
    public void setRegisterBehavior(RegisterBehavior registerBehavior) {
        this.registerBehavior = registerBehavior;
    }
}
