/*
 * Builds Retrofit service proxies against one base URL read from the app resources. Each call
 * builds a fresh OkHttp client with logging, connection retry and 15-second timeouts. It then adds
 * Gson conversion and RxJava call adaptation and creates the proxy for the given interface.
 */
package com.melvevex.zenfriend.network;

import android.content.pm.ApplicationInfo;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Read once, when the class is first loaded, so the application context must already be
     * available at that point.
     */
    private static final String BASE_URL = Application.getContext().getString(R.string.services_url_base);
    private static final int CONNECT_TIMEOUT = 15; // 15 seconds

    private static final int WRITE_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 15;

    /**
     * Create service
     * @param serviceClass Service container class
     * @return Service object
     */
    public static <S> S createService(Class<S> serviceClass) {
        // Passing null makes the other overload use GsonConverterFactory's own default Gson.
        return createService(serviceClass, null);
    }

    /**
     * Create service
     * @param serviceClass Service container class
     * @param gson Gson object
     * @return Service object
     */
    public static <S> S createService(Class<S> serviceClass, @Nullable Gson gson) {

        //Logging
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // In debuggable builds, BODY logs full request and response headers and bodies. Release
        // builds log nothing.
        boolean debuggable = (Application.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //Client building
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each get 15 seconds. retryOnConnectionFailure lets OkHttp retry
        // some connectivity failures before the caller sees an error.
        clientBuilder.addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        //Retrofit builder
        Retrofit.Builder builder = new Retrofit.Builder();
        // A Gson from the caller allows custom type adapters or naming rules.
        GsonConverterFactory gsonConverterFactory = gson == null ? GsonConverterFactory.create() : GsonConverterFactory.create(gson);
        // The RxJava adapter lets service methods return Observable types as well as Call.
        builder
                .baseUrl(BASE_URL)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();

        Retrofit retrofit = builder.build();

        // Retrofit generates an implementation of the interface whose methods send HTTP requests
        // through the client built above.
        return retrofit.create(serviceClass);
    }

}
