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
 * Last wizard stage: offers a first short session. "Start" calls next() on the last page, which
 * makes StagesWizardActivity start the timer with the wizard preset and close the wizard.
 */
public class StageSixWizardFragment extends BaseFragment {

    //Views
    private Button startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_stage_six, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setListeners();
    }

    private void setListeners() {
        startButton.setOnClickListener(view -> {
            ViewPagerStateMachine.getInstance().next();
        });
    }

    private void findViews() {
        startButton = (Button) findViewById(R.id.fragment_wizard_stage_six_start_button);
    }
}
