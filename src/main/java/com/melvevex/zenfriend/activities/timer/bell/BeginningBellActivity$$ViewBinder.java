/*
 * Binds BeginningBellActivity's four toolbar fields: bind finds each required view by id in the
 * source and casts it to the field's type, and unbind sets the same four fields back to null.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class BeginningBellActivity$$ViewBinder<T extends com.melvevex.zenfriend.activities.timer.bell.BeginningBellActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is not in the
        // inflated layout, so each of these ids must exist in activity_beginning_bell.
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
        target.titleTextView = null;
        target.homeButtonTextView = null;
        target.toolbarHomeButton = null;
        target.userVoiceButton = null;
    }
}
