/*
 * Tracks the AsyncTasks a controller starts so they can be cancelled by index or all together on
 * close; addNewTask returns the id that cancelTask takes.
 */
package com.melvevex.avm.webservice.controller;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public abstract class BaseController implements Closeable {
    protected static final String TAG = BaseController.class.getName();
    protected final List<AsyncTask<?, ?, ?>> taskList = new ArrayList<AsyncTask<?, ?, ?>>();

    protected int addNewTask(AsyncTask<?, ?, ?> asyncTask) {
        synchronized (taskList) {
            Log.d(TAG, "addNewTask" + asyncTask);
            taskList.add(asyncTask);
            // indexOf finds the first match, so a task added twice gets its earlier index.
            return taskList.indexOf(asyncTask);
        }
    }

    protected void cancelTask(Integer taskId) {
        synchronized (taskList) {
            if (taskId != null && taskList.size() > taskId && taskList.get(taskId) != null) {
                taskList.get(taskId).cancel(true);
                // intValue selects remove(int) by position; passing the Integer would call
                // remove(Object) and look for an equal element instead.
                taskList.remove(taskId.intValue());
            }
        }
    }

    protected String getUrlFromResource(Context context, int... parts) {
        StringBuilder sb = new StringBuilder();
        // Resource strings are joined in argument order with no separator, and no ids gives an
        // empty string.
        for (int id : parts) {
            sb.append(context.getString(id));
        }
        return sb.toString();
    }

    @Override
    public void close() {
        for (AsyncTask<?, ?, ?> anAsyncTask : taskList) {
            anAsyncTask.cancel(true);
        }
        this.taskList.clear();
    }
}
