/*
 * Adds no fields to ResultResponse; it only types change-password replies.
 */
package com.melvevex.zenfriend.app.model.pojo.settings.changepassword;

import com.melvevex.zenfriend.app.model.data.ResultResponse;

public class ChangePasswordResponse extends ResultResponse {
}
