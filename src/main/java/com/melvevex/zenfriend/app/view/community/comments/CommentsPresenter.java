/*
 * Drives the comments screen for one session: start() records the session id and loads comments
 * page by page through the api, handing each page to the view, while sendComment, like and unlike
 * post changes and report only failures back. Every request carries the token read at
 * construction, runs on the io scheduler, delivers on the Android main thread and is tracked in
 * one CompositeSubscription that stop() clears. Paging state such as offset, limit, isEnd and the
 * loading flag lives in BaseLazyPresenter, and this class only calls its hooks. onCreate must
 * supply the view before any request completes, since every callback writes to it.
 */
package com.melvevex.zenfriend.app.view.community.comments;

import android.util.Log;

import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.community.comments.Comment;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentSessionRequest;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentSessionResponse;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentsListRequest;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentsListResponse;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeDeleteRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeResponse;
import com.melvevex.zenfriend.app.view.base.BaseLazyPresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommentsPresenter extends BaseLazyPresenter implements CommentsContract.Presenter {

    private Api api;
    private CommentsContract.View view;
    private ApiResponseMapper apiResponseMapper;
    /**
     * Read once when the presenter is built, so every request from this instance carries that
     * value even if the session manager's token changes later.
     */
    private String token =  ComponentProvider.getInstance().getAppComponent().getMySessionManager().getToken();
    /**
     * Stays null until start() sets it; the comment, session-like, session-unlike and list
     * requests all copy it into their bodies.
     */
    private Long sessionId;
    /**
     * Holds every request started below so stop() can cancel them together; created once in the
     * constructor and never replaced.
     */
    private CompositeSubscription compositeSubscription;


    public CommentsPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(CommentsContract.View view) {
        // Must run before any request is started, because every success and error callback below
        // calls this view.
        this.view = view;
    }

    @Override
    public void stop() {
        // An empty composite is left alone. clear() cancels the tracked requests but keeps the
        // composite usable, so requests made after a later start() still deliver results.
        if (compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
        // Paging is reset too, so the next load builds its request from the reset state.
        clearOffset();
    }

    @Override
    public void start(Long sessionId) {
        this.sessionId = sessionId;
        // clearOffset() runs before loadComments() so the list request is built from the reset
        // paging state rather than what an earlier session left.
        clearOffset();
        loadComments();
    }

    @Override
    public void sendComment(String comment) {
        CommentSessionRequest commentSessionRequest = new CommentSessionRequest();
        commentSessionRequest.setAccessToken(token);
        commentSessionRequest.setId(sessionId);
        commentSessionRequest.setText(comment);

        // Network work happens on the io scheduler and callbacks on the main thread, so the
        // lambdas can touch the view directly.
        Subscription subscription = api.commentSession(commentSessionRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (CommentSessionResponse commentSessionResponse) -> {
                            view.hideKeyboard();
                            view.clearInput();
                            // The same reset-then-load sequence as start(), keeping the current
                            // session id; if isLoading() still reports an earlier load,
                            // loadComments returns without reloading.
                            clearOffset();
                            loadComments();
                        },

                        (Throwable e) -> {
                            view.showErrorMessage(e.getMessage());
                        }
                );
        compositeSubscription.add(subscription);
    }

    @Override
    public void performLike(Comment comment) {

        // A comment with no id stands for the session itself, so the like goes to likeSession with
        // sessionId instead of likeComment.
        if (comment.getId() != null)
            performLikeComment(comment);
        else
            performLikeRecord();
    }

    private void performLikeComment(Comment comment) {
        Long commentId = comment.getId();
        Log.i("DEBUGZ", "CommentsPresenter performLikeComment comment ID = " + commentId);
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setAccessToken(token);
        likeRequest.setId(commentId);

        // The response is discarded; the view gets no confirmation of the like from here, only
        // error messages.
        Subscription subscription = api.likeComment(likeRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (LikeResponse likeResponse) -> { },

                        (Throwable e) -> {
                            view.showErrorMessage(e.getMessage());
                        }
                );
        compositeSubscription.add(subscription);
    }

    private void performLikeRecord() {
        LikeRequest likeRequest = new LikeRequest();
        likeRequest.setAccessToken(token);
        likeRequest.setId(sessionId);

        Subscription subscription = api.likeSession(likeRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> { },

                        (Throwable e) -> {
                            view.showErrorMessage(e.getMessage());
                        }
                );
        compositeSubscription.add(subscription);
    }

    @Override
    public void performUnlike(Comment comment) {

        // Same null-id rule as performLike: no id means the unlike targets the session.
        if (comment.getId() != null)
            performUnlikeComment(comment);
        else
            performUnlikeRecord();

    }

    private void performUnlikeComment(Comment comment) {
        Long commentId = comment.getId();

        // Only the comment id is set; performUnlikeRecord sets only the session id, so one
        // likeDelete call serves both cases.
        LikeDeleteRequest likeDeleteRequest = new LikeDeleteRequest();
        likeDeleteRequest.setAccessToken(token);
        likeDeleteRequest.setCommentId(commentId);

        performUnlikeRequest(likeDeleteRequest);
    }

    private void performUnlikeRecord() {

        LikeDeleteRequest likeDeleteRequest = new LikeDeleteRequest();
        likeDeleteRequest.setAccessToken(token);
        likeDeleteRequest.setSessionId(sessionId);

        performUnlikeRequest(likeDeleteRequest);
    }

    /**
     * Shared by both unlike paths; the response is ignored and only failures reach the view.
     */
    private void performUnlikeRequest(LikeDeleteRequest likeDeleteRequest) {
        Subscription subscription = api.likeDelete(likeDeleteRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> { },

                        (Throwable e) -> {
                            view.showErrorMessage(e.getMessage());
                        }
                );
        compositeSubscription.add(subscription);
    }

    @Override
    public void startLoadNext() {
        // Called by the view when it wants the next page; loadComments decides whether anything is
        // actually requested.
        loadComments();
    }

    private void loadComments() {
        // Returns early while a load is in flight or once the base class marks the end, so
        // repeated scroll triggers neither stack requests nor fetch past the last page.
        if (isLoading())
            return;
        if (isEnd)
            return;
        // Called before the request is sent; the matching close is onLoaded on success or
        // onErrorLoaded on failure.
        onLoading();

        CommentsListRequest commentsListRequest = new CommentsListRequest();
        commentsListRequest.setAccessToken(token);
        commentsListRequest.setSessionId(sessionId);
        // limit and offset are the base class's paging fields, sent unchanged.
        commentsListRequest.setLimit(limit);
        commentsListRequest.setOffset(offset);

        Subscription subscription = api.getComments(commentsListRequest)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (CommentsListResponse commentsListResponse) -> {
                            successLoadComments(commentsListResponse);
                        },

                        (Throwable e) -> {
                            onErrorLoaded(e);
                        }
                );
        compositeSubscription.add(subscription);
    }

    /**
     * The first page goes to setComments and later ones to setNextComments; the page size, for
     * example 20 for a 20-comment page, is then passed to onLoaded.
     */
    private void successLoadComments(CommentsListResponse commentsListResponse) {
        List<Comment> comments = commentsListResponse.getComments();
        if (isFirstLoad())
            view.setComments(comments);
        else
            view.setNextComments(comments);
        onLoaded(comments.size());
    }

    @Override
    public void navigateToLikesActivity(Comment comment) {
        // A comment with zero likes opens nothing; otherwise the likes screen receives the comment
        // id.
        if (comment.getLikes()==0)
            return;
        view.showLikesScreen(comment.getId());
    }

    @Override
    public void navigateToProfileActivity(User user) {
        view.showProfileActivity(user);
    }

    /**
     * Load failures are only printed and passed to the base class's onErrorLoaded(); unlike send
     * and like failures, no message reaches the view.
     */
    private void onErrorLoaded(Throwable e) {
        e.printStackTrace();
        onErrorLoaded();
    }

    /**
     * Exposes the base class's current offset.
     */
    public long getOffset() {
        return offset;
    }
}
