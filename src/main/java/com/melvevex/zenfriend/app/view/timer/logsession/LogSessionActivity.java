/*
 * Screen for logging a session: it shows duration, date and time, note, a share switch and a
 * comments-and-likes switch, and routes every user action to an injected presenter. onCreate binds
 * views, injects and attaches the presenter, sets listeners and the toolbar, and only then calls
 * presenter.start. Each resume asks the presenter to reformat its data, and the presenter answers
 * through configureViews. Tapping a row asks the presenter to open an editor. The editor's result
 * returns through onActivityResult, matched by the EditSessionCode ordinal used to launch it, and
 * goes to the matching presenter setter.
 */
package com.melvevex.zenfriend.app.view.timer.logsession;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.utils.ui.ActionBarUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.BaseShareSessionActivity;
import com.melvevex.zenfriend.activities.stats.edit.EditSessionCode;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.mystats.editsession.NoteActivity;
import com.melvevex.zenfriend.app.view.timer.datetime.DateAndTimeActivity;
import com.melvevex.zenfriend.app.view.timer.duration.DurationActivity;
import com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment;

import javax.inject.Inject;

public class LogSessionActivity extends BaseShareSessionActivity
        implements LogSessionContract.View {

    /**
     * Filled by initPresenter through the injection component; null before onCreate reaches that
     * call.
     */
    @Inject LogSessionContract.Presenter presenter;

    @Bind(R.id.duration_linear_layout) LinearLayout durationLinearLayout;
    @Bind(R.id.list_item_session_duration_text_view) FontTextView durationTextView;
    @Bind(R.id.date_and_time_linear_layout) LinearLayout dateAndTimeLinearLayout;
    @Bind(R.id.list_item_session_date_and_time_text_view) FontTextView dateAndTimeTextView;
    @Bind(R.id.note_linear_layout) LinearLayout noteLinearLayout;
    @Bind(R.id.list_item_session_note_text_view) FontTextView noteTextView;
    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.toolbar_text_button) TextView toolbarSaveButton;
    @Bind(R.id.logSessionCommentsAndLikesState) FontTextView commentsAndLikesStateTextView;
    @Bind(R.id.logSessionCommentsAndLikesSwitch) SwitchCompat commentsAndLikesSwitch;
    @Bind(R.id.logSessionShareSwitch) SwitchCompat shareSwitch;

    private ProgressDialogFragment progressDialogFragment;

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.timer));
        // Home button leaves through the superclass back handling without saving; the text button
        // is the only path to presenter.saveSession.
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());
        toolbarSaveButton.setVisibility(View.VISIBLE);
        toolbarSaveButton.setText(getString(R.string.save));
        toolbarSaveButton.setOnClickListener(v -> presenter.saveSession());
    }

    @Override
    public void showNoInternetError() {
        Toast.makeText(this, getString(R.string.my_stats_no_internet), Toast.LENGTH_SHORT).show();
    }

    private void initPresenter() {
        // Injection must come first, because presenter.onCreate is called on the field that inject
        // fills.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    /**
     * Null until onCreate has created the fragment.
     */
    @Override public ProgressDialogFragment getProgressDialogFragment() {
        return progressDialogFragment;
    }

    @Override
    protected Session getSession() {
        return null;
    }

    @Override
    protected void onFinishSocialShare() {
        showHomeActivity();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_log);
        ActionBarUtils.setTitleWithSize(getActionBar(),
                getString(R.string.log_session), 1.4F);
        // Views must be bound here, before the listeners and toolbar code that use them.
        ButterKnife.bind(this);
        initPresenter();
        progressDialogFragment = ProgressDialogFragment.createInstance("");
        setListeners();
        showToolbar(getString(R.string.log_session));
        // start runs last, so views, presenter, progress dialog and listeners all exist when it
        // acts.
        presenter.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onActivityResult, so the rows show the
        // values a returning editor just set.
        presenter.formatData();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent changes nothing. The result code is not checked, so
        // DurationActivity's RESULT_CANCELED result with data is still applied.
        if (data == null) {
            return;
        }

        // Request codes are enum ordinals; the show*Activity methods launch with the same
        // ordinals, so the two stay in step.
        if (requestCode == EditSessionCode.DURATION.ordinal()) {
            presenter.setSessionDuration(data);

        } else if (requestCode == EditSessionCode.DATE_AND_TIME.ordinal()) {
            presenter.setSessionPerformedAt(data);

        } else if (requestCode == EditSessionCode.NOTE.ordinal()) {
            presenter.setSessionNote(data);

        }
    }

    @Override
    public void showDurationActivity(final Session session){
        Intent editDurationIntent = new Intent(this, DurationActivity.class);
        // Each editor receives the session under the "session" key, which DurationActivity reads
        // back under the same key.
        editDurationIntent.putExtra("session", session);
        startActivityForResult(editDurationIntent, EditSessionCode.DURATION.ordinal());
    }

    @Override
    public void showDateAndTimeActivity(final Session session){
        Intent editDateAndTimeIntent = new Intent(this, DateAndTimeActivity.class);
        editDateAndTimeIntent.putExtra("session", session);
        startActivityForResult(editDateAndTimeIntent, EditSessionCode.DATE_AND_TIME.ordinal());
    }

    @Override
    public void showNoteActivity(final Session session){
        Intent editNoteIntent = new Intent(this, NoteActivity.class);
        editNoteIntent.putExtra("session", session);
        startActivityForResult(editNoteIntent, EditSessionCode.NOTE.ordinal());
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        durationLinearLayout.setOnClickListener(v ->
                presenter.startDurationActivity());

        dateAndTimeLinearLayout.setOnClickListener(v ->
                presenter.startDateAndTimeActivity());

        noteLinearLayout.setOnClickListener(v ->
                presenter.startNoteActivity());

        shareSwitch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                presenter.setShareNote(isChecked));

        // Updates the presenter and the state label together so the label matches the switch.
        commentsAndLikesSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            presenter.setAreCommentsEnabled(isChecked);
            toggleCommentsAreEnabledTextView(isChecked);
        });
    }

    /**
     * The Boolean is unboxed in the condition, so null must not be passed; configureViews checks
     * for null before calling.
     */
    private void toggleCommentsAreEnabledTextView(final Boolean isCommentsEnabled) {
        commentsAndLikesStateTextView.setText(isCommentsEnabled ?
                R.string.save_session_comments_and_likes_on
                : R.string.save_session_comments_and_likes_off);
    }

    /**
     * A null duration, note or commentsAreEnabled keeps what is already shown, while dateAndTime
     * is always set. isShared is unboxed by setChecked, so it must not be null. A setChecked that
     * changes a switch fires the listener from setListeners, which sends the same value back to
     * the presenter.
     */
    @Override
    public void configureViews(final Spannable duration, final String dateAndTime,
                               final String note, final Boolean isShared,
                               final Boolean commentsAreEnabled) {
        dateAndTimeTextView.setText(dateAndTime);
        if(duration != null) {
            durationTextView.setText(duration);
        }
        if(note != null) {
            noteTextView.setText(note);
        }
        if(commentsAreEnabled != null) {
            commentsAndLikesSwitch.setChecked(commentsAreEnabled);
            toggleCommentsAreEnabledTextView(commentsAreEnabled);
        }
        shareSwitch.setChecked(isShared);
    }

    @Override
    public void showHomeActivity() {
        // Finishing after starting home removes this screen, so back from home does not return
        // here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void showErrorMessage(final String errorMessage){
        // Presenter-supplied messages use the long toast; the no-internet message uses the short
        // one.
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
}
