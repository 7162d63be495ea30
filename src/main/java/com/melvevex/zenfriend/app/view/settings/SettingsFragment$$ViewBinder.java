/*
 * Copies every view the settings screen needs into the matching field of a SettingsFragment, and
 * later clears those fields again. bind walks 37 resource ids in a fixed order. For each id it
 * asks the finder for the view in the source object, casts it to the field's declared type and
 * assigns it. unbind sets the same 37 fields to null and touches no view. The two lists must stay
 * in step, because a field that is bound but not cleared keeps its view reachable after unbind.
 */
package com.melvevex.zenfriend.app.view.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

/**
 * T is bounded by SettingsFragment so the assignments can reach its package-private fields, while
 * a subclass of the fragment can still be passed as the target.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches. SettingsFragment passes the root view from
   * onCreateView through ButterKnife.bind(this, view) in onViewCreated, so all 37 ids must exist
   * inside that one layout. Every field is filled before bind returns. The first id missing from
   * the layout stops the binding with an error instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView and is not read after the cast.
    View view;
    // The text after the id names the target field. It is used only to describe the failure when
    // the view is missing or has the wrong type, and has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.facebook_button, "field 'facebookButton'");
    target.facebookButton = finder.castView(view, R.id.facebook_button, "field 'facebookButton'");
    view = finder.findRequiredView(source, R.id.account_relative_layout, "field 'accountRelativeLayout'");
    target.accountRelativeLayout = finder.castView(view, R.id.account_relative_layout, "field 'accountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.access_type_text_view, "field 'accessTypeTextView'");
    target.accessTypeTextView = finder.castView(view, R.id.access_type_text_view, "field 'accessTypeTextView'");
    view = finder.findRequiredView(source, R.id.reminders_count_relative_layout, "field 'remindersCountRelativeLayout'");
    target.remindersCountRelativeLayout = finder.castView(view, R.id.reminders_count_relative_layout, "field 'remindersCountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.reminders_count_text_view, "field 'remindersCountTextView'");
    target.remindersCountTextView = finder.castView(view, R.id.reminders_count_text_view, "field 'remindersCountTextView'");
    view = finder.findRequiredView(source, R.id.timer_settings_relative_layout, "field 'timerSettingsRelativeLayout'");
    target.timerSettingsRelativeLayout = finder.castView(view, R.id.timer_settings_relative_layout, "field 'timerSettingsRelativeLayout'");
    view = finder.findRequiredView(source, R.id.background_type_text_view, "field 'backgroundTypeTextView'");
    target.backgroundTypeTextView = finder.castView(view, R.id.background_type_text_view, "field 'backgroundTypeTextView'");
    view = finder.findRequiredView(source, R.id.language_text_view, "field 'languageTextView'");
    target.languageTextView = finder.castView(view, R.id.language_text_view, "field 'languageTextView'");
    view = finder.findRequiredView(source, R.id.language_relative_layout, "field 'languageRelativeLayout'");
    target.languageRelativeLayout = finder.castView(view, R.id.language_relative_layout, "field 'languageRelativeLayout'");
    view = finder.findRequiredView(source, R.id.tour_relative_layout, "field 'tourRelativeLayout'");
    target.tourRelativeLayout = finder.castView(view, R.id.tour_relative_layout, "field 'tourRelativeLayout'");
    view = finder.findRequiredView(source, R.id.rate_us_relative_layout, "field 'rateUsRelativeLayout'");
    target.rateUsRelativeLayout = finder.castView(view, R.id.rate_us_relative_layout, "field 'rateUsRelativeLayout'");
    view = finder.findRequiredView(source, R.id.send_feedback_relative_layout, "field 'sendFeedbackRelativeLayout'");
    target.sendFeedbackRelativeLayout = finder.castView(view, R.id.send_feedback_relative_layout, "field 'sendFeedbackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.about_us_relative_layout, "field 'aboutUsRelativeLayout'");
    target.aboutUsRelativeLayout = finder.castView(view, R.id.about_us_relative_layout, "field 'aboutUsRelativeLayout'");
    view = finder.findRequiredView(source, R.id.credits_relative_layout, "field 'creditsRelativeLayout'");
    target.creditsRelativeLayout = finder.castView(view, R.id.credits_relative_layout, "field 'creditsRelativeLayout'");
    view = finder.findRequiredView(source, R.id.register_login_relative_layout, "field 'registerLoginRelativeLayout'");
    target.registerLoginRelativeLayout = finder.castView(view, R.id.register_login_relative_layout, "field 'registerLoginRelativeLayout'");
    view = finder.findRequiredView(source, R.id.facebook_linear_layout, "field 'facebookLinearLayout'");
    target.facebookLinearLayout = finder.castView(view, R.id.facebook_linear_layout, "field 'facebookLinearLayout'");
    view = finder.findRequiredView(source, R.id.twitter_linear_layout, "field 'twitterLinearLayout'");
    target.twitterLinearLayout = finder.castView(view, R.id.twitter_linear_layout, "field 'twitterLinearLayout'");
    view = finder.findRequiredView(source, R.id.public_feed_linear_layout, "field 'publicFeedLinearLayout'");
    target.publicFeedLinearLayout = finder.castView(view, R.id.public_feed_linear_layout, "field 'publicFeedLinearLayout'");
    view = finder.findRequiredView(source, R.id.facebook_account_text_view, "field 'facebookAccountTextView'");
    target.facebookAccountTextView = finder.castView(view, R.id.facebook_account_text_view, "field 'facebookAccountTextView'");
    view = finder.findRequiredView(source, R.id.twitter_account_text_view, "field 'twitterAccountTextView'");
    target.twitterAccountTextView = finder.castView(view, R.id.twitter_account_text_view, "field 'twitterAccountTextView'");
    view = finder.findRequiredView(source, R.id.share_text_view, "field 'shareTextView'");
    target.shareTextView = finder.castView(view, R.id.share_text_view, "field 'shareTextView'");
    // The id share_switch and the field shareSwitcher are named differently, so the description
    // names the field, not the id. castView produces the SwitchCompat that the field declares.
    view = finder.findRequiredView(source, R.id.share_switch, "field 'shareSwitcher'");
    target.shareSwitcher = finder.castView(view, R.id.share_switch, "field 'shareSwitcher'");
    view = finder.findRequiredView(source, R.id.profile_settings_linear_layout, "field 'profileSettingsLinearLayout'");
    target.profileSettingsLinearLayout = finder.castView(view, R.id.profile_settings_linear_layout, "field 'profileSettingsLinearLayout'");
    view = finder.findRequiredView(source, R.id.edit_profile_relative_layout, "field 'editProfileRelativeLayout'");
    target.editProfileRelativeLayout = finder.castView(view, R.id.edit_profile_relative_layout, "field 'editProfileRelativeLayout'");
    view = finder.findRequiredView(source, R.id.export_my_data_relative_layout, "field 'exportMyDataRelativeLayout'");
    target.exportMyDataRelativeLayout = finder.castView(view, R.id.export_my_data_relative_layout, "field 'exportMyDataRelativeLayout'");
    view = finder.findRequiredView(source, R.id.account_text_view, "field 'accountTextView'");
    target.accountTextView = finder.castView(view, R.id.account_text_view, "field 'accountTextView'");
    view = finder.findRequiredView(source, R.id.login_logout_text_view, "field 'loginLogoutTextView'");
    target.loginLogoutTextView = finder.castView(view, R.id.login_logout_text_view, "field 'loginLogoutTextView'");
    view = finder.findRequiredView(source, R.id.jump_to_linear_layout, "field 'jumpToLinearLayout'");
    target.jumpToLinearLayout = finder.castView(view, R.id.jump_to_linear_layout, "field 'jumpToLinearLayout'");
    view = finder.findRequiredView(source, R.id.jump_to_text_view, "field 'jumpToTextView'");
    target.jumpToTextView = finder.castView(view, R.id.jump_to_text_view, "field 'jumpToTextView'");
    view = finder.findRequiredView(source, R.id.account_logged_out_linear_layout, "field 'accountLoggedOutLinearLayout'");
    target.accountLoggedOutLinearLayout = finder.castView(view, R.id.account_logged_out_linear_layout, "field 'accountLoggedOutLinearLayout'");
    // registerLoginButton and registerLoginRelativeLayout are separate views with separate ids,
    // although the fragment sends clicks on both to the same presenter method.
    view = finder.findRequiredView(source, R.id.register_login_button, "field 'registerLoginButton'");
    target.registerLoginButton = finder.castView(view, R.id.register_login_button, "field 'registerLoginButton'");
    view = finder.findRequiredView(source, R.id.account_logged_in_linear_layout, "field 'accountLoggedInLinearLayout'");
    target.accountLoggedInLinearLayout = finder.castView(view, R.id.account_logged_in_linear_layout, "field 'accountLoggedInLinearLayout'");
    // The fragment types this field as a plain ImageView, so the found view only has to be an
    // ImageView or a subclass of it.
    view = finder.findRequiredView(source, R.id.user_avatar_image_view, "field 'userAvatarImageView'");
    target.userAvatarImageView = finder.castView(view, R.id.user_avatar_image_view, "field 'userAvatarImageView'");
    view = finder.findRequiredView(source, R.id.account_name_text_view, "field 'accountNameTextView'");
    target.accountNameTextView = finder.castView(view, R.id.account_name_text_view, "field 'accountNameTextView'");
    view = finder.findRequiredView(source, R.id.active_since_text_view, "field 'activeSinceTextView'");
    target.activeSinceTextView = finder.castView(view, R.id.active_since_text_view, "field 'activeSinceTextView'");
    view = finder.findRequiredView(source, R.id.faq_relative_layout, "field 'faqRelativeLayout'");
    target.faqRelativeLayout = finder.castView(view, R.id.faq_relative_layout, "field 'faqRelativeLayout'");
    // This pair comes last even though the fragment declares the field in its logged-in region.
    // Lookup order does not change the result, since each id is searched on its own.
    view = finder.findRequiredView(source, R.id.tell_a_friend_relative_layout, "field 'tellAFriendRelativeLayout'");
    target.tellAFriendRelativeLayout = finder.castView(view, R.id.tell_a_friend_relative_layout, "field 'tellAFriendRelativeLayout'");
  }

  /**
   * Drops the fragment's references to its views, so the view tree is no longer reachable through
   * these fields. After this every listed field reads null, and any fragment method that touches
   * one of them fails with a NullPointerException.
   */
  @Override public void unbind(T target) {
    // The order matches bind, so a field added to one list can go in the same position in the
    // other.
    target.facebookButton = null;
    target.accountRelativeLayout = null;
    target.accessTypeTextView = null;
    target.remindersCountRelativeLayout = null;
    target.remindersCountTextView = null;
    target.timerSettingsRelativeLayout = null;
    target.backgroundTypeTextView = null;
    target.languageTextView = null;
    target.languageRelativeLayout = null;
    target.tourRelativeLayout = null;
    target.rateUsRelativeLayout = null;
    target.sendFeedbackRelativeLayout = null;
    target.aboutUsRelativeLayout = null;
    target.creditsRelativeLayout = null;
    target.registerLoginRelativeLayout = null;
    target.facebookLinearLayout = null;
    target.twitterLinearLayout = null;
    target.publicFeedLinearLayout = null;
    target.facebookAccountTextView = null;
    target.twitterAccountTextView = null;
    target.shareTextView = null;
    target.shareSwitcher = null;
    target.profileSettingsLinearLayout = null;
    target.editProfileRelativeLayout = null;
    target.exportMyDataRelativeLayout = null;
    target.accountTextView = null;
    target.loginLogoutTextView = null;
    target.jumpToLinearLayout = null;
    target.jumpToTextView = null;
    target.accountLoggedOutLinearLayout = null;
    target.registerLoginButton = null;
    target.accountLoggedInLinearLayout = null;
    target.userAvatarImageView = null;
    target.accountNameTextView = null;
    target.activeSinceTextView = null;
    target.faqRelativeLayout = null;
    // tellAFriendRelativeLayout is the last field bound and the last one cleared. A new field
    // belongs in both methods.
    target.tellAFriendRelativeLayout = null;
  }
}
