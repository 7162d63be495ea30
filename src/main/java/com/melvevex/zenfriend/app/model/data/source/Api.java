/*
 * Retrofit description of the backend. Each method maps to one relative POST path, and all but two
 * send their argument as the JSON body. Every call returns a Single of Retrofit's RxJava Result,
 * which delivers a network failure as Result.error() instead of failing the Single. That lets
 * ApiResponseMapper.map inspect transport errors, HTTP status and the body's success flag in one
 * place.
 */
package com.melvevex.zenfriend.app.model.data.source;

import com.melvevex.core.core.model.TokenRequest;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.data.requests.AcceptAchievementRequest;
import com.melvevex.zenfriend.app.model.data.requests.AchievementsResponse;
import com.melvevex.zenfriend.app.model.data.requests.BecomeSupporterRequest;
import com.melvevex.zenfriend.app.model.data.requests.FacebookLoginRequest;
import com.melvevex.zenfriend.app.model.data.requests.RefuseAchievementRequest;
import com.melvevex.zenfriend.app.model.data.requests.SignInRequest;
import com.melvevex.zenfriend.app.model.data.requests.SignUpRequest;
import com.melvevex.zenfriend.app.model.data.responses.BecomeSupporterResponse;
import com.melvevex.zenfriend.app.model.data.responses.ForgotPassRequest;
import com.melvevex.zenfriend.app.model.data.responses.UserResponse;
import com.melvevex.zenfriend.app.model.data.responses.login.LoginFacebookResponse;
import com.melvevex.zenfriend.app.model.data.responses.login.RegisterEmailResponse;
import com.melvevex.zenfriend.app.model.data.responses.login.UserWithTokenResponse;
import com.melvevex.zenfriend.app.model.pojo.PhotoRequest;
import com.melvevex.zenfriend.app.model.pojo.TutorialsResponse;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentSessionRequest;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentSessionResponse;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentsListRequest;
import com.melvevex.zenfriend.app.model.pojo.community.comments.CommentsListResponse;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeDeleteRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeDeleteResponse;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikeResponse;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikesListRequest;
import com.melvevex.zenfriend.app.model.pojo.community.likes.LikesListResponse;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileRequest;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;
import com.melvevex.zenfriend.app.model.pojo.community.stats.StatsResponse;
import com.melvevex.zenfriend.app.model.pojo.community.world.WorldRequest;
import com.melvevex.zenfriend.app.model.pojo.community.world.WorldResponse;
import com.melvevex.zenfriend.app.model.pojo.device.RegisterDeviceRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FbFriendsRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingRequest;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsPagingResponse;
import com.melvevex.zenfriend.app.model.pojo.friends.FriendsResponse;
import com.melvevex.zenfriend.app.model.pojo.guided.GuidesResponse;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.mystats.PersonalStatsRequest;
import com.melvevex.zenfriend.app.model.pojo.mystats.PersonalStatsResponse;
import com.melvevex.zenfriend.app.model.pojo.session.CreateSessionRequest;
import com.melvevex.zenfriend.app.model.pojo.session.SessionRemoveRequest;
import com.melvevex.zenfriend.app.model.pojo.session.SessionResponse;
import com.melvevex.zenfriend.app.model.pojo.session.SessionUpdateRequest;
import com.melvevex.zenfriend.app.model.pojo.settings.changepassword.ChangePasswordRequest;
import com.melvevex.zenfriend.app.model.pojo.settings.changepassword.ChangePasswordResponse;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;
import com.melvevex.zenfriend.app.model.pojo.settings.export.ExportDataResponse;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

public interface Api {
    @POST("user/update")
    Single<Result<UserResponse>> updateUser(@Body UpdateRequest updateRequest);

