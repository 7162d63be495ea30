/*
 * Keeps a local cache of sessions and syncs it with a server through SessionController, behind a
 * lazily created singleton. Add, remove and update edit the cached list and, when online, send the
 * change to the server; offline they also queue the session in a pending list. Each finished
 * server add, remove or update fetches history since the stored date, and the history handler
 * merges the returned sessions, stores the new date and empties the pending list. Every save
 * rewrites the list sorted through a TreeSet and passes a day-grouped map to each listener.
 */
package com.melvevex.core.managers;

import com.google.gson.reflect.TypeToken;
import com.melvevex.avm.webservice.handler.SimpleControllerHandler;
import com.melvevex.core.core.listener.OnSessionListChangeListener;
import com.melvevex.core.core.manager.SessionCalendarComparator;
import com.melvevex.core.core.model.Session;
import com.melvevex.core.webservice.controller.SessionController;
import com.melvevex.core.webservice.model.session.HistoryResponse;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

public class SessionDataManager {
    private final static String TAG = SessionDataManager.class.getName();

    private static SessionDataManager instance;
    private SessionController sessionController;
    private AVMApplicationCache cache;

    /**
     * Called by save, in registration order, on whichever thread ran save, including task
     * handlers.
     */
    private final List<OnSessionListChangeListener> onSessionListChangeListeners = new ArrayList<>();

    public final static String KEY_CACHE_LIST = TAG + ".key_cache_LIST";
    public final static String KEY_UPDATED_DATE = TAG + ".key_UPDATED_DATE";
    /**
     * Sessions changed while offline, waiting for the next history merge.
     */
    public final static String KEY_UPDATED_LIST = TAG + ".key_UPDATED_LIST";

    private SessionDataManager() {
        sessionController = new SessionController();
        cache = new AVMApplicationCache(SessionDataManager.class);
        // Handlers are attached once here, so every task started through the singleton has its
        // callback.
        setWebServiceTasks();
    }

    public static SessionDataManager getInstance() {
        synchronized (SessionDataManager.class) {
            if (instance == null) {
                instance = new SessionDataManager();
            }
            return instance;
        }
    }

    /**
     * Replaces an equal entry in place, so the pending list keeps only the latest copy of each
     * session.
     */
    private void addToUpdated(Session session) {
        List<Session> updatedList = getUpdatedList();

        if (updatedList.contains(session)) {
            int index = updatedList.indexOf(session);
            updatedList.remove(index);
            updatedList.add(index, session);
        } else {
            updatedList.add(session);
        }

        saveUpdated(updatedList);
    }

    private List<Session> getUpdatedList() {
        List<Session> updatedList = cache.getList(KEY_UPDATED_LIST, new TypeToken<List<Session>>() {
        });
        return updatedList == null ? new ArrayList<Session>() : updatedList;
    }

    public void addSession(Session session) {
        List<Session> sessionList = getSessionList();
        int addIndex = 0;
        // Finds the first cached session with an earlier date, e.g. new 250 among [300, 200, 100]
        // gives index 1; if none is earlier it stays 0. save re-sorts anyway.
        for (int i = 0; i < sessionList.size(); i++) {
            if (session.getDate() > sessionList.get(i).getDate()) {
                addIndex = i;
                break;
            }
        }

        // Online, the cache is not touched here; the session arrives only when the add handler's
        // history fetch is merged.
        if (Application.getInstance().isOnline()) {
            sessionController.executeTaskAdd(session);
        } else {
            addToUpdated(session);
            sessionList.add(addIndex, session);
            save(sessionList);
        }
    }

    public void removeSession(Session session) {
        List<Session> sessionList = getSessionList();
        // Relies on Session.equals; an unknown session still reaches save, which rewrites the list
        // and notifies listeners.
        if (sessionList.contains(session)) {
            sessionList.remove(session);

            if (Application.getInstance().isOnline()) {
                sessionController.executeTaskRemove(session);
            } else {
                // Offline removals are queued as flagged sessions, not dropped, so the pending
                // list can carry them.
                session.setIsRemoved(true);
                addToUpdated(session);
            }
        }
        save(sessionList);
    }

    public void updateSession(Session session) {
        List<Session> sessionList = getSessionList();

        if (sessionList.contains(session)) {
            sessionList.remove(session);
        }
        // Appended at the end; save then places it by the TreeSet ordering.
        sessionList.add(session);

        if (Application.getInstance().isOnline()) {
            // A session without a server id is not sent and not queued, so online the change stays
            // only in the local cache.
            if (session.getId() != null)
                sessionController.executeTaskUpdate(session);
        } else {
            addToUpdated(session);
        }

        save(sessionList);
    }

    public List<Session> getSessionList() {
        List<Session> sessionList = cache.getList(KEY_CACHE_LIST, new TypeToken<List<Session>>() {
        });
        return sessionList == null ? new ArrayList<Session>() : sessionList;
    }

    public TreeMap<Calendar, List<Session>> getSessionMap() {
        List<Session> sessionList = getSessionList();
        // Keys compare through SessionCalendarComparator, so sessions whose calendars compare
        // equal share one list, kept in cached order; containsKey uses the same comparator.
        TreeMap<Calendar, List<Session>> sessionTreeMap = new TreeMap<>(new SessionCalendarComparator());

        for (Session session : sessionList) {
            Calendar calendar = DateUtils.convertFromLong(session.getDate());

            if (!sessionTreeMap.containsKey(calendar)) {
                sessionTreeMap.put(calendar, new LinkedList<Session>());
                sessionTreeMap.get(calendar).add(session);
            } else {
                sessionTreeMap.get(calendar).add(session);
            }
        }

        return sessionTreeMap;
    }

