/*
 * Screen for editing one session, received as the "session" intent extra. It shows the duration,
 * the note and the note-sharing switch, and forwards Save, delete, note taps and switch changes to
 * an injected presenter. The note is edited in NoteActivity, which is started for a result; that
 * result's Intent goes straight to the presenter, which writes it into the session and calls
 * showNote. The presenter closes the screen through showPreviousActivity after a save or delete
 * succeeds, and failures appear as long toasts.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.BaseShareSessionActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment;

import javax.inject.Inject;

public class EditSessionActivity extends BaseShareSessionActivity implements EditSessionContract.View {

    @Inject EditSessionContract.Presenter presenter;

    @Bind(R.id.duration_linear_layout)LinearLayout durationLinearLayout;
    @Bind(R.id.list_item_session_duration_text_view)FontTextView durationTextView;
    @Bind(R.id.note_linear_layout)LinearLayout noteLinearLayout;
    @Bind(R.id.list_item_session_note_text_view)FontTextView noteTextView;
    @Bind(R.id.delete_session_button)FontButton deleteSessionButton;
    @Bind(R.id.title_text_view)TextView titleTextView;
    @Bind(R.id.home_button_text_view)TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)LinearLayout toolbarHomeButton;
    @Bind(R.id.toolbar_text_button)TextView toolbarTextButton;
    @Bind(R.id.editSessionShareSwitch)SwitchCompat shareSwitch;

    private ProgressDialogFragment progressDialogFragment;

    /**
     * Home goes through the parent's back handling, and the Save text button starts the
     * presenter's update. This must run after ButterKnife.bind, since it writes to bound views.
     */
    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Sessions");
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());

        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setText("Save");
        toolbarTextButton.setOnClickListener(v -> presenter.updateSession());

    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);

    }

    @Override
    public ProgressDialogFragment getProgressDialogFragment() {
        return progressDialogFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_edit);
        // Order matters here: views must be bound before the toolbar and listeners use them, and
        // the presenter must be injected and attached before any listener or start() can call it.
        ButterKnife.bind(this);
        showToolbar("Edit Session");
        initPresenter();
        // getProgressDialogFragment() returns this field, so it returns null until this line has
        // run.
        progressDialogFragment = ProgressDialogFragment.createInstance("");
        setListeners();

        Session session = getIntent().getParcelableExtra("session");
        // start() fills the views, so it runs after the listeners are already set.
        presenter.start(session, this);
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showNote(String note) {
        noteTextView.setText(note);
    }

    @Override
    public void configureViews(String duration, String note, Boolean isNotePublic) {
        durationTextView.setText(duration);
        noteTextView.setText(note);
        Log.i("DEBUGZ", "EditSessionActivity configureViewsisNotePublic = " + isNotePublic);
        // setChecked takes a primitive, so isNotePublic must not be null. The listener is already
        // set, so a state change here also calls presenter.setShareNote with the same value.
        shareSwitch.setChecked(isNotePublic);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        deleteSessionButton.setOnClickListener((View v) -> presenter.deleteSession());
        noteLinearLayout.setOnClickListener(v -> presenter.startNoteActivity());
        shareSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setShareNote(isChecked);
        });

    }

    @Override
    public void showNoteActivity(Session session) {
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra("session", session);
        // Uses request code 0; the edited note comes back through onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void showPreviousActivity() {
        finish();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    protected Session getSession() {
        return null;
    }

    @Override
    protected void onFinishSocialShare() {

    }

}
