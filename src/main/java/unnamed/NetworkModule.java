/*
 * Builds the API networking stack: a body-level logging interceptor goes into an OkHttp client,
 * the client backs a Retrofit instance, and Retrofit yields the ApiService proxy. Each factory
 * takes the previous one's result, so they must be called in that order. Retrofit parses responses
 * with Gson and can return RxJava 2 types. A second interceptor lets a single request override the
 * client's ten-second timeouts through headers.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    public Gson createGson() {
        return new GsonBuilder().create();
    }

    public HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs the headers and bodies of both requests and responses.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return interceptor;
    }

    public OkHttpClient createOkHttpClient(HttpLoggingInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // These ten-second values are what the chain reports when a request carries no timeout
        // headers.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        // Interceptors run in the order they are added, so logging sees the timeout headers before
        // they are stripped below.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(NetworkModule::applyTimeoutHeaders);

        return builder.build();
    }

    public Retrofit createRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
            .baseUrl(ServerOrigin.apply("https://shop.railway.example/mobile/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .callbackExecutor(Executors.newCachedThreadPool())
            .build();
    }

    /**
     * Applies per-request timeouts given in milliseconds by the timeout headers and strips
     * those headers from the request.
     */
    public static Response applyTimeoutHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Starting from the client's values keeps the defaults for any timeout that has no header.
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        String timeoutConnect = request.header("CONNECT_TIMEOUT");
        String timeoutRead = request.header("READ_TIMEOUT");
        String timeoutWrite = request.header("WRITE_TIMEOUT");
        if (!TextUtils.isEmpty(timeoutConnect)) {
            // Values are milliseconds, so "30000" gives thirty seconds. A non-numeric value throws
            // NumberFormatException.
            connectTimeout = Integer.parseInt(timeoutConnect);
        }
        if (!TextUtils.isEmpty(timeoutRead)) {
            readTimeout = Integer.parseInt(timeoutRead);
        }
        if (!TextUtils.isEmpty(timeoutWrite)) {
            writeTimeout = Integer.parseInt(timeoutWrite);
        }
        // The headers are removed so they only steer this interceptor and are never sent to the
        // server.
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.removeHeader("CONNECT_TIMEOUT");
        requestBuilder.removeHeader("READ_TIMEOUT");
        requestBuilder.removeHeader("WRITE_TIMEOUT");

        // Each with-call returns a new chain, so the overrides apply to this call only.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(requestBuilder.build());
    }
}
