/*
 * Declares the singleton-scoped injection graph for the app's screens, built from five modules.
 * Each inject overload fills the @Inject members of one activity or fragment type from that graph.
 * A screen must call it before reading any injected field, because those fields stay null until
 * then. Bindings marked @Singleton in the modules, such as Gson, Retrofit and Api from
 * NetworkModule, are shared by every screen injected through the same component instance. Unscoped
 * bindings such as ApiResponseMapper are made again for each injection.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.activities.settings.ExportActivity;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.challenges.ChallengesFragment;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.friends.FriendsFragment;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;
import com.melvevex.zenfriend.app.view.community.stats.StatsFragment;
import com.melvevex.zenfriend.app.view.community.world.WorldFragment;
import com.melvevex.zenfriend.app.view.guided.GuidedFragment;
import com.melvevex.zenfriend.app.view.guided.category.CategoryActivity;
import com.melvevex.zenfriend.app.view.guided.video.VideoActivity;
import com.melvevex.zenfriend.app.view.mystats.MyStatsFragment;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionActivity;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsFragment;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordActivity;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginActivity;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameActivity;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.app.view.timer.TimerFragment;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionActivity;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * NetworkModule needs a Context but provides none, and this interface declares no builder that
 * takes instances, so one of the other listed modules has to bind Context. Removing a module that
 * supplies a binding used here stops the graph from building.
 */
@Singleton
@Component(
    modules = {
        PresenterModule.class, NetworkModule.class, InteractorModule.class, AppModule.class, DatabaseModule.class
    }
)
public interface PresenterComponent {
  // Dagger picks the overload by the argument's static type and injects only members of that
  // declared type and its supertypes. A subclass passed as its parent type therefore gets none of
  // its own @Inject fields.
  void inject(ExportActivity exportActivity);

  void inject(UpgradeActivity upgradeActivity);

  // A new screen needs its own overload here. Without one, its inject call either fails to compile
  // or, if the screen extends a listed type, resolves to the parent overload and skips the
  // subclass's fields.
  void inject(TimerRunningActivity timerRunningActivity);

  //Home
  void inject(HomeActivity homeActivity);

  //Challenges
  void inject(ChallengesFragment challengeFragment);

  //End

  //Community
  void inject(AddFriendsActivity addFriendsActivity);

  // The grouping comments are only for reading; the order of these methods has no effect on
  // injection.
  void inject(AddFriendsContactActivity addFriendsContactActivity);

  void inject(AddFriendsFacebookActivity addFriendsFacebookActivity);

  void inject(CommentsActivity commentsActivity);

  void inject(FriendsFragment friendsFragment);

  void inject(LikesActivity likesActivity);

  void inject(ProfileActivity profileActivity);

  void inject(FollowersActivity followersActivity);

  void inject(FollowingActivity followingActivity);

  void inject(StatsFragment statsFragment);

  void inject(WorldFragment worldFragment);

  //End

  //Guided
  void inject(GuidedFragment guidedFragment);

  void inject(CategoryActivity categoryActivity);

  void inject(VideoActivity videoActivity);

  //End

  //MyStats
  void inject(MyStatsFragment myStatsFragment);

  void inject(EditSessionActivity editSessionActivity);

  void inject(SessionsActivity sessionsActivity);

  //End

  //Settings
  void inject(SettingsFragment settingsFragment);

  void inject(ForgotPasswordActivity forgotPasswordActivity);

  void inject(LoginActivity loginActivity);

  void inject(RegisterEmailActivity registerEmailActivity);

  void inject(RegistrationActivity registrationActivity);

  void inject(AfterSessionSettingsActivity afterSessionSettingsActivity);

  void inject(EditProfileActivity editProfileActivity);

  void inject(CountryActivity countryActivity);

  void inject(EmailActivity emailActivity);

  void inject(ChangePasswordActivity changePasswordActivity);

  void inject(DeleteAccountActivity deleteAccountActivity);

  void inject(NameActivity nameActivity);

  void inject(TimerBackgroundSettingsActivity timerBackgroundSettingsActivity);

  //End

  //Splash
  void inject(SplashActivity splashActivity);

  //End

  //Timer
  void inject(TimerFragment timerFragment);

  void inject(LogSessionActivity logSessionActivity);

  void inject(SaveSessionActivity saveSessionActivity);
  //End

  void inject(UpgradeDialogFragment upgradeDialogFragment);

  // Fragment overloads like this one work the same way as the activity ones: the fragment passes
  // itself and receives the same scoped instances.
  void inject(StageTwoWizardFragment stageTwoWizardFragment);
}
