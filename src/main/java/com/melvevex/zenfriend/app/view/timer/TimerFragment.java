/*
 * Draws the timer setup screen and forwards its taps to an injected presenter, which decides what
 * follows. onCreate injects the presenter and attaches it before any view exists, and
 * onViewCreated binds the widgets and then wires the click listeners. onResume calls start and
 * onStop calls stop, so the presenter's calls back into this class are expected between those two
 * points. Each show method either launches another screen with an intent, shows a reused dialog,
 * or toggles the visibility and content of groups of bound widgets.
 */
package com.melvevex.zenfriend.app.view.timer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.timer.TimerDurationActivity;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity;
import com.melvevex.zenfriend.activities.timer.bell.BeginningBellActivity;
import com.melvevex.zenfriend.activities.timer.bell.EndingBellActivity;
import com.melvevex.zenfriend.activities.timer.bell.IntervalBellActivity;
import com.melvevex.zenfriend.activities.timer.preset.PresetsActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionActivity;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.base.menu.BaseMenuFragment;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.util.SoundNames;

import javax.inject.Inject;

public class TimerFragment extends BaseMenuFragment implements TimerContract.View {

  /**
   * These dialogs are created in onViewCreated and reused, so the show methods can check isAdded
   * on the same object. They are null until onViewCreated has run.
   */
  private UpgradeDialogFragment upgradeDialogFragment;
  private RegisterDialogFragment registerDialogFragment;

  /**
   * The widget fields are package-private and are assigned by the binder in this package during
   * onViewCreated. They are null before that and again after unbinding.
   */
  @Bind(R.id.preset_text_view)
  FontTextView presetTextView;
  @Bind(R.id.duration_text_view)
  FontTextView durationTextView;
  @Bind(R.id.beginning_linear_layout)
  LinearLayout beginningLinearLayout;
  @Bind(R.id.beginning_bell_empty_image_view)
  ImageView beginningBellEmptyImageView;
  @Bind(R.id.beginning_bell_left_image_view)
  ImageView beginningBellLeftImageView;
  @Bind(R.id.beginning_bell_middle_image_view)
  ImageView beginningBellMiddleImageView;
  @Bind(R.id.beginning_bell_right_image_view)
  ImageView beginningBellRightImageView;
  @Bind(R.id.below_song_text_view)
  FontTextView belowSongTextView;
  @Bind(R.id.beginning_delay_text_view)
  FontTextView beginningDelayTextView;
  @Bind(R.id.interval_linear_layout)
  LinearLayout intervalLinearLayout;
  @Bind(R.id.interval_bell_left_image_view)
  ImageView intervalBellLeftImageView;
  @Bind(R.id.interval_bell_middle_image_view)
  ImageView intervalBellMiddleImageView;
  @Bind(R.id.interval_bell_right_image_view)
  ImageView intervalBellRightImageView;
  @Bind(R.id.interval_bell_locked_image_view)
  ImageView intervalBellLockedImageView;
  @Bind(R.id.interval_song_text_view)
  FontTextView intervalSongTextView;
  @Bind(R.id.ending_linear_layout)
  LinearLayout endingLinearLayout;
  @Bind(R.id.ending_bell_empty_image_view)
  ImageView endingBellEmptyImageView;
  @Bind(R.id.ending_bell_left_image_view)
  ImageView endingBellLeftImageView;
  @Bind(R.id.ending_bell_middle_image_view)
  ImageView endingBellMiddleImageView;
  @Bind(R.id.ending_bell_right_image_view)
  ImageView endingBellRightImageView;
  @Bind(R.id.end_song_text_view)
  FontTextView endSongTextView;
  @Bind(R.id.start_image_view)
  ImageView startImageView;
  @Bind(R.id.start_button)
  Button startButton;
  @Bind(R.id.start_open_end_button)
  FontButton startOpenEndButton;
  @Bind(R.id.log_session_button)
  FontButton logSessionButton;
  @Bind(R.id.count_of_meditation_text_view)
  FontTextView countOfMeditationTextView;
  @Bind(R.id.presets_lock_image_view)
  ImageView presetsLockImageView;

