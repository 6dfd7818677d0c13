/*
 * Builds three Retrofit service proxies when constructed and hands them out through getters. One
 * proxy is for the balance service on its own host and port, and the other two share a single
 * store host. Each proxy gets its own Gson converter, an Rx call adapter and a fresh OkHttpClient
 * from createOkHttpClient, so the three share no connection pool or dispatcher. Every client sends
 * requests through a header interceptor and then a logging interceptor, with connect and read
 * timeouts taken from one constant. Nothing is rebuilt after the constructor, so a module instance
 * keeps the same three proxies for its whole lifetime.
 */
package com.telralor.mentimunpay.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.constants.GenericConstantValue;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class ApiClientModule {

    private JerukApiInterface jerukApi;

    private MentimunMicroInterface microApi;

    private MentimunEtalazeInterface etalazeApi;

    public ApiClientModule() {

        MentimunPayController.getInstance().getApplicationComponent().inject(this);

        Retrofit.Builder builder = new Retrofit.Builder();
        // The trailing slash matters because relative endpoint paths, such as the one in
        // JerukApiInterface, are appended after it. As a result, getBalance resolves to the same
        // address that JerukApiUrl.getBalanceUrl returns.
        builder.baseUrl("https://pay.wallet.example:8781/");
        builder.addConverterFactory(GsonConverterFactory.create(createGson()));
        // Rx calls are bound to the scheduler from Schedulers.io() when they are created.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        builder.client(createOkHttpClient());
        jerukApi = builder.build().create(JerukApiInterface.class);

        Retrofit.Builder microBuilder = new Retrofit.Builder();
        // No path follows the host, so the relative endpoint paths of both store services resolve
        // from the host root.
        microBuilder.baseUrl("https://www.store.example");
        microBuilder.addConverterFactory(GsonConverterFactory.create(createGson()));
        microBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        microBuilder.client(createOkHttpClient());
        microApi = microBuilder.build().create(MentimunMicroInterface.class);

        Retrofit.Builder etalazeBuilder = new Retrofit.Builder();
        etalazeBuilder.baseUrl("https://www.store.example");
        etalazeBuilder.addConverterFactory(GsonConverterFactory.create(createGson()));
        etalazeBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        etalazeBuilder.client(createOkHttpClient());
        etalazeApi = etalazeBuilder.build().create(MentimunEtalazeInterface.class);
    }

    private OkHttpClient createOkHttpClient() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At NONE the interceptor logs nothing. Because it is added after the header interceptor,
        // a higher level would also show the injected headers.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okClient = new OkHttpClient.Builder();
        okClient.readTimeout(GenericConstantValue.REFRESH_INTERVAL_SEC, TimeUnit.SECONDS);
        okClient.connectTimeout(GenericConstantValue.REFRESH_INTERVAL_SEC, TimeUnit.SECONDS);

        // Adds the JSON content type and the application token to every request
        okClient.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Request.Builder builder = request.newBuilder();

                // Calling header on the builder for each header sets the value on every outgoing
                // request, whatever the caller passed.
                builder.header("Content-Type","application/json");
                builder.header("X-Application-Token", "YOUR_APPLICATION_TOKEN");

                return chain.proceed(builder.build());
            }
        });

        okClient.addInterceptor(loggingInterceptor);
        return okClient.build();
    }

    private static Gson createGson() {
        // Uses default Gson settings, so JSON keys match field names and null fields are left out
        // when serializing.
        return new GsonBuilder().create();
    }

    /*
        Retrofit Interfaces
     */

    public JerukApiInterface getJerukApi() {
        return jerukApi;
    }

    public MentimunEtalazeInterface getEtalazeApi() {
        return etalazeApi;
    }

    public MentimunMicroInterface getMicroApi() {
        return microApi;
    }
}
