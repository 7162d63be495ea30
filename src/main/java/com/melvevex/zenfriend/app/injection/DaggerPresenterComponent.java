/*
 * Builds the object graph that hands presenters, and in one case a session manager, to the app's
 * activities and fragments. Builder collects five modules, insists on an AppModule and fills the
 * other four with default instances. build() passes them to initialize, which wraps the context,
 * Gson, Retrofit, Api, connection, session-manager, database, DAO and local-session providers in
 * DoubleCheck so that each is created once per component, on first use. Each public inject
 * overload forwards to a private helper that asks a presenter getter for a presenter and sets it
 * through that screen's MembersInjector. The presenter, mapper and interactor getters cache
 * nothing: every call goes back to a module provide method, combining fresh requests with the
 * shared cached providers.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.google.gson.Gson;
import com.melvevex.zenfriend.activities.settings.ExportActivity;
import com.melvevex.zenfriend.activities.settings.ExportActivity_MembersInjector;
import com.melvevex.zenfriend.activities.settings.ExportContract;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity_MembersInjector;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeContract;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity_MembersInjector;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.managers.statistic.SessionLocalManager;
import com.melvevex.zenfriend.app.model.data.db.DatabaseRoom;
import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.HomeActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.HomeContract;
import com.melvevex.zenfriend.app.view.challenges.ChallengesContract;
import com.melvevex.zenfriend.app.view.challenges.ChallengesFragment;
import com.melvevex.zenfriend.app.view.challenges.ChallengesFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsContract;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookActivity;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookContract;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.comments.CommentsContract;
import com.melvevex.zenfriend.app.view.community.friends.FriendsContract;
import com.melvevex.zenfriend.app.view.community.friends.FriendsFragment;
import com.melvevex.zenfriend.app.view.community.friends.FriendsFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.likes.LikesContract;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity;
import com.melvevex.zenfriend.app.view.community.profile.ProfileActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.profile.ProfileContract;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.ProfileFollowersContract;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.ProfileFollowingContract;
import com.melvevex.zenfriend.app.view.community.stats.StatsContract;
import com.melvevex.zenfriend.app.view.community.stats.StatsFragment;
import com.melvevex.zenfriend.app.view.community.stats.StatsFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.community.world.WorldContract;
import com.melvevex.zenfriend.app.view.community.world.WorldFragment;
import com.melvevex.zenfriend.app.view.community.world.WorldFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.guided.GuidedContract;
import com.melvevex.zenfriend.app.view.guided.GuidedFragment;
import com.melvevex.zenfriend.app.view.guided.GuidedFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.guided.category.CategoryActivity;
import com.melvevex.zenfriend.app.view.guided.category.CategoryActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.guided.video.VideoActivity;
import com.melvevex.zenfriend.app.view.guided.video.VideoActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.mystats.MyStatsContract;
import com.melvevex.zenfriend.app.view.mystats.MyStatsFragment;
import com.melvevex.zenfriend.app.view.mystats.MyStatsFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionActivity;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionContract;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsActivity;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsContract;
import com.melvevex.zenfriend.app.view.settings.SettingsContract;
import com.melvevex.zenfriend.app.view.settings.SettingsFragment;
import com.melvevex.zenfriend.app.view.settings.SettingsFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordActivity;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordContract;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginActivity;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginContract;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailActivity;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailContract;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationContract;
import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsActivity;
import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountContract;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameContract;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsActivity;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsContract;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.app.view.splash.SplashActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.splash.SplashContract;
import com.melvevex.zenfriend.app.view.timer.TimerContract;
import com.melvevex.zenfriend.app.view.timer.TimerFragment;
import com.melvevex.zenfriend.app.view.timer.TimerFragment_MembersInjector;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionActivity;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionContract;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity_MembersInjector;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionContract;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment;
import com.melvevex.zenfriend.fragments.dialogs.UpgradeDialogFragment_MembersInjector;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardContract;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements PresenterComponent by calling module provide methods directly. Instances come only
 * from Builder.build, because the constructor is private. All state is the module references and
 * the cached providers. initialize assigns them once, and nothing reassigns them afterwards, so
 * every inject call on one component sees the same singletons.
 */
public final class DaggerPresenterComponent implements PresenterComponent {
  /**
   * Passed as the first argument to every presenter provide call. It is copied from the builder in
   * initialize, after build has already replaced a missing module with a default one, so it is
   * never null here.
   */
  private PresenterModule presenterModule;

