/*
 * Builds a JSON POST whose body comes from a JsonGenerator. The HttpPost is created lazily and
 * reused until setUrl clears it. Both methods share one lock, so a URL change and a build cannot
 * interleave.
 */
package com.melvevex.avm.webservice.json.method;

import com.melvevex.avm.webservice.MimeType;
import com.melvevex.avm.webservice.exceptions.GenerateException;
import com.melvevex.avm.webservice.json.JsonGenerator;
import com.melvevex.avm.webservice.method.RequestMethod;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/**
 * Metodo di richiesta json<br />
 * 
 */
public class JsonRequestMethod implements RequestMethod {
	private String url;
	private final JsonGenerator jsonGenerator;
	private final Object lock = new Object();
	private HttpPost httpPost;

	public JsonRequestMethod(String arg_url, JsonGenerator arg_jsonGenerator) {
		this.url = arg_url;
		this.jsonGenerator = arg_jsonGenerator;
	}

	@Override
	public String getStringRequest() throws GenerateException {

		// Log text: the URL line followed by the generated body.
		return String.format("Url: %s\n%s", url, jsonGenerator.generate());
	}

	@Override
	public HttpUriRequest getHttpUriRequest() throws GenerateException {
		// Locks on the same object as setUrl.
		synchronized (lock) {
			try {
				if (httpPost == null) {
					httpPost = new HttpPost(url);
					// The body is sent as UTF-8 with Content-Type taken from MimeType.json. Any
					// failure in this block, including one from the generator, is rethrown as
					// GenerateException.
					StringEntity se = new StringEntity(jsonGenerator.generate(), "UTF-8");
					se.setContentType(new BasicHeader("Content-Type", MimeType.json.getType()));
					httpPost.setEntity(se);
				}
			} catch (Exception e) {
				throw new GenerateException(e);
			}
			return httpPost;
		}
	}

	@Override
	public void setUrl(String arg_url) {
		synchronized (lock) {
			this.url = arg_url;
			// Dropping the cached post makes the next getHttpUriRequest rebuild it with the new
			// URL.
			httpPost = null;
		}
	}

	@Override
	public void abort() {
		// Reads the field once into a local and aborts that post without taking the lock.
		HttpPost currentPost = httpPost;
		if (currentPost != null)
			currentPost.abort();
	}
}
