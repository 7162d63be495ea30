/*
 * Tells Dagger how to build the concrete presenter behind each screen's Contract.Presenter
 * interface. When a component needs one of these interfaces, it first resolves every parameter of
 * the matching provide method from other bindings, matching by type (Api, ApiResponseMapper,
 * MySessionManager, the interactors, Context, ConnectionUtil), and then calls the method. The
 * PresenterModule_Provide…Factory classes that follow each wrap one method here: they hold a
 * Provider for each parameter and call the method only when get() runs. None of the provide
 * methods has a scope annotation, so Dagger calls them again on every request and no two
 * injections share a presenter instance.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.melvevex.zenfriend.activities.settings.ExportContract;
import com.melvevex.zenfriend.activities.settings.ExportPresenter;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeContract;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradePresenter;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.app.view.HomeContract;
import com.melvevex.zenfriend.app.view.HomePresenter;
import com.melvevex.zenfriend.app.view.challenges.ChallengesContract;
import com.melvevex.zenfriend.app.view.challenges.ChallengesPresenter;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsContract;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsPresenter;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactContract;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactPresenter;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookContract;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookPresenter;
import com.melvevex.zenfriend.app.view.community.comments.CommentsContract;
import com.melvevex.zenfriend.app.view.community.comments.CommentsPresenter;
import com.melvevex.zenfriend.app.view.community.friends.FriendsContract;
import com.melvevex.zenfriend.app.view.community.friends.FriendsPresenter;
import com.melvevex.zenfriend.app.view.community.likes.LikesContract;
import com.melvevex.zenfriend.app.view.community.likes.LikesPresenter;
import com.melvevex.zenfriend.app.view.community.profile.ProfileContract;
import com.melvevex.zenfriend.app.view.community.profile.ProfilePresenter;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersPresenter;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.ProfileFollowersContract;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingPresenter;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.ProfileFollowingContract;
import com.melvevex.zenfriend.app.view.community.stats.StatsContract;
import com.melvevex.zenfriend.app.view.community.stats.StatsPresenter;
import com.melvevex.zenfriend.app.view.community.world.WorldContract;
import com.melvevex.zenfriend.app.view.community.world.WorldPresenter;
import com.melvevex.zenfriend.app.view.guided.GuidedContract;
import com.melvevex.zenfriend.app.view.guided.GuidedPresenter;
import com.melvevex.zenfriend.app.view.guided.category.CategoryContract;
import com.melvevex.zenfriend.app.view.guided.category.CategoryPresenter;
import com.melvevex.zenfriend.app.view.guided.video.VideoContract;
import com.melvevex.zenfriend.app.view.guided.video.VideoPresenter;
import com.melvevex.zenfriend.app.view.mystats.MyStatsContract;
import com.melvevex.zenfriend.app.view.mystats.MyStatsPresenter;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionContract;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionPresenter;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsContract;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsPresenter;
import com.melvevex.zenfriend.app.view.settings.SettingsContract;
import com.melvevex.zenfriend.app.view.settings.SettingsPresenter;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordContract;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordPresenter;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginContract;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginPresenter;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailContract;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailPresenter;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationContract;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationPresenter;
import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsContract;
import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsPresenter;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfilePresenter;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryPresenter;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailPresenter;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordPresenter;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountPresenter;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NamePresenter;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackGroundSettingsPresenter;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsContract;
import com.melvevex.zenfriend.app.view.splash.SplashContract;
import com.melvevex.zenfriend.app.view.splash.SplashPresenter;
import com.melvevex.zenfriend.app.view.timer.TimerContract;
import com.melvevex.zenfriend.app.view.timer.TimerPresenter;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionContract;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionPresenter;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionContract;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionPresenter;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardContract;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardPresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds no state, but its provide methods are instance methods, so the component needs one module
 * instance; it can create that itself through the implicit public no-argument constructor.
 */
@Module
@Singleton
public class PresenterModule {

    @Provides
    SplashContract.Presenter provideSplashPresenter(UserInteractor userInteractor, MySessionManager mySessionManager) {
        return new SplashPresenter(userInteractor, mySessionManager);
    }

    /**
     * Timer and Registration are the only presenters given CommunityStatsInteractor: Timer pairs
     * it with MySessionManager, Registration with UserInteractor.
     */
    @Provides
    TimerContract.Presenter provideTimerPresenter(MySessionManager mySessionManager, CommunityStatsInteractor communityStatsInteractor) {
        return new TimerPresenter(mySessionManager, communityStatsInteractor);
    }

    /**
     * Settings and the edit-profile, email, name and country screens below each receive
     * EditProfileInteractor alone. Every request still yields a separate presenter, so these
     * screens share only what the interactor binding itself shares.
     */
    @Provides
    SettingsContract.Presenter provideSettingsPresenter(EditProfileInteractor editProfileInteractor) {
        return new SettingsPresenter(editProfileInteractor);
    }