    public void history() {
        // Asks for changes since the stored date, which is the epoch before the first successful
        // history.
        sessionController.executeTaskHistory(getUpdatedDate());
    }

    public void list() {
        sessionController.executeTaskList();
    }

    public void clearSessionList() {
        // Wipes every key of this cache, including the pending list and updated date; listeners
        // are not notified.
        cache.clear().commit();
    }

    public boolean isEmpty() {
        return getSessionList().isEmpty();
    }

    public void addSessionListChangeListener(OnSessionListChangeListener onSessionListChangeListener) {
        onSessionListChangeListeners.add(onSessionListChangeListener);
    }

    public void removeSessionListChangeListener(OnSessionListChangeListener onSessionListChangeListener) {
        onSessionListChangeListeners.remove(onSessionListChangeListener);
    }

    private void save(List<Session> sessions) {
        // Needs Session to be Comparable; sessions that compare equal collapse to one, so
        // duplicates by ordering are dropped.
        TreeSet<Session> sessionTreeSet = new TreeSet<>(sessions);
        cache.putObject(KEY_CACHE_LIST, new ArrayList<>(sessionTreeSet)).commit();

        // Rebuilt from the cache just written, so listeners see the stored form.
        TreeMap<Calendar, List<Session>> sessionMap = getSessionMap();
        for (OnSessionListChangeListener onSessionListChangeListener : onSessionListChangeListeners) {
            onSessionListChangeListener.onSessionListChange(sessionMap);
        }
    }

    private void saveUpdated(List<Session> sessions) {
        TreeSet<Session> sessionTreeSet = new TreeSet<>(sessions);
        cache.putObject(KEY_UPDATED_LIST, new ArrayList<>(sessionTreeSet)).commit();
    }

    private void setWebServiceTasks() {
        sessionController.setTaskAddHandler(new SimpleControllerHandler<Void, Void>() {
            @Override
            public void onPostExecute(Void results) {
                // Add, remove and update all finish by fetching history so the server's version of
                // the change is merged.
                sessionController.executeTaskHistory(getUpdatedDate());
            }
        });

        sessionController.setTaskRemoveHandler(new SimpleControllerHandler<Void, Void>() {
            @Override
            public void onPostExecute(Void results) {
                sessionController.executeTaskHistory(getUpdatedDate());
            }
        });

        sessionController.setTaskUpdateHandler(new SimpleControllerHandler<Void, Void>() {
            @Override
            public void onPostExecute(Void results) {
                sessionController.executeTaskHistory(getUpdatedDate());
            }
        });

        sessionController.setTaskListHandler(new SimpleControllerHandler<List<Session>, Void>() {
            @Override
            public void onPostExecute(List<Session> results) {
                // Replaces the cached list wholesale with the server's list.
                save(results);
            }
        });

        sessionController.setTaskUpdateListHandler(new SimpleControllerHandler<Void, Void>() {
            @Override
            public void onPostExecute(Void results) {
                history();
            }
        });

        sessionController.setTaskHistoryHandler(new SimpleControllerHandler<HistoryResponse, Void>() {
            @Override
            public void onPostExecute(HistoryResponse results) {
                // The date is stored before merging, so the next request starts from this
                // response's date.
                setUpdatedDate(results.getDate());
                updateSessionsWithList(results.getSessions());
            }
        });
    }

    /**
     * Merges server changes into the cached list: sessions flagged removed are dropped, known ones
     * are replaced in place, and new ones are inserted before the first later-dated entry.
     */
    private void updateSessionsWithList(List<Session> sessions) {
        List<Session> sessionList = getSessionList();

        for (Session session : sessions) {
            if (session.isRemoved()) {
                sessionList.remove(session);
            } else {
                if (sessionList.contains(session)) {
                    int replaceIndex = sessionList.indexOf(session);
                    Session replaceableSession = sessionList.remove(replaceIndex);
                    if (replaceableSession != null) {
                        sessionList.add(replaceIndex, session);
                    }
                } else {
                    int addIndex = 0;
                    for (int i = 0; i < sessionList.size(); i++) {
                        // Searches for the first later date, e.g. new 250 among [100, 200, 300]
                        // gives index 2; if none is later it stays 0, and save re-sorts anyway.
                        if (session.getDate() < sessionList.get(i).getDate()) {
                            addIndex = i;
                            break;
                        }
                    }
                    sessionList.add(addIndex, session);
                }
            }
        }

        save(sessionList);
        // Pending offline changes are cleared after each merge.
        cache.putObject(KEY_UPDATED_LIST, null).commit();
    }

    private Calendar getUpdatedDate() {
        Calendar calendar = Calendar.getInstance();
        // A missing date defaults to 0, the epoch, so the first history request asks for
        // everything.
        calendar.setTimeInMillis(cache.getLong(KEY_UPDATED_DATE, 0));
        return calendar;
    }

    private void setUpdatedDate(Calendar date) {
        cache.putLong(KEY_UPDATED_DATE, date.getTimeInMillis()).commit();
    }
}
