/*
 * Connects the add-friends screen's layout views to the matching fields of an AddFriendsActivity.
 * bind looks up each view by resource id in the source and casts it to the field's type, and
 * unbind clears the same seven fields. bind has to run after the layout is set, as the activity
 * does right after setContentView.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.zenfriend.R;

public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that error message. castView likewise reports a view whose type does not match the
    // field.
    view = finder.findRequiredView(source, R.id.facebook_button, "field 'facebookButton'");
    target.facebookButton = (FontButton) finder.castView(view, R.id.facebook_button, "field 'facebookButton'");
    view = finder.findRequiredView(source, R.id.contact_button, "field 'contactButton'");
    target.contactButton = (FontButton) finder.castView(view, R.id.contact_button, "field 'contactButton'");
    view = finder.findRequiredView(source, R.id.email_button, "field 'emailButton'");
    target.emailButton = (FontButton) finder.castView(view, R.id.email_button, "field 'emailButton'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = (TextView) finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = (LinearLayout) finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.add_friends_recycler_view, "field 'friendsRecyclerView'");
    target.friendsRecyclerView = (RecyclerView) finder.castView(view, R.id.add_friends_recycler_view, "field 'friendsRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the activity's references to its views once unbinding is requested.
    target.facebookButton = null;
    target.contactButton = null;
    target.emailButton = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.friendsRecyclerView = null;
  }
}
