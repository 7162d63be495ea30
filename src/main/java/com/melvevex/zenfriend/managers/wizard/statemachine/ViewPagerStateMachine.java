package com.melvevex.zenfriend.managers.wizard.statemachine;

/**
 * Process-wide singleton holding one listener that decides what the next state is.
 */
public class ViewPagerStateMachine {

    /* Instance */
    private static ViewPagerStateMachine instance;

    /* State change listener */
    private OnStateChangeListener onStateChangeListener;

    /**
     * Get instance of this object
     * @return ViewPagerStateMachine object
     */
    public synchronized static ViewPagerStateMachine getInstance() {
        if(instance == null) {
            instance = new ViewPagerStateMachine();
        }

        return instance;
    }

    /**
     * Set state change listener
     * @param mListener OnStateChangeListener object
     */
    public void setStateChangeListener(OnStateChangeListener mListener) {
        onStateChangeListener = mListener;
    }

    /**
     * Get next state
     */
    public void next() {
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange();
        }
    }

}
