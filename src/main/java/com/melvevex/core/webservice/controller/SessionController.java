/*
 * Sends the session web-service calls: friends' sessions by page, add, remove, update, full list,
 * bulk update, export and history by date. Each operation keeps its own task position and
 * ControllerHandler field, paired with a setter. Each execute method cancels the position saved by
 * its previous call, builds the endpoint URL from string resources, and serialises a request
 * object as JSON. It sends that request with a parser and a result-shaping handler through
 * webService.executeAsync, then stores the position that addNewTask returns. Export is the
 * exception: it reads the raw response body as a String rather than parsing JSON, and its handler
 * is built without a DefaultExceptionChecker.
 */
package com.melvevex.core.webservice.controller;

import com.melvevex.avm.core.BaseException;
import com.melvevex.avm.webservice.ControllerHandler;
import com.melvevex.avm.webservice.WebServiceHandler;
import com.melvevex.avm.webservice.checker.DefaultExceptionChecker;
import com.melvevex.avm.webservice.controller.AndroidBaseController;
import com.melvevex.avm.webservice.json.JsonGenerator;
import com.melvevex.avm.webservice.json.JsonParser;
import com.melvevex.avm.webservice.json.method.JsonRequestMethod;
import com.melvevex.avm.webservice.json.model.response.Response;
import com.melvevex.avm.webservice.simple.StringParser;
import com.melvevex.core.core.model.Session;
import com.melvevex.core.webservice.model.general.TokenRequest;
import com.melvevex.core.webservice.model.session.HistoryRequest;
import com.melvevex.core.webservice.model.session.HistoryResponse;
import com.melvevex.core.webservice.model.session.LimitOffsetTokenRequest;
import com.melvevex.core.webservice.model.session.SessionListRequest;
import com.melvevex.core.webservice.model.session.SessionListResponse;
import com.melvevex.core.webservice.model.session.SessionTokenRequest;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SessionController extends AndroidBaseController {

    /**
     * Null until the first executeTaskOfFriend call; after that it holds the position of the most
     * recent friends-sessions task.
     */
    private Integer taskOfFriendPosition;
    private ControllerHandler<List<Session>, Void> taskOfFriendHandler;
    public void setTaskOfFriendHandler(
            ControllerHandler<List<Session>, Void> taskOfFriendHandler) {
        this.taskOfFriendHandler = taskOfFriendHandler;
    }

    /**
     * limit and offset are copied into the request unchanged; no range check happens here, so
     * paging values are interpreted by the server.
     */
    public void executeTaskOfFriend(int limit, int offset) {
        cancelTask(taskOfFriendPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_of_friends);
        LimitOffsetTokenRequest request = new LimitOffsetTokenRequest();
        request.setLimit(limit);
        request.setOffset(offset);

        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(SessionListResponse.class);
        WebServiceHandler webServiceHandler = new WebServiceHandler<SessionListResponse, List<Session>, Void>(new DefaultExceptionChecker()) {
            @Override
            protected List<Session> doInBackground(SessionListResponse result) {
                // A response with no sessions field becomes an empty list, so the handler always
                // receives a list here; for example an empty page at offset 40 gives size 0 rather
                // than null.
                if (result.getSessions()== null) {
                    return Collections.emptyList();
                }
                return result.getSessions();
            }
        };
        taskOfFriendPosition = addNewTask(webService.executeAsync(method, parser, taskOfFriendHandler, webServiceHandler));
    }

    private Integer taskAddPosition;
    private ControllerHandler<Void, Void> taskAddHandler;
    public void setTaskAddHandler(ControllerHandler<Void, Void> handler) {
        taskAddHandler = handler;
    }

    /**
     * Add, remove and update all send a SessionTokenRequest carrying the one session and expect
     * only a generic Response, differing only in endpoint and task fields.
     */
    public void executeTaskAdd(Session session) {
        cancelTask(taskAddPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_add);
        SessionTokenRequest request = new SessionTokenRequest();
        request.setSession(session);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(Response.class);
        // doInBackground yields null because the handler result type is Void.
        WebServiceHandler handler = new WebServiceHandler<Response, Void, Void>(new DefaultExceptionChecker()) {
            @Override
            protected Void doInBackground(Response result) {
                return null;
            }

            @Override
            protected void onError(BaseException e) {

            }
        };
        taskAddPosition = addNewTask(webService.executeAsync(method, parser, taskAddHandler, handler));
    }


    private Integer taskRemovePosition;
    private ControllerHandler<Void, Void> taskRemoveHandler;
    public void setTaskRemoveHandler(ControllerHandler<Void, Void> handler) {
        taskRemoveHandler = handler;
    }

    /**
     * Any earlier remove task's position goes to cancelTask before the new request is built.
     */
    public void executeTaskRemove(Session session) {
        cancelTask(taskRemovePosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_remove);

        SessionTokenRequest request = new SessionTokenRequest();
        request.setSession(session);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(Response.class);
        WebServiceHandler handler = new WebServiceHandler<Response, Void, Void>(new DefaultExceptionChecker()) {
            @Override
            protected Void doInBackground(Response result) {
                return null;
            }
        };
        taskRemovePosition = addNewTask(webService.executeAsync(method, parser, taskRemoveHandler, handler));
    }



    private Integer taskUpdatePosition;
    private ControllerHandler<Void, Void> taskUpdateHandler;
    public void setTaskUpdateHandler(ControllerHandler<Void, Void> handler) {
        taskUpdateHandler = handler;
    }

    /**
     * Same request shape as executeTaskAdd, sent to the update endpoint; the handler receives no
     * data on success.
     */
    public void executeTaskUpdate(Session session) {

        cancelTask(taskUpdatePosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_update);
        SessionTokenRequest request = new SessionTokenRequest();
        request.setSession(session);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(Response.class);
        WebServiceHandler handler = new WebServiceHandler<Response, Void, Void>(new DefaultExceptionChecker()) {
            @Override
            protected Void doInBackground(Response result) {
                return null;
            }
        };
        taskUpdatePosition = addNewTask(webService.executeAsync(method, parser, taskUpdateHandler, handler));

    }


    private Integer taskListPosition;
    private ControllerHandler<List<Session>, Void> taskListHandler;
    public void setTaskListHandler(ControllerHandler<List<Session>, Void> handler) {
        taskListHandler = handler;
    }

    /**
     * No parameters: the request carries only what a bare TokenRequest holds.
     */
    public void executeTaskList() {
        cancelTask(taskListPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_list);
        TokenRequest request = new TokenRequest();

        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(SessionListResponse.class);
        WebServiceHandler webServiceHandler = new WebServiceHandler<SessionListResponse, List<Session>, Void>(new DefaultExceptionChecker()) {
            @Override
            protected List<Session> doInBackground(SessionListResponse result) {
                // Unlike executeTaskOfFriend, a missing sessions field is passed on as null rather
                // than replaced by an empty list.
                return result.getSessions();
            }
        };
        taskListPosition = addNewTask(webService.executeAsync(method, parser, taskListHandler, webServiceHandler));
    }




    private Integer taskUpdateListPosition;
    private ControllerHandler<Void, Void> taskUpdateListHandler;
    public void setTaskUpdateListHandler(ControllerHandler<Void, Void> handler) {
        taskUpdateListHandler = handler;
    }

    /**
     * The whole list goes out in one SessionListRequest, so one call updates many sessions; the
     * list itself is not checked for null or emptiness here.
     */
    public void executeTaskUpdateList(List<Session> sessions) {
        cancelTask(taskUpdateListPosition);
        final String  url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_update_list);
        SessionListRequest request = new SessionListRequest();
        request.setSessionList(sessions);
        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(Response.class);
        WebServiceHandler handler = new WebServiceHandler<Response, Void, Void>(new DefaultExceptionChecker()) {
            @Override
            protected Void doInBackground(Response result) {
                return null;
            }
        };
        taskUpdateListPosition = addNewTask(webService.executeAsync(method, parser, taskUpdateListHandler, handler));
    }

    private Integer taskExportPosition;
    private ControllerHandler<String, Void> taskExportHandler;
    public void setTaskExportHandler(ControllerHandler<String, Void> handler) {
        taskExportHandler = handler;
    }

    /**
     * Uses the same bare TokenRequest as executeTaskList but a different endpoint and a different
     * response handling.
     */
    public void executeTaskExport() {

        cancelTask(taskExportPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_export);

        TokenRequest request = new TokenRequest();

        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        // StringParser replaces JsonParser, so the response body reaches the handler as text and
        // is not mapped to a model class.
        StringParser stringParser = new StringParser();
        // The no-argument WebServiceHandler constructor is used, so no DefaultExceptionChecker is
        // attached to this task, unlike every other task in this class.
        WebServiceHandler webServiceHandler = new WebServiceHandler<String, String, Void>() {
            @Override
            protected String doInBackground(String result) {
                return result;
            }
        };
        taskExportPosition = addNewTask(webService.executeAsync(method, stringParser, taskExportHandler, webServiceHandler));


    }




    private Integer taskHistoryPosition;
    private ControllerHandler<HistoryResponse, Void> taskHistoryHandler;
    public void setTaskHistoryHandler(ControllerHandler<HistoryResponse, Void> handler) {
        taskHistoryHandler = handler;
    }

    /**
     * The Calendar is set on the request as given; how it is written into JSON depends on
     * HistoryRequest and JsonGenerator.
     */
    public void executeTaskHistory(Calendar date) {
        cancelTask(taskHistoryPosition);
        final String url = getUrlFromResource(BaseContext.getContext(), R.string.services_url_base, R.string.services_url_mobile, R.string.services_method_sessions_history);

        HistoryRequest request = new HistoryRequest();
        request.setDate(date);

        JsonRequestMethod method = new JsonRequestMethod(url, new JsonGenerator(request));
        JsonParser parser = new JsonParser<>(HistoryResponse.class);
        WebServiceHandler webServiceHandler = new WebServiceHandler<HistoryResponse, HistoryResponse, Void>(new DefaultExceptionChecker()) {
            @Override
            protected HistoryResponse doInBackground(HistoryResponse result) {
                // The handler gets the whole HistoryResponse rather than an extracted field.
                return result;
            }
        };
        // Replaces the stored position, so the next executeTaskHistory call passes this task's
        // position to cancelTask.
        taskHistoryPosition = addNewTask(webService.executeAsync(method, parser, taskHistoryHandler, webServiceHandler));
    }




}