    /**
     * Account deletion reuses the ChangePasswordRequest body type and answers with UserResponse.
     */
    @POST("user/destroy-account")
    Single<Result<UserResponse>> deleteAccount(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * Photo upload also answers with UserResponse, so the caller gets a user and tier back.
     */
    @POST("photo/upload")
    Single<Result<UserResponse>> uploadPhoto(@Body PhotoRequest photoRequest);

    /**
     * Sign-in answers with a user and token in UserWithTokenResponse, without the supporter flag
     * that registration adds.
     */
    @POST("user/sign-in")
    Single<Result<UserWithTokenResponse>> signInUser(@Body SignInRequest req);

    /**
     * Registration replies with RegisterEmailResponse, which adds isSupporter to the user with
     * token.
     */
    @POST("user/register")
    Single<Result<RegisterEmailResponse>> registerUser(@Body SignUpRequest request);

    /**
     * The reply is a bare ResultResponse, so only the common result fields are available;
     * registerDevice below works the same way.
     */
    @POST("user/forgot-password")
    Single<Result<ResultResponse>> sendForgotPasswordRequest(@Body ForgotPassRequest request);

    @POST("user/change-password")
    Single<Result<ChangePasswordResponse>> sendChangePasswordRequest(@Body ChangePasswordRequest request);

    /**
     * getUser posts to user/profile and answers with ProfileResponse rather than UserResponse.
     */
    @POST("user/profile")
    Single<Result<ProfileResponse>> getUser(@Body ProfileRequest request);

    @POST("device/register")
    Single<Result<ResultResponse>> registerDevice(@Body RegisterDeviceRequest request);

    /**
     * Create, remove and update all answer with the same SessionResponse type.
     */
    @POST("session/create")
    Single<Result<SessionResponse>> createSession(@Body CreateSessionRequest request);

    @POST("session/remove")
    Single<Result<SessionResponse>> deleteSession(@Body SessionRemoveRequest request);

    @POST("session/update")
    Single<Result<SessionResponse>> updateSession(@Body SessionUpdateRequest request);


    /**
     * Listing reuses the SessionUpdateRequest body type and answers with SessionsResponse, a
     * separate type from SessionResponse.
     */
    @POST("session/list")
    Single<Result<SessionsResponse>> getSessionList(@Body SessionUpdateRequest request);

    /**
     * Add and remove share FriendRequest and FriendsResponse and differ only in path.
     */
    @POST("friend/add")
    Single<Result<FriendsResponse>> addFriend(@Body FriendRequest request);

    @POST("friend/remove")
    Single<Result<FriendsResponse>> removeFriend(@Body FriendRequest request);

    /**
     * from-me and to-me take the same paging request and reply type and differ only in path.
     */
    @POST("friend/from-me")
    Single<Result<FriendsPagingResponse>> getFriendsFromMe(@Body FriendsPagingRequest friendsListRequest);

    @POST("friend/to-me")
    Single<Result<FriendsPagingResponse>> getFriendsToMe(@Body FriendsPagingRequest friendsListRequest);

    @POST("community/stats")
    Single<Result<StatsResponse>> getCommunityStats();

    /**
     * Friends' and world sessions share WorldRequest and WorldResponse and differ only in path.
     */
    @POST("community/friends")
    Single<Result<WorldResponse>> getFriendsSessions(@Body WorldRequest worldRequest);

    @POST("community/world")
    Single<Result<WorldResponse>> getWorldSessions(@Body WorldRequest worldRequest);

    /**
     * Liking a session and liking a comment share LikeRequest and LikeResponse; like/delete has
     * its own request and reply types.
     */
    @POST("like/session")
    Single<Result<LikeResponse>> likeSession(@Body LikeRequest likeRequest);

    @POST("comment/list")
    Single<Result<CommentsListResponse>> getComments(@Body CommentsListRequest commentRequest);

    @POST("like/delete")
    Single<Result<LikeDeleteResponse>> likeDelete(@Body LikeDeleteRequest request);

    @POST("comment/session")
    Single<Result<CommentSessionResponse>> commentSession(@Body CommentSessionRequest commentRequest);

    @POST("like/comment")
    Single<Result<LikeResponse>> likeComment(@Body LikeRequest likeRequest);

    @POST("like/list")
    Single<Result<LikesListResponse>> getLikes(@Body LikesListRequest likesListRequest);

    /**
     * friend/social answers with the same FriendsResponse as friend/add and friend/remove.
     */
    @POST("friend/social")
    Single<Result<FriendsResponse>> getFacebookFriends(@Body FbFriendsRequest request);

    /**
     * Guides and data export both take the shared TokenRequest from the core.model package as
     * their body.
     */
    @POST("guides/list")
    Single<Result<GuidesResponse>> getGuides(@Body TokenRequest request);

    @POST("session/export")
    Single<Result<ExportDataResponse>> exportData(@Body TokenRequest request);

    /**
     * Like getCommunityStats, this call sends no request body.
     */
    @POST("misc/tutorials")
    Single<Result<TutorialsResponse>> tutorialsVideo();

    /**
     * Achievements are requested with the profile UpdateRequest body type; accept and refuse also
     * answer with AchievementsResponse.
     */
    @POST("challenge/achievements")
    Single<Result<AchievementsResponse>> getAchievements(@Body UpdateRequest request);

    @POST("challenge/stats")
    Single<Result<PersonalStatsResponse>> getPersonalStats(@Body PersonalStatsRequest request);

    /**
     * The body is AcceptAchievementRequest, which carries the access token and the achievement id.
     */
    @POST("challenge/accept")
    Single<Result<AchievementsResponse>> acceptChallenge(@Body AcceptAchievementRequest request);

    @POST("challenge/refuse")
    Single<Result<AchievementsResponse>> refuseChallenge(@Body RefuseAchievementRequest request);

    /**
     * The body is BecomeSupporterRequest, whose platform is always "android"; the reply carries
     * the isSupporter flag.
     */
    @POST("supporter/become")
    Single<Result<BecomeSupporterResponse>> becomeSupporter(@Body BecomeSupporterRequest request);

    /**
     * Social login replies with LoginFacebookResponse, a user with token under its own type.
     */
    @POST("social/connect")
    Single<Result<LoginFacebookResponse>> logInWithFacebook(@Body FacebookLoginRequest request);
}
