/*
 * Declares the app's server calls. Each call takes a callback typed to its response: most take a
 * ResultCallback, and the two receipt submissions take a BaseViewModel.BaseCallback. Some calls
 * share a parameter set, such as getProducts and getRoutes, which both take fromType, tariff,
 * stationId and firstKnown, though the callback comes first in some methods and last in getCard.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Most calls return nothing and report through their callback.
 */
public interface TicketService {
    void getProducts(ResultCallback<ProductsResponse> callback, String fromType, int tariff, int stationId, boolean firstKnown);
    void getReceipt(ResultCallback<ReceiptResponse> callback);
    void getObstacles(ResultCallback<ObstaclesResponse> callback);
    /**
     * The only method returning a Retrofit Call. Nothing is sent until the caller executes or
     * enqueues it.
     */
    Call<ResponseBody> getPdfReceiptFile(String receiptFileUrl);
    void getCard(String fromType, ResultCallback<CardResponse> callback);
    /**
     * Answers with the same response type as getReceipt; TicketsRepository uses this one from the
     * tickets job's worker thread.
     */
    void getReceiptFromThread(ResultCallback<ReceiptResponse> callback);
    void getMessages(ResultCallback<MessagesResponse> callback);
    void getStations(ResultCallback<StationsResponse> callback, String value);
    /**
     * TicketsViewModel.loadCityProduct calls this with a server date string as status and 0 for
     * page, limit and count.
     */
    void getSzCardProducts(ResultCallback<RelationResponse> callback, long szCardId, String status, int page, int limit, int count);
    void setReceipt(BaseViewModel.BaseCallback<NewReceiptResponse> callback, ReceiptSubmission request);
    /**
     * Differs from setReceipt only in its request type, NewReceiptRequest instead of
     * ReceiptSubmission; both answer with NewReceiptResponse.
     */
    void setReceiptNew(BaseViewModel.BaseCallback<NewReceiptResponse> callback, NewReceiptRequest request);
    void getRoutes(ResultCallback<RouteSearchResponse> callback, String fromType, int tariff, int stationId, boolean firstKnown);
    void authenticateDevice(ResultCallback<DeviceAuthResponse> callback, String initialUsername);
    void updateMessage(ResultCallback<MessageUpdateResponse> callback, int messageId, int type);
    /**
     * Takes a container to hold the work started by the other calls.
     */
    void setCompositeDisposable(CompositeDisposable compositeDisposable);

}
