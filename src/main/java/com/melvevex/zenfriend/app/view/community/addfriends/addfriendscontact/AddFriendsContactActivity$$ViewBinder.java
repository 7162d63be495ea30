/*
 * Copies the four toolbar and counter views of the contacts friend screen from the inflated layout
 * into the activity's fields, and clears them again on unbind. bind looks up each id as a required
 * view and casts it to the field's type. unbind nulls the same four fields.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class AddFriendsContactActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails when an id is missing from the layout, and the quoted field
	 * description goes into its message. So a layout without any one of these ids stops binding at
	 * that id.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.friends_count_text_view, "field 'friendsCountTextView'");
		target.friendsCountTextView = finder.castView(view, R.id.friends_count_text_view, "field 'friendsCountTextView'");
		view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
		target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
		view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
		target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
		view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
		target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
	}

	/**
	 * Nulling the fields means the activity no longer holds references to the views once they are
	 * unbound.
	 */
	@Override public void unbind(T target) {
		target.friendsCountTextView = null;
		target.titleTextView = null;
		target.homeButtonTextView = null;
		target.toolbarHomeButton = null;
	}
}
