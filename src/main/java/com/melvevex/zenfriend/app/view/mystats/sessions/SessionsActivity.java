/*
 * Shows the user's logged sessions in a list and acts as the view of SessionsContract. User
 * actions are forwarded to an injected presenter, and the presenter's callbacks are rendered.
 * onCreate injects and attaches the presenter before building the adapter, since the adapter is
 * constructed with the presenter. Each onResume hides the list container and calls
 * presenter.start(); showSessionsList or showErrorMessage makes it visible again and stops the
 * refresh spinner. The toolbar text button toggles the adapter's edit mode, which reveals delete
 * icons, and onPause always switches edit mode off.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionActivity;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionActivity;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.SuccessDialog;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;
import com.melvevex.zenfriend.managers.tab.TabManager;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.List;

import javax.inject.Inject;

public class SessionsActivity extends AppCompatActivity implements SessionsContract.SessionsView {

    @Bind(R.id.sessions_recycler_view)
    RecyclerView sessionsRecyclerView;

    @Bind(R.id.lets_meditate_button)
    FontButton letsMeditateNowButton;

    @Bind(R.id.swipeRelativeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.help_text_view)
    FontTextView helpTextView;

    @Bind(R.id.log_new_session_linear_layout)
    LinearLayout logNewSessionLinearLayout;

    @Bind(R.id.sessions_linear_layout)
    LinearLayout sessionsLinearLayout;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Bind(R.id.user_voice)
    ImageButton userVoiceButton;

    @Bind(R.id.toolbar_text_button)
    TextView toolbarTextButton;

    /**
     * Created once in onCreate and reused for every delete prompt. The presenter supplies the yes
     * action through configureDialog.
     */
    private GeneralQuestionDialogFragment generalQuestionDialogFragment;

    private boolean showSharingSuccess;

    private SessionsAdapter sessionsAdapter;

    @Inject
    SessionsContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sessions);
        ButterKnife.bind(this);
        // Must precede initRecyclerView: presenter stays null until injection, and the adapter
        // stores the reference it receives at construction.
        initPresenter();
        initRecyclerView();
        initDialog();
        setListeners();
        configureToolbar(getString(R.string.sessions_title));
    }

    private void initDialog() {
        // The arguments are string resource ids for the question, the yes label and the no label.
        generalQuestionDialogFragment = GeneralQuestionDialogFragment.createDialog(R.string.sessions_delete_session_question,
                R.string.sessions_delete_session_yes,
                R.string.sessions_delete_session_no);
    }

    @Override
    public void configureDialog(View.OnClickListener deleteSessionListener) {
        generalQuestionDialogFragment.setYesButtonOnClickListener(deleteSessionListener);
        // The no button only closes the dialog and leaves the session in place.
        generalQuestionDialogFragment.setNoButtonOnClickListener(view -> generalQuestionDialogFragment.dismiss());
    }

    @Override
    public void showDeleteDialog() {
        generalQuestionDialogFragment.show(getSupportFragmentManager(), "session");
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void initRecyclerView() {
        sessionsAdapter = new SessionsAdapter(presenter);
        sessionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sessionsRecyclerView.setAdapter(sessionsAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(sessionsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // A custom divider drawable is set only on API 21 and above. Older devices keep
        // DividerItemDecoration's default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        sessionsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    public void configureToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.sessions_back_button_text));
        // The button is made visible here; its label is set by onPause and editSessions.
        toolbarTextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDeleteDialog() {
        generalQuestionDialogFragment.dismiss();
    }

    @Override
    public void showEditSessionActivity(Session session) {
        Intent editSessionIntent = new Intent(this, EditSessionActivity.class);
        // The session travels under the "session" extra key, and request code 0 identifies the
        // result when the launched screen returns.
        editSessionIntent.putExtra("session", session);
        startActivityForResult(editSessionIntent, 0);
    }

    @Override
    public void showSessionsList(List<Session> sessionsList) {
        // Data is replaced before configureViews, because configureViews picks the empty or
        // populated layout from the adapter's item count.
        sessionsAdapter.replaceData(sessionsList);
        configureViews();
        sessionsLinearLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        // The container that onResume hid is shown again, so the screen is not left blank on
        // error. The adapter keeps its previous rows.
        sessionsLinearLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (showSharingSuccess) {
            SuccessDialog.createInstance(getString(R.string.sharing_successful)).show(getSupportFragmentManager());
            showSharingSuccess = false;
        }

        // Hidden until the presenter answers through showSessionsList or showErrorMessage.
        sessionsLinearLayout.setVisibility(View.GONE);

        // Also triggered by a swipe refresh, so both paths share the same callbacks.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends edit mode and resets the button label, so the screen comes back
        // in normal mode.
        sessionsAdapter.setEditable(false);
        toolbarTextButton.setText(getString(R.string.edit));
        invalidateOptionsMenu();
    }

    private void editSessions() {
        // Toggles edit mode and keeps the label in step. While editing, the button reads "done";
        // otherwise it reads "edit".
        if (sessionsAdapter.isEditable()) {
            sessionsAdapter.setEditable(false);
            toolbarTextButton.setText(getString(R.string.edit));
        } else {
            sessionsAdapter.setEditable(true);
            toolbarTextButton.setText(getString(R.string.done));
        }
    }

    @Override
    public void showLogSessionActivity() {
        startActivity(new Intent(this, LogSessionActivity.class));
    }

    @Override
    public void showUpgradeDialog() {
        UpgradeDialogFragment.createDialog().show(getSupportFragmentManager(), "");
    }

    @Override
    public void showTimerFragment() {
        Intent intent = new Intent(this, HomeActivity.class);
        // The tab choice is handed to TabManager before HomeActivity starts.
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing HomeActivity in the task.
        TabManager.getInstance().setTab(2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setListeners() {
        logNewSessionLinearLayout.setOnClickListener(view -> presenter.navigateToLogSessionScreen());
        letsMeditateNowButton.setOnClickListener(view -> presenter.navigateToTimerScreen());
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.start());
        userVoiceButton.setOnClickListener(view -> UserVoice.launchUserVoice(SessionsActivity.this));
        // super.onBackPressed runs the activity's standard back behaviour directly from the
        // toolbar button.
        toolbarHomeButton.setOnClickListener(view -> super.onBackPressed());
        toolbarTextButton.setOnClickListener(view -> editSessions());

    }

    private void configureViews() {
        // An empty adapter, including one that has never received data, shows the help text and
        // the meditate button. One or more sessions show the list and the log-new-session row
        // instead.
        if (sessionsAdapter.getItemCount() == 0) {
            sessionsRecyclerView.setVisibility(View.GONE);
            logNewSessionLinearLayout.setVisibility(View.GONE);
            helpTextView.setVisibility(View.VISIBLE);
            letsMeditateNowButton.setVisibility(View.VISIBLE);
        } else {
            sessionsRecyclerView.setVisibility(View.VISIBLE);
            logNewSessionLinearLayout.setVisibility(View.VISIBLE);
            helpTextView.setVisibility(View.GONE);
            letsMeditateNowButton.setVisibility(View.GONE);
        }
    }
}
