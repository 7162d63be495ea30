package com.melvevex.zenfriend.app.model.pojo.community.likes;

import com.melvevex.zenfriend.app.model.data.ResultResponse;

/**
 * Reply of like/delete; only success and exception are read.
 */
public class LikeDeleteResponse extends ResultResponse {
}
