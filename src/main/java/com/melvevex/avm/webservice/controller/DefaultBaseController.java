/*
 * Base controller whose per-instance WebService is built on DefaultHttpManager rather than
 * AndroidHttpManager.
 */
package com.melvevex.avm.webservice.controller;

import com.melvevex.avm.webservice.WebService;
import com.melvevex.avm.webservice.manager.DefaultHttpManager;

public abstract class DefaultBaseController extends BaseController{
    protected final WebService webService = new WebService(new DefaultHttpManager());
}
