package com.melvevex.zenfriend.managers.wizard.statemachine;

/**
 * Single callback. ViewPagerStateMachine.next() invokes it to move the wizard on.
 */
public interface OnStateChangeListener {

    /**
     * This method is invoked, when next state is needed.
     */
    void onStateChange();

}
