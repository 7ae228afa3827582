/*
 * Retrofit interface in which each method maps to one endpoint path. The encrypted calls are
 * RxJava Singles that either emit one response or fail. The PDF download returns a Call, which the
 * caller executes or enqueues itself.
 */
package unnamed;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * The server's calls, relative to the API base. Each encrypted call posts an EncryptedRequest
 * and answers an EncryptedResponse; the PDF is a plain download.
 */
public interface ApiService {

    @POST("authenticateDevice")
    Single<EncryptedResponse> authenticateDevice(@Body EncryptedRequest request);

    @POST("getStations")
    Single<EncryptedResponse> getStations(@Body EncryptedRequest request);

    @POST("getRoutes")
    Single<EncryptedResponse> getRoutes(@Body EncryptedRequest request);

    @POST("getSzCardProducts")
    Single<EncryptedResponse> getSzCardProducts(@Body EncryptedRequest request);

    @POST("getProducts")
    Single<EncryptedResponse> getProducts(@Body EncryptedRequest request);

    @POST("setReceiptNew")
    Single<EncryptedResponse> setReceiptNew(@Body EncryptedRequest request);

    @POST("setReceipt")
    Single<EncryptedResponse> setReceipt(@Body EncryptedRequest request);

    @POST("getReceipt")
    Single<EncryptedResponse> getReceipt(@Body EncryptedRequest request);

    @POST("getMessages")
    Single<EncryptedResponse> getMessages(@Body EncryptedRequest request);

    @POST("updateMessage")
    Single<EncryptedResponse> updateMessage(@Body EncryptedRequest request);

    @POST("getObstacles")
    Single<EncryptedResponse> getObstacles(@Body EncryptedRequest request);

    @POST("getCard")
    Single<EncryptedResponse> getCard(@Body EncryptedRequest request);

    @Streaming
    @GET("pdf/{fileName}")
    Call<ResponseBody> getPdfTicketFile(@Path("fileName") String fileName);
}
