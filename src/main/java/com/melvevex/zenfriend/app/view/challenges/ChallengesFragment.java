package com.melvevex.zenfriend.app.view.challenges;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.challenges.Achievement;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.fragments.dialogs.GeneralQuestionDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.RegisterDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows completed, active and available achievements in three sections, and routes taps and dialog
 * buttons to the presenter.
 */
public class ChallengesFragment extends Fragment implements ChallengesContract.View {
    @Inject
    ChallengesContract.Presenter presenter;
    @Bind(R.id.challenges_scroll_view)
    ScrollView challengesScrollView;
    private GeneralQuestionDialogFragment dialog;

    private UpgradeDialogFragment upgradeDialogFragment;
    private RegisterDialogFragment registerDialogFragment;

    /**
     * Injection must run before onCreate(this), because the presenter field is null until inject
     * sets it.
     */
    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached here so it already exists when onViewCreated calls start.
        initPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return inflater.inflate(R.layout.fragment_challenges, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before presenter.start, because load results touch challengesScrollView.
        ButterKnife.bind(this, view);

        // These instances are reused, and showUpgrade and showRegister check isAdded so neither is
        // added twice.
        registerDialogFragment = new RegisterDialogFragment();
        upgradeDialogFragment = new UpgradeDialogFragment();

        // Placeholder so dialog is never null when showDialog checks isAdded or dismissDialog runs
        // before any real dialog.
        dialog = GeneralQuestionDialogFragment.createDialog("", "", "");
        // Loading starts only after the views are bound, since the presenter calls back into this
        // view.
        presenter.start();
    }