  /**
   * Filled by the presenter component in initPresenter. It must be set before onCreate returns,
   * because the later lifecycle methods and all listeners call it directly.
   */
  @Inject
  TimerContract.Presenter presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is injected here rather than alongside the views, so it already holds this
    // View when onResume calls start.
    initPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing null as the parent means the inflated root's layout attributes are not resolved
    // against container. The system attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_timer, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before setListeners, which uses the bound widgets and would throw a
    // NullPointerException otherwise.
    ButterKnife.bind(this, view);
    setListeners();
    this.registerDialogFragment = new RegisterDialogFragment();
    this.upgradeDialogFragment = new UpgradeDialogFragment();
  }

  private void initPresenter() {
    ComponentProvider.getInstance().getPresenterComponent().inject(this);
    // Hands this fragment to the presenter as its View. Show methods that touch widgets only work
    // once onViewCreated has bound them.
    presenter.onCreate(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // start runs on every resume, so returning from any launched screen lets the presenter redraw
    // the current settings.
    presenter.start();
  }

  @Override
  public void onStop() {
    // The presenter is told to stop before the fragment completes its own stop.
    presenter.stop();
    super.onStop();
  }

  @Override
  public void showBeginningBellActivity() {
    Intent intent = new Intent(getActivity(), BeginningBellActivity.class);
    startActivity(intent);
  }

  @Override
  public void showEndingBellActivity() {
    Intent intent = new Intent(getActivity(), EndingBellActivity.class);
    startActivity(intent);
  }

  @Override
  public void showTimerDurationActivity() {
    Intent intent = new Intent(getActivity(), TimerDurationActivity.class);
    startActivity(intent);
  }

  @Override
  public void showTimerRunningActivity(String key, TimerType timerType) {
    Intent intent = new Intent(getActivity(), TimerRunningActivity.class);
    // The cast requires timerType to implement Parcelable; otherwise a ClassCastException is
    // thrown before the activity starts.
    intent.putExtra(key, (Parcelable) timerType);
    startActivity(intent);
  }

  @Override
  public void showIntervalBellActivity() {
    Intent intent = new Intent(getActivity(), IntervalBellActivity.class);
    startActivity(intent);
  }

  @Override
  public void showUpgradeDialog() {
    // isAdded keeps the same dialog instance from being shown while it is already added, which the
    // fragment manager rejects. The empty tag means the dialog is not found by a meaningful tag.
    if (!upgradeDialogFragment.isAdded()) {
      upgradeDialogFragment.show(getChildFragmentManager(), "");
    }
  }

  @Override
  public void showRegisterDialog() {
    if (!registerDialogFragment.isAdded()) {
      registerDialogFragment.show(getChildFragmentManager(), "");
    }
  }

  @Override
  public void showLogSessionActivity() {
    Intent intent = new Intent(getActivity(), LogSessionActivity.class);
    startActivity(intent);
  }

  @Override
  public void showPresetsActivity() {
    Intent intent = new Intent(getActivity(), PresetsActivity.class);
    startActivity(intent);
  }

  @Override
  public void showCountOfMeditation(String count) {
    // getString needs the fragment to be attached, so calls arriving while it is detached are
    // ignored. For example, count "7" shows "7 " followed by the localized meditations-count
    // string.
    if (getActivity() != null && isAdded()) {
      countOfMeditationTextView.setVisibility(View.VISIBLE);
      countOfMeditationTextView.setText(count + " " + getString(R.string.meditations_count_last_24_hours));
    }
  }

  private void setListeners() {
    // Each click only notifies the presenter; the screen or dialog that follows is chosen there
    // and comes back through one of the show methods.
    beginningLinearLayout.setOnClickListener(view -> presenter.startBeginningBellActivity());
    endingLinearLayout.setOnClickListener(view -> presenter.startEndingBellActivity());
    durationTextView.setOnClickListener(view -> presenter.startTimerDurationActivity());
    startImageView.setOnClickListener(view -> presenter.startTimerRunningActivity());
    intervalLinearLayout.setOnClickListener(view -> presenter.startIntervalBellActivity());
    startOpenEndButton.setOnClickListener(view -> presenter.startOpenEndTimer());
    logSessionButton.setOnClickListener(view -> presenter.startLogSessionActivity());
    presetTextView.setOnClickListener(view -> presenter.startPresetActivity());
  }

  @Override
  public void showPresetTitle(String title) {
    presetTextView.setText(title);
  }

  @Override
  public void showDuration(Spannable spannable) {
    durationTextView.setText(spannable);
  }

  @Override
  public void showBeginningDelay(String delay) {
    // Showing the delay also reveals the beginning song text. hideBeginningDelay hides both with
    // INVISIBLE, so the row keeps its space.
    beginningDelayTextView.setText(delay);
    beginningDelayTextView.setVisibility(View.VISIBLE);
    belowSongTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideBeginningDelay() {
    beginningDelayTextView.setVisibility(View.INVISIBLE);
    belowSongTextView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideEndSongName() {
    // INVISIBLE rather than GONE keeps the space of the ending song text in the layout.
    endSongTextView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showEndSongName(String songName) {
    endSongTextView.setVisibility(View.VISIBLE);
    // songName must be non-null because trim is called on it. The trimmed value is turned into the
    // displayed text by SoundNames, using the context from BaseContext.
    endSongTextView.setText(SoundNames.getNameFromResource(songName.trim(), BaseContext.getContext()));
  }

  @Override
  public void showBeginningSongName(String songName) {
    belowSongTextView.setVisibility(View.VISIBLE);
    belowSongTextView.setText(SoundNames.getNameFromResource(songName.trim(), BaseContext.getContext()));
  }

  /**
   * The beginning and ending bell methods share one scheme: zero shows only the empty image, one
   * shows the middle image, two show left and right, and three show all three. Each method sets
   * all four images, so the result does not depend on the earlier state.
   */
  @Override
  public void showEmptyBeginningBell() {
    beginningBellEmptyImageView.setVisibility(View.VISIBLE);
    beginningBellLeftImageView.setVisibility(View.GONE);
    beginningBellMiddleImageView.setVisibility(View.GONE);
    beginningBellRightImageView.setVisibility(View.GONE);
  }

  @Override
  public void show1BeginningBell() {
    beginningBellEmptyImageView.setVisibility(View.GONE);
    beginningBellLeftImageView.setVisibility(View.GONE);
    beginningBellMiddleImageView.setVisibility(View.VISIBLE);
    beginningBellRightImageView.setVisibility(View.GONE);
  }

  @Override
  public void show2BeginningBells() {
    beginningBellEmptyImageView.setVisibility(View.GONE);
    beginningBellMiddleImageView.setVisibility(View.GONE);
    beginningBellLeftImageView.setVisibility(View.VISIBLE);
    beginningBellRightImageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void show3BeginningBells() {
    beginningBellEmptyImageView.setVisibility(View.GONE);
    beginningBellLeftImageView.setVisibility(View.VISIBLE);
    beginningBellMiddleImageView.setVisibility(View.VISIBLE);
    beginningBellRightImageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEmptyEndingBell() {
    endingBellEmptyImageView.setVisibility(View.VISIBLE);
    endingBellLeftImageView.setVisibility(View.GONE);
    endingBellMiddleImageView.setVisibility(View.GONE);
    endingBellRightImageView.setVisibility(View.GONE);
  }

  @Override
  public void show1EndingBell() {
    endingBellEmptyImageView.setVisibility(View.GONE);
    endingBellRightImageView.setVisibility(View.GONE);
    endingBellLeftImageView.setVisibility(View.GONE);
    endingBellMiddleImageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void show2EndingBells() {
    endingBellEmptyImageView.setVisibility(View.GONE);
    endingBellMiddleImageView.setVisibility(View.GONE);
    endingBellLeftImageView.setVisibility(View.VISIBLE);
    endingBellRightImageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void show3EndingBells() {
    endingBellEmptyImageView.setVisibility(View.GONE);
    endingBellLeftImageView.setVisibility(View.VISIBLE);
    endingBellMiddleImageView.setVisibility(View.VISIBLE);
    endingBellRightImageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLockedIntervalBell() {
    // Locked hides the three bell images, and each interval-count method below hides the lock
    // again.
    intervalBellLeftImageView.setVisibility(View.GONE);
    intervalBellMiddleImageView.setVisibility(View.GONE);
    intervalBellRightImageView.setVisibility(View.GONE);
    intervalBellLockedImageView.setVisibility(View.VISIBLE);
  }

  @Override
  public void show0IntervalBells() {
    intervalBellLeftImageView.setVisibility(View.GONE);
    // The zero case reuses the middle image with a different drawable rather than having a
    // separate empty view.
    intervalBellMiddleImageView.setImageResource(R.drawable.img_not_bell);
    intervalBellMiddleImageView.setVisibility(View.VISIBLE);
    intervalBellRightImageView.setVisibility(View.GONE);
    intervalBellLockedImageView.setVisibility(View.GONE);
  }

  @Override
  public void show1intervalBell() {
    intervalBellLeftImageView.setVisibility(View.GONE);
    // The drawable is reset here and in the three-bell case because the zero case may have swapped
    // it. The two-bell case hides the middle image and leaves its drawable as it is.
    intervalBellMiddleImageView.setImageResource(R.drawable.img_bell);
    intervalBellMiddleImageView.setVisibility(View.VISIBLE);
    intervalBellRightImageView.setVisibility(View.GONE);
    intervalBellLockedImageView.setVisibility(View.GONE);
  }

  @Override
  public void show2intervalBells() {
    intervalBellLeftImageView.setVisibility(View.VISIBLE);
    intervalBellMiddleImageView.setVisibility(View.GONE);
    intervalBellRightImageView.setVisibility(View.VISIBLE);
    intervalBellLockedImageView.setVisibility(View.GONE);
  }

  @Override
  public void show3intervalBells() {
    intervalBellLeftImageView.setVisibility(View.VISIBLE);
    intervalBellMiddleImageView.setImageResource(R.drawable.img_bell);
    intervalBellMiddleImageView.setVisibility(View.VISIBLE);
    intervalBellRightImageView.setVisibility(View.VISIBLE);
    intervalBellLockedImageView.setVisibility(View.GONE);
  }

  @Override
  public void showHidePresetsLock(int visibility) {
    presetsLockImageView.setVisibility(visibility);
  }

  @Override
  public void openRegistrationScreen() {
    Intent intent = new Intent(getActivity(), RegistrationActivity.class);
    // CLEAR_TOP brings an existing RegistrationActivity in the task forward and finishes the
    // activities above it, instead of stacking another copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The behavior is passed as the enum constant's name string, so the receiver must turn it back
    // into the same enum.
    intent.putExtra(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.TIMER.name());
    startActivity(intent);
  }
}
