/*
 * Lists the current preset's interval bells and lets the user add new ones, open existing ones or
 * delete them. A toolbar text button switches the adapter's edit mode. intervalBellArrayList is
 * edited in place and handed back to the adapter after each change. Opening a bell starts
 * IntervalBellActivityAdd for a result, using the bell's list index as the request code, and
 * onActivityResult writes the returned bell back at that index.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.bell.IntervalBell;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.adapters.timer.IntervalBellsListAdapter;

import java.util.ArrayList;

public class IntervalBellActivity extends AppCompatActivity {

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.toolbar_text_button)
    TextView toolbarTextButton;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    private LinearLayout addNewIntervalLinearLayout;
    private ListView intervalsListView;

    /**
     * Taken once, when the activity is constructed, from whichever preset is current then. The
     * cast requires the preset to return an ArrayList.
     */
    private ArrayList<IntervalBell> intervalBellArrayList = (ArrayList<IntervalBell>) PresetManager.getInstance().getCurrent().getIntervalBellsList();
    private IntervalBellsListAdapter intervalBellsListAdapter = new IntervalBellsListAdapter();
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interval_bell);
        ButterKnife.bind(this);

        findViews();
        setListeners();
        // The adapter is attached here and gets the list again on every onResume.
        intervalsListView.setAdapter(intervalBellsListAdapter);
        intervalBellsListAdapter.setCollection(intervalBellArrayList);
    }

    /**
     * The edit button appears only when the adapter has items.
     */
    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.timer));
        toolbarHomeButton.setOnClickListener(view -> {
            super.onBackPressed();
        });
        toolbarTextButton.setOnClickListener(view -> {
            editBells();
        });
        if (!intervalBellsListAdapter.isEmpty()) {
            toolbarTextButton.setVisibility(View.VISIBLE);
        } else {
            toolbarTextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles edit mode. The button text names the action the next tap will take: Done while
     * editing, Edit otherwise.
     */
    private void editBells() {
        if (intervalBellsListAdapter.isEditable()) {
            intervalBellsListAdapter.setEditable(false);
            toolbarTextButton.setText(getString(R.string.edit));
        } else {
            intervalBellsListAdapter.setEditable(true);
            toolbarTextButton.setText(getString(R.string.done));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handing the list back refreshes the rows after another screen was on top. configureViews
        // then resets the label to Edit, which matches onPause having switched edit mode off.
        intervalBellsListAdapter.setCollection(intervalBellArrayList);
        configureViews();
        showToolbar(getString(R.string.interval_bells));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always ends edit mode.
        intervalBellsListAdapter.setEditable(false);
        intervalBellsListAdapter.isEmpty();
        invalidateOptionsMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        // With no result intent, the list stays as it was.
        if (data == null) {
            return;
        }
        IntervalBell resultIntervalBell = data.getParcelableExtra(IntervalBell.KEY_INTERVAL_BELL);
        // requestCode is the index chosen in the choose listener, and the int overload of remove
        // deletes by position. Removing and then adding at the same index replaces the entry:
        // index 1 of [a, b, c] gives [a, b', c].
        intervalBellArrayList.remove(requestCode);
        intervalBellArrayList.add(requestCode, resultIntervalBell);
        intervalBellsListAdapter.setCollection(intervalBellArrayList);
    }

    private void findViews() {
        addNewIntervalLinearLayout = (LinearLayout) findViewById(R.id.activity_interval_bell_add_new_interval_linear_layout);
        intervalsListView = (ListView) findViewById(R.id.activity_interval_bell_intervals_list_view);
    }

    private void configureViews() {
        if (intervalBellsListAdapter.isEmpty()) {
            toolbarTextButton.setVisibility(View.GONE);
        } else {
            toolbarTextButton.setVisibility(View.VISIBLE);
            toolbarTextButton.setText(getString(R.string.edit));
        }
    }

    private void setListeners() {
        addNewIntervalLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startActivity(new Intent(IntervalBellActivity.this, IntervalBellActivityAdd.class));
            }
        });
        intervalBellsListAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag here is treated as an Object, so remove deletes the first equal element,
                // not an index.
                intervalBellArrayList.remove(v.getTag());
                intervalBellsListAdapter.setCollection(intervalBellArrayList);
                // Once the last bell is gone, edit mode ends and the edit button is hidden.
                if (intervalBellArrayList.size() == 0) {
                    intervalBellsListAdapter.setEditable(false);
                    toolbarTextButton.setVisibility(View.GONE);
                }
            }
        });
        intervalBellsListAdapter.setOnChooseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                IntervalBell intervalBell = (IntervalBell) view.getTag();
                Intent intent = new Intent(IntervalBellActivity.this, IntervalBellActivityAdd.class);
                intent.putExtra(IntervalBell.KEY_INTERVAL_BELL,
                        intervalBell);
                // indexOf returns the first equal bell's position. That position becomes the
                // request code that onActivityResult uses to replace the entry.
                int index = intervalBellArrayList.indexOf(intervalBell);
                startActivityForResult(intent, index);
            }
        });
    }
}
