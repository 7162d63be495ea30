/*
 * Gives BaseHttpManager a new AndroidHttpClient on each call, with this manager's connection and
 * socket timeouts, and closes it afterwards. The no-argument constructor takes both timeouts from
 * BaseHttpManager's defaults.
 */
package com.melvevex.avm.webservice.manager;

import android.net.http.AndroidHttpClient;

import org.apache.http.params.HttpConnectionParams;

/*
 * Manager da utilizzare per effettuare le chiamate http tramite AndroidHttpClient
 */
public class AndroidHttpManager extends BaseHttpManager<AndroidHttpClient> {

	public int connectionTimeOut;
	public int socketTimeOut;

	public AndroidHttpManager() {
		this.connectionTimeOut = connectionTimeOutDefault;
		this.socketTimeOut = socketTimeOutDefault;
	}

	public AndroidHttpManager(int arg_connectionTimeOut, int arg_socketTimeOut) {
		this.connectionTimeOut = arg_connectionTimeOut;
		this.socketTimeOut = arg_socketTimeOut;
	}

	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	public void setConnectionTimeOut(int connectionTimeOut) {
		this.connectionTimeOut = connectionTimeOut;
	}

	public int getSocketTimeOut() {
		return socketTimeOut;
	}

	public void setSocketTimeOut(int socketTimeOut) {
		this.socketTimeOut = socketTimeOut;
	}

	@Override
	protected synchronized AndroidHttpClient getHttpClient() {
		// A fresh client is made on every call, and sendRequest releases it through close in its
		// finally block.
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android:httpClient");
		// Both timeouts are read only when a client is created, so setter changes apply only to
		// clients made after them.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connectionTimeOut);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), socketTimeOut);
		return httpClient;
	}

	@Override
	protected void close(AndroidHttpClient httpClient) {
		// chiudiamo l'http client
		if (httpClient != null)
			httpClient.close();
	}

}
