package com.melvevex.avm.webservice.manager;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/*
 *
 * Default HttpClient
 */
public class DefaultHttpManager extends BaseHttpManager<DefaultHttpClient> {

	private HttpParams httpParams;
	private SchemeRegistry schemeRegistry;

	/**
	 * The defaults stay fixed per instance; setHttpParams and setSchemeRegistry replace them for
	 * clients built afterwards.
	 */
	public DefaultHttpManager() {
		// creiamo le parameters per l'HttpClient
		httpParams = new BasicHttpParams();
		// bool: controllo di esistenza della connessione
		// Si può disabilitare il controllo in quanto se la connessione
		// cade durante la comunicazione, l'HttpClient ritorna l'exception,
		// oppure se la connessione non risponde l'HttpClient ritorna
		// l'exception.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		// impostiamo il connectionTimeout
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeOutDefault);
		// impostiamo il socket timeout (SO_TIMEOUT) che consente di determinare
		// il timeout per ogni operazione in millisecondi
		HttpConnectionParams.setSoTimeout(httpParams, socketTimeOutDefault);
		// impostiamo le dimensioni del socket buffer default
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		// impostiamo la proprietà dell'HttpClient riguardo i redirect
		HttpClientParams.setRedirecting(httpParams, true);
		// creo lo schemeRegistry per il connection manager
		schemeRegistry = new SchemeRegistry();
		// http scheme
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPortDefault));
		// https scheme
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPortDefault));
	}

	/**
	 * The given params and registry are used as they are, with none of the defaults above applied.
	 */
	public DefaultHttpManager(HttpParams arg_httpParams, SchemeRegistry arg_schemeRegistry) {
		this.httpParams = arg_httpParams;
		this.schemeRegistry = arg_schemeRegistry;
	}

	public synchronized HttpParams getHttpParams() {
		return httpParams;
	}

	public synchronized void setHttpParams(HttpParams arg_httpParams) {
		this.httpParams = arg_httpParams;
	}

	public synchronized SchemeRegistry getSchemeRegistry() {
		return schemeRegistry;
	}

	public synchronized void setSchemeRegistry(SchemeRegistry arg_schemeRegistry) {
		this.schemeRegistry = arg_schemeRegistry;
	}

	/**
	 * Each client gets its own connection manager, so connections are never pooled across
	 * requests; close() shuts it down.
	 */
	@Override
	protected synchronized DefaultHttpClient getHttpClient() {
		// gestiamo la connessione con un connection manager tsccm
		// creato per ogni client
		ThreadSafeClientConnManager tscm = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);
		// creiamo l'HttpClient con il connection manager
		return new DefaultHttpClient(tscm, httpParams);
	}

	@Override
	protected void close(DefaultHttpClient httpClient) {
		// chiudiamo il client
		if (httpClient != null)
			httpClient.getConnectionManager().shutdown();
	}
}
