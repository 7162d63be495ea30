/*
 * Performs session create, update, delete and list calls against Api, filling each request with
 * the access token held by MySessionManager. Every chain subscribes on the io scheduler, then
 * switches to the Android main thread before ApiResponseMapper and the field extraction run. This
 * mapping therefore happens on the main thread, unlike in CommunityStatsInteractorImpl and
 * EditProfileInteractorImpl. Create also sends the time-zone value in minutes from
 * TimeFormatUtils, and update also needs the stored user's id.
 */
package com.melvevex.zenfriend.app.model.data.interactors.session;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.session.CreateSessionRequest;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.model.pojo.session.SessionRemoveRequest;
import com.melvevex.zenfriend.app.model.pojo.session.SessionResponse;
import com.melvevex.zenfriend.app.model.pojo.session.SessionUpdateRequest;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SessionInteractorImpl implements SessionInteractor {

    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private MySessionManager mySessionManager;

    public SessionInteractorImpl(final Api api,
                                 final ApiResponseMapper apiResponseMapper,
                                 final MySessionManager mySessionManager) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = mySessionManager;
    }


    @Override
    public Single<Session> saveSession(Session session) {
        // The request is built eagerly, so the token and time zone are read when saveSession is
        // called, not when the returned Single is subscribed.
        final CreateSessionRequest request = new CreateSessionRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setTimezone(TimeFormatUtils.getTimeZoneMinutes());
        request.setSession(session);
        // observeOn precedes the maps, so the mapper and getSession run on the main thread; heavy
        // work added to these maps would block the UI.
        return api.createSession(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::map)
                .map(SessionResponse::getSession);
    }

    @Override
    public Single<Session> updateSession(Session session) {
        // The request is built immediately, so mySessionManager.getUser() must return a user at
        // call time. Otherwise getId throws before any Single exists.
        return api.updateSession(createSessionRequest(session))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::map)
                .map(SessionResponse::getSession);
    }

    @Override
    public Single<Session> deleteSession(final Session session) {
        // Only the token and the session id are sent, so the session must be non-null. The Single
        // emits the session from the reply, not the argument.
        return api.deleteSession(new SessionRemoveRequest(mySessionManager.getToken(), session.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::map)
                .map(SessionResponse::getSession);
    }

    @Override
    public Single<List<Session>> loadSessions() {
        // A SessionUpdateRequest carrying just the token serves as the list query; its setters
        // return the request itself, which lets it be built inline.
        return api.getSessionList(new SessionUpdateRequest().setAccessToken(mySessionManager.getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(apiResponseMapper::map)
                .map(SessionsResponse::getSessions);
    }

    /**
     * Builds the update payload from the stored user id and token plus the session and its id.
     * Throws NullPointerException if no user is stored or session is null.
     */
    private SessionUpdateRequest createSessionRequest(final Session session) {
        return new SessionUpdateRequest()
                .setUserId(mySessionManager.getUser().getId())
                .setAccessToken(mySessionManager.getToken())
                .setSession(session)
                .setId(session.getId());
    }
}
