/*
 * Lists the saved meditation reminders and lets the user open, delete or add one, or switch the
 * list into edit mode. onCreate inflates the layout, binds the toolbar fields, finds the list and
 * add row, attaches the adapter and wires its callbacks. onResume reloads the adapter from the
 * ReminderManager singleton, so changes made on MeditationRemindersEditActivity appear on return.
 * editReminders, onPause, configureViews and the delete callback keep the adapter's editable flag
 * in step with the toolbar text button's label and visibility.
 */
package com.melvevex.zenfriend.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.wizard.StagesWizardActivity;
import com.melvevex.zenfriend.adapters.settings.MeditationRemindersListAdapter;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;
import com.melvevex.zenfriend.models.Reminder;
import com.uservoice.uservoicesdk.UserVoice;

public class MeditationRemindersActivity extends AppCompatActivity {

    // VARIABLES
    private static final String TAG = MeditationRemindersActivity.class.getName();
    /**
     * Boolean extra; when true, leaving this screen opens StagesWizardActivity before closing.
     */
    public static final String KEY_WIZARD = TAG + ".key_WIZARD";

    // widgets
    private ListView remindersExpandedListView;
    private LinearLayout addNewReminderLinearLayout;
    @Bind(R.id.title_text_view)                             TextView titleTextView;
    @Bind(R.id.home_button_text_view)                       TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button)                         LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice)                                  ImageButton userVoiceButton;
    @Bind(R.id.toolbar_text_button)                         TextView toolbarTextButton;

    // adapters
    private final MeditationRemindersListAdapter meditationRemindersListAdapter = new MeditationRemindersListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind and findViews, since both look up
        // views in it; showToolbar comes last because it uses the bound fields.
        setContentView(R.layout.activity_meditataion_reminders);

        ButterKnife.bind(this);

        findViews();

        remindersExpandedListView.setAdapter(meditationRemindersListAdapter);

        setListeners();

        showToolbar("Reminders");
    }

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText("Settings");
        toolbarHomeButton.setOnClickListener(v -> onBackPressed());

        toolbarTextButton.setVisibility(View.VISIBLE);
        // The text button toggles the list's edit mode; configureViews hides it when there are no
        // reminders.
        toolbarTextButton.setOnClickListener(v -> editReminders());

        userVoiceButton.setOnClickListener(v -> {
            UserVoice.launchUserVoice(this);
        });
    }

    private void editReminders() {;
        // Flips the adapter's edit mode and labels the button with the next action: "Done" while
        // editing, "Edit" otherwise.
        if(meditationRemindersListAdapter.isEditable()) {
            meditationRemindersListAdapter.setEditable(false);
            toolbarTextButton.setText("Edit");
        } else {
            meditationRemindersListAdapter.setEditable(true);
            toolbarTextButton.setText("Done");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, shows reminders added or changed on the
        // edit screen; configureViews must follow because it checks whether the adapter is empty.
        meditationRemindersListAdapter.setCollection(ReminderManager.getInstance().getRemindersList());
        configureViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends edit mode, so the screen always comes back in view mode with the
        // "Edit" label.
        meditationRemindersListAdapter.setEditable(false);
        toolbarTextButton.setText("Edit");
    }


    @Override
    public void onBackPressed() {
        if(getIntent().getBooleanExtra(KEY_WIZARD, false)) {
            startActivity(new Intent(this, StagesWizardActivity.class));
            finish();
        }
        finish();
    }

    /************************************************************
     *                      L I S T E N E R S
     ************************************************************/

    private void setListeners() {
        meditationRemindersListAdapter.setOnChooseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter must tag each row's clickable view with its Reminder. Passing it
                // under Reminder.KEY_REMINDER makes the edit screen replace that reminder instead
                // of adding one. The list is refreshed in onResume, not from the result.
                Reminder reminder = (Reminder) view.getTag();
                Intent intent = new Intent(MeditationRemindersActivity.this, MeditationRemindersEditActivity.class);
                intent.putExtra(Reminder.KEY_REMINDER, reminder);
                startActivityForResult(intent, 0);
            }
        });

        meditationRemindersListAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Reminder reminder = (Reminder) view.getTag();
                Log.d(TAG, reminder.getViewString());
                // Deletes through the manager, then re-reads the list so the adapter shows what
                // the manager now holds.
                ReminderManager.getInstance().removeReminder(MeditationRemindersActivity.this,reminder);
                meditationRemindersListAdapter.setCollection(ReminderManager.getInstance().getRemindersList());

                // Once the last reminder is gone there is nothing to edit, so edit mode is turned
                // off and the button hidden, as configureViews does for an empty list.
                if(ReminderManager.getInstance().getRemindersList().size() == 0) {
                    meditationRemindersListAdapter.setEditable(false);
                    meditationRemindersListAdapter.setCollection(ReminderManager.getInstance().getRemindersList());
                    toolbarTextButton.setVisibility(View.GONE);
                    invalidateOptionsMenu();
                }
            }
        });

        addNewReminderLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extra is passed, so the edit screen creates a new reminder.
                startActivity(new Intent(MeditationRemindersActivity.this, MeditationRemindersEditActivity.class));
            }
        });
    }


    /************************************************************
     *                V I E W S   C O N F I G U R A T I O N
     ************************************************************/

    private void configureViews() {

        // Empty list: editing is switched off and the button hidden. Otherwise the button is shown
        // with the "Edit" label.
        if(meditationRemindersListAdapter.isEmpty()) {
            meditationRemindersListAdapter.setEditable(false);
            toolbarTextButton.setVisibility(View.GONE);
        } else {
            toolbarTextButton.setVisibility(View.VISIBLE);
            toolbarTextButton.setText("Edit");
        }
    }


    /************************************************************
     *               L A Y O U T   I N I T I A L I Z A T I O N
     ************************************************************/

    private void findViews() {
        // Looked up by id rather than bound with @Bind; both views are needed before the adapter
        // and listeners are set in onCreate.
        remindersExpandedListView = (ListView) findViewById(R.id.activity_meditation_reminders_reminders_expanded_list_view);
        addNewReminderLinearLayout = (LinearLayout) findViewById(R.id.activity_meditataion_reminders_add_new_reminder_linear_layout);
    }
}
