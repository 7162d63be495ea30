/*
 * Contract for creating, updating, deleting and listing sessions; each call resolves
 * asynchronously to the affected Session or to the full list.
 */
package com.melvevex.zenfriend.app.model.data.interactors.session;

import com.melvevex.zenfriend.app.model.pojo.session.Session;

import java.util.List;

import rx.Single;

public interface SessionInteractor {

    Single<Session> saveSession(Session session);

    Single<Session> updateSession(Session session);

    Single<Session> deleteSession(Session session);

    Single<List<Session>> loadSessions();
}
