package com.melvevex.zenfriend.app.model.pojo.community.comments;

import com.melvevex.zenfriend.app.model.data.ResultResponse;

/**
 * Reply of comment/session; only success and exception are read.
 */
public class CommentSessionResponse extends ResultResponse {
}
