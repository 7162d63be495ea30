package com.melvevex.zenfriend.fragments.wizard.stages;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.MeditationRemindersActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.managers.wizard.statemachine.ViewPagerStateMachine;

/**
 * Third wizard stage: asks whether to set meditation reminders. "Yes" moves the wizard to the
 * next stage, so that page is the one stored, then opens the reminders screen in wizard mode and
 * closes the wizard; going back from the reminders screen starts the wizard again on that page.
 * "No" only moves to the next stage.
 */
public class StageThreeWizardFragment extends BaseFragment {

    //Views
    private Button yesButton, noButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_stage_three, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setListeners();
    }

    private void setListeners() {
        yesButton.setOnClickListener(view -> {
            ViewPagerStateMachine.getInstance().next();
            Intent intent = new Intent(getActivity(), MeditationRemindersActivity.class);
            intent.putExtra(MeditationRemindersActivity.KEY_WIZARD, true);
            startActivity(intent);
            getActivity().finish();
        });
        noButton.setOnClickListener(view -> {
            ViewPagerStateMachine.getInstance().next();
        });
    }

    private void findViews() {
        yesButton = (Button) findViewById(R.id.fragment_wizard_stage_three_yes_button);
        noButton = (Button) findViewById(R.id.fragment_wizard_stage_three_no_button);
    }
}
