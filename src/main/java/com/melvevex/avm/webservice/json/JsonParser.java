package com.melvevex.avm.webservice.json;

import com.google.gson.Gson;
import com.melvevex.avm.webservice.Parser;
import com.melvevex.avm.webservice.exceptions.ParsingException;

public class JsonParser<Response> implements Parser<Response> {

    private Class<Response> clazz;

    public JsonParser(Class<Response> arg_clazz) {
        this.clazz = arg_clazz;
    }

    @Override
    public Response parse(String responseText) throws ParsingException {
        try {
            // Any failure is rethrown as ParsingException with the raw text, including a null
            // input or one too short to trim.
            return new Gson().fromJson(checkResponseString(responseText), clazz);
        } catch (Exception e) {
            throw new ParsingException(e, responseText);
        }
    }

    /**
     * Verifica la risposta.<br />
     * Quando la risposta contiene "{\"response\":" rimuoviamo questa
     * parte dalla stringa e rimuoviamo gli ultimi due caratteri.
     * In questo modo in tutte le risposte String res, si ottiene la risposta
     * direttamente
     */
    protected String checkResponseString(String response) {
        // For a body read by sendRequest, which ends every line with "\n", {"response":{"a":1}}\n
        // becomes {"a":1}}\n after the replace, and dropping the last two characters leaves
        // {"a":1}.
        if (response.contains("{\"response\":")) {
            // replace removes every occurrence of the marker, not only the leading one.
            String strRes = response.replace("{\"response\":", "");
            response = strRes.substring(0, strRes.length() - 2);
        }
        return response;
    }

    protected Class<Response> getClazz() {
        return clazz;
    }
}
