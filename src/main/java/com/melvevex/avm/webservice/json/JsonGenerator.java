/*
 * Serializes a Request to JSON with Gson, wrapped in a RequestWrap, the first time generate is
 * called. Later calls return the cached string, and any serialization failure surfaces as
 * GenerateException.
 */
package com.melvevex.avm.webservice.json;

import com.google.gson.Gson;
import com.melvevex.avm.webservice.Generator;
import com.melvevex.avm.webservice.exceptions.GenerateException;
import com.melvevex.avm.webservice.json.model.request.Request;
import com.melvevex.avm.webservice.json.model.request.RequestWrap;

/**
 * Genera la stringa json del request, una sola volta.
 */
public class JsonGenerator implements Generator {

	private Request request;
	private String generateRequest;

	public JsonGenerator(Request arg_request) {
		this.request = arg_request;
	}

	@Override
	public String generate() throws GenerateException {
		// Once the string is cached, serialization is skipped, so changes to the request after the
		// first call do not appear in the output.
		if (generateRequest == null)
			try {
				RequestWrap requestWrap = new RequestWrap();
				requestWrap.setRequest(request);
				generateRequest = new Gson().toJson(requestWrap);
			} catch (Exception e) {
				throw new GenerateException(e);
			}
		return generateRequest;
	}

}
