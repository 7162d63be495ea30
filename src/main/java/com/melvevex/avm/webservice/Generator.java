/*
 * Produces a string, or fails with a GenerateException.
 */
package com.melvevex.avm.webservice;

import com.melvevex.avm.webservice.exceptions.GenerateException;

public interface Generator {

	String generate() throws GenerateException;

}
