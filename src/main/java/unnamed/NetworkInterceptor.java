package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
    public final OkHttpClient client;

    public NetworkInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The cast assumes the chain is an o01. Any other Chain implementation throws
        // ClassCastException here.
        o01 chain2 = (o01) chain;
        Request request = chain2.request();
        fd1 stream = chain2.d();
        // True for every method except an exact, case-sensitive "GET", including HEAD.
        boolean nonGetRequest = !request.method().equals("GET");

        return chain2.c(request, stream, stream.i(client, chain, nonGetRequest), stream.d());
    }
}
