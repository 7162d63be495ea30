/*
 * Contract for device-side session storage: each operation returns an RxJava Single emitting the
 * affected session, all stored sessions, or statistics.
 */
package com.melvevex.zenfriend.app.managers.statistic;

import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;
import com.melvevex.zenfriend.app.model.pojo.session.Session;

import java.util.List;

import rx.Single;

public interface SessionLocalManager {

    Single<Stats> getMyStatistics();

    Single<Session> addSessionToLocal(Session session);

    Single<Session> updateSessionLocal(Session session);

    Single<Session> deleteSession(Session session);

    Single<List<Session>> loadSessions();
}
