/*
 * Fills the six view fields of a CommentsActivity from its layout and clears them again. bind
 * looks each one up by resource id as a required view and casts it to the field's type. It passes
 * the field name, so a missing or wrongly typed view fails with a message naming that field.
 * unbind sets the same fields to null so the views are no longer held.
 */
package com.melvevex.zenfriend.app.view.community.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class CommentsActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.comments.CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.comment_edit_text, "field 'commentEditText'");
    target.commentEditText = finder.castView(view, R.id.comment_edit_text, "field 'commentEditText'");
    view = finder.findRequiredView(source, R.id.comment_send_button, "field 'commentSendButton'");
    target.commentSendButton = finder.castView(view, R.id.comment_send_button, "field 'commentSendButton'");
    view = finder.findRequiredView(source, R.id.comments_recycler_view, "field 'commentsRecyclerView'");
    target.commentsRecyclerView = finder.castView(view, R.id.comments_recycler_view, "field 'commentsRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.commentEditText = null;
    target.commentSendButton = null;
    target.commentsRecyclerView = null;
  }
}