  /**
   * Cached Context from AppModule. It is the root of the Retrofit, connection, session-manager and
   * database chains, so its first get() happens as soon as any of those is first needed.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Read by the interactor getters for user, community stats, edit profile, session and
   * statistics. None of those results is cached, so each interactor request passes this same
   * module to its provide method again.
   */
  private InteractorModule interactorModule;

  /**
   * Needed only by getApiResponseMapper. The cached network providers were created from
   * builder.networkModule, which is the same reference stored here.
   */
  private NetworkModule networkModule;

  /**
   * One Gson per component. It is shared by the Retrofit factory and by every ApiResponseMapper
   * request.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Built from the cached Context and Gson providers. Only provideApiProvider reads it, so
   * Retrofit is created the first time an Api is requested.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * One Api per component. Every presenter and interactor that takes an Api receives this same
   * object, however many presenters are built.
   */
  private Provider<Api> provideApiProvider;

  /**
   * Shared ConnectionUtil. It is passed into each ApiResponseMapper request and directly into the
   * my-stats presenter.
   */
  private Provider<ConnectionUtil> provideConnectionUtilProvider;

  /**
   * One MySessionManager per component. The presenters that take it, and TimerRunningActivity
   * through its own injector, all receive this same object.
   */
  private Provider<MySessionManager> provideMySessionManagerProvider;

  /**
   * Read only through provideSessionDaoProvider, so the database is not built until a SessionDao
   * is first needed.
   */
  private Provider<DatabaseRoom> provideDatabaseRoomProvider;

  /**
   * DAO obtained from the cached DatabaseRoom. It is read only by the SessionLocalManager factory.
   */
  private Provider<SessionDao> provideSessionDaoProvider;

  /**
   * Only getStatisticsInteractor reads this provider, and only getPresenter26 calls that getter.
   * Injecting MyStatsFragment is therefore the one path here that triggers the DAO and database
   * chain.
   */
  private Provider<SessionLocalManager> provideSessionLocalManagerProvider;

  /**
   * Calls initialize before the constructor returns, so every cached provider exists before any
   * inject call can reach the getters that read them.
   */
  private DaggerPresenterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point. Callers must set appModule on the returned Builder before calling build(); the
   * other modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing caches the mapper: each call asks NetworkModule again, passing the shared
   * ConnectionUtil and Gson. A getter that calls this and also an interactor getter requests it
   * more than once. getPresenter3, for example, calls it once directly and once more inside
   * getUserInteractor.
   */
  private ApiResponseMapper getApiResponseMapper() {
    return NetworkModule_ProvideApiResponseMapperFactory
        .proxyProvideApiResponseMapper(
            networkModule, provideConnectionUtilProvider.get(), provideGsonProvider.get());
  }

  /**
   * Each call requests its own mapper, while sharing the cached Api and MySessionManager. The
   * register-email, home, login, forgot-password, upgrade, registration and splash presenters use
   * it. Java evaluates the arguments left to right, so the Api get() runs first and may build
   * Context, Gson and Retrofit.
   */
  private UserInteractor getUserInteractor() {
    return InteractorModule_ProvideUserInteractorFactory
        .proxyProvideUserInteractor(
            interactorModule,
            provideApiProvider.get(),
            getApiResponseMapper(),
            provideMySessionManagerProvider.get());
  }

  /**
   * Register-email presenter. It pairs the cached Context with a user interactor and reaches the
   * Api only through that interactor.
   */
  private RegisterEmailContract.Presenter getPresenter() {
    return PresenterModule_ProvideRegisterEmailPresenterFactory
        .proxyProvideRegisterEmailPresenter(
            presenterModule, provideContextProvider.get(), getUserInteractor());
  }

