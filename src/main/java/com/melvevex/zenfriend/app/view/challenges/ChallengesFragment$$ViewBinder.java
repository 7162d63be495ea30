/*
 * ButterKnife binder that finds the required challenges_scroll_view in the source and casts it
 * into the fragment's challengesScrollView; findRequiredView throws if the view is missing.
 */
package com.melvevex.zenfriend.app.view.challenges;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class ChallengesFragment$$ViewBinder<T extends ChallengesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.challenges_scroll_view, "field 'challengesScrollView'");
    target.challengesScrollView = (ScrollView) finder.castView(view, R.id.challenges_scroll_view, "field 'challengesScrollView'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the fragment no longer holds the view after unbinding.
    target.challengesScrollView = null;
  }
}
