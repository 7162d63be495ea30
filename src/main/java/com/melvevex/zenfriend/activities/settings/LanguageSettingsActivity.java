/*
 * Lists every Language value, with a check mark on the current one, and asks for confirmation in a
 * yes/no dialog when a row is tapped. On yes, the chosen language is saved through SettingsManager
 * and applied to the resources' locale. The app then returns to HomeActivity with an extra marking
 * the change and closes this screen. The tapped row's position passes from the adapter's click
 * listener to the dialog's yes listener through the pos field.
 */
package com.melvevex.zenfriend.activities.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.core.settings.language.Language;
import com.melvevex.core.utils.ui.ActionBarUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Language settings activity
 */

public class LanguageSettingsActivity extends AppCompatActivity {
    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.languagesRecycler) RecyclerView languagesRecycler;
    private LanguagesAdapter languagesAdapter;
    private GeneralQuestionDialogFragment generalQuestionDialogFragment;
    /**
     * Adapter position of the last tapped row; the dialog's yes listener reads it to pick the
     * language.
     */
    private int pos;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_settings);
        // Fills the @Bind fields, so it must run after setContentView and before anything touches
        // those views.
        ButterKnife.bind(this);
        ActionBarUtils.setTitleWithSize(getActionBar(), getString(R.string.language), ActionBarUtils.TITLE_SCALE);
        // Created once and reused for every row tap; the listeners from setListeners stay on this
        // single instance.
        generalQuestionDialogFragment = GeneralQuestionDialogFragment.createDialog(R.string.settings_change_language, R.string.delete_account_yes, R.string.delete_account_no);

        initRecycler();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume; it relies on ButterKnife.bind having run in onCreate.
        showToolbar(getString(R.string.settings_language));
    }

    private void showToolbar(final String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.settings_settings));
        toolbarHomeButton.setOnClickListener(v -> onBackPressed());
    }

    private void initRecycler() {
        languagesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Takes a mutable copy of the enum values in declaration order, so row order matches
        // Language.values().
        languagesAdapter = new LanguagesAdapter(new ArrayList<Language>(Arrays.asList(Language.values())));
        languagesRecycler.setAdapter(languagesAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(languagesRecycler.getContext(), DividerItemDecoration.VERTICAL);
        // From API 21 the custom separator drawable is used; older levels keep the decoration's
        // default divider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        }
        languagesRecycler.addItemDecoration(itemDecoration);
    }

    private void dismissDialog() {
        generalQuestionDialogFragment.dismiss();
    }

    private void setListeners() {
        generalQuestionDialogFragment.setNoButtonOnClickListener(v -> {
            dismissDialog();
        });

        // The list is reset to all Language values before the lookup, so pos indexes the same enum
        // order the rows were built from.
        generalQuestionDialogFragment.setYesButtonOnClickListener(v -> {
            languagesAdapter.addData(new ArrayList<>(Arrays.asList(Language.values())));
            generalQuestionDialogFragment.dismiss();
            Language lang = languagesAdapter.itemList.get(pos);
            SettingsManager.getInstance().setLanguage(lang);

            // Writes the new locale into the current resource configuration, so strings loaded
            // afterwards use it.
            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = lang.getLocale();

            resources.updateConfiguration(configuration, metrics);

            // CLEAR_TOP removes any activities above an existing HomeActivity; the
            // FROM_CHANGE_LANGUAGE extra is set to 1 for the receiving screen.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FROM_CHANGE_LANGUAGE", 1);
            startActivity(intent);
            finish();
        });
    }

    class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ViewHolder> {

        List<Language> itemList;

        LanguagesAdapter(List<Language> itemList) {
            this.itemList = itemList;
        }

        /**
         * The check mark shows on the row whose code matches the saved setting: en for ENGLISH, de
         * for DEUTSCH. Every other row gets INVISIBLE, which keeps its space, so the names stay
         * aligned.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            switch (SettingsManager.getInstance().getLanguage()) {
                case ENGLISH:
                    if (itemList.get(position).getCode().equals("en")) {
                        holder.languageCheckImageView.setVisibility(View.VISIBLE);
                    } else holder.languageCheckImageView.setVisibility(View.INVISIBLE);
                    break;
                case DEUTSCH:
                    if (itemList.get(position).getCode().equals("de")) {
                        holder.languageCheckImageView.setVisibility(View.VISIBLE);
                    } else holder.languageCheckImageView.setVisibility(View.INVISIBLE);
                    break;
            }
            holder.languageTextView.setText(itemList.get(position).getName());

            // The position is read at click time with getAdapterPosition, not taken from the bound
            // position, and is stored in pos before the dialog opens.
            holder.rootView.setOnClickListener(v -> {
                pos = holder.getAdapterPosition();
                generalQuestionDialogFragment.show(getSupportFragmentManager(), LanguageSettingsActivity.class.getName());
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout's root must be a RelativeLayout; it is inflated without attaching so
            // that the RecyclerView can add it itself.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list_item, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView languageCheckImageView;
            RelativeLayout rootView;
            FontTextView languageTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                languageCheckImageView = (ImageView) itemView.findViewById(R.id.languages_list_item_check_image_view);
                rootView = (RelativeLayout) itemView.findViewById(R.id.languages_list_item_root_view);
                languageTextView = (FontTextView) itemView.findViewById(R.id.languages_list_item_text);
            }
        }

        /**
         * Replaces the list reference instead of copying it, then redraws every row.
         */
        void addData(List<Language> itemList) {
            this.itemList = itemList;
            notifyDataSetChanged();
        }
    }
}
