/*
 * Sends the friendship web-service calls: checking users by email and Facebook id, adding a user
 * and removing one. Each execute method follows one pattern: pass the task position stored by its
 * previous call to cancelTask, build the endpoint URL from string resources, and wrap a request
 * object in a JSON request. It then hands that request, a parser for the expected response class
 * and two handlers to webService.executeAsync, and stores the position addNewTask returns. The
 * ControllerHandler given to a setter is read only when the matching execute method runs, so set
 * it first.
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
import com.melvevex.core.core.model.Friendship;
import com.melvevex.core.core.model.User;
import com.melvevex.core.webservice.model.friendship.FriendshipResponse;
import com.melvevex.core.webservice.model.friendship.checkuser.CheckUserRequest;
import com.melvevex.core.webservice.model.friendship.checkuser.FriendShipUserListResponse;
import com.melvevex.core.webservice.model.user.TokenUserRequest;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.util.List;

public class FriendshipController extends AndroidBaseController {

    /**
     * Position from addNewTask for the latest check-user call; it stays null until
     * executeTaskCheckUser has run once, so the first cancelTask call receives null.
     */
    private Integer taskCheckUserPosition;
    private ControllerHandler<FriendShipUserListResponse, Void> taskCheckUserHandler;
    public void setTaskCheckUserHandler(
        ControllerHandler<FriendShipUserListResponse, Void> handler) {
        taskCheckUserHandler = handler;
    }

    /**
     * Both arguments go into the request as given, email as the emails value and uidFB as the
     * facebooks value, without being checked or split here.
     */
    public void executeTaskCheckUser(String uidFB, String email) {
        // Runs before the new task is built, so a second call passes the position of the first
        // call's task, and that field is then overwritten at the end.
        cancelTask(taskCheckUserPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_friendships_checkUsers);
        CheckUserRequest request = new CheckUserRequest();
        request.setEmails(email);
        request.setFacebooks(uidFB);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(FriendShipUserListResponse.class);
        // The parsed response already has the type the controller handler expects, so
        // doInBackground passes it through unchanged.
        WebServiceHandler handler = new WebServiceHandler<FriendShipUserListResponse, FriendShipUserListResponse, Void>(new DefaultExceptionChecker()) {
            @Override
            protected FriendShipUserListResponse doInBackground(FriendShipUserListResponse result) {
                return result;
            }
        };
        // Passing a null taskCheckUserHandler is not guarded against here; the handler must be set
        // beforehand.
        taskCheckUserPosition = addNewTask(webService.executeAsync(method, parser,taskCheckUserHandler, handler));
    }


    private Integer taskAddPosition;
    private ControllerHandler<Friendship, Void> taskAddHandler;
    public void setTaskAddHandler(ControllerHandler<Friendship, Void> handler) {
        taskAddHandler = handler;
    }

    public void executeTaskAdd(User user) {
        cancelTask(taskAddPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_friendships_add);
        TokenUserRequest request = new TokenUserRequest();
        request.setUser(user);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(FriendshipResponse.class);
        // Narrows the parsed FriendshipResponse to its Friendship, which is what the add handler
        // receives.
        WebServiceHandler handler = new WebServiceHandler<FriendshipResponse, Friendship, Void>(new DefaultExceptionChecker()) {
            @Override
            protected Friendship doInBackground(FriendshipResponse result) {
                return result.getFriendship();
            }
        };
        taskAddPosition = addNewTask(webService.executeAsync(method, parser,taskAddHandler, handler));
    }



    private Integer taskRemovePosition;
    private ControllerHandler<Void, Void> taskRemoveHandler;
    public void setTaskRemoveHandler(ControllerHandler<Void, Void> handler) {
        taskRemoveHandler = handler;
    }

    public void executeTaskRemove(User user) {
        cancelTask(taskRemovePosition);
        final String  url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_friendships_remove);
        TokenUserRequest request = new TokenUserRequest();
        request.setUser(user);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(Response.class);
        // The remove endpoint is parsed only as a generic Response; doInBackground returns null
        // because the handler's result type is Void, so success carries no data.
        WebServiceHandler handler = new WebServiceHandler<Response, Void, Void>(new DefaultExceptionChecker()) {
            @Override
            protected Void doInBackground(Response result) {
                return null;
            }
        };
        taskRemovePosition = addNewTask(webService.executeAsync(method, parser, taskRemoveHandler, handler));
    }




}
