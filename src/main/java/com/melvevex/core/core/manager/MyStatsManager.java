/*
 * Derives session statistics (day streaks, today's time, daily averages, totals and last-30-day
 * figures) from a map of session lists keyed by day. The constructor subscribes to
 * SessionDataManager, so each list change replaces the map and calls calculate. calculate cancels
 * a running CalculateStatsTask and starts a new one. That task clears isActualData, computes all
 * three groups off the main thread, then sets isActualData and calls onComplete on every
 * registered listener. Read the getters after onComplete or while isActualData is true, since a
 * run in progress may have written only some fields.
 */
package com.melvevex.core.core.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.melvevex.core.core.listener.OnCalculateStatsListener;
import com.melvevex.core.core.listener.OnSessionListChangeListener;
import com.melvevex.core.core.model.Session;
import com.melvevex.core.managers.SessionDataManager;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class MyStatsManager {

    private static final String TAG = MyStatsManager.class.getSimpleName();

    private static MyStatsManager instance;

    /**
     * Length of the consecutive-day run that ends at the newest session day, whether or not that
     * day is today.
     */
    private int currentDaysInRow;

    private int maxDaysInRow;

    private long sessionTimeToday;

    private int daysSinceInstallingApp;

    private long averagePerDay;

    /**
     * A percentage: the number of days with sessions divided by days since install, times 100.
     */
    private float daysWithAtLeastOneSession;

    private int totalSessionCount;

    private long totalSessionDuration;

    private int last30DaysSessionCount;

    private long last30DaysSessionDuration;

    private long averageSessionDuration;

    /**
     * False from a task's onPreExecute until its onPostExecute, so it shows whether the figures
     * come from a finished run.
     */
    private boolean isActualData;

    /**
     * Stored as the listener hands it over, not copied; the helpers treat key order as oldest to
     * newest and lastKey as the newest day.
     */
    private TreeMap<Calendar, List<Session>> sessionMap = new TreeMap<>();

    /**
     * Notified in the order the listeners were added; nothing removes a listener automatically.
     */
    private List<OnCalculateStatsListener> onCalculateStatsListeners = new ArrayList<>();

    private CalculateStatsTask calculateStatsTask;

    /**
     * Lazily creates the one shared manager; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized MyStatsManager getInstance() {
        if (instance == null) {
            instance = new MyStatsManager();
        }
        return instance;
    }

    private MyStatsManager() {
        // Created up front so calculate can read its status without a null check before the first
        // run.
        calculateStatsTask = new CalculateStatsTask();

        SessionDataManager.getInstance().addSessionListChangeListener(new OnSessionListChangeListener() {

            @Override
            public void onSessionListChange(TreeMap<Calendar, List<Session>> sessionMap) {
                Log.d(TAG, "onSessionListChange: ");
                Log.d(TAG, "onSessionListChange: sessionMap = " + sessionMap.size());
                // Replaces the map reference before recalculating, so the new task reads the new
                // map.
                MyStatsManager.this.sessionMap = sessionMap;
                calculate();
            }
        });
    }

    public boolean isActualData() {
        return isActualData;
    }

    /**
     * An AsyncTask instance can execute only once, so every call builds a fresh task, cancelling a
     * running one first so its onPostExecute does not fire.
     */
    public void calculate() {
        if (calculateStatsTask.getStatus() == AsyncTask.Status.RUNNING) {
            calculateStatsTask.cancel(true);
        }
        calculateStatsTask = new CalculateStatsTask();
        calculateStatsTask.execute();
    }

    public void addOnCalculateStatsListener(OnCalculateStatsListener onCalculateStatsListener) {
        onCalculateStatsListeners.add(onCalculateStatsListener);
    }

    public void removeCalculateStatsListener(OnCalculateStatsListener onCalculateStatsListener) {
        onCalculateStatsListeners.remove(onCalculateStatsListener);
    }

    public int getCurrentDaysInRow() {
        return currentDaysInRow;
    }

    public int getMaxDaysInRow() {
        return maxDaysInRow;
    }

    public long getSessionTimeToday() {
        return sessionTimeToday;
    }

    public int getDaysSinceInstallingApp() {
        return daysSinceInstallingApp;
    }

    public long getAveragePerDay() {
        return averagePerDay;
    }

    public float getDaysWithAtLeastOneSession() {
        return daysWithAtLeastOneSession;
    }

    public int getTotalSessionCount() {
        return totalSessionCount;
    }

    public long getTotalSessionDuration() {
        return totalSessionDuration;
    }

    public int getLast30DaysSessionCount() {
        return last30DaysSessionCount;
    }

    public long getLast30DaysSessionDuration() {
        return last30DaysSessionDuration;
    }

    public long getAverageSessionDuration() {
        return averageSessionDuration;
    }

    /**
     * Example with same-year days 10, 11, 12, 15, 16: from 16 back, the gap 16 to 15 makes the run
     * 2, the gap 15 to 12 closes it (list [2]), and 12, 11, 10 make a run of 3 that is flushed at
     * i == 1, giving current 2 and max 3.
     */
    private void calculateDaysInRow() {
        List<Integer> integerList = new ArrayList<>();
        currentDaysInRow = 0;
        maxDaysInRow = 0;

        if (sessionMap.isEmpty()) {
            return;
        }

        // Copied to a list for index access; keys arrive in ascending map order.
        List<Calendar> calendarList = new ArrayList<>(sessionMap.keySet());

        // Walk from the newest day back, collecting lengths of consecutive-day streaks
        int currentDaysInRow = 1;
        // The loop only runs with two or more days; with exactly one day it leaves integerList
        // empty.
        for (int i = calendarList.size() - 1; i > 0; i--) {
            long days = 0;
            // Across a year boundary the day-of-year difference is meaningless, because Dec 31 to
            // Jan 1 would give 364, so the shared date-range helper is used instead.
            if (calendarList.get(i - 1).get(Calendar.YEAR)
                    != calendarList.get(i).get(Calendar.YEAR)) {
                days = Math.abs(DateUtils.getRangeDatesInDays(calendarList.get(i),
                        calendarList.get(i - 1)));
            } else {
                days = Math.abs(calendarList.get(i).get(Calendar.DAY_OF_YEAR) -
                        calendarList.get(i - 1).get(Calendar.DAY_OF_YEAR));
            }

            // Any gap other than exactly one day, including 0, closes the current run.
            if (days == 1) {
                currentDaysInRow++;
            } else {
                integerList.add(currentDaysInRow);
                if (currentDaysInRow > maxDaysInRow) {
                    maxDaysInRow = currentDaysInRow;
                }
                currentDaysInRow = 1;
            }

            // i == 1 is the last comparison, so the oldest run is recorded here or it would be
            // lost.
            if (i == 1) {
                integerList.add(currentDaysInRow);
                if (currentDaysInRow > maxDaysInRow) {
                    maxDaysInRow = currentDaysInRow;
                }
            }
        }

        // The first entry is the run that contains the newest day, because the walk starts at the
        // newest key.
        if (!integerList.isEmpty()) {
            this.currentDaysInRow = integerList.get(0);
        } else if (sessionMap.isEmpty()) {
            this.currentDaysInRow = 0;
        } else {
            // Only one session day exists, so both streaks are 1.
            this.currentDaysInRow = 1;
            maxDaysInRow = 1;
        }

        Log.d(TAG, "currentDaysInRow = " + this.currentDaysInRow);
        Log.d(TAG, "maxDaysInRow = " + maxDaysInRow);
    }

    /**
     * Each field is reset first; with a null createdAt, daysSinceInstallingApp stays 0.
     */
    private void calculateDaily() {
        sessionTimeToday = 0;
        daysWithAtLeastOneSession = 0;
        daysSinceInstallingApp = 0;
        averagePerDay = 0;

        String createdAt = SessionManager.getInstance().getUser().getCreatedAt();

        if (createdAt != null) {
            Calendar installDate = DateUtils.dateFromString(createdAt , BaseContext.getString(R.string.db_date_format), Locale.getDefault());

            Calendar calendar = Calendar.getInstance(Locale.getDefault());

            // Adds 1 so the install day itself counts: a range of 9 days gives 10.
            daysSinceInstallingApp = (int) DateUtils.getRangeDatesInDays(calendar, installDate) + 1;
        }

        if (sessionMap.isEmpty()) {
            return;
        }

        // Today's time is counted only when the newest key matches today's year and day of year.
        Calendar today = Calendar.getInstance();
        Calendar lastDay = sessionMap.lastKey();
        if (today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR)) {
            for (Session session : sessionMap.get(lastDay)) {
                sessionTimeToday += session.getDuration();
            }
        }

        // averagePerDay first holds the sum of all durations and is divided below.
        for (Calendar day : sessionMap.keySet()) {
            for (Session session : sessionMap.get(day)) {
                averagePerDay += session.getDuration();
            }
        }

        // Integer division, so a total of 3005 over 10 days gives 300.
        if (daysSinceInstallingApp != 0) {
            averagePerDay /= daysSinceInstallingApp;
            daysWithAtLeastOneSession = ((float) sessionMap.keySet().size() / (float) daysSinceInstallingApp) * 100;
        } else {
            // With no install date, the day count is divided by 1, so 2 session days give 200.
            daysWithAtLeastOneSession = ((float) sessionMap.keySet().size() / 1) * 100;
        }

        Log.d(TAG, "averagePerDay = " + averagePerDay);
        Log.d(TAG, "daysSinceInstallingApp = " + daysSinceInstallingApp);
        Log.d(TAG, "daysWithAtLeastOneSession = " + daysWithAtLeastOneSession);
        Log.d(TAG, "sessionTimeToday = " + sessionTimeToday);
    }

    private void calculateLast30AndTotal() {
        totalSessionCount = 0;
        totalSessionDuration = 0;
        last30DaysSessionCount = 0;
        last30DaysSessionDuration = 0;
        averageSessionDuration = 0;

        if (sessionMap.isEmpty()) {
            return;
        }

        // Exactly 30 days before now, time of day included; after compares full instants, so on
        // the boundary day the key's time decides inclusion.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_YEAR, -30);

        for (Calendar calendar : sessionMap.keySet()) {
            List<Session> sessionList = sessionMap.get(calendar);
            totalSessionCount += sessionList.size();
            if (calendar.after(startDate)) {
                last30DaysSessionCount += sessionList.size();
            }

            for (Session session : sessionList) {
                totalSessionDuration += session.getDuration();

                if (calendar.after(startDate)) {
                    last30DaysSessionDuration += session.getDuration();
                }
            }
        }

        // Integer division: a total of 1000 over 3 sessions gives 333.
        averageSessionDuration = totalSessionDuration / totalSessionCount;

        Log.d(TAG, "totalSessionCount = " + totalSessionCount);
        Log.d(TAG, "totalSessionDuration = " + totalSessionDuration);
        Log.d(TAG, "last30DaysSessionCount = " + last30DaysSessionCount);
        Log.d(TAG, "last30DaysSessionDuration = " + last30DaysSessionDuration);
        Log.d(TAG, "averageSessionDuration = " + averageSessionDuration);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread; doInBackground runs on a worker
     * thread.
     */
    private class CalculateStatsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isActualData = false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each helper resets its own fields before computing, so a run never mixes in figures
            // left by an earlier one.
            calculateDaysInRow();
            calculateDaily();
            calculateLast30AndTotal();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isActualData = true;
            for(OnCalculateStatsListener calculateStatsListener : onCalculateStatsListeners) {
                calculateStatsListener.onComplete();
            }
        }
    }
}