    /**
     * Export works from Api directly rather than through an interactor, alongside the session
     * manager and the mapper.
     */
    @Provides
    ExportContract.Presenter provideExportPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        return new ExportPresenter(api, mySessionManager, apiResponseMapper);
    }

    /**
     * Home and MyStats are the only presenters that take Api alongside an interactor, so changes
     * to either the Api binding or the interactor binding reach them both ways.
     */
    @Provides
    HomeContract.Presenter provideHomePresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper, UserInteractor userInteractor) {
        return new HomePresenter(api, mySessionManager, apiResponseMapper, userInteractor);
    }

    /**
     * Serves the second stage of the wizard under the fragments package rather than app.view; it
     * needs Api and the mapper but no session manager.
     */
    @Provides
    StageTwoWizardContract.Presenter provideStageTwoWizardPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new StageTwoWizardPresenter(api, apiResponseMapper);
    }

    /**
     * RegisterEmail and Upgrade are the only presenters given an android Context, so the component
     * must bind Context for either of them to be injectable.
     */
    @Provides
    RegisterEmailContract.Presenter provideRegisterEmailPresenter(Context context, UserInteractor userInteractor) {
        return new RegisterEmailPresenter(context, userInteractor);
    }

    /**
     * Login needs the session manager as well as UserInteractor, unlike ForgotPassword below,
     * which gets UserInteractor alone.
     */
    @Provides
    LoginContract.Presenter provideLoginPresenter(UserInteractor userInteractor, MySessionManager mySessionManager) {
        return new LoginPresenter(userInteractor, mySessionManager);
    }

    @Provides
    ForgotPasswordContract.Presenter provideForgotPasswordPresenter(UserInteractor userInteractor) {
        return new ForgotPasswordPresenter(userInteractor);
    }

    /**
     * Only MySessionManager is injected here, so this presenter depends on no Api, mapper or
     * interactor binding.
     */
    @Provides
    TimerBackgroundSettingsContract.Presenter provideTimerBackgroundSettingsPresenter(MySessionManager mySessionManager) {
        return new TimerBackGroundSettingsPresenter(mySessionManager);
    }

    /**
     * Takes no parameters, so the matching factory below keeps only the module reference, and this
     * presenter needs no other binding to be injectable; Video and Category are built the same
     * way.
     */
    @Provides
    AfterSessionSettingsContract.Presenter provideAfterSessionSettingsPresenter() {
        return new AfterSessionSettingsPresenter();
    }

    /**
     * Stats, StageTwoWizard, Comments, Likes, ChangePassword, DeleteAccount, and the Facebook and
     * main add-friends presenters get Api and the mapper but never the session manager.
     */
    @Provides
    StatsContract.Presenter provideStatsPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new StatsPresenter(api, apiResponseMapper);
    }

    /**
     * World, Guided, Friends, Challenges and Export take Api, session manager and mapper in that
     * order. Profile, Followers and Following take the same three types with the mapper second.
     * Since the types differ, passing them in the wrong order to a constructor fails to compile
     * instead of mixing them up silently.
     */
    @Provides
    WorldContract.Presenter provideWorldPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        return new WorldPresenter(api, mySessionManager, apiResponseMapper);
    }

    @Provides
    GuidedContract.Presenter provideGuidedPresenter(Api api, MySessionManager mySessionManager,ApiResponseMapper apiResponseMapper) {
        return new GuidedPresenter(api, mySessionManager, apiResponseMapper);
    }

    @Provides
    AddFriendsFacebookContract.Presenter provideAddFriendsFacebookPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new AddFriendsFacebookPresenter(api, apiResponseMapper);
    }

    /**
     * The contact-based add-friends presenter is the only Api user here that gets no
     * ApiResponseMapper, so its factory below carries a single Provider.
     */
    @Provides
    AddFriendsContactContract.Presenter provideAddFriendsContactPresenter(Api api) {
        return new AddFriendsContactPresenter(api);
    }

    @Provides
    AddFriendsContract.Presenter provideAddFriendsPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new AddFriendsPresenter(api, apiResponseMapper);
    }

    /**
     * Built with no arguments, like Category below, so nothing from the component reaches this
     * presenter through injection.
     */
    @Provides
    VideoContract.Presenter provideVideoPresenter() {
        return new VideoPresenter();
    }

    @Provides
    CategoryContract.Presenter provideCategoryPresenter() {
        return new CategoryPresenter();
    }

    @Provides
    CommentsContract.Presenter provideCommentsPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new CommentsPresenter(api, apiResponseMapper);
    }

    @Provides
    LikesContract.Presenter provideLikesPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new LikesPresenter(api, apiResponseMapper);
    }

    /**
     * The trailing braces make an anonymous subclass that overrides nothing, so it behaves as
     * FriendsPresenter, but its runtime class is that anonymous type and not FriendsPresenter
     * itself; class-equality checks would see the difference.
     */
    @Provides
    FriendsContract.Presenter provideFriendsPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        return new FriendsPresenter(api, mySessionManager, apiResponseMapper) {};
    }

    /**
     * Dagger ignores the order of these parameters, but the constructor call must follow
     * ProfilePresenter's own signature of api, mapper, then session manager.
     */
    @Provides
    ProfileContract.Presenter provideProfilePresenter(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
        return new ProfilePresenter(api, apiResponseMapper, mySessionManager);
    }

    @Provides
    ProfileFollowersContract.Presenter provideFollowersPresenter(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
        return new FollowersPresenter(api, apiResponseMapper, mySessionManager);
    }

    @Provides
    ProfileFollowingContract.Presenter provideFollowingPresenter(Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
        return new FollowingPresenter(api, apiResponseMapper, mySessionManager);
    }

    /**
     * Registration takes no session manager, unlike Login and Upgrade, which both do.
     */
    @Provides
    RegistrationContract.Presenter provideRegistrationPresenter(CommunityStatsInteractor communityStatsInteractor, UserInteractor userInteractor) {
        return new RegistrationPresenter(communityStatsInteractor, userInteractor);
    }

    /**
     * Upgrade lives under activities.settings.upgrade rather than app.view, and is the only
     * presenter needing Context, UserInteractor and the session manager together.
     */
    @Provides
    UpgradeContract.Presenter provideUpgradePresenter(Context context, UserInteractor userInteractor, MySessionManager mySessionManager) {
        return new UpgradePresenter(context, userInteractor, mySessionManager);
    }

    /**
     * Password change and account deletion go through Api and the mapper, not through
     * EditProfileInteractor as the other edit-profile screens do.
     */
    @Provides
    ChangePasswordContract.Presenter provideChangePasswordPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new ChangePasswordPresenter(api, apiResponseMapper);
    }

    @Provides
    EditProfileContract.Presenter provideEditProfilePresenter(EditProfileInteractor editProfileInteractor) {
        return new EditProfilePresenter(editProfileInteractor);
    }

    @Provides
    EmailContract.Presenter provideEmailPresenter(EditProfileInteractor editProfileInteractor) {
        return new EmailPresenter(editProfileInteractor);
    }

    @Provides
    NameContract.Presenter provideNamePresenter(EditProfileInteractor editProfileInteractor) {
        return new NamePresenter(editProfileInteractor);
    }

    @Provides
    CountryContract.Presenter provideCountryPresenter(EditProfileInteractor editProfileInteractor) {
        return new CountryPresenter(editProfileInteractor);
    }

    @Provides
    DeleteAccountContract.Presenter provideDeleteAccountPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        return new DeleteAccountPresenter(api, apiResponseMapper);
    }

    @Provides
    ChallengesContract.Presenter provideChallengesPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        return new ChallengesPresenter(api, mySessionManager, apiResponseMapper);
    }

    /**
     * SaveSession, LogSession, Sessions and EditSession all share the SessionInteractor binding;
     * only SaveSession and Sessions also get the session manager.
     */
    @Provides
    SaveSessionContract.Presenter provideSaveSessionPresenter(SessionInteractor sessionInteractor, MySessionManager mySessionManager) {
        return new SaveSessionPresenter(sessionInteractor, mySessionManager);
    }

    @Provides
    LogSessionContract.Presenter provideLogSessionPresenter(SessionInteractor sessionInteractor) {
        return new LogSessionPresenter(sessionInteractor);
    }

    @Provides
    SessionsContract.Presenter provideSessionsPresenter(SessionInteractor sessionInteractor, MySessionManager mySessionManager) {
        return new SessionsPresenter(sessionInteractor, mySessionManager);
    }

    @Provides
    EditSessionContract.Presenter provideEditSessionPresenter(SessionInteractor sessionInteractor) {
        return new EditSessionPresenter(sessionInteractor);
    }

    /**
     * MyStats has the widest dependency set: ConnectionUtil, which no other presenter here
     * receives, plus StatisticsInteractor, the session manager, Api and the mapper. A missing
     * binding for any one of the five stops the component from building.
     */
    @Provides
    MyStatsContract.Presenter provideMyStatsPresenter(ConnectionUtil connectionUtil, StatisticsInteractor statisticsInteractor, MySessionManager mySessionManager, Api api, ApiResponseMapper apiResponseMapper) {
        return new MyStatsPresenter(connectionUtil, statisticsInteractor, mySessionManager, api, apiResponseMapper);
    }
}
