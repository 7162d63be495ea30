/*
 * Logs OkHttp traffic under the "OkHttp" tag, re-indenting messages that parse as JSON objects.
 */
package com.melvevex.zenfriend.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class CustomHttpLogging implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // Only text beginning with "{" is tried as JSON, so arrays, headers and text with leading
        // spaces are logged unchanged.
        if (!message.startsWith("{")) {
            Log.d("OkHttp",message);
            return;
        }

        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(message);
            String prettyJson = gson.toJson(je);
            Log.d("OkHttp",prettyJson);
        } catch (JsonSyntaxException e) {
            Log.d("OkHttp",message);
        }
    }
}
