/*
 * Callback that receives a BaseException from a session controller call.
 */
package com.melvevex.core.webservice.listener;

import com.melvevex.avm.core.BaseException;

public interface OnSessionControllerError
{
    public void onSessionControllerError(BaseException exception);
}
