/*
 * Builds the networking graph: a Gson that reads booleans leniently, a ConnectionUtil, a Retrofit
 * built on that Gson and an OkHttp client with logging, the Api created from Retrofit, and an
 * ApiResponseMapper over ConnectionUtil and Gson. The Context these need comes from elsewhere in
 * the graph. All of them except the mapper are singleton-scoped.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.util.CustomHttpLogging;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

  /**
   * Reads JSON booleans given as true/false, numbers or strings, but always writes them back as
   * true/false or null. For example, 0 reads false and 1 or 7 read true. "TRUE" reads true, while
   * "yes" and "1" read false, because parseBoolean accepts only a case-insensitive true. A number
   * like 1.5 makes nextInt throw, and arrays or objects reach the default branch.
   */
  private static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        out.value(value);
      }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
      JsonToken peek = in.peek();
      switch (peek) {
        case BOOLEAN:
          return in.nextBoolean();
        case NULL:
          in.nextNull();
          return null;
        case NUMBER:
          return in.nextInt() != 0;
        case STRING:
          return Boolean.parseBoolean(in.nextString());
        default:
          throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
      }
    }
  };

  @Provides
  @Singleton
  Gson provideGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter(Boolean.class, booleanAsIntAdapter);
    return gsonBuilder.create();
  }

  @Provides
  @Singleton
  ConnectionUtil provideConnectionUtil(Context context) {
    return new ConnectionUtil(context);
  }

  @Provides
  @Singleton
  Retrofit provideRetrofit(Context context, Gson gson) {
    return new Retrofit.Builder()
        .baseUrl(context.getString(R.string.new_services_url_base))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .client(getClient(context))
        .build();
  }

  @Provides @Singleton
  Api provideApi(Retrofit retrofit) {
    return retrofit.create(Api.class);
  }

  @Provides
  ApiResponseMapper provideApiResponseMapper(ConnectionUtil connectionUtil, Gson gson) {
    return new ApiResponseMapper(connectionUtil, gson);
  }

  /**
   * Within this module only provideRetrofit calls this. Requests pass the logging interceptor
   * first, as an application interceptor, then ChuckInterceptor at the network layer, where it
   * sees each real attempt, including retries.
   */
  OkHttpClient getClient(Context context) {
    // Used for both the connect and the read timeout, so a slow response can block for up to three
    // minutes in each phase.
    int TIMEOUT = 3; //minutes

    return new OkHttpClient.Builder()
        .addInterceptor(getInterceptor(context))
        .addNetworkInterceptor(new
                ChuckInterceptor(context))
        .retryOnConnectionFailure(true)
        .connectTimeout(TIMEOUT, TimeUnit.MINUTES)
        .readTimeout(TIMEOUT, TimeUnit.MINUTES)
        .build();
  }

  HttpLoggingInterceptor getInterceptor(Context context) {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new CustomHttpLogging());
    // In debuggable builds, BODY level passes full headers and bodies of every request and
    // response to CustomHttpLogging. Release builds log nothing.
    boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    return httpLoggingInterceptor;
  }
}
