/*
 * Lets the user edit the note of a session passed in the "session" intent extra, and hands text
 * back to the caller as the activity result. onCreate inflates the layout, binds the toolbar
 * views, finds the note editor and wires the toolbar. onResume loads the session once, fills the
 * editor and records the starting note in noteString. The save button returns the edited text
 * under KEY_NOTE. The home button returns noteString instead, so edits are dropped, though both
 * paths report RESULT_OK and finish.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

public class NoteActivity extends BaseActivity {

    private static final String TAG = NoteActivity.class.getName();
    /**
     * The key is built from the fully qualified class name, and callers read the returned note
     * with this constant.
     */
    public static final String KEY_NOTE = TAG + ".key_NOTE";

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

    private Session mySession;
    /**
     * Starts empty, so goHome returns "" when no session was ever loaded.
     */
    private String noteString = "";
    private FontEditText noteEditText;

    public void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.log_session));
        toolbarHomeButton.setOnClickListener(view -> goHome());
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setText(getString(R.string.save));
        toolbarTextButton.setOnClickListener(view -> saveNote());

    }

    /**
     * Returns whatever the editor currently holds, including an empty string when the user cleared
     * the note.
     */
    private void saveNote() {
        Intent intent = new Intent();
        intent.putExtra(KEY_NOTE, noteEditText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void goHome() {
        Intent intent = new Intent();
        // Sends back the note as it was first loaded, not the editor's text, so leaving through
        // the home button discards any edits.
        intent.putExtra(KEY_NOTE, noteString);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_note);
        // Must run before showToolbar, because the toolbar fields stay null until ButterKnife
        // assigns them.
        ButterKnife.bind(this);
        // Sets noteEditText, which onResume needs before it can call configureViews and
        // setListeners.
        findViews();
        showToolbar(getString(R.string.note));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read until a session has been loaded. Without a "session" extra, the field and noteString
        // keep their current values.
        if (mySession == null) {
            mySession = getIntent().getParcelableExtra("session");

            // With no "session" extra, the editor keeps its current content and noteString stays
            // as it was.
            if (mySession != null) {
                configureViews();
            }
        }

        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    private void findViews() {
        noteEditText = (FontEditText) findViewById(R.id.activity_session_note_note_edit_text);
    }

    private void configureViews() {
        // The note is shown in the editor and also kept as the baseline that goHome returns.
        noteEditText.setText(mySession.getNote());
        noteString = mySession.getNote();
        noteEditText.requestFocus();
        // Asks the window to show the soft keyboard, so the focused editor is ready for typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void setListeners() {
        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = noteEditText.getText().toString();
                // Capitalize the first typed character
                if (!text.isEmpty() && text.trim().length() == 1) {

                    // Guards against a loop: setText fires onTextChanged again, but by then the
                    // text already equals its uppercase form. For example, "a" becomes "A", and
                    // the second call stops here. " a" trims to length 1, so it becomes " A".
                    if (!text.equals(text.toUpperCase())) {
                        noteEditText.setText(text.toUpperCase());
                        // setText leaves the cursor at the start, so it is moved to the end for
                        // the user to keep typing after the letter.
                        noteEditText.setSelection(noteEditText.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
