/*
 * An OkHttp interceptor that, for each call, takes the StreamAllocation from the real chain and
 * passes it on. It also passes the client and a flag that is true for any method other than "GET".
 * The next step's Response is returned without change.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectInterceptor implements Interceptor {
    public final OkHttpClient client;

    public ConnectInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The cast assumes the chain is a RealInterceptorChain. Any other Chain implementation throws
        // ClassCastException here.
        RealInterceptorChain chain2 = (RealInterceptorChain) chain;
        Request request = chain2.request();
        StreamAllocation stream = chain2.d();
        // True for every method except an exact, case-sensitive "GET", including HEAD.
        boolean nonGetRequest = !request.method().equals("GET");

        // The original chain, not the cast copy, is passed into stream.i along with the client and
        // the flag.
        return chain2.c(request, stream, stream.i(client, chain, nonGetRequest), stream.d());
    }
}
