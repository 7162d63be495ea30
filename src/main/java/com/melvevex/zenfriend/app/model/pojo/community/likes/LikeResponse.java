package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.melvevex.zenfriend.app.model.data.ResultResponse;

/**
 * Reply of like/session and like/comment; only success and exception are read.
 */
public class LikeResponse extends ResultResponse {
}
