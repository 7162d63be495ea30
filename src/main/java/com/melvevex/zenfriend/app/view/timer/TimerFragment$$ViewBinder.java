/*
 * Connects TimerFragment's annotated widget fields to the views of an inflated layout, and later
 * clears them. bind looks up each id in source, casts the view to the field's declared type and
 * assigns it. unbind sets the same fields back to null so the fragment no longer points into a
 * discarded view tree. The two methods cover the same fields, so a binding added to the fragment
 * needs a matching pair of lines in bind and a matching line in unbind.
 */
package com.melvevex.zenfriend.app.view.timer;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

/**
 * The type bound lets subclasses of TimerFragment reuse this binder, since it only touches fields
 * declared on TimerFragment. Those fields are package-private, which is what lets this class in
 * the same package assign them.
 */
public class TimerFragment$$ViewBinder<T extends TimerFragment> implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is required, so a layout missing any of these ids stops binding with an error
   * naming the field from the text argument. Fields assigned before the failing id stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is only kept long enough to be
    // cast into its field.
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the element at that id
    // is not of the field's type, for example if preset_text_view were not a FontTextView.
    view = finder.findRequiredView(source, R.id.preset_text_view, "field 'presetTextView'");
    target.presetTextView = finder.castView(view, R.id.preset_text_view, "field 'presetTextView'");
    view = finder.findRequiredView(source, R.id.duration_text_view, "field 'durationTextView'");
    target.durationTextView = finder.castView(view, R.id.duration_text_view, "field 'durationTextView'");
    // The beginning group is a clickable container, an empty-state image and three bell images,
    // plus the song and delay texts that the fragment shows and hides together.
    view = finder.findRequiredView(source, R.id.beginning_linear_layout, "field 'beginningLinearLayout'");
    target.beginningLinearLayout = finder.castView(view, R.id.beginning_linear_layout, "field 'beginningLinearLayout'");
    view = finder.findRequiredView(source, R.id.beginning_bell_empty_image_view, "field 'beginningBellEmptyImageView'");
    target.beginningBellEmptyImageView = finder.castView(view, R.id.beginning_bell_empty_image_view, "field 'beginningBellEmptyImageView'");
    view = finder.findRequiredView(source, R.id.beginning_bell_left_image_view, "field 'beginningBellLeftImageView'");
    target.beginningBellLeftImageView = finder.castView(view, R.id.beginning_bell_left_image_view, "field 'beginningBellLeftImageView'");
    view = finder.findRequiredView(source, R.id.beginning_bell_middle_image_view, "field 'beginningBellMiddleImageView'");
    target.beginningBellMiddleImageView = finder.castView(view, R.id.beginning_bell_middle_image_view, "field 'beginningBellMiddleImageView'");
    view = finder.findRequiredView(source, R.id.beginning_bell_right_image_view, "field 'beginningBellRightImageView'");
    target.beginningBellRightImageView = finder.castView(view, R.id.beginning_bell_right_image_view, "field 'beginningBellRightImageView'");
    view = finder.findRequiredView(source, R.id.below_song_text_view, "field 'belowSongTextView'");
    target.belowSongTextView = finder.castView(view, R.id.below_song_text_view, "field 'belowSongTextView'");
    view = finder.findRequiredView(source, R.id.beginning_delay_text_view, "field 'beginningDelayTextView'");
    target.beginningDelayTextView = finder.castView(view, R.id.beginning_delay_text_view, "field 'beginningDelayTextView'");
    // The interval group has no empty image. It has a locked image instead, and the fragment swaps
    // the drawable of its middle image.
    view = finder.findRequiredView(source, R.id.interval_linear_layout, "field 'intervalLinearLayout'");
    target.intervalLinearLayout = finder.castView(view, R.id.interval_linear_layout, "field 'intervalLinearLayout'");
    view = finder.findRequiredView(source, R.id.interval_bell_left_image_view, "field 'intervalBellLeftImageView'");
    target.intervalBellLeftImageView = finder.castView(view, R.id.interval_bell_left_image_view, "field 'intervalBellLeftImageView'");
    view = finder.findRequiredView(source, R.id.interval_bell_middle_image_view, "field 'intervalBellMiddleImageView'");
    target.intervalBellMiddleImageView = finder.castView(view, R.id.interval_bell_middle_image_view, "field 'intervalBellMiddleImageView'");
    view = finder.findRequiredView(source, R.id.interval_bell_right_image_view, "field 'intervalBellRightImageView'");
    target.intervalBellRightImageView = finder.castView(view, R.id.interval_bell_right_image_view, "field 'intervalBellRightImageView'");
    view = finder.findRequiredView(source, R.id.interval_bell_locked_image_view, "field 'intervalBellLockedImageView'");
    target.intervalBellLockedImageView = finder.castView(view, R.id.interval_bell_locked_image_view, "field 'intervalBellLockedImageView'");
    view = finder.findRequiredView(source, R.id.interval_song_text_view, "field 'intervalSongTextView'");
    target.intervalSongTextView = finder.castView(view, R.id.interval_song_text_view, "field 'intervalSongTextView'");
    // The ending group mirrors the beginning bells (an empty image plus three) but has only a song
    // text and no delay text.
    view = finder.findRequiredView(source, R.id.ending_linear_layout, "field 'endingLinearLayout'");
    target.endingLinearLayout = finder.castView(view, R.id.ending_linear_layout, "field 'endingLinearLayout'");
    view = finder.findRequiredView(source, R.id.ending_bell_empty_image_view, "field 'endingBellEmptyImageView'");
    target.endingBellEmptyImageView = finder.castView(view, R.id.ending_bell_empty_image_view, "field 'endingBellEmptyImageView'");
    view = finder.findRequiredView(source, R.id.ending_bell_left_image_view, "field 'endingBellLeftImageView'");
    target.endingBellLeftImageView = finder.castView(view, R.id.ending_bell_left_image_view, "field 'endingBellLeftImageView'");
    view = finder.findRequiredView(source, R.id.ending_bell_middle_image_view, "field 'endingBellMiddleImageView'");
    target.endingBellMiddleImageView = finder.castView(view, R.id.ending_bell_middle_image_view, "field 'endingBellMiddleImageView'");
    view = finder.findRequiredView(source, R.id.ending_bell_right_image_view, "field 'endingBellRightImageView'");
    target.endingBellRightImageView = finder.castView(view, R.id.ending_bell_right_image_view, "field 'endingBellRightImageView'");
    view = finder.findRequiredView(source, R.id.end_song_text_view, "field 'endSongTextView'");
    target.endSongTextView = finder.castView(view, R.id.end_song_text_view, "field 'endSongTextView'");
    // The start and action controls; the fragment attaches click listeners to these right after
    // binding, so they must be bound first.
    view = finder.findRequiredView(source, R.id.start_image_view, "field 'startImageView'");
    target.startImageView = finder.castView(view, R.id.start_image_view, "field 'startImageView'");
    view = finder.findRequiredView(source, R.id.start_button, "field 'startButton'");
    target.startButton = finder.castView(view, R.id.start_button, "field 'startButton'");
    view = finder.findRequiredView(source, R.id.start_open_end_button, "field 'startOpenEndButton'");
    target.startOpenEndButton = finder.castView(view, R.id.start_open_end_button, "field 'startOpenEndButton'");
    view = finder.findRequiredView(source, R.id.log_session_button, "field 'logSessionButton'");
    target.logSessionButton = finder.castView(view, R.id.log_session_button, "field 'logSessionButton'");
    // The count text and the presets lock are only given text or visibility by the fragment; they
    // get no listeners.
    view = finder.findRequiredView(source, R.id.count_of_meditation_text_view, "field 'countOfMeditationTextView'");
    target.countOfMeditationTextView = finder.castView(view, R.id.count_of_meditation_text_view, "field 'countOfMeditationTextView'");
    view = finder.findRequiredView(source, R.id.presets_lock_image_view, "field 'presetsLockImageView'");
    target.presetsLockImageView = finder.castView(view, R.id.presets_lock_image_view, "field 'presetsLockImageView'");
  }

  /**
   * Clears every field that bind set, in the same order. After this, any fragment method that
   * touches these widgets would throw a NullPointerException, so presenter calls into the View
   * must not arrive after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.presetTextView = null;
    target.durationTextView = null;
    target.beginningLinearLayout = null;
    target.beginningBellEmptyImageView = null;
    target.beginningBellLeftImageView = null;
    target.beginningBellMiddleImageView = null;
    target.beginningBellRightImageView = null;
    target.belowSongTextView = null;
    target.beginningDelayTextView = null;
    target.intervalLinearLayout = null;
    target.intervalBellLeftImageView = null;
    target.intervalBellMiddleImageView = null;
    target.intervalBellRightImageView = null;
    target.intervalBellLockedImageView = null;
    target.intervalSongTextView = null;
    target.endingLinearLayout = null;
    target.endingBellEmptyImageView = null;
    target.endingBellLeftImageView = null;
    target.endingBellMiddleImageView = null;
    target.endingBellRightImageView = null;
    target.endSongTextView = null;
    target.startImageView = null;
    target.startButton = null;
    target.startOpenEndButton = null;
    target.logSessionButton = null;
    target.countOfMeditationTextView = null;
    target.presetsLockImageView = null;
  }
}
