/*
 * Wires the four views of a VideoActivity layout into the activity's fields and clears them again.
 * bind finds each id in the given source, then casts the view to the field's type. The quoted
 * string names the field in the failure message when a view is missing. unbind sets the same
 * fields back to null, so the activity stops holding those views.
 */
package com.melvevex.zenfriend.app.view.guided.video;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only per pair: findRequiredView must return the view before castView converts it
   * to the field's declared type, FontTextView or FontButton.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_video_title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.activity_video_title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.activity_video_length_text_view, "field 'lengthTextView'");
    target.lengthTextView = finder.castView(view, R.id.activity_video_length_text_view, "field 'lengthTextView'");
    view = finder.findRequiredView(source, R.id.activity_video_played_times_text_view, "field 'playedTimesTextView'");
    target.playedTimesTextView = finder.castView(view, R.id.activity_video_played_times_text_view, "field 'playedTimesTextView'");
    view = finder.findRequiredView(source, R.id.activity_video_completed_meditation_button, "field 'completedMeditationButton'");
    target.completedMeditationButton = finder.castView(view, R.id.activity_video_completed_meditation_button, "field 'completedMeditationButton'");
  }

  /**
   * Clears exactly the four fields that bind assigns; any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.lengthTextView = null;
    target.playedTimesTextView = null;
    target.completedMeditationButton = null;
  }
}
