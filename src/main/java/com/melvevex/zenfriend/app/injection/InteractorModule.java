/*
 * Wires the data-layer interactors from an Api and an ApiResponseMapper, and for three of them the
 * session manager as well. The statistics interactor also receives a local session manager built
 * over the Room session DAO, which ties remote statistics to locally stored sessions. Only the
 * local manager is scoped as a singleton; each interactor method constructs a new object on every
 * request.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.managers.statistic.SessionLocalManager;
import com.melvevex.zenfriend.app.managers.statistic.SessionLocalManagerImpl;
import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractorImpl;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractorImpl;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractorImpl;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractorImpl;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractorImpl;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class InteractorModule {

    @Provides
    CommunityStatsInteractor provideCommunityStatsInteractor(Api api,
                                                             ApiResponseMapper apiResponseMapper) {
        return new CommunityStatsInteractorImpl(api, apiResponseMapper);
    }

    @Provides
    EditProfileInteractor provideEditProfileInteractor(Api api,
                                                       ApiResponseMapper apiResponseMapper) {
        return new EditProfileInteractorImpl(api, apiResponseMapper);
    }

    /**
     * The method name says save, but the bound type is SessionInteractor, so any injection point
     * asking for SessionInteractor receives this object.
     */
    @Provides
    SessionInteractor provideSaveSessionInteractor(Api api,
                                                   ApiResponseMapper apiResponseMapper,
                                                   MySessionManager mySessionManager) {
        return new SessionInteractorImpl(api, apiResponseMapper, mySessionManager);
    }

    @Provides
    UserInteractor provideUserInteractor(Api api,
                                         ApiResponseMapper apiResponseMapper,
                                         MySessionManager mySessionManager) {
        return new UserInteractorImpl(api, apiResponseMapper, mySessionManager);
    }

    /**
     * The parameter named statisticsLocalManager is the scoped SessionLocalManager from
     * provideSessionLocalManager, so within one component every statistics interactor shares one
     * local manager.
     */
    @Provides
    StatisticsInteractor provideStatisticsInteractor(Api api,
                                        ApiResponseMapper apiResponseMapper,
                                        MySessionManager mySessionManager,
                                        SessionLocalManager statisticsLocalManager) {
        return new StatisticsInteractorImpl(api, apiResponseMapper, mySessionManager,
                statisticsLocalManager);
    }

    /**
     * Scoped so that, within one component, all callers share a single local manager over the one
     * SessionDao.
     */
    @Provides @Singleton
    SessionLocalManager provideSessionLocalManager(SessionDao sessionDao) {
        return new SessionLocalManagerImpl(sessionDao);
    }
}
