package com.melvevex.avm.webservice.method;

import com.melvevex.avm.webservice.exceptions.GenerateException;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * An HTTP request to send through BaseHttpManager.
 */
public interface RequestMethod {

	/**
	 * Text of the request for the log.
	 */
	String getStringRequest() throws GenerateException;

	HttpUriRequest getHttpUriRequest() throws GenerateException;

	void setUrl(String url);

	/**
	 * Stops the request if it is running.
	 */
	void abort();
}
