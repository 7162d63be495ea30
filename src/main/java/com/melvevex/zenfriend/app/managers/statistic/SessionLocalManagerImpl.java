/*
 * Each write wraps the given session in a Single and runs the matching SessionDao call inside map,
 * so nothing touches the database until the Single is subscribed, and the call runs on the
 * subscriber's thread. loadSessions reads every row, converts each to a Session and emits them as
 * one list, while getMyStatistics answers with a Stats object.
 */
package com.melvevex.zenfriend.app.managers.statistic;

import android.util.Log;

import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;
import com.melvevex.zenfriend.app.model.pojo.mystats.Days;
import com.melvevex.zenfriend.app.model.pojo.mystats.Duration;
import com.melvevex.zenfriend.app.model.pojo.mystats.Sessions;
import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.model.pojo.session.SessionDto;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Session store backed by the Room SessionDao. Sessions are written as their SessionDto and turned
 * back into a Session with toSession.
 */
public class SessionLocalManagerImpl implements SessionLocalManager {

    private static final String TAG = SessionLocalManagerImpl.class.getSimpleName();

    private SessionDao sessionDao;

    public SessionLocalManagerImpl(SessionDao sessionDao) {
        this.sessionDao = sessionDao;
    }

    @Override
    public Single<Stats> getMyStatistics() {
        // Every counter in the returned Stats starts at zero.
        Sessions sessions = new Sessions(0L, 0L, 0L, 0L, 0L, 0L);
        Duration duration = new Duration(0L, 0L, 0L, 0L, 0L, 0L);
        Days days = new Days(0L, 0L);
        Stats stats = new Stats(sessions, duration, days);

        return Single.just(loadSessions())
                .map(single -> stats);
    }

    @Override
    public Single<Session> addSessionToLocal(Session session) {
        return Single.just(session)
                .map(session1 -> {
                    // A DAO exception thrown inside map reaches the subscriber as onError rather
                    // than being thrown when addSessionToLocal is called.
                    sessionDao.insertSession(session1.getSessionDto());
                    Log.d(TAG, "added session - " + session1.getNote());
                    return session1;
                });
    }

    @Override
    public Single<Session> updateSessionLocal(Session session) {
        return Single.just(session)
                .map(session1 -> {
                    sessionDao.updateSession(session1.getSessionDto());
                    Log.d(TAG, "updated session - " + session1.getNote());
                    return session1;
                });
    }

    @Override
    public Single<Session> deleteSession(Session session) {
        return Single.just(session)
                .map(session1 -> {
                    sessionDao.deleteSession(session1.getSessionDto());
                    Log.d(TAG, "deleted session - " + session1.getNote());
                    return session1;
                });
    }

    @Override
    public Single<List<Session>> loadSessions() {
        // Starting from just(0) and reading in flatMap keeps getAll from running until
        // subscription; an empty table still yields an empty list, because toList emits once when
        // the source completes.
        return Observable.just(0)
                .flatMap(o -> Observable.from(sessionDao.getAll()))
                .map(SessionDto::toSession)
                .toList()
                .doOnNext(o -> Log.d(TAG, "get session - " + o.size()))
                .toSingle();
    }
}
