/*
 * Connects the category screen's views to its fields. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. unbind sets those same six
 * fields back to null. The quoted field name passed with each lookup is used in the message when a
 * view is missing or has the wrong type.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.videos_recycler_view, "field 'videosRecyclerView'");
        target.videosRecyclerView = finder.castView(view, R.id.videos_recycler_view, "field 'videosRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'myToolbar'");
        target.myToolbar = finder.castView(view, R.id.toolbar, "field 'myToolbar'");
        view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
        target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
        view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
        target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
        view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
        target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");
    }

    @Override
    public void unbind(T target) {
        target.videosRecyclerView = null;
        target.myToolbar = null;
        target.titleTextView = null;
        target.homeButtonTextView = null;
        target.toolbarHomeButton = null;
        target.userVoiceButton = null;
    }
}
