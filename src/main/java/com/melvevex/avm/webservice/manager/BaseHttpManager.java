package com.melvevex.avm.webservice.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.melvevex.avm.webservice.exceptions.ConnectionException;
import com.melvevex.avm.webservice.exceptions.GenerateException;
import com.melvevex.avm.webservice.method.RequestMethod;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.AVMApplication;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.network.ResponseException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

/**
 * Classe base per manager HttpClient
 */
public abstract class BaseHttpManager<HttpClient extends org.apache.http.client.HttpClient> {

    // timeout di connessione di default in ms
    public static final int connectionTimeOutDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_connection_timeout));
    // timeout socket default in ms
    public static final int socketTimeOutDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_socket_timeout));
    // porta default per http
    public static final int httpPortDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_http_port));
    // porta default per https
    public static final int httpsPortDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_https_port));

    /**
     * The request, response and empty-response log tags are built from this.
     */
    private static final String TAG = BaseHttpManager.class.getName();

    protected static final String TAG_REQUEST = TAG + ".REQUEST";
    protected static final String TAG_RESPONSE = TAG + ".RESPONSE";
    protected static final String TAG_EMPTY_RESPONSE = TAG + ".EMPTY RESPONSE";

    /*
     *
     * Costruisce un client http
     */
    protected abstract HttpClient getHttpClient();

    protected abstract void close(HttpClient httpClient);

    /*
     * Esegue la richiesta indicata dal RequestMethod e ritorna
     * la risposta come stringa, oppure null se l'asynctask e' stato cancellato
     */
    public String sendRequest(AsyncTask<?, ?, ?> asyncTask, RequestMethod requestMethod) throws ConnectionException, GenerateException, ResponseException {
        // Checked before any client is created, so nothing needs closing when offline.
        if (!AVMApplication.getInstance().isOnline()) {
            throw new ConnectionException();
        }
        // stampiamo il log del request
        Log.i(TAG_REQUEST, requestMethod.getStringRequest());
        // Otteniamo l'httpclient
        HttpClient httpClient = getHttpClient();
        // Stays null until the entity is opened, so finally closes only a stream that exists.
        InputStream response = null;
        try {
            // eseguiamo la chiamata
            HttpResponse httpResponse = httpClient.execute(requestMethod.getHttpUriRequest());
            // verifichiamo se l'utente ha cancellato l'asynctask
            if (asyncTask != null && asyncTask.isCancelled())
                return null;
            // A response with no entity fails here and is rethrown as ResponseException.
            response = httpResponse.getEntity().getContent();
            // Si costruisce la stringa dalla response
            StringBuilder returnStringBuilder = new StringBuilder();
            // No charset is given, so the platform default is used.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response));
            String currentLine;
            // readLine strips line endings and each line gets "\n" back, so any non-empty body
            // ends with "\n".
            while ((currentLine = reader.readLine()) != null) {
                // verifichiamo se l'utente ha cancellato l'asynctask
                if (asyncTask != null && asyncTask.isCancelled())
                    return null;
                // Cancellation is checked per line, so a cancelled task stops reading early and
                // returns null.
                returnStringBuilder.append(currentLine).append("\n");
            }
            // Transforms response in a String.
            String returnString = returnStringBuilder.toString();
            // stampa logCat di controllo
            if (returnString.equals("")) {
                Log.i(TAG_RESPONSE, TAG_EMPTY_RESPONSE);
                // Thrown only for a body with no lines at all; an empty line still yields "\n".
                // The catch below wraps this exception too.
                throw new ResponseException();
            } else
                Log.i(TAG_RESPONSE, returnString);
            // return per la chiamata
            return returnString;
        } catch (Exception e) {
            // Errors from building the request inside the try, including GenerateException, also
            // end up as ResponseException.
            throw new ResponseException(e);
        } finally {
            if (response != null)
                try {
                     response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Runs on success, error and cancellation alike, so every client from getHttpClient is
            // released.
            close(httpClient);
        }
    }
}
