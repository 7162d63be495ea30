package com.melvevex.avm.webservice;

import com.melvevex.avm.core.BaseException;
import com.melvevex.avm.webservice.checker.ExceptionChecker;

/**
 * First stage of the handler chain: it turns a parsed Response into a Result for the optional
 * ControllerHandler. An optional ExceptionChecker can reject responses first.
 */
public abstract class WebServiceHandler<Response, Result, Update> {

    private WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate;
    private ExceptionChecker<Response> exceptionChecker;

    /**
     * Without a checker, onCheckError accepts every response.
     */
    public WebServiceHandler(){
        super();
    }

    public WebServiceHandler(ExceptionChecker<Response> exceptionChecker){
        super();
        this.exceptionChecker = exceptionChecker;
    }

    void setAsyncTaskHandlerUpdate(WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate){
        this.asyncTaskHandlerUpdate = asyncTaskHandlerUpdate;
    }

    /**
     * This function call in UI thread before execute AsyncTask in worker thread
     * You can override this function
     * */
    protected void onPreExecute(){}

    /**
     * This function can used like exception checker
     */
    void onCheckError(Response response) throws BaseException{
        // Runs on the worker thread after parsing. Throwing BaseException ends the task through
        // onError, and doInBackground is never called.
        if(exceptionChecker != null) exceptionChecker.onCheckError(response);
    }


    /**
     * This function call in worker thread in execute AsyncTask method
     * after the response is parsed and checked
     * Return parameter will send to doInBackground in ControllerHandler
     * @param data is parameter which came after previous callback
     * */
    protected abstract Result doInBackground(Response data);

    /**
     * This function call to UI thread on publish progress with data parameter
     * You can override this function
     * */
    protected void onProgressUpdate(Update ... values) {
    }

    /**
     * This function call to UI thread before end AsyncTask with data in parameters
     * @param data is parameter which came after doInBackground in ControllerHandler
     * and this data will send to onPostExecute in ControllerHandler
     * @return Result data after onPostExecute
     * */
    protected Result onPostExecute( Result data){
        // The returned value, not the argument, reaches the controller's onPostExecute, so an
        // override may replace it.
        return data;
    }

    /**
     * In this function you get error if in background thread generate exception
     * You can override this function
     * */
    protected void onError(BaseException error) {}

    /**
     * This function call to UI thread if user cancel this AsyncTask
     * You can override this function
     * */
    protected void onCancelled() {

    }

    /**
     * not allowed use this function outside WebServiceHandler job
     * @param values progress values
     */
    protected final void publishProgress(Update ... values) {
        // Calls made before the task's onPreExecute has installed the updater are silently
        // dropped. Updates reach the controller handler before this handler.
        if(asyncTaskHandlerUpdate != null) asyncTaskHandlerUpdate.publishProgress(values);
    }
}
