package com.melvevex.avm.webservice;

import android.os.AsyncTask;
import android.util.Log;

import com.melvevex.avm.core.BaseException;
import com.melvevex.avm.core.core.TaskResult;
import com.melvevex.avm.webservice.manager.BaseHttpManager;
import com.melvevex.avm.webservice.method.RequestMethod;
import com.melvevex.zenfriend.network.ResponseException;

import java.util.Calendar;
import java.util.concurrent.Executor;

/**
 * Sends a RequestMethod through the BaseHttpManager, parses the reply and feeds the result through
 * the handler chain, optionally on an AsyncTask.
 */
public class WebService {

    private final static String TAG = "com.melvevex.avm.webservice.WebService";

    private BaseHttpManager<?> httpManager;
    private Executor executor;

    public WebService(BaseHttpManager<?> httpManager){
        this.httpManager = httpManager;
    }

    /**
     * Null keeps AsyncTask.execute(), the platform default executor.
     */
    public void setExecutor(Executor executor){
        this.executor = executor;
    }

    /**
     * Execute WebService method in to the independent thread.
     * Handler callbacks are called on the UI thread, request and parsing run in background thread
     *
     * @param method request method
     * @param parser parser response
     * @param webServiceHandler handler result request
     * */
    public <Response, Result, Update> AsyncTask<Void, Update, TaskResult<Result>> executeAsync(RequestMethod method, Parser<Response> parser, WebServiceHandler<Response, Result, Update> webServiceHandler){
        // Same as the full overload with no controller stage.
        return executeAsync(method, parser, null, webServiceHandler);
    }

    /**
     * Execute WebService method in to the independent thread.
     * Handler callbacks are called on the UI thread, request and parsing run in background thread
     *
     * @param method request method
     * @param parser parser response
     * @param controllerHandler handler result request from controller
     * @param webServiceHandler handler result request from webservice
     * */
    public <Response, Result, Update> AsyncTask<Void, Update, TaskResult<Result>> executeAsync(final RequestMethod method, final Parser<Response> parser, final ControllerHandler<Result, Update> controllerHandler, final WebServiceHandler<Response, Result, Update> webServiceHandler){

        // create task for execute request
        AsyncTask<Void, Update, TaskResult<Result>> task = new AsyncTask<Void, Update, TaskResult<Result>>() {

            @Override
            protected void onPreExecute() {

                // init AsyncTaskHandlerUpdate
                AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate = new AsyncTaskHandlerUpdate<Update>() {
                    @Override
                    public void publishProgress(Update ... updates) {
                        sendPublishProgress(updates);
                    }
                };
                // Handlers receive the updater only here, on the UI thread just before the task
                // starts.
                webServiceHandler.setAsyncTaskHandlerUpdate(asyncTaskHandlerUpdate);
                if(controllerHandler != null){
                    controllerHandler.setAsyncTaskHandlerUpdate(asyncTaskHandlerUpdate);
                    // The controller's onPreExecute runs before the webservice handler's.
                    controllerHandler.onPreExecute();
                }

                webServiceHandler.onPreExecute();
            }

            @Override
            protected TaskResult<Result> doInBackground(Void... voids) {
                try{
                    // execute request
                    Response response = WebService.this.execute(this, method, parser);
                    // Returning null after a cancel is safe: AsyncTask then calls
                    // onCancelled(result) instead of onPostExecute.
                    if(isCancelled()) return null;

                    // check error on response result
                    webServiceHandler.onCheckError(response);
                    // onCheckError signals a bad response by throwing BaseException, which skips
                    // the handlers below and becomes an error result.
                    if(isCancelled()) return null;

                    // handle result from response
                    Result data = webServiceHandler.doInBackground(response);
                    if(isCancelled()) return null;

                    // handle result from controller
                    if(controllerHandler != null) data = controllerHandler.doInBackground(data);

                    // create task result
                    return new TaskResult<Result>(data);

                }catch (BaseException e) {
                    // Only BaseException becomes an error result. Any other exception escapes
                    // doInBackground.
                    e.printStackTrace();
                    // if error return exception
                    return new TaskResult<Result>(e);
                }
            }

            // Inside the anonymous AsyncTaskHandlerUpdate, a bare publishProgress call would
            // resolve to that interface's own method. This delegate reaches
            // AsyncTask.publishProgress instead.
            private void sendPublishProgress(Update... updates) {
                publishProgress(updates);
            }

            @Override
            protected void onProgressUpdate(Update... values) {
                // Progress reaches the controller first, then the webservice handler.
                if(controllerHandler != null) controllerHandler.onProgressUpdate(values);
                webServiceHandler.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(TaskResult<Result> taskDTO) {
                // On error, the webservice handler is told before the controller. On success, the
                // controller gets the value returned by the webservice onPostExecute.
                if(taskDTO.getException() != null){
                    BaseException e = taskDTO.getException();
                    webServiceHandler.onError(e);
                    if(controllerHandler != null) controllerHandler.onError(e);
                }else{
                    // handle result after webservice
                    Result result = taskDTO.getResult();
                    result = webServiceHandler.onPostExecute(result);

                    if(controllerHandler != null) controllerHandler.onPostExecute(result);
                }
            }

            @Override
            protected void onCancelled(TaskResult<Result> result) {
                // Both cancel callbacks lead to the no-arg one, so the abort and handler
                // notifications run through one path.
                onCancelled();
            }

            @Override
            protected void onCancelled() {
                // abort method
                method.abort();
                webServiceHandler.onCancelled();
                if(controllerHandler != null) controllerHandler.onCancelled();
            }
        };

        // execute task
        if(executor == null) task.execute();
        else task.executeOnExecutor(executor);

        // The caller can keep this task to cancel it, which leads to onCancelled and method.abort.
        return task;
    }

    /**
     * Execute webservice request in this thread
     *
     * @param task this method don't work with task in argument. this parameter only check for cancel
     * @param method request method
     * @param parser parser response
     * @return parsed response, or null if task was cancelled
     * @throws BaseException if the request or parsing fails
     * */
    public  <Response> Response execute(AsyncTask<?, ?, ?> task, RequestMethod method, Parser<Response> parser) throws BaseException {

        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        Log.d(TAG,"execute start " + time);

        String responseText = null;
        // send request to webserver
        try {
            responseText = httpManager.sendRequest(task, method);
        } catch (ResponseException e) {
            // A failed request reaches the handlers' onError as the web service's own
            // ResponseException, so no parser is given a missing reply.
            throw new com.melvevex.avm.webservice.exceptions.ResponseException(e);
        }
        Log.d(TAG,"execute time:"+ (Calendar.getInstance().getTimeInMillis() - time));

        // check is cancelled
        if(task != null && task.isCancelled()) return null;

        calendar = Calendar.getInstance();
        long timeParser = calendar.getTimeInMillis();
        Log.d(TAG, "parse start " + timeParser);

        Response response = parser.parse(responseText);

        Log.d(TAG,"parse time:"+ (Calendar.getInstance().getTimeInMillis() - timeParser));

        // check is cancelled
        if(task != null && task.isCancelled()) return null;

        return response;
    }

    //------------------------------------
    // CALLBACK
    //------------------------------------

    /**
     * This interface used for publish progress on UI thread
     */
    public interface AsyncTaskHandlerUpdate<Data> {

        void publishProgress(Data... values);

    }

}
