package com.melvevex.avm.webservice;

import com.melvevex.avm.core.BaseException;

/**
 * Controller stage of the WebService handler chain. It runs after the WebServiceHandler stage, and
 * Result is the value that stage produces.
 */
public abstract class ControllerHandler<Result, Update> {

    private WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate;

    /**
     * Package-private, set by WebService in the task's onPreExecute.
     */
    void setAsyncTaskHandlerUpdate(WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate){
        this.asyncTaskHandlerUpdate = asyncTaskHandlerUpdate;
    }

    /**
     * This function call in UI thread before execute AsyncTask in worker thread
     * You can override this function
     * */
    protected void onPreExecute(){}

    /**
     * This function call in worker thread in execute AsyncTask method and execute after doInBackground in WebServiceHandler
     * Return parameter will send to onPostExecute
     * You can override this function
     *
     * @param data is parameter which came after previous callback
     * */
    protected Result doInBackground(Result data){
        // By default the webservice result passes through unchanged. This runs on the worker
        // thread without a cancel check afterwards.
        return data;
    }

    /**
     * This function call to UI thread on publish progress with data parameter
     * You can override this function
     * */
    protected void onProgressUpdate(Update ... updates) {
    }

    /**
     * This function call to UI thread before end AsyncTask with data in parameters
     * @param data is parameter which came after previous callback
     * */
    public abstract void onPostExecute( Result data);

    /**
     * In this function you get error if in background thread generate exception
     * You can override this function
     * */
    public void onError(BaseException error) {}

    /**
     * This function call to UI thread if user cancel this AsyncTask
     * You can override this function
     * */
    protected void onCancelled() {
    }

    /**
     * Not allowed use this function outside ControllerHandler job
     * @param updates progress values
     */
    protected final void publishProgress(Update ... updates) {
        // Calls made before the task's onPreExecute has installed the updater are silently
        // dropped.
        if(asyncTaskHandlerUpdate != null) asyncTaskHandlerUpdate.publishProgress(updates);
    }
}
