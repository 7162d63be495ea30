package com.melvevex.zenfriend.fragments.wizard.stages;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.managers.wizard.statemachine.ViewPagerStateMachine;

/**
 * Fifth wizard stage: offers to register. "Yes" moves the wizard to the next (last) stage, index
 * 4, then opens registration with RegisterBehavior.WIZARD, which brings the wizard back at that
 * index when registration ends. "No" only moves to the next stage.
 */
public class StageFiveWizardFragment extends BaseFragment {

    //Views
    private Button yesButton, noButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_stage_five, container, false);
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
            Intent intent = new Intent(getActivity(), RegistrationActivity.class);
            intent.putExtra(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.WIZARD.name());
            startActivity(intent);
        });
        noButton.setOnClickListener(view -> {
            ViewPagerStateMachine.getInstance().next();
        });
    }

    private void findViews() {
        yesButton = (Button) findViewById(R.id.fragment_wizard_stage_five_yes_button);
        noButton = (Button) findViewById(R.id.fragment_wizard_stage_five_no_button);
    }
}