    @Override
    public void showNoInternetError() {
        Toast.makeText(getActivity(), getString(R.string.my_stats_no_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChallengesScreen() {
        challengesScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChallengesScreen() {
        challengesScrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setCompletedAchievementList(List<Achievement> achievementList) {
        // Results can arrive after the view is gone. In that case they are dropped.
        if (getView() == null) return;
        final LinearLayout completedSection = (LinearLayout) getView().findViewById(R.id.challenges_completed);
        final FontTextView completedText = (FontTextView) getView().findViewById(R.id.completed_text_view);

        if (achievementList.isEmpty()) {
            completedSection.setVisibility(View.GONE);
            completedText.setVisibility(View.GONE);
            return;
        } else {
            // Clears the previous children so a reload after accept or refuse doesn't duplicate
            // items.
            completedSection.removeAllViews();
            completedSection.setVisibility(View.VISIBLE);
            completedText.setVisibility(View.VISIBLE);
        }

        // each achievement adds an item and a divider, so items sit at every second child
        int i = 0;
        for (Achievement achievement : achievementList) {
            if (getActivity() == null) {
                continue;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflating with a root attaches the item and returns the section itself, so
            // getChildAt(i) picks the new item. For example, the third item sits at index 4, after
            // item, divider, item, divider.
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.challenge_completed_item, completedSection);
            final FontTextView challengeName = (FontTextView) viewGroup.getChildAt(i).findViewById(R.id.challenge_name_text_view);
            challengeName.setText(achievement.getName());
            final ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.divider_h);
            completedSection.addView(image);
            i = i+2;
        }
    }

    @Override
    public void setActiveAchievementList(List<Achievement> achievementList) {
        if (getView() == null) return;
        final LinearLayout activeSection = (LinearLayout) getView().findViewById(R.id.challenges_active);
        final FontTextView activeText = (FontTextView) getView().findViewById(R.id.active_text_view);

        if (achievementList.isEmpty()) {
            activeSection.setVisibility(View.GONE);
            activeText.setVisibility(View.GONE);
            return;
        } else {
            activeSection.removeAllViews();
            activeSection.setVisibility(View.VISIBLE);
            activeText.setVisibility(View.VISIBLE);
        }

        // Same layout as the completed list, with the item at i and its divider at i + 1.
        int i = 0;
        for (Achievement achievement : achievementList) {
            if (getActivity() == null) {
                continue;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.challenge_active_item, activeSection);
            final FontTextView challengeName = (FontTextView) viewGroup.getChildAt(i).findViewById(R.id.challenge_name_text_view);
            challengeName.setText(achievement.getName());
            final ContentLoadingProgressBar progress = (ContentLoadingProgressBar) viewGroup.getChildAt(i).findViewById(R.id.challenge_progress_bar);
            // Float division, then truncation to an int. Progress 3 of value 4 gives 75, and 2 of
            // 3 gives 66. With value 0 the division gives Infinity, which casts to
            // Integer.MAX_VALUE, or NaN for progress 0, which casts to 0.
            int progressValue = (int) ((float) achievement.getChallenge().getProgress() / (float) achievement.getValue() * 100);
            progress.setProgress(progressValue);
            final FontTextView percent = (FontTextView) viewGroup.getChildAt(i).findViewById(R.id.challenge_percent);
            percent.setText(progressValue + "%");
            final RelativeLayout layout = (RelativeLayout) viewGroup.getChildAt(i).findViewById(R.id.challenges_active_item);
            // Whether a tap shows the dialog, register or upgrade is decided by the presenter.
            layout.setOnClickListener(view -> presenter.onActiveAchievementPressed(achievement));
            final ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.divider_h);
            activeSection.addView(image);
            i = i+2;
        }
    }

    @Override
    public void setAvailableAchievementList(List<Achievement> achievementList, boolean hasLicense) {
        if (getView() == null) return;
        final LinearLayout availableSection = (LinearLayout) getView().findViewById(R.id.challenges_available);
        final FontTextView availableText = (FontTextView) getView().findViewById(R.id.available_text_view);

        if (achievementList.isEmpty()) {
            availableSection.setVisibility(View.GONE);
            availableText.setVisibility(View.GONE);
            return;
        } else {
            availableSection.removeAllViews();
            availableSection.setVisibility(View.VISIBLE);
            availableText.setVisibility(View.VISIBLE);
        }

        int i = 0;
        for (Achievement achievement : achievementList) {
            if (getActivity() == null) {
                continue;
            }
            LayoutInflater inflater = getActivity().getLayoutInflater();
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.challenge_available_item, availableSection);
            final FontTextView challengeName = (FontTextView) viewGroup.getChildAt(i).findViewById(R.id.challenge_name_text_view);
            final ViewGroup availableItem = (ViewGroup)  viewGroup.getChildAt(i).findViewById(R.id.challenges_available_item);
            final ImageView lockImageView = (ImageView) viewGroup.getChildAt(i).findViewById(R.id.lock_image_view);
            challengeName.setText(achievement.getName());
            // The lock appears only for premium items when the user has no license.
            lockImageView.setVisibility((achievement.isPremium() && !hasLicense) ? View.VISIBLE : View.GONE);

            availableItem.setOnClickListener(view -> {
                presenter.onAvailableAchievementPressed(achievement);
            });

            final ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.divider_h);
            availableSection.addView(image);
            i = i+2;
        }
    }

    private void showAreYouSureDialog() {
        // Replaces the dialog field, so later listener calls and dismissDialog act on this
        // confirmation.
        dialog = GeneralQuestionDialogFragment.createDialog(getString(R.string.are_you_sure_you_want_to_refuse), getString(R.string.yes), getString(R.string.no));
        dialog.show(getChildFragmentManager(), "");
    }

    private void showDialog(String message, String yesButton, String noButton) {
        // If a dialog is already showing, nothing new is shown, and the caller's listeners are
        // then set on the dialog that is already showing.
        if (!dialog.isAdded()) {
            dialog = GeneralQuestionDialogFragment.createDialog(message, yesButton, noButton);
            dialog.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void showActiveAchievementsDialog(Achievement achievement) {
        Resources resource = getResources();
        // For an unknown type no new dialog is shown, but the listeners below still go to whatever
        // dialog holds.
        switch (achievement.getType()) {
            case "sessions":
                // Remaining is value minus progress. Value 10 with progress 4 shows "Completed: 4
                // sessions. Remaining: 6 sessions."
                showDialog(resource.getString(R.string.challenges_sessions, achievement.getValue()) + "\n Completed: "
                        + achievement.getChallenge().getProgress() + " sessions.\n Remaining: "
                        + (achievement.getValue() - achievement.getChallenge().getProgress()) + " sessions.", resource.getString(R.string.challenges_refuse), resource.getString(R.string.challenges_ok));
                break;
            case "duration":
                // For duration, value and progress are shown as seconds.
                showDialog(resource.getString(R.string.challenges_duration, achievement.getValue()) + "\n Completed: "
                        + achievement.getChallenge().getProgress() + " seconds.\n Remaining: "
                        + (achievement.getValue() - achievement.getChallenge().getProgress()) + " seconds.", resource.getString(R.string.challenges_refuse), resource.getString(R.string.challenges_ok));
                break;
            case "in-row":
                showDialog(resource.getString(R.string.challenges_in_row, achievement.getValue()) + "\n Completed: "
                        + achievement.getChallenge().getProgress() + " days.\n Remaining: "
                        + (achievement.getValue() - achievement.getChallenge().getProgress()) + " days.", resource.getString(R.string.challenges_refuse), resource.getString(R.string.challenges_ok));
                break;
            default:
                break;
        }

        // The yes button here means refuse. It asks for confirmation first. These inner listeners
        // must be set after showAreYouSureDialog, because that call replaces dialog.
        dialog.setYesButtonOnClickListener(view -> {
            dismissDialog();
            showAreYouSureDialog();
            dialog.setYesButtonOnClickListener(view1 -> {
                // The confirmation is not dismissed here. The presenter dismisses it only after
                // the refuse request succeeds.
                presenter.refuseChallenge(achievement);
            });
            dialog.setNoButtonOnClickListener(view1 -> {
                dismissDialog();
            });
        });
        dialog.setNoButtonOnClickListener(view -> dismissDialog());
    }

    @Override
    public void showAvailableAchievementsDialog(Achievement achievement) {
        Resources resource = getResources();
        switch (achievement.getType()) {
            case "sessions":
                showDialog(resource.getString(R.string.challenges_sessions, achievement.getValue()),
                     resource.getString(R.string.challenges_accept), resource.getString(R.string.challenges_decline));
                break;
            case "duration":
                showDialog(resource.getString(R.string.challenges_duration, achievement.getValue()),
                        resource.getString(R.string.challenges_accept), resource.getString(R.string.challenges_decline));
                break;
            case "in-row":
                showDialog(resource.getString(R.string.challenges_in_row, achievement.getValue()),
                        resource.getString(R.string.challenges_accept), resource.getString(R.string.challenges_decline));
                break;
            default:
                break;
        }
        dialog.setYesButtonOnClickListener(view -> {
            // The presenter dismisses the dialog only on success, so it stays open when the
            // request fails.
            presenter.acceptChallenge(achievement);
        });
        dialog.setNoButtonOnClickListener(view -> dismissDialog());
    }

    @Override
    public void showNotAuthorizedDialog() {
        Resources resource = getResources();
        showDialog(resource.getString(R.string.challenges_authorization),
                resource.getString(R.string.challenges_register_login), resource.getString(R.string.challenges_cancel));

        dialog.setYesButtonOnClickListener(view -> {
            presenter.navigateToRegistrationScreen();
        });
        dialog.setNoButtonOnClickListener(view -> dismissDialog());
    }

    @Override
    public void showRegistrationActivity() {
        startActivity(new Intent(getActivity(), RegistrationActivity.class));
    }

    @Override
    public void dismissDialog() {
        // Closes whichever dialog the field holds at call time.
        dialog.dismiss();
    }

    @Override
    public void showError(String message) {
        Context context = getContext();
        // The fragment may already be detached when an error arrives.
        if (context == null) return;

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUpgrade() {
        // Showing a fragment that is already added throws, so repeated taps are ignored.
        if (!upgradeDialogFragment.isAdded()) {
            upgradeDialogFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void showRegister() {
        if (!registerDialogFragment.isAdded()) {
            registerDialogFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the presenter drop pending requests so no callbacks reach a stopped view.
        presenter.stop();
    }
}
