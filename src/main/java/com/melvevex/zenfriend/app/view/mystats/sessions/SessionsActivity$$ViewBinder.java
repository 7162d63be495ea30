/*
 * Binds SessionsActivity's eleven views by resource id into its package-visible fields, and nulls
 * them on unbind. For each field, findRequiredView locates the view in source and castView casts
 * it to the field's declared type. The first six fields are the list screen's own views; the last
 * five use the same toolbar ids that NoteActivity's binder uses.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class SessionsActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.mystats.sessions.SessionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sessions_recycler_view, "field 'sessionsRecyclerView'");
    target.sessionsRecyclerView = finder.castView(view, R.id.sessions_recycler_view, "field 'sessionsRecyclerView'");
    view = finder.findRequiredView(source, R.id.lets_meditate_button, "field 'letsMeditateNowButton'");
    target.letsMeditateNowButton = finder.castView(view, R.id.lets_meditate_button, "field 'letsMeditateNowButton'");
    // The id swipeRelativeLayout is cast to the SwipeRefreshLayout type of the field it fills, so
    // the view in the layout must be of that type.
    view = finder.findRequiredView(source, R.id.swipeRelativeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRelativeLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.help_text_view, "field 'helpTextView'");
    target.helpTextView = finder.castView(view, R.id.help_text_view, "field 'helpTextView'");
    view = finder.findRequiredView(source, R.id.log_new_session_linear_layout, "field 'logNewSessionLinearLayout'");
    target.logNewSessionLinearLayout = finder.castView(view, R.id.log_new_session_linear_layout, "field 'logNewSessionLinearLayout'");
    view = finder.findRequiredView(source, R.id.sessions_linear_layout, "field 'sessionsLinearLayout'");
    target.sessionsLinearLayout = finder.castView(view, R.id.sessions_linear_layout, "field 'sessionsLinearLayout'");
    // From here on the toolbar ids follow, bound in the same order as in NoteActivity's binder.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
    target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    target.toolbarTextButton = finder.castView(view, R.id.toolbar_text_button, "field 'toolbarTextButton'");
  }

  @Override
  public void unbind(T target) {
    // All eleven fields are cleared in the order bind assigned them, so the activity must not use
    // them after this call.
    target.sessionsRecyclerView = null;
    target.letsMeditateNowButton = null;
    target.swipeRefreshLayout = null;
    target.helpTextView = null;
    target.logNewSessionLinearLayout = null;
    target.sessionsLinearLayout = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;
    target.toolbarTextButton = null;
  }
}
