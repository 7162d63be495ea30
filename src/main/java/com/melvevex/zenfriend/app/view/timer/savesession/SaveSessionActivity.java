/*
 * Screen shown after a timer session, where the user adds a note, toggles comments and note
 * visibility, then saves or discards the session. Every toolbar button, switch, dialog choice and
 * returned note result is forwarded to an injected SaveSessionContract.Presenter. The presenter
 * answers through configureViews and the show methods. onCreate sets a fixed order: content view,
 * injection with presenter.onCreate, view binding, dialogs, presenter.start, then listeners and
 * toolbar. Back and the remove button both open the discard dialog instead of closing the screen.
 */
package com.melvevex.zenfriend.app.view.timer.savesession;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.BaseShareSessionActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.mystats.editsession.NoteActivity;
import com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;

import javax.inject.Inject;

public class SaveSessionActivity extends BaseShareSessionActivity implements SaveSessionContract.View {

    private final static String TAG = SaveSessionActivity.class.getCanonicalName();

    /**
     * Created in onCreate with an empty message and handed out through getProgressDialogFragment.
     */
    private ProgressDialogFragment progressDialogFragment;

    @Override
    public ProgressDialogFragment getProgressDialogFragment() {
        return progressDialogFragment;
    }

    @Bind(R.id.list_item_session_duration_text_view) FontTextView durationTextView;

    @Bind(R.id.note_linear_layout) LinearLayout noteLinearLayout;
    @Bind(R.id.list_item_session_note_text_view) FontTextView noteTextView;

    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.toolbar_text_button) TextView toolbarTextButton;
    @Bind(R.id.toolbar_remove_button) ImageButton toolbarRemoveButton;

    @Bind(R.id.saveSessionCommentsAndLikesState) FontTextView commentsAndLikesStateTextView;
    @Bind(R.id.saveSessionCommentsAndLikesSwitch) SwitchCompat commentsAndLikesSwitch;

    @Bind(R.id.saveSessionShareSwitch) SwitchCompat shareSwitch;

    @Inject
    SaveSessionContract.Presenter presenter;

    /**
     * Built in onCreate before setListeners, which attaches its yes and no handlers.
     */
    private GeneralQuestionDialogFragment removeSessionDialog;

    private RegisterDialogFragment registerDialogFragment;

    private void initPresenter() {
        // Fills the presenter field from the presenter component, then registers this activity as
        // its view; presenter.start depends on that view.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void showNoInternetError() {
        Toast.makeText(this, getString(R.string.my_stats_no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToolbar(String title) {
        titleTextView.setText(title);

        // Hides the home button and shows Save and the remove icon. Save goes to
        // presenter.saveSession, and remove goes through the presenter to the discard dialog.
        toolbarHomeButton.setVisibility(View.GONE);
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarRemoveButton.setVisibility(View.VISIBLE);

        toolbarTextButton.setText(getString(R.string.save));
        toolbarTextButton.setOnClickListener(view -> SaveSessionActivity.this.presenter.saveSession());
        toolbarRemoveButton.setOnClickListener(view -> SaveSessionActivity.this.presenter.navigateToRemoveDialog());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_session);

        // Injection comes before ButterKnife.bind, but no view is touched until presenter.start
        // below.
        initPresenter();

        ButterKnife.bind(this);

        progressDialogFragment = ProgressDialogFragment.createInstance("");

        removeSessionDialog = GeneralQuestionDialogFragment.createDialog(
            R.string.save_session_discard_session,
            R.string.save_session_yes,
            R.string.save_session_no
        );

        registerDialogFragment = new RegisterDialogFragment();

        // Must follow bind, because start calls configureViews, which sets the switches. It also
        // comes before setListeners, so those first setChecked calls reach no listener and are not
        // sent back to the presenter.
        presenter.start(getIntent(), this);

        setListeners();
        showToolbar(getString(R.string.save_session));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes duration and note each time the screen returns. The comments flag arrives as
        // null, so the switch keeps its position.
        presenter.formatData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_session, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, goes to setSessionNote. A null Intent
        // is ignored there.
        presenter.setSessionNote(data);
    }

    @Override
    public void showHomeActivity() {
        // Clears the task so Home is left as the only screen and back cannot return here.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showRegister() {
        // Skips show when the fragment is already added, so repeated taps do not add it twice.
        if (!registerDialogFragment.isAdded()) {
            registerDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onFinishSocialShare() {
        presenter.startHomeActivity();
    }

    @Override
    public void showNoteActivity(Session session) {
        Intent intent = new Intent(this, NoteActivity.class);
        // Passed under the key "session" as a parcelable; the note comes back under
        // NoteActivity.KEY_NOTE.
        intent.putExtra("session", session);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        noteLinearLayout.setOnClickListener(view -> SaveSessionActivity.this.presenter.startNoteActivity());

        // Yes discards the session by going home without saving; no only closes the dialog.
        removeSessionDialog.setYesButtonOnClickListener(view -> SaveSessionActivity.this.presenter.startHomeActivity());
        removeSessionDialog.setNoButtonOnClickListener(view -> SaveSessionActivity.this.removeSessionDialog.dismiss());

        shareSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SaveSessionActivity.this.presenter.setShareNote(isChecked));
        // Updates the stored setting through the presenter and changes the label at once, so the
        // two stay in step.
        commentsAndLikesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SaveSessionActivity.this.presenter.setAreCommentsEnabled(isChecked);

            toggleCommentsAreEnabledTextView(isChecked);
        });
    }

    @Override
    public void showRemoveDialog() {
        if (!removeSessionDialog.isAdded()) {
            removeSessionDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    private void toggleCommentsAreEnabledTextView(Boolean enabled) {
        commentsAndLikesStateTextView.setText(
            enabled
                ? R.string.save_session_comments_and_likes_on
                : R.string.save_session_comments_and_likes_off
        );
    }

    @Override
    @Deprecated
    protected Session getSession() {
        return null;
    }

    /**
     * A null duration, note or comments flag leaves that view unchanged, so callers can update
     * part of the screen. isNotePublic has no such check and is unboxed, so it must not be null.
     */
    @Override
    public void configureViews(String duration, String note, Boolean isNotePublic, Boolean commentsEnabled) {
        if (duration != null) {
            durationTextView.setText(duration);
        }

        if (note != null) {
            noteTextView.setText(note);
        }

        if (commentsEnabled != null) {
            commentsAndLikesSwitch.setChecked(commentsEnabled);
            toggleCommentsAreEnabledTextView(commentsEnabled);
        }

        shareSwitch.setChecked(isNotePublic);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it asks whether to discard, and only the yes choice
        // navigates home.
        if (!removeSessionDialog.isAdded()) {
            removeSessionDialog.show(getSupportFragmentManager(), TAG);
        }
    }
}