  /**
   * Facebook friend-search presenter. It takes the Api and one mapper request, with no session
   * manager.
   */
  private AddFriendsFacebookContract.Presenter getPresenter2() {
    return PresenterModule_ProvideAddFriendsFacebookPresenterFactory
        .proxyProvideAddFriendsFacebookPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Worked count for one home presenter. The Api and MySessionManager are each fetched twice, once
   * here and once inside getUserInteractor, and both times the same cached objects come back.
   * getApiResponseMapper is called twice, so the module's mapper provide method runs twice.
   */
  private HomeContract.Presenter getPresenter3() {
    return PresenterModule_ProvideHomePresenterFactory
        .proxyProvideHomePresenter(
            presenterModule,
            provideApiProvider.get(),
            provideMySessionManagerProvider.get(),
            getApiResponseMapper(),
            getUserInteractor());
  }

  /**
   * Comments and likes presenters take the same pair, the cached Api plus one mapper request, and
   * neither receives a session manager.
   */
  private CommentsContract.Presenter getPresenter4() {
    return PresenterModule_ProvideCommentsPresenterFactory
        .proxyProvideCommentsPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  private LikesContract.Presenter getPresenter5() {
    return PresenterModule_ProvideLikesPresenterFactory
        .proxyProvideLikesPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Profile, followers (getPresenter7) and following (getPresenter8) presenters all receive Api,
   * mapper and session manager, in that order.
   */
  private ProfileContract.Presenter getPresenter6() {
    return PresenterModule_ProvideProfilePresenterFactory
        .proxyProvideProfilePresenter(
            presenterModule,
            provideApiProvider.get(),
            getApiResponseMapper(),
            provideMySessionManagerProvider.get());
  }

  private ProfileFollowersContract.Presenter getPresenter7() {
    return PresenterModule_ProvideFollowersPresenterFactory
        .proxyProvideFollowersPresenter(
            presenterModule,
            provideApiProvider.get(),
            getApiResponseMapper(),
            provideMySessionManagerProvider.get());
  }

  private ProfileFollowingContract.Presenter getPresenter8() {
    return PresenterModule_ProvideFollowingPresenterFactory
        .proxyProvideFollowingPresenter(
            presenterModule,
            provideApiProvider.get(),
            getApiResponseMapper(),
            provideMySessionManagerProvider.get());
  }

  /**
   * Unlike the profile getters, the session manager comes before the mapper here, matching the
   * parameter order of the provide method. Guided, world, friends and export presenters use this
   * same order.
   */
  private ChallengesContract.Presenter getPresenter9() {
    return PresenterModule_ProvideChallengesPresenterFactory
        .proxyProvideChallengesPresenter(
            presenterModule,
            provideApiProvider.get(),
            provideMySessionManagerProvider.get(),
            getApiResponseMapper());
  }

  /**
   * Login reaches the Api only through the user interactor, plus the shared session manager for
   * its own use.
   */
  private LoginContract.Presenter getPresenter10() {
    return PresenterModule_ProvideLoginPresenterFactory
        .proxyProvideLoginPresenter(
            presenterModule, getUserInteractor(), provideMySessionManagerProvider.get());
  }

  /**
   * The smallest network-backed presenter: just one user interactor, which brings its own mapper
   * request.
   */
  private ForgotPasswordContract.Presenter getPresenter11() {
    return PresenterModule_ProvideForgotPasswordPresenterFactory
        .proxyProvideForgotPasswordPresenter(presenterModule, getUserInteractor());
  }

  /**
   * Used by both UpgradeActivity and UpgradeDialogFragment. Since nothing caches the result, each
   * injection runs a separate provide call. It receives a Context, a user interactor and the
   * session manager.
   */
  private UpgradeContract.Presenter getPresenter12() {
    return PresenterModule_ProvideUpgradePresenterFactory
        .proxyProvideUpgradePresenter(
            presenterModule,
            provideContextProvider.get(),
            getUserInteractor(),
            provideMySessionManagerProvider.get());
  }

  /**
   * Uncached. Only the registration and timer presenters use it.
   */
  private CommunityStatsInteractor getCommunityStatsInteractor() {
    return InteractorModule_ProvideCommunityStatsInteractorFactory
        .proxyProvideCommunityStatsInteractor(
            interactorModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Requests the community-stats interactor before the user interactor. One registration presenter
   * thus triggers two mapper requests, while both interactors share one Api.
   */
  private RegistrationContract.Presenter getPresenter13() {
    return PresenterModule_ProvideRegistrationPresenterFactory
        .proxyProvideRegistrationPresenter(
            presenterModule, getCommunityStatsInteractor(), getUserInteractor());
  }

  /**
   * Change-password works on the Api and mapper directly rather than through
   * EditProfileInteractor.
   */
  private ChangePasswordContract.Presenter getPresenter14() {
    return PresenterModule_ProvideChangePasswordPresenterFactory
        .proxyProvideChangePasswordPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Uncached. It backs the edit-profile, email, name, country and settings presenters, each of
   * which requests its own interactor.
   */
  private EditProfileInteractor getEditProfileInteractor() {
    return InteractorModule_ProvideEditProfileInteractorFactory
        .proxyProvideEditProfileInteractor(
            interactorModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Takes only the edit-profile interactor, so this presenter reaches the Api through that
   * interactor alone.
   */
  private EditProfileContract.Presenter getPresenter15() {
    return PresenterModule_ProvideEditProfilePresenterFactory
        .proxyProvideEditProfilePresenter(presenterModule, getEditProfileInteractor());
  }

  private EmailContract.Presenter getPresenter16() {
    return PresenterModule_ProvideEmailPresenterFactory
        .proxyProvideEmailPresenter(presenterModule, getEditProfileInteractor());
  }

  /**
   * Guided presenter: Api, session manager, then mapper, evaluated in that order.
   */
  private GuidedContract.Presenter getPresenter17() {
    return PresenterModule_ProvideGuidedPresenterFactory
        .proxyProvideGuidedPresenter(
            presenterModule,
            provideApiProvider.get(),
            provideMySessionManagerProvider.get(),
            getApiResponseMapper());
  }

  /**
   * The one presenter getter that needs no network pieces. It takes only the cached session
   * manager, so injecting this screen leaves Gson, Retrofit and Api unbuilt.
   */
  private TimerBackgroundSettingsContract.Presenter getPresenter18() {
    return PresenterModule_ProvideTimerBackgroundSettingsPresenterFactory
        .proxyProvideTimerBackgroundSettingsPresenter(
            presenterModule, provideMySessionManagerProvider.get());
  }

  private NameContract.Presenter getPresenter19() {
    return PresenterModule_ProvideNamePresenterFactory
        .proxyProvideNamePresenter(presenterModule, getEditProfileInteractor());
  }

  /**
   * Delete-account, like change-password, bypasses the edit-profile interactor and takes the Api
   * and mapper directly.
   */
  private DeleteAccountContract.Presenter getPresenter20() {
    return PresenterModule_ProvideDeleteAccountPresenterFactory
        .proxyProvideDeleteAccountPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  private CountryContract.Presenter getPresenter21() {
    return PresenterModule_ProvideCountryPresenterFactory
        .proxyProvideCountryPresenter(presenterModule, getEditProfileInteractor());
  }

  /**
   * Returns SessionInteractor from the module's save-session provide method. The save, log,
   * sessions and edit-session presenters each request their own.
   */
  private SessionInteractor getSessionInteractor() {
    return InteractorModule_ProvideSaveSessionInteractorFactory
        .proxyProvideSaveSessionInteractor(
            interactorModule,
            provideApiProvider.get(),
            getApiResponseMapper(),
            provideMySessionManagerProvider.get());
  }

  /**
   * Save-session presenter gets its own session interactor and the cached session manager. That
   * manager also sits inside the interactor, so both hold the same object.
   */
  private SaveSessionContract.Presenter getPresenter22() {
    return PresenterModule_ProvideSaveSessionPresenterFactory
        .proxyProvideSaveSessionPresenter(
            presenterModule, getSessionInteractor(), provideMySessionManagerProvider.get());
  }

  private LogSessionContract.Presenter getPresenter23() {
    return PresenterModule_ProvideLogSessionPresenterFactory
        .proxyProvideLogSessionPresenter(presenterModule, getSessionInteractor());
  }

  /**
   * Sessions list presenter has the same shape as save-session: one interactor request plus the
   * shared session manager.
   */
  private SessionsContract.Presenter getPresenter24() {
    return PresenterModule_ProvideSessionsPresenterFactory
        .proxyProvideSessionsPresenter(
            presenterModule, getSessionInteractor(), provideMySessionManagerProvider.get());
  }

  private EditSessionContract.Presenter getPresenter25() {
    return PresenterModule_ProvideEditSessionPresenterFactory
        .proxyProvideEditSessionPresenter(presenterModule, getSessionInteractor());
  }

  /**
   * Fetches the SessionLocalManager provider. Its first get() builds the DatabaseRoom and then the
   * DAO; later calls reuse those cached objects. The other four arguments match the session
   * interactor's.
   */
  private StatisticsInteractor getStatisticsInteractor() {
    return InteractorModule_ProvideStatisticsInteractorFactory
        .proxyProvideStatisticsInteractor(
            interactorModule,
            provideApiProvider.get(),
            getApiResponseMapper(),
            provideMySessionManagerProvider.get(),
            provideSessionLocalManagerProvider.get());
  }

  /**
   * Six arguments, evaluated left to right. Worked count: getApiResponseMapper runs twice, once
   * inside getStatisticsInteractor and once directly. The Api provider is read twice and returns
   * the same cached Api both times.
   */
  private MyStatsContract.Presenter getPresenter26() {
    return PresenterModule_ProvideMyStatsPresenterFactory
        .proxyProvideMyStatsPresenter(
            presenterModule,
            provideConnectionUtilProvider.get(),
            getStatisticsInteractor(),
            provideMySessionManagerProvider.get(),
            provideApiProvider.get(),
            getApiResponseMapper());
  }

  /**
   * Stats presenter: Api and one mapper request, no session manager.
   */
  private StatsContract.Presenter getPresenter27() {
    return PresenterModule_ProvideStatsPresenterFactory
        .proxyProvideStatsPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * World and friends presenters receive identical arguments: Api, session manager, mapper.
   */
  private WorldContract.Presenter getPresenter28() {
    return PresenterModule_ProvideWorldPresenterFactory
        .proxyProvideWorldPresenter(
            presenterModule,
            provideApiProvider.get(),
            provideMySessionManagerProvider.get(),
            getApiResponseMapper());
  }

  private FriendsContract.Presenter getPresenter29() {
    return PresenterModule_ProvideFriendsPresenterFactory
        .proxyProvideFriendsPresenter(
            presenterModule,
            provideApiProvider.get(),
            provideMySessionManagerProvider.get(),
            getApiResponseMapper());
  }

  private AddFriendsContract.Presenter getPresenter30() {
    return PresenterModule_ProvideAddFriendsPresenterFactory
        .proxyProvideAddFriendsPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Settings presenter goes through EditProfileInteractor, like the profile-editing screens.
   */
  private SettingsContract.Presenter getPresenter31() {
    return PresenterModule_ProvideSettingsPresenterFactory
        .proxyProvideSettingsPresenter(presenterModule, getEditProfileInteractor());
  }

  /**
   * Timer presenter pairs the session manager with a community-stats interactor. That interactor
   * is the only route by which this presenter touches the Api.
   */
  private TimerContract.Presenter getPresenter32() {
    return PresenterModule_ProvideTimerPresenterFactory
        .proxyProvideTimerPresenter(
            presenterModule, provideMySessionManagerProvider.get(), getCommunityStatsInteractor());
  }

  /**
   * Wizard stage-two presenter: Api plus one mapper request.
   */
  private StageTwoWizardContract.Presenter getPresenter33() {
    return PresenterModule_ProvideStageTwoWizardPresenterFactory
        .proxyProvideStageTwoWizardPresenter(
            presenterModule, provideApiProvider.get(), getApiResponseMapper());
  }

  /**
   * Splash presenter takes the same two arguments as login, in the same order.
   */
  private SplashContract.Presenter getPresenter34() {
    return PresenterModule_ProvideSplashPresenterFactory
        .proxyProvideSplashPresenter(
            presenterModule, getUserInteractor(), provideMySessionManagerProvider.get());
  }

  /**
   * Export presenter: Api, session manager and mapper, following the same order as the guided
   * presenter.
   */
  private ExportContract.Presenter getPresenter35() {
    return PresenterModule_ProvideExportPresenterFactory
        .proxyProvideExportPresenter(
            presenterModule,
            provideApiProvider.get(),
            provideMySessionManagerProvider.get(),
            getApiResponseMapper());
  }

  /**
   * Order matters. Each factory captures the provider field's value at the moment it is created,
   * so every field must be assigned before a later factory reads it. Moving
   * provideRetrofitProvider above provideContextProvider or provideGsonProvider would hand the
   * Retrofit factory a null provider. No object is created here; DoubleCheck defers each provide
   * call to the first get().
   */
  private void initialize(final Builder builder) {

    // Stored without a provider because presenters are never cached.
    this.presenterModule = builder.presenterModule;
    // DoubleCheck wraps the factory so that the first get() calls AppModule's provide method and
    // later gets return the stored result. AppModule is not kept as a field; only its factories
    // hold it.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.interactorModule = builder.interactorModule;
    // Has no dependencies, so it can come right after the Context provider.
    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // Receives provider objects, not values, so neither Context nor Gson is created until Retrofit
    // itself is first requested.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideContextProvider, provideGsonProvider));
    // Depends only on Retrofit, which is assigned just above.
    this.provideApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // Stored after the network providers. The order is harmless because those providers took
    // builder.networkModule directly; this field serves getApiResponseMapper.
    this.networkModule = builder.networkModule;
    // Shares the cached Context with Retrofit, so both receive the same Context object.
    this.provideConnectionUtilProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideConnectionUtilFactory.create(
                builder.networkModule, provideContextProvider));
    // Also built from the cached Context. It comes before the database chain, though neither
    // depends on the other.
    this.provideMySessionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMySessionManagerFactory.create(
                builder.appModule, provideContextProvider));
    // DatabaseModule, like AppModule, lives only inside its factories.
    this.provideDatabaseRoomProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseRoomFactory.create(
                builder.databaseModule, provideContextProvider));
    // Must follow provideDatabaseRoomProvider, whose value it captures.
    this.provideSessionDaoProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideSessionDaoFactory.create(
                builder.databaseModule, provideDatabaseRoomProvider));
    // Crosses modules: InteractorModule provides the local manager from DatabaseModule's DAO, so
    // this line must follow provideSessionDaoProvider.
    this.provideSessionLocalManagerProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideSessionLocalManagerFactory.create(
                builder.interactorModule, provideSessionDaoProvider));
  }

  /**
   * The overload is chosen by the static type of the argument. Passing a subclass typed as its
   * parent would select the parent's overload.
   */
  @Override
  public void inject(RegisterEmailActivity activity) {
    injectRegisterEmailActivity(activity);
  }

  @Override
  public void inject(AddFriendsFacebookActivity activity) {
    injectAddFriendsFacebookActivity(activity);
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(CommentsActivity activity) {
    injectCommentsActivity(activity);
  }

  @Override
  public void inject(LikesActivity activity) {
    injectLikesActivity(activity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  @Override
  public void inject(FollowersActivity activity) {
    injectFollowersActivity(activity);
  }

  @Override
  public void inject(FollowingActivity activity) {
    injectFollowingActivity(activity);
  }

  @Override
  public void inject(ChallengesFragment fragment) {
    injectChallengesFragment(fragment);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity(activity);
  }

  @Override
  public void inject(UpgradeActivity activity) {
    injectUpgradeActivity(activity);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    injectRegistrationActivity(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    injectChangePasswordActivity(activity);
  }

  @Override
  public void inject(EditProfileActivity activity) {
    injectEditProfileActivity(activity);
  }

  @Override
  public void inject(EmailActivity activity) {
    injectEmailActivity(activity);
  }

  @Override
  public void inject(CategoryActivity activity) {
    injectCategoryActivity(activity);
  }

  @Override
  public void inject(VideoActivity activity) {
    injectVideoActivity(activity);
  }

  @Override
  public void inject(GuidedFragment fragment) {
    injectGuidedFragment(fragment);
  }

  @Override
  public void inject(TimerBackgroundSettingsActivity activity) {
    injectTimerBackgroundSettingsActivity(activity);
  }

  @Override
  public void inject(NameActivity activity) {
    injectNameActivity(activity);
  }

  @Override
  public void inject(DeleteAccountActivity activity) {
    injectDeleteAccountActivity(activity);
  }

  @Override
  public void inject(CountryActivity activity) {
    injectCountryActivity(activity);
  }

  @Override
  public void inject(SaveSessionActivity activity) {
    injectSaveSessionActivity(activity);
  }

  @Override
  public void inject(LogSessionActivity activity) {
    injectLogSessionActivity(activity);
  }

  @Override
  public void inject(SessionsActivity activity) {
    injectSessionsActivity(activity);
  }

  @Override
  public void inject(EditSessionActivity activity) {
    injectEditSessionActivity(activity);
  }

  @Override
  public void inject(AfterSessionSettingsActivity activity) {
    injectAfterSessionSettingsActivity(activity);
  }

  @Override
  public void inject(MyStatsFragment fragment) {
    injectMyStatsFragment(fragment);
  }

  @Override
  public void inject(StatsFragment fragment) {
    injectStatsFragment(fragment);
  }

  @Override
  public void inject(WorldFragment fragment) {
    injectWorldFragment(fragment);
  }

  @Override
  public void inject(FriendsFragment fragment) {
    injectFriendsFragment(fragment);
  }

  @Override
  public void inject(AddFriendsActivity activity) {
    injectAddFriendsActivity(activity);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(AddFriendsContactActivity activity) {}

  @Override
  public void inject(TimerFragment fragment) {
    injectTimerFragment(fragment);
  }

  @Override
  public void inject(UpgradeDialogFragment fragment) {
    injectUpgradeDialogFragment(fragment);
  }

  @Override
  public void inject(StageTwoWizardFragment fragment) {
    injectStageTwoWizardFragment(fragment);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(ExportActivity activity) {
    injectExportActivity(activity);
  }

  @Override
  public void inject(TimerRunningActivity activity) {
    injectTimerRunningActivity(activity);
  }

  /**
   * Each helper returns the instance it filled, and the inject overloads ignore that value. The
   * presenter getter runs at call time, so injecting the same screen twice makes a second provide
   * call instead of reusing the first presenter.
   */
  private RegisterEmailActivity injectRegisterEmailActivity(RegisterEmailActivity instance) {
    RegisterEmailActivity_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  private AddFriendsFacebookActivity injectAddFriendsFacebookActivity(
      AddFriendsFacebookActivity instance) {
    AddFriendsFacebookActivity_MembersInjector.injectPresenter(instance, getPresenter2());
    return instance;
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectPresenter(instance, getPresenter3());
    return instance;
  }

  private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
    CommentsActivity_MembersInjector.injectPresenter(instance, getPresenter4());
    return instance;
  }

  private LikesActivity injectLikesActivity(LikesActivity instance) {
    LikesActivity_MembersInjector.injectPresenter(instance, getPresenter5());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectPresenter(instance, getPresenter6());
    return instance;
  }

  private FollowersActivity injectFollowersActivity(FollowersActivity instance) {
    FollowersActivity_MembersInjector.injectPresenter(instance, getPresenter7());
    return instance;
  }

  private FollowingActivity injectFollowingActivity(FollowingActivity instance) {
    FollowingActivity_MembersInjector.injectPresenter(instance, getPresenter8());
    return instance;
  }

  private ChallengesFragment injectChallengesFragment(ChallengesFragment instance) {
    ChallengesFragment_MembersInjector.injectPresenter(instance, getPresenter9());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getPresenter10());
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectPresenter(instance, getPresenter11());
    return instance;
  }

  private UpgradeActivity injectUpgradeActivity(UpgradeActivity instance) {
    UpgradeActivity_MembersInjector.injectPresenter(instance, getPresenter12());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectPresenter(instance, getPresenter13());
    return instance;
  }

  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    ChangePasswordActivity_MembersInjector.injectPresenter(instance, getPresenter14());
    return instance;
  }

  private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
    EditProfileActivity_MembersInjector.injectPresenter(instance, getPresenter15());
    return instance;
  }

  private EmailActivity injectEmailActivity(EmailActivity instance) {
    EmailActivity_MembersInjector.injectPresenter(instance, getPresenter16());
    return instance;
  }

  /**
   * The category presenter takes nothing but the module. No provider is touched, so if this is the
   * first injection the network chain stays unbuilt.
   */
  private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
    CategoryActivity_MembersInjector.injectPresenter(
        instance, PresenterModule_ProvideCategoryPresenterFactory.proxyProvideCategoryPresenter(
            presenterModule));
    return instance;
  }

  /**
   * Video presenter likewise comes from the module alone.
   */
  private VideoActivity injectVideoActivity(VideoActivity instance) {
    VideoActivity_MembersInjector.injectPresenter(
        instance, PresenterModule_ProvideVideoPresenterFactory.proxyProvideVideoPresenter(
            presenterModule));
    return instance;
  }

  private GuidedFragment injectGuidedFragment(GuidedFragment instance) {
    GuidedFragment_MembersInjector.injectPresenter(instance, getPresenter17());
    return instance;
  }

  private TimerBackgroundSettingsActivity injectTimerBackgroundSettingsActivity(
      TimerBackgroundSettingsActivity instance) {
    TimerBackgroundSettingsActivity_MembersInjector.injectPresenter(instance, getPresenter18());
    return instance;
  }

  private NameActivity injectNameActivity(NameActivity instance) {
    NameActivity_MembersInjector.injectPresenter(instance, getPresenter19());
    return instance;
  }

  private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
    DeleteAccountActivity_MembersInjector.injectPresenter(instance, getPresenter20());
    return instance;
  }

  private CountryActivity injectCountryActivity(CountryActivity instance) {
    CountryActivity_MembersInjector.injectPresenter(instance, getPresenter21());
    return instance;
  }

  private SaveSessionActivity injectSaveSessionActivity(SaveSessionActivity instance) {
    SaveSessionActivity_MembersInjector.injectPresenter(instance, getPresenter22());
    return instance;
  }

  private LogSessionActivity injectLogSessionActivity(LogSessionActivity instance) {
    LogSessionActivity_MembersInjector.injectPresenter(instance, getPresenter23());
    return instance;
  }

  private SessionsActivity injectSessionsActivity(SessionsActivity instance) {
    SessionsActivity_MembersInjector.injectPresenter(instance, getPresenter24());
    return instance;
  }

  private EditSessionActivity injectEditSessionActivity(EditSessionActivity instance) {
    EditSessionActivity_MembersInjector.injectPresenter(instance, getPresenter25());
    return instance;
  }

  private AfterSessionSettingsActivity injectAfterSessionSettingsActivity(
      AfterSessionSettingsActivity instance) {
    // After-session settings presenter needs only the module and touches no cached provider.
    AfterSessionSettingsActivity_MembersInjector.injectPresenter(
        instance,
        PresenterModule_ProvideAfterSessionSettingsPresenterFactory
            .proxyProvideAfterSessionSettingsPresenter(presenterModule));
    return instance;
  }

  /**
   * Reaches getStatisticsInteractor through getPresenter26, so this is where the DatabaseRoom is
   * first built.
   */
  private MyStatsFragment injectMyStatsFragment(MyStatsFragment instance) {
    MyStatsFragment_MembersInjector.injectPresenter(instance, getPresenter26());
    return instance;
  }

  private StatsFragment injectStatsFragment(StatsFragment instance) {
    StatsFragment_MembersInjector.injectPresenter(instance, getPresenter27());
    return instance;
  }

  private WorldFragment injectWorldFragment(WorldFragment instance) {
    WorldFragment_MembersInjector.injectPresenter(instance, getPresenter28());
    return instance;
  }

  private FriendsFragment injectFriendsFragment(FriendsFragment instance) {
    FriendsFragment_MembersInjector.injectPresenter(instance, getPresenter29());
    return instance;
  }

  private AddFriendsActivity injectAddFriendsActivity(AddFriendsActivity instance) {
    AddFriendsActivity_MembersInjector.injectPresenter(instance, getPresenter30());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPresenter(instance, getPresenter31());
    return instance;
  }

  private TimerFragment injectTimerFragment(TimerFragment instance) {
    TimerFragment_MembersInjector.injectPresenter(instance, getPresenter32());
    return instance;
  }

  /**
   * Reuses getPresenter12, the upgrade getter. This dialog and UpgradeActivity get presenters from
   * the same provide method with the same kinds of arguments.
   */
  private UpgradeDialogFragment injectUpgradeDialogFragment(UpgradeDialogFragment instance) {
    UpgradeDialogFragment_MembersInjector.injectPresenter(instance, getPresenter12());
    return instance;
  }

  private StageTwoWizardFragment injectStageTwoWizardFragment(StageTwoWizardFragment instance) {
    StageTwoWizardFragment_MembersInjector.injectPresenter(instance, getPresenter33());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getPresenter34());
    return instance;
  }

  private ExportActivity injectExportActivity(ExportActivity instance) {
    ExportActivity_MembersInjector.injectPresenter(instance, getPresenter35());
    return instance;
  }

  /**
   * Sets a MySessionManager instead of a presenter. It is the component's cached instance, the
   * same one the presenters of this component receive.
   */
  private TimerRunningActivity injectTimerRunningActivity(TimerRunningActivity instance) {
    TimerRunningActivity_MembersInjector.injectMySessionManager(
        instance, provideMySessionManagerProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. Setters may be called in any order, and a later call replaces
   * an earlier value.
   */
  public static final class Builder {
    private PresenterModule presenterModule;

    private InteractorModule interactorModule;

    private NetworkModule networkModule;

    private AppModule appModule;

    private DatabaseModule databaseModule;

    private Builder() {}

    /**
     * Only AppModule is required; the other four get defaults made here. Those defaults are
     * written into the builder's fields, so a second build reuses the same module objects, while
     * each new component creates its own cached providers.
     */
    public PresenterComponent build() {
      // Fails with an IllegalStateException naming AppModule before any component or provider is
      // created.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // The constructor runs initialize, so the returned component is ready for inject calls.
      return new DaggerPresenterComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. A null module therefore
     * fails here, at the setter, rather than later in build or initialize; all five setters keep
     * this rule.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    /**
     * The one setter build() insists on. AppModule supplies the Context behind Retrofit, the
     * connection checks, the session manager and the database.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. If it is skipped, build creates a default DatabaseModule.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}
