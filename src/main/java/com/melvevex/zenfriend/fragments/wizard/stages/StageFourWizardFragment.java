/*
 * Shows the fourth wizard stage's layout and, once its views exist, wires its single button to
 * advance the shared wizard state machine.
 */
package com.melvevex.zenfriend.fragments.wizard.stages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.managers.wizard.statemachine.ViewPagerStateMachine;

/**
 * Fourth wizard stage: tells how the timer and its bells work. "Next" moves to the next stage.
 */
public class StageFourWizardFragment extends BaseFragment {

    //Views
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_stage_four, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned the view, so findViewById can reach the
        // button; setListeners must come after it or nextButton is still null.
        findViews();
        setListeners();
    }

    private void setListeners() {
        nextButton.setOnClickListener(view -> {
            // The stage calls the singleton state machine instead of the pager, so what follows a
            // stage change is decided there.
            ViewPagerStateMachine.getInstance().next();
        });
    }

    private void findViews() {
        nextButton = (Button) findViewById(R.id.fragment_wizard_stage_four_next_button);
    }
}
