/*
 * Shows the settings screen as the view half of a presenter contract. Each click is handed to the
 * injected presenter, and the presenter answers through the show, hide and text methods, which
 * open activities, dialogs, the store page or email, or update labels. Setup runs in a fixed
 * order: onCreate injects the presenter and hands it this view. onViewCreated then binds the
 * views, builds the rate-us dialog, installs listeners, gives the presenter the Facebook button
 * and adjusts the host activity's toolbar. onResume calls presenter.start and onStop calls
 * presenter.stop, and callbacks that touch views or rateUsDialog are valid only once onViewCreated
 * has run.
 */
package com.melvevex.zenfriend.app.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.melvevex.core.utils.GooglePlayUtils;
import com.melvevex.core.utils.ui.ActionBarUtils;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.ExportActivity;
import com.melvevex.zenfriend.activities.settings.LanguageSettingsActivity;
import com.melvevex.zenfriend.activities.settings.MeditationRemindersActivity;
import com.melvevex.zenfriend.activities.settings.TourActivity;
import com.melvevex.zenfriend.activities.settings.about_us.AboutUsActivity;
import com.melvevex.zenfriend.activities.settings.about_us.CreditsActivity;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;
import com.melvevex.zenfriend.avm.share.ShareAction;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.squareup.picasso.Picasso;
import com.uservoice.uservoicesdk.UserVoice;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements SettingsContract.View {

    /**
     * Set by injection in initPresenter during onCreate. Every listener and lifecycle method calls
     * it, so it is null only until onCreate has run.
     */
    @Inject
    SettingsContract.Presenter presenter;

    /**
     * Built in onViewCreated before setListeners attaches its yes and no handlers.
     * showRateUsDialog shows it and showGooglePlayForRating dismisses it.
     */
    private GeneralQuestionDialogFragment rateUsDialog;

    /**
     * The user reaches this button through facebookLinearLayout, whose click is forwarded with
     * performClick. The presenter receives the same instance in setFacebookCallback.
     */
    @Bind(R.id.facebook_button)
    LoginButton facebookButton;

    //region Billing Views

    @Bind(R.id.account_relative_layout)
    RelativeLayout accountRelativeLayout;

    /**
     * Clicking this label does the same as clicking accountRelativeLayout. showAccessTypeSupporter
     * and showAccessTypeBasic set both its text and its background.
     */
    @Bind(R.id.access_type_text_view)
    FontTextView accessTypeTextView;

    @Bind(R.id.reminders_count_relative_layout)
    RelativeLayout remindersCountRelativeLayout;

    @Bind(R.id.reminders_count_text_view)
    FontTextView remindersCountTextView;

    @Bind(R.id.timer_settings_relative_layout)
    RelativeLayout timerSettingsRelativeLayout;

    @Bind(R.id.background_type_text_view)
    FontTextView backgroundTypeTextView;

    //endregion

    //region Language Views

    @Bind(R.id.language_text_view)
    FontTextView languageTextView;

    @Bind(R.id.language_relative_layout)
    RelativeLayout languageRelativeLayout;

    //endregion

    //region Tour settings Views

    @Bind(R.id.tour_relative_layout)
    RelativeLayout tourRelativeLayout;

    //endregion

    //region About zen_friend Settings Views

    @Bind(R.id.rate_us_relative_layout)
    RelativeLayout rateUsRelativeLayout;

    @Bind(R.id.send_feedback_relative_layout)
    RelativeLayout sendFeedbackRelativeLayout;

    @Bind(R.id.about_us_relative_layout)
    RelativeLayout aboutUsRelativeLayout;

    @Bind(R.id.credits_relative_layout)
    RelativeLayout creditsRelativeLayout;

    //endregion

    //region Register_Login Settings Views

    @Bind(R.id.register_login_relative_layout)
    RelativeLayout registerLoginRelativeLayout;

    //endregion

    //region Public Feed Views

    @Bind(R.id.facebook_linear_layout)
    LinearLayout facebookLinearLayout;

    @Bind(R.id.twitter_linear_layout)
    LinearLayout twitterLinearLayout;

    @Bind(R.id.public_feed_linear_layout)
    LinearLayout publicFeedLinearLayout;

    @Bind(R.id.facebook_account_text_view)
    FontTextView facebookAccountTextView;

    @Bind(R.id.twitter_account_text_view)
    FontTextView twitterAccountTextView;

    @Bind(R.id.share_text_view)
    FontTextView shareTextView;

    /**
     * Its change listener reports every state change to the presenter, including changes that
     * showShareSwitch makes through toggle.
     */
    @Bind(R.id.share_switch)
    SwitchCompat shareSwitcher;

    //endregion

    //region Profile Settings Views

    @Bind(R.id.profile_settings_linear_layout)
    LinearLayout profileSettingsLinearLayout;

    @Bind(R.id.edit_profile_relative_layout)
    RelativeLayout editProfileRelativeLayout;

    @Bind(R.id.export_my_data_relative_layout)
    RelativeLayout exportMyDataRelativeLayout;

    @Bind(R.id.faq_relative_layout)
    RelativeLayout faqRelativeLayout;

    //endregion

    //region Account Views

    @Bind(R.id.account_text_view)
    FontTextView accountTextView;

    /**
     * One view serves both login and logout. Its text comes from showLogOutButton or
     * showRegisterLoginBottomButton, and its click always goes to presenter.loginLogout.
     */
    @Bind(R.id.login_logout_text_view)
    FontTextView loginLogoutTextView;

    //endregion

    //region Jump to Settings Views

    @Bind(R.id.jump_to_linear_layout)
    LinearLayout jumpToLinearLayout;

    @Bind(R.id.jump_to_text_view)
    FontTextView jumpToTextView;

    //endregion

    //region Not Logged In

    @Bind(R.id.account_logged_out_linear_layout)
    LinearLayout accountLoggedOutLinearLayout;

    @Bind(R.id.register_login_button)
    FontButton registerLoginButton;

    //endregion

    //region Logged In

    @Bind(R.id.account_logged_in_linear_layout)
    LinearLayout accountLoggedInLinearLayout;

    @Bind(R.id.user_avatar_image_view)
    ImageView userAvatarImageView;

    @Bind(R.id.account_name_text_view)
    FontTextView accountNameTextView;

    @Bind(R.id.active_since_text_view)
    FontTextView activeSinceTextView;

    @Bind(R.id.tell_a_friend_relative_layout)
    RelativeLayout tellAFriendRelativeLayout;

    //endregion

    private void initPresenter() {
        // Injection must come first, because presenter is null until inject fills it.
        ComponentProvider.getInstance()
                .getPresenterComponent()
                .inject(this);
        // The presenter receives this fragment as its view before any view exists, so callbacks
        // that touch bound fields have to wait until onViewCreated.
        presenter.onCreate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters are not resolved against container and
        // the view is not attached here. The fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills every view field, so it must come before setListeners and
        // setFacebookCallback, which read those fields.
        ButterKnife.bind(this, view);
        // The dialog has to exist before setListeners, which registers its yes and no button
        // handlers.
        rateUsDialog = GeneralQuestionDialogFragment.createDialog(R.string.settings_rate_us_question,
                R.string.settings_rate_this_app,
                R.string.settings_no_thanks);
        setListeners();

        presenter.setFacebookCallback(facebookButton);

        // The toolbar belongs to the host activity. That activity's layout must contain
        // R.id.toolbar with a title view, a voice button and a home button, or the lookups or
        // casts fail here.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        FontTextView title = (FontTextView) toolbar.findViewById(R.id.title_text_view);
        title.setText(R.string.settings_settings);
        // The title is set both on the toolbar's own text view and on the activity's action bar.
        ActionBarUtils.setTitleWithSize(getActivity().getActionBar(), getString(R.string.settings_settings), ActionBarUtils.TITLE_SCALE);
        ImageButton voiceButton = (ImageButton) toolbar.findViewById(R.id.user_voice);
        // INVISIBLE keeps the voice button's space in the toolbar layout, unlike GONE.
        voiceButton.setVisibility(View.INVISIBLE);
        LinearLayout dashboardButton = (LinearLayout) toolbar.findViewById(R.id.toolbar_home_button);
        dashboardButton.setVisibility(View.VISIBLE);
        FontTextView dashboard = (FontTextView) dashboardButton.findViewById(R.id.home_button_text_view);
        dashboard.setText(R.string.dashboard);
        // The home button acts as a back press on the host activity, returning to the previous
        // screen rather than starting a new one.
        dashboardButton.setOnClickListener(view1 -> getActivity().onBackPressed());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, and the presenter decides which request codes it
        // handles.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, so values are refreshed after returning from any activity
        // this screen opens.
        presenter.start();
    }

    @Override
    public void onPause() {
        // Only the superclass call; the presenter is stopped in onStop, not here.
        super.onPause();
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the superclass stop. A pause followed by a resume
        // without a stop calls start again with no stop in between.
        presenter.stop();
        super.onStop();
    }

    private void setListeners() {
        // The whole Facebook row triggers the LoginButton's own click behaviour, so the login flow
        // registered through setFacebookCallback runs.
        facebookLinearLayout.setOnClickListener(view -> facebookButton.performClick());

        registerLoginButton.setOnClickListener(view -> presenter.startRegistrationActivity());

        accountRelativeLayout.setOnClickListener(view -> presenter.upgradeOrRegisterLogin());

        faqRelativeLayout.setOnClickListener(view -> presenter.startUserVoice());

        // Same action as the account row, so the label responds even when it takes the touch
        // itself.
        accessTypeTextView.setOnClickListener(view -> presenter.upgradeOrRegisterLogin());

        remindersCountRelativeLayout.setOnClickListener(view -> presenter.startMeditationRemindersActivity());

        timerSettingsRelativeLayout.setOnClickListener(view -> presenter.startTimerBackgroundSettingsActivity());

        // The presenter gets the new state whether the user flipped the switch or showShareSwitch
        // toggled it.
        shareSwitcher.setOnCheckedChangeListener((compoundButton, isChecked) -> presenter.setIncludeToGlobal(isChecked));

        tourRelativeLayout.setOnClickListener(view -> presenter.startTourActivity());

        rateUsRelativeLayout.setOnClickListener(view -> presenter.startRateUsDialog());

        tellAFriendRelativeLayout.setOnClickListener(view -> presenter.tellAFriend());

        creditsRelativeLayout.setOnClickListener(view -> presenter.startCreditsActivity());

        registerLoginRelativeLayout.setOnClickListener(view ->
                presenter.startRegistrationActivity());

        aboutUsRelativeLayout.setOnClickListener(view -> presenter.startAboutUsActivity());

        // Declining only closes the dialog; the presenter is not told.
        rateUsDialog.setNoButtonOnClickListener(view -> rateUsDialog.dismiss());

        // The presenter replies through showGooglePlayForRating, which closes the dialog and opens
        // the store.
        rateUsDialog.setYesButtonOnClickListener(view -> presenter.startGooglePlayForRating());

        loginLogoutTextView.setOnClickListener(view -> presenter.loginLogout());

        sendFeedbackRelativeLayout.setOnClickListener(view -> presenter.sendFeedBack());

        editProfileRelativeLayout.setOnClickListener(view -> presenter.startEditProfileActivity());

        // Tapping the avatar opens the same edit profile screen as its row.
        userAvatarImageView.setOnClickListener(view -> presenter.startEditProfileActivity());

        exportMyDataRelativeLayout.setOnClickListener(view -> presenter.startExportActivity());

        jumpToLinearLayout.setOnClickListener(view -> presenter.startAfterSessionSettingsActivity());

        languageRelativeLayout.setOnClickListener(view -> presenter.startLanguageSettings());
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showGooglePlayForRating() {
        // The dialog is closed first, so it is no longer showing when the user comes back from the
        // store.
        rateUsDialog.dismiss();
        GooglePlayUtils.openMarketPlace(getActivity());
    }

    @Override
    public void showUserVoice() {
        UserVoice.launchUserVoice(getActivity());
    }

    @Override
    public void showUpgradeActivity() {
        startActivity(new Intent(getActivity(), UpgradeActivity.class));
    }

    @Override
    public void showMeditationRemindersActivity() {
        startActivity(new Intent(getActivity(), MeditationRemindersActivity.class));
    }

    @Override
    public void showTimerBackgroundSettingsActivity() {
        startActivity(new Intent(getActivity(), TimerBackgroundSettingsActivity.class));
    }

    @Override
    public void showTourActivity() {
        startActivity(new Intent(getActivity(), TourActivity.class));
    }

    @Override
    public void showRateUsDialog() {
        // Shown through the child fragment manager, tagged with the dialog class's simple name.
        rateUsDialog.show(getChildFragmentManager(), GeneralQuestionDialogFragment.class.getSimpleName());
    }

    @Override
    public void showTellAFriendDialog(ShareAction.EmailSettings settings) {
        // Makes the same call as showSendEmailDialog; only the settings the presenter passes
        // differ.
        ShareAction.sendEmail(getActivity(), settings);
    }

    @Override
    public void showCreditsActivity() {
        startActivity(new Intent(getActivity(), CreditsActivity.class));
    }

    @Override
    public void showLanguageSettings() {
        startActivity(new Intent(getActivity(), LanguageSettingsActivity.class));
    }

    @Override
    public void showAboutUsActivity() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    @Override
    public void showEditProfileActivity() {
        startActivity(new Intent(getActivity(), EditProfileActivity.class));
    }

    @Override
    public void showAfterSessionSettingsActivity() {
        startActivity(new Intent(getActivity(), AfterSessionSettingsActivity.class));
    }

    @Override
    public void showExportActivity() {
        startActivity(new Intent(getActivity(), ExportActivity.class));
    }

    @Override
    public void showSendEmailDialog(ShareAction.EmailSettings settings) {
        ShareAction.sendEmail(getActivity(), settings);
    }

    @Override
    public void showRegistrationActivity(String key, String value) {
        Intent intent = new Intent(getActivity(), RegistrationActivity.class);
        // Both the key and the value of the extra come from the presenter, so the presenter
        // chooses how the registration screen starts.
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void showViewsForLoggedInUser() {
        setViewsVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewsForLoggedInUser() {
        // GONE removes the four logged-in blocks from the layout rather than leaving empty space.
        setViewsVisibility(View.GONE);
    }

    @Override
    public void showEmail(String email) {
        accountTextView.setText(email);
    }

    @Override
    public void showAccessTypeSupporter() {
        accessTypeTextView.setText(getString(R.string.settings_supporter));
        accessTypeTextView.setBackgroundResource(R.drawable.btn_supporter);
    }

    @Override
    public void showAccessTypeBasic() {
        accessTypeTextView.setText(getString(R.string.settings_basic));
        accessTypeTextView.setBackgroundResource(R.drawable.btn_grey);
    }

    @Override
    public void showLogOutButton() {
        loginLogoutTextView.setText(getString(R.string.settings_logout));
    }

    @Override
    public void showAccountLoggedInBlock() {
        accountLoggedInLinearLayout.setVisibility(View.VISIBLE);
        accountLoggedOutLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAccountLoggedOutBlock() {
        accountLoggedInLinearLayout.setVisibility(View.GONE);
        accountLoggedOutLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserName(String userName) {
        accountNameTextView.setText(userName);
    }

    @Override
    public void showActiveSince(String activeSince) {
        // The given text is inserted into the active_since format string.
        activeSinceTextView.setText(getString(R.string.active_since, activeSince));
    }

    @Override
    public void showUserAvatar(String avatarUrl) {
        // The placeholder shows while the image loads. fit waits until the image view has a
        // measured size, then centerCrop fills it and crops the overflow.
        Picasso.get().load(avatarUrl).placeholder(R.drawable.img_empty_avatar).fit().centerCrop().into(userAvatarImageView);
    }

    @Override
    public void showAccountNotRegistered() {
        accountTextView.setText(getString(R.string.settings_not_registered));
    }

    @Override
    public void showRegisterLoginBottomButton() {
        loginLogoutTextView.setText(getString(R.string.settings_register_login));
    }

    @Override
    public void showLanguageButton(String text) {
        languageTextView.setText(text);
    }

    @Override
    public void showJumpToButton(String text) {
        jumpToTextView.setText(text);
    }

    @Override
    public void showBackGroundType(String text) {
        backgroundTypeTextView.setText(text);
    }

    @Override
    public void showRemindersCount(String text) {
        remindersCountTextView.setText(text);
    }

    @Override
    public void showShareSwitch(Boolean isChecked) {
        // Toggling only when the states differ keeps the listener quiet when nothing changes. For
        // example, if the switch is off and isChecked is true, toggle turns it on and the listener
        // calls setIncludeToGlobal(true). A second call with true sees equal states and does
        // nothing. isChecked must not be null, because the comparison unboxes it.
        if (shareSwitcher.isChecked() != isChecked) {
            shareSwitcher.toggle();
        }

        // The label follows the switch's state after the sync, not the argument directly.
        if (shareSwitcher.isChecked()) {
            shareTextView.setText(getString(R.string.settings_share));
        } else {
            shareTextView.setText(getString(R.string.settings_do_not_share));
        }
    }

    @Override
    public void showFacebookConnected() {
        facebookAccountTextView.setText(getString(R.string.settings_connected));
    }

    @Override
    public void showFacebookNotConnected() {
        // getString needs the fragment attached to an activity. When the fragment is not added,
        // the label is left as it was.
        if (isAdded()) {
            facebookAccountTextView.setText(getString(R.string.settings_not_connected));
        }
    }

    @Override
    public void showTwitterConnected() {
        twitterAccountTextView.setText(getString(R.string.settings_connected));
    }

    /**
     * The Facebook, public feed, profile settings and jump-to blocks share one visibility, which
     * changes together for logged-in and logged-out users.
     */
    private void setViewsVisibility(int visibility) {
        facebookLinearLayout.setVisibility(visibility);
        publicFeedLinearLayout.setVisibility(visibility);
        profileSettingsLinearLayout.setVisibility(visibility);
        jumpToLinearLayout.setVisibility(visibility);
    }
}
