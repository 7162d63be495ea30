/*
 * Shows the second wizard stage with two buttons: one asks the injected presenter to fetch a
 * tutorial video, and the other moves the shared pager state machine on. The presenter calls back
 * into this view to show or hide a progress dialog, show a toast on error, or launch the video
 * screen. onStop is passed through so the presenter can stop its work.
 */
package com.melvevex.zenfriend.fragments.wizard.stages.two;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.melvevex.core.core.model.guides.Video;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.wizard.stages.video.VideoActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.managers.wizard.statemachine.ViewPagerStateMachine;

import javax.inject.Inject;

public class StageTwoWizardFragment extends BaseFragment implements StageTwoWizardContract.View {

    @Inject
    protected StageTwoWizardContract.Presenter presenter;

    //Views
    private Button yesButton, noButton;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must happen here, before onViewCreated uses the presenter field.
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);
        return inflater.inflate(R.layout.fragment_wizard_stage_two, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        // Listeners need the buttons found in the previous step.
        setListeners();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // The dialog is built before the view is handed over, since the presenter may call
        // showProgress as soon as it holds the view.
        presenter.setView(this);
    }

    private void setListeners() {
        yesButton.setOnClickListener(view -> {
            presenter.onWatchButtonPressed();
        });
        noButton.setOnClickListener(view -> {
            // Skips the video and moves to the next stage without touching the presenter.
            ViewPagerStateMachine.getInstance().next();
        });
    }

    private void findViews() {
        yesButton = (Button) findViewById(R.id.fragment_wizard_stage_two_yes_button);
        noButton = (Button) findViewById(R.id.fragment_wizard_stage_two_no_button);

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void openVideoActivity(String url) {
        Video video = new Video();
        // Keeps only the text between the first "v=" and any second one, so "watch?v=abc123" gives
        // "abc123". A url with no "v=" makes the index 1 lookup throw.
        video.setUrl(url.split("v=")[1]);
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra(Video.KEY_VIDEO, video);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
