/*
 * Sends the user-account web-service calls: become supporter, update, change password, register,
 * remove, photo upload and social connect. Each execute method passes its previous task's stored
 * position to cancelTask. It then builds the endpoint URL from three string resources, wraps a
 * request object in a JsonRequestMethod and runs it through webService.executeAsync with a JSON
 * parser and an inline WebServiceHandler. That handler turns the parsed response into the result
 * given to the ControllerHandler set by the matching setter, and most variants also write the
 * returned user into the SessionManager singleton, so these calls share that session state. A
 * setter must run before its execute method, because the handler field is read when the task is
 * started.
 */
package com.melvevex.core.webservice.controller;

import com.melvevex.avm.webservice.ControllerHandler;
import com.melvevex.avm.webservice.WebServiceHandler;
import com.melvevex.avm.webservice.checker.DefaultExceptionChecker;
import com.melvevex.avm.webservice.controller.AndroidBaseController;
import com.melvevex.avm.webservice.json.JsonGenerator;
import com.melvevex.avm.webservice.json.JsonParser;
import com.melvevex.avm.webservice.json.method.JsonRequestMethod;
import com.melvevex.avm.webservice.json.model.response.Response;
import com.melvevex.core.core.model.User;
import com.melvevex.core.managers.SessionDataManager;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.core.webservice.model.general.TokenRequest;
import com.melvevex.core.webservice.model.user.BecomeSupporterRequest;
import com.melvevex.core.webservice.model.user.ChangePasswordRequest;
import com.melvevex.core.webservice.model.user.TokenUserRequest;
import com.melvevex.core.webservice.model.user.UploadPhotoRequest;
import com.melvevex.core.webservice.model.user.UserRequest;
import com.melvevex.core.webservice.model.user.UserResponse;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class UserController
        extends AndroidBaseController
{
    /**
     * Each operation keeps a pair of fields: the ControllerHandler passed to executeAsync for its
     * callbacks, and the Integer returned by addNewTask, which the next call of the same execute
     * method hands to cancelTask. A position stays null until its operation first runs, so a first
     * call passes null to cancelTask.
     */
    private ControllerHandler<User, Void> taskBecomeSupporterHandler;

    private Integer                       taskBecomeSupporterPosition;

    private ControllerHandler<User, Void> taskChangePasswordHandler;

    private Integer                       taskChangePasswordPosition;

    private ControllerHandler<User, Void> taskRegisterHandler;

    private Integer                       taskRegisterPosition;

    private ControllerHandler<Void, Void> taskRemoveHandler;

    private Integer                       taskRemovePosition;

    private ControllerHandler<User, Void> taskSocialConnectHandler;

    private Integer                       taskSocialConnectPosition;

    private ControllerHandler<User, Void> taskUpdateHandler;

    private Integer                       taskUpdatePosition;

    private ControllerHandler<User, Void> taskUploadPhotoHandler;

    private Integer                       taskUploadPhotoPosition;

    public void setTaskBecomeSupporterHandler(
            ControllerHandler<User, Void> taskBecomeSupporterHandler)
    {
        this.taskBecomeSupporterHandler = taskBecomeSupporterHandler;
    }

    /**
     * The transaction string travels in the request body next to the user, and the server's reply
     * replaces the cached session user.
     */
    public void executeTaskBecomeSupporter(User user, String transaction)
    {
        // This must come before the position field is overwritten by the new task below, or the
        // earlier task could no longer be reached through it.
        cancelTask(taskBecomeSupporterPosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_becomeSupporter);
        // prepare request
        BecomeSupporterRequest request = new BecomeSupporterRequest();
        request.setUser(user);
        request.setTransaction(transaction);
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<UserResponse> parser = new JsonParser<UserResponse>(UserResponse.class);
        // execute request
        taskBecomeSupporterPosition = addNewTask(webService.executeAsync(requestMethod, parser, taskBecomeSupporterHandler,
                new WebServiceHandler<UserResponse, User, Void>(new DefaultExceptionChecker())
                {
                    // Stores the server's copy of the user, and its token if it has one, in the
                    // session before returning it, so the session and the handler's result hold
                    // the same user.
                    @Override
                    protected User doInBackground(UserResponse response)
                    {
                        SessionManager.getInstance().setUser(response.getUser());
                        return response.getUser();
                    }
                }));
    }

    public void setTaskUpdateHandler(ControllerHandler<User, Void> taskUpdateHandler)
    {
        this.taskUpdateHandler = taskUpdateHandler;
    }

    /**
     * Sends the given user wrapped in a TokenUserRequest, and the user in the reply becomes the
     * cached session user.
     */
    public void executeTaskUpdate(User user)
    {
        cancelTask(taskUpdatePosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_update);
        // prepare request
        TokenUserRequest request = new TokenUserRequest();
        request.setUser(user);
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<UserResponse> parser = new JsonParser<UserResponse>(UserResponse.class);
        // execute request
        taskUpdatePosition = addNewTask(webService.executeAsync(requestMethod, parser, taskUpdateHandler,
                new WebServiceHandler<UserResponse, User, Void>(new DefaultExceptionChecker())
                {
                    @Override
                    protected User doInBackground(UserResponse response)
                    {
                        // The cached user and token come from the server's reply, not from the
                        // user object that was sent.
                        SessionManager.getInstance().setUser(response.getUser());
                        return response.getUser();
                    }
                }));
    }

    public void setTaskChangePasswordHandler(
            ControllerHandler<User, Void> taskChangePasswordHandler)
    {
        this.taskChangePasswordHandler = taskChangePasswordHandler;
    }

    /**
     * Only the old and new password strings are sent; no user object is passed in the request
     * built here.
     */
    public void executeTaskChangePassword(String oldPassword, String password)
    {
        cancelTask(taskChangePasswordPosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_change_password);
        // prepare request
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setOldPassword(oldPassword);
        request.setPassword(password);
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<UserResponse> parser = new JsonParser<UserResponse>(UserResponse.class);
        // execute request
        taskChangePasswordPosition = addNewTask(webService.executeAsync(requestMethod, parser, taskChangePasswordHandler,
                new WebServiceHandler<UserResponse, User, Void>(new DefaultExceptionChecker())
                {
                    // Unlike update, doInBackground here only extracts the user, and the session
                    // write happens in onPostExecute.
                    @Override
                    protected User doInBackground(UserResponse response)
                    {
                        return response.getUser();
                    };

                    @Override
                    protected User onPostExecute(User result)
                    {
                        // The user taken from the response goes straight to setUser, which calls
                        // getToken on it, so a reply without a user fails at this point. The
                        // result is then handed through super.onPostExecute so the base handler's
                        // own post-processing still produces the returned value.
                        SessionManager.getInstance().setUser(result);
                        return super.onPostExecute(result);
                    };

                }));
    }

    public void setTaskRegisterHandler(ControllerHandler<User, Void> taskRegisterHandler)
    {
        this.taskRegisterHandler = taskRegisterHandler;
    }

    /**
     * Takes no arguments: the body is a bare TokenRequest with no fields set here. The user
     * returned by the server becomes the session user, and if it carries a token, isLoggedIn
     * reports true afterwards.
     */
    public void executeTaskRegister()
    {
        cancelTask(taskRegisterPosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_register);
        // prepare request
        TokenRequest request = new TokenRequest();
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<UserResponse> parser = new JsonParser<UserResponse>(UserResponse.class);
        // execute request
        taskRegisterPosition = addNewTask(webService.executeAsync(requestMethod, parser, taskRegisterHandler,
                new WebServiceHandler<UserResponse, User, Void>(new DefaultExceptionChecker())
                {
                    @Override
                    protected User doInBackground(UserResponse response)
                    {
                        return response.getUser();
                    };

                    // The session write happens after doInBackground, as in change password, and
                    // the value from super.onPostExecute is returned.
                    @Override
                    protected User onPostExecute(User result)
                    {
                        SessionManager.getInstance().setUser(result);
                        return super.onPostExecute(result);
                    }
                }));
    }

    public void setTaskRemoveHandler(ControllerHandler<Void, Void> taskRemoveHandler)
    {
        this.taskRemoveHandler = taskRemoveHandler;
    }

    /**
     * The reply is parsed into the base Response type, and its content is never read, so the
     * handler's result type is Void.
     */
    public void executeTaskRemove(User user)
    {
        cancelTask(taskRemovePosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_remove);
        // prepare request
        TokenUserRequest request = new TokenUserRequest();
        request.setUser(user);
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<Response> parser = new JsonParser<Response>(
                com.melvevex.avm.webservice.json.model.response.Response.class);
        // execute request
        taskRemovePosition = addNewTask(webService.executeAsync(requestMethod, parser, taskRemoveHandler,
                new WebServiceHandler<Response, Void, Void>(new DefaultExceptionChecker())
                {
                    @Override
                    protected Void doInBackground(Response response)
                    {
                        // Once the reply parses, the whole session cache and the local session
                        // list are cleared, and null serves as the Void result. After this,
                        // isLoggedIn returns false because the token key is gone.
                        SessionManager.getInstance().logout();
                        return null;
                    };
                }));
    }

    public void setTaskUploadPhotoHandler(
            ControllerHandler<User, Void> taskUploadPhotoHandler)
    {
        this.taskUploadPhotoHandler = taskUploadPhotoHandler;
    }

    /**
     * The image is sent as a String inside an UploadPhotoRequest. The handler returns the server's
     * user without passing it to SessionManager, so the cached session user is left as it was.
     */
    public void executeTaskUploadPhoto(String image)
    {
        cancelTask(taskUploadPhotoPosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_upload_photo);
        // prepare request
        UploadPhotoRequest request = new UploadPhotoRequest();
        request.setImage(image);
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<UserResponse> parser = new JsonParser<UserResponse>(UserResponse.class);
        // execute request
        taskUploadPhotoPosition = addNewTask(webService.executeAsync(requestMethod, parser, taskUploadPhotoHandler,
                new WebServiceHandler<UserResponse, User, Void>(new DefaultExceptionChecker())
                {
                    @Override
                    protected User doInBackground(UserResponse response)
                    {
                        return response.getUser();
                    }
                }));
    }

    public void setTaskSocialConnectHandler(
            ControllerHandler<User, Void> taskSocialConnectHandler)
    {
        this.taskSocialConnectHandler = taskSocialConnectHandler;
    }

    /**
     * Sends a plain UserRequest, not the TokenUserRequest used by update and remove.
     */
    public void executeTaskSocialConnect(User user)
    {
        cancelTask(taskSocialConnectPosition);
        // prepare url for request
        String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base,
                R.string.services_url_mobile,
                R.string.services_method_users_socialConnect);
        // prepare request
        UserRequest request = new UserRequest();
        request.setUser(user);
        // prepare http request method
        JsonRequestMethod requestMethod = new JsonRequestMethod(url, new JsonGenerator(request));
        // prepare json parser
        JsonParser<UserResponse> parser = new JsonParser<UserResponse>(UserResponse.class);
        // execute request
        taskSocialConnectPosition = addNewTask(webService.executeAsync(requestMethod, parser, taskSocialConnectHandler,
                new WebServiceHandler<UserResponse, User, Void>(new DefaultExceptionChecker())
                {
                    // Runs ahead of doInBackground, so the local session list is already empty
                    // whether or not the connect call later succeeds. super.onPreExecute runs
                    // first so the base pre-execute step is kept.
                    @Override
                    protected void onPreExecute()
                    {
                        super.onPreExecute();
                        // clear local session list
                        SessionDataManager.getInstance().clearSessionList();
                    }

                    @Override
                    protected User doInBackground(UserResponse response)
                    {
                        // The connected user, and its token if present, replace what the session
                        // held before.
                        SessionManager.getInstance().setUser(response.getUser());
                        return response.getUser();
                    }
                }));
    }

}
