/*
 * Contract for inspecting a response and throwing when it reports an error.
 */
package com.melvevex.avm.webservice.checker;

import com.melvevex.avm.core.BaseException;

public interface ExceptionChecker<Response> {
    void onCheckError(Response response) throws BaseException;
}
