/*
 * Base controller whose web service sends requests through AndroidHttpManager; each controller
 * instance builds its own WebService.
 */
package com.melvevex.avm.webservice.controller;

import com.melvevex.avm.webservice.WebService;
import com.melvevex.avm.webservice.manager.AndroidHttpManager;

@SuppressWarnings("UnusedDeclaration")
public abstract class AndroidBaseController extends BaseController {
    protected final WebService webService = new WebService(new AndroidHttpManager());
}
