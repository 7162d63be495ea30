/*
 * Connects EditProfileActivity's annotated fields to the views of its inflated layout: the avatar
 * images and upload button, the country, city, password, email, name and account-deletion rows,
 * the progress bar and the toolbar parts. bind resolves each of the fifteen ids in source, casts
 * the view to the field's type and stores it on target. unbind resets those fields to null. The
 * activity relies on bind having run before it installs listeners or sets toolbar text.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is bound as two image views. One receives the chosen or loaded picture; the other
    // is the default avatar, which the activity hides once a bitmap is shown.
    view = finder.findRequiredView(source, R.id.avatar_image_view, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image_view, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.default_avatar_image_view, "field 'defaultAvatarImageView'");
    target.defaultAvatarImageView = finder.castView(view, R.id.default_avatar_image_view, "field 'defaultAvatarImageView'");
    view = finder.findRequiredView(source, R.id.upload_button, "field 'uploadButton'");
    target.uploadButton = finder.castView(view, R.id.upload_button, "field 'uploadButton'");
    view = finder.findRequiredView(source, R.id.country_relative_layout, "field 'countryRelativeLayout'");
    target.countryRelativeLayout = finder.castView(view, R.id.country_relative_layout, "field 'countryRelativeLayout'");
    view = finder.findRequiredView(source, R.id.country_text_view, "field 'countryTextView'");
    target.countryTextView = finder.castView(view, R.id.country_text_view, "field 'countryTextView'");
    view = finder.findRequiredView(source, R.id.city_relative_layout, "field 'cityRelativeLayout'");
    target.cityRelativeLayout = finder.castView(view, R.id.city_relative_layout, "field 'cityRelativeLayout'");
    // The city is edited inline through this text field. Its enclosing row is bound separately and
    // serves as the tap target.
    view = finder.findRequiredView(source, R.id.city_edit_text, "field 'cityEditText'");
    target.cityEditText = finder.castView(view, R.id.city_edit_text, "field 'cityEditText'");
    view = finder.findRequiredView(source, R.id.change_password_relative_layout, "field 'changePasswordRelativeLayout'");
    target.changePasswordRelativeLayout = finder.castView(view, R.id.change_password_relative_layout, "field 'changePasswordRelativeLayout'");
    view = finder.findRequiredView(source, R.id.change_email_relative_layout, "field 'changeEmailRelativeLayout'");
    target.changeEmailRelativeLayout = finder.castView(view, R.id.change_email_relative_layout, "field 'changeEmailRelativeLayout'");
    view = finder.findRequiredView(source, R.id.edit_name_relative_layout, "field 'editNameRelativeLayout'");
    target.editNameRelativeLayout = finder.castView(view, R.id.edit_name_relative_layout, "field 'editNameRelativeLayout'");
    view = finder.findRequiredView(source, R.id.delete_my_account_relative_layout, "field 'deleteMyAccountRelativeLayout'");
    target.deleteMyAccountRelativeLayout = finder.castView(view, R.id.delete_my_account_relative_layout, "field 'deleteMyAccountRelativeLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  @Override
  public void unbind(T target) {
    target.avatarImageView = null;
    target.defaultAvatarImageView = null;
    target.uploadButton = null;
    target.countryRelativeLayout = null;
    target.countryTextView = null;
    target.cityRelativeLayout = null;
    target.cityEditText = null;
    target.changePasswordRelativeLayout = null;
    target.changeEmailRelativeLayout = null;
    target.editNameRelativeLayout = null;
    target.deleteMyAccountRelativeLayout = null;
    target.progressBar = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
