/*
 * Connects ProfileActivity's package-private view fields to the views in its inflated layout and
 * releases them again. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and assigns it to the target. unbind sets the same fourteen fields back to
 * null. This is the object ButterKnife.bind uses when the activity calls it.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class ProfileActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.profile.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One reusable local holds each found view between the lookup and the cast, which checks it
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.profile_activity_name_text_view, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.profile_activity_name_text_view, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.profile_activity_note_text_view, "field 'noteTextView'");
    target.noteTextView = finder.castView(view, R.id.profile_activity_note_text_view, "field 'noteTextView'");
    view = finder.findRequiredView(source, R.id.profile_activity_followers_count_text_view, "field 'followersCountTextView'");
    target.followersCountTextView = finder.castView(view, R.id.profile_activity_followers_count_text_view, "field 'followersCountTextView'");
    view = finder.findRequiredView(source, R.id.profile_activity_following_count_text_view, "field 'followingCountTextView'");
    target.followingCountTextView = finder.castView(view, R.id.profile_activity_following_count_text_view, "field 'followingCountTextView'");
    view = finder.findRequiredView(source, R.id.main_profile_avatar_image_view, "field 'mainAvatarImageView'");
    target.mainAvatarImageView = finder.castView(view, R.id.main_profile_avatar_image_view, "field 'mainAvatarImageView'");
    view = finder.findRequiredView(source, R.id.profile_activity_follow_image_view, "field 'followImageView'");
    target.followImageView = finder.castView(view, R.id.profile_activity_follow_image_view, "field 'followImageView'");
    view = finder.findRequiredView(source, R.id.main_profile_supporter_button, "field 'mainSupporterButton'");
    target.mainSupporterButton = finder.castView(view, R.id.main_profile_supporter_button, "field 'mainSupporterButton'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.profile_activity_root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.profile_activity_root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.profile_followers_layout, "field 'followersLayout'");
    target.followersLayout = finder.castView(view, R.id.profile_followers_layout, "field 'followersLayout'");
    view = finder.findRequiredView(source, R.id.profile_following_layout, "field 'followingLayout'");
    target.followingLayout = finder.castView(view, R.id.profile_following_layout, "field 'followingLayout'");
    // This field is bound last, but the order does not matter because each field is set
    // independently.
    view = finder.findRequiredView(source, R.id.profile_recycler_view, "field 'profileRecycleView'");
    target.profileRecycleView = finder.castView(view, R.id.profile_recycler_view, "field 'profileRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.nameTextView = null;
    target.noteTextView = null;
    target.followersCountTextView = null;
    target.followingCountTextView = null;
    target.mainAvatarImageView = null;
    target.followImageView = null;
    target.mainSupporterButton = null;
    target.toolbarHomeButton = null;
    target.rootLayout = null;
    target.followersLayout = null;
    target.followingLayout = null;
    target.profileRecycleView = null;
  }
}
