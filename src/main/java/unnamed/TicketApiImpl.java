/*
 * Sends the app's ticket and timetable requests to the backend and returns the decrypted, parsed
 * replies through a ResultCallback. Each public method fills a request object, and getRequest
 * turns it into an EncryptedRequest carrying the current CryptoUtil token. The Single that service
 * returns goes to getData or getDataFromSameThread, which subscribe to it, Base64-decode the
 * reply, decrypt and parse it with CryptoUtil, and turn success or failure into callback calls.
 * The service, sharedPreferences and context fields, and the disposable set through
 * setCompositeDisposable, must all be assigned before any request method runs.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.velnefen.slovenskezeleznice.util.CryptoUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Implements TicketService by wrapping each request in an encrypted envelope and decoding the Base64
 * reply into the requested response type.
 */
public class TicketApiImpl implements TicketService {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG = "x11";

    private static final int RESPONSE_OK = 0;

    /**
     * Assigned from outside and read by every request method to obtain the Single for each
     * endpoint.
     */
    public ApiService service;

    /**
     * Source of the "TOKEN", "LOGGED_IN_USER" and "LANGUAGE" values read below.
     */
    public Preferences sharedPreferences;

    /**
     * Handed to CryptoUtil for both encryption and decryption.
     */
    public Context context;


    /**
     * Holds every subscription made here so its owner can dispose them together; it is null until
     * setCompositeDisposable runs, and both getData paths add to it.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    /*
    Device auth
     */

    @Override
    public void authenticateDevice(final ResultCallback<DeviceAuthResponse> resultCallback, final String deviceSerial) {
        // Must run before getPublicKeyBase64 below, which reads the key pair it prepares.
        CryptoUtil.initKeyPair(sharedPreferences);
        // The request carries the device's identity plus the key material the server needs to talk
        // to this device.
        DeviceAuthRequest request = new DeviceAuthRequest();
        request.setDevice_serial(deviceSerial);
        request.setDevice_description(DeviceInfo.deviceDescription);
        request.setApp_version("1.0.29");
        request.setPlatform_id(PlatformIds.PLATFORM_ID);
        // Both the encrypted AES key and the public key come from the key pair prepared by
        // initKeyPair above.
        request.setKey(CryptoUtil.encryptAesKeyForServer());
        request.setPublic_key(CryptoUtil.getPublicKeyBase64());
        // Passes true because no token exists before authentication, so the token check in getData
        // must be skipped.
        getData(service.authenticateDevice(getRequest(request)), resultCallback, DeviceAuthResponse.class, true);
    }


    /*
    Helper methods
     */

    private <T extends JsonResponse> void handleActualResult(ResultCallback<T> resultCallback, T result) {
        // Single place where a parsed result reaches the caller, shared by both getData paths.
        resultCallback.onSuccess(result);
    }


    /**
     * Most calls use this overload, which requires a token.
     */
    private <T extends JsonResponse> void getData(Single<EncryptedResponse> apiSingle, final ResultCallback<T> resultCallback, final Class<T> classDefinition) {
        getData(apiSingle, resultCallback, classDefinition, false);
    }

    private <T extends JsonResponse> void getData(Single<EncryptedResponse> apiSingle, final ResultCallback<T> resultCallback, final Class<T> classDefinition, final boolean withoutToken) {

        // Without a token, only noToken is called. The caller has already built the encrypted
        // envelope and the Single, but the Single is never subscribed, so nothing is added to the
        // disposable.
        if (withoutToken || CryptoUtil.getToken() != null) {
            // The network work runs on the io scheduler and every callback runs on the Android
            // main thread. doOnSubscribe turns the load indicator on, and doFinally turns it off
            // after success, error or disposal.
            compositeDisposable.add(
                    apiSingle.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> resultCallback.onLoadIndicator(true))
                            .doFinally(() -> resultCallback.onLoadIndicator(false))
                            .subscribe(initialResponse -> {

                                        // A null reply or a missing encrypted field counts as an
                                        // unknown error rather than an exception.
                                        if (initialResponse != null && initialResponse.getEncryptedResponse() != null) {
                                            Logger.debug(TAG, "Start decryption!");
                                            // NO_WRAP decodes the text as one unbroken Base64
                                            // string.
                                            final byte[] decodedBytes = Base64.decode(initialResponse.getEncryptedResponse(), Base64.NO_WRAP);

                                            printJsonResponse(decodedBytes);

                                            // A null result means decryption or parsing did not
                                            // yield a T, and it is reported as an unknown error
                                            // below.
                                            T result = CryptoUtil.decryptAndParse(decodedBytes, classDefinition, context);
                                            Logger.debug(TAG, "End decryption!");

                                            if (result != null) {
                                                handleActualResult(resultCallback, result);
                                            } else {
                                                // The indicator is switched off here and again by
                                                // doFinally, so the callback can receive false
                                                // twice.
                                                resultCallback.onLoadIndicator(false);
                                                resultCallback.onUnknownError();
                                            }
                                        } else {
                                            resultCallback.onLoadIndicator(false);
                                            resultCallback.onUnknownError();
                                        }
                                    },
                                    error -> {
                                        resultCallback.onLoadIndicator(false);

                                        // UnknownHostException (the host name did not resolve)
                                        // becomes onNoInternet, ConnectException (the connection
                                        // was refused or failed) becomes onNoServer, and any other
                                        // error becomes onUnknownError.
                                        if (error instanceof UnknownHostException) {
                                            resultCallback.onNoInternet();
                                        } else if (error instanceof ConnectException) {
                                            resultCallback.onNoServer();
                                        } else {
                                            resultCallback.onUnknownError();
                                        }
                                    }));
        } else {
            // Tells the caller that this request needs a token that has not been obtained yet.
            resultCallback.noToken();
        }
    }


    /**
     * Unlike getData, this path sets no schedulers, so callbacks run on whatever thread the Single
     * emits on. It never touches the load indicator and has no withoutToken option. When the token
     * is null, it subscribes to nothing and calls no callback.
     */
    private <T extends JsonResponse> void getDataFromSameThread(Single<EncryptedResponse> apiSingle, final ResultCallback<T> resultCallback, final Class<T> classDefinition) {
        if (CryptoUtil.getToken() != null) {
            compositeDisposable.add(
                    apiSingle.subscribe(
                            initialResponse -> {
                                if (initialResponse != null && initialResponse.getEncryptedResponse() != null) {
                                    Logger.debug(TAG, "Start decryption service!");
                                    byte[] decodedBytes = Base64.decode(initialResponse.getEncryptedResponse(), Base64.NO_WRAP);
                                    // Here decryption comes before the logging hook, the reverse
                                    // of getData; the hook does nothing, so the order has no
                                    // effect.
                                    T result = CryptoUtil.decryptAndParse(decodedBytes, classDefinition, context);

                                    printJsonResponse(decodedBytes);

                                    Logger.debug(TAG, "End decryption service!");

                                    if (result != null) {
                                        handleActualResult(resultCallback, result);
                                    } else {
                                        resultCallback.onUnknownError();
                                    }
                                } else {
                                    resultCallback.onUnknownError();
                                }
                            }, error -> {
                                if (error instanceof UnknownHostException) {
                                    resultCallback.onNoInternet();
                                } else if (error instanceof ConnectException) {
                                    resultCallback.onNoServer();
                                } else {
                                    resultCallback.onUnknownError();
                                }
                            }));
        }
    }

    /**
     * Receives the decoded bytes from both getData paths but does nothing with them.
     */
    private void printJsonResponse(byte [] decodedBytes) {
        // Response logging is disabled.
    }

    /**
     * Builds the per-request context from stored preferences: the saved token, a request id and,
     * when a user is stored, that user's id.
     */
    private MessageContext generateMessageContext() {
        MessageContext messageContext = new MessageContext();
        messageContext.setAuthToken(sharedPreferences.getString("TOKEN", null));
        // The id is the current time in milliseconds, so two calls in the same millisecond get the
        // same id.
        messageContext.setRequestId(System.currentTimeMillis());
        LoggedInUser user = (LoggedInUser) sharedPreferences.getObject("LOGGED_IN_USER", LoggedInUser.class);
        if (user != null) {
            messageContext.setUserId(user.getId());
        }
        return messageContext;
    }

    /**
     * Pairs a request with a fresh MessageContext.
     */
    private RequestEnvelope generateRequest(JsonRequest request) {
        RequestEnvelope messageRequest = new RequestEnvelope();
        messageRequest.setMessageContext(generateMessageContext());
        messageRequest.setRequest(request);
        return messageRequest;
    }

    /**
     * The envelope carries CryptoUtil's token rather than the "TOKEN" preference, plus the
     * request's JSON encrypted by CryptoUtil.
     */
    private EncryptedRequest getRequest(JsonRequest request) {
        EncryptedRequest encryptedRequest = new EncryptedRequest();

        encryptedRequest.setToken(CryptoUtil.getToken());

        encryptedRequest.setEncryptedRequest(CryptoUtil.encryptRequest(
                request.getJSONRepresentation(), this.context));

        // Logs only the request's class name, never its content.
        Logger.info(TAG, request.getClass().getSimpleName());
        return encryptedRequest;
    }


    /*
    Call getters
     */

    @Override
    public void getStations(final ResultCallback<StationsResponse> resultCallback, String timeStamp) {
        StationsRequest stationsRequest = new StationsRequest();
        stationsRequest.setTimeStamp(timeStamp);
        // Uses the same-thread path, so the caller must be ready to get callbacks off the main
        // thread and without load-indicator calls.
        getDataFromSameThread(service.getStations(getRequest(stationsRequest)), resultCallback, StationsResponse.class);
    }


    @Override
    public void getProducts(final ResultCallback<ProductsResponse> resultCallback, String fromStation, int toStation, int line, boolean isNationalTransport) {
        final ProductsRequest request = new ProductsRequest();
        request.setDate(fromStation);
        request.setLocationId(toStation);
        request.setProductsType(line);
        request.setForCard(isNationalTransport);
        // Goes through getData with a token required; the callbacks arrive on the main thread.
        getData(service.getProducts(getRequest(request)), resultCallback, ProductsResponse.class);
    }

    @Override
    public void getReceiptFromThread(final ResultCallback<ReceiptResponse> resultCallback) {
        ReceiptRequest receiptRequest = new ReceiptRequest();
        // Always sends the fixed receipt number "0".
        receiptRequest.setReceiptNumber("0");
        // This is the same request as getReceipt, but it uses the same-thread path for callers
        // outside the main thread.
        getDataFromSameThread(service.getReceipt(getRequest(receiptRequest)), resultCallback, ReceiptResponse.class);
    }


    @Override
    public void getReceipt(final ResultCallback<ReceiptResponse> resultCallback) {
        ReceiptRequest receiptRequest = new ReceiptRequest();
        receiptRequest.setReceiptNumber("0");

        getData(service.getReceipt(getRequest(receiptRequest)), resultCallback, ReceiptResponse.class);
    }

    @Override
    public void setReceipt(final BaseViewModel.BaseCallback<NewReceiptResponse> resultCallback, ReceiptSubmission receiptSubmission) {
        // BaseCallback is accepted where getData expects a ResultCallback, so it must be a kind of
        // ResultCallback.
        getData(service.setReceipt(getRequest(receiptSubmission)), resultCallback, NewReceiptResponse.class);
    }

    @Override
    public void setReceiptNew(BaseViewModel.BaseCallback<NewReceiptResponse> baseCallback, NewReceiptRequest newReceiptRequest) {
        getData(service.setReceiptNew(getRequest(newReceiptRequest)), baseCallback, NewReceiptResponse.class);
    }

    @Override
    public void getSzCardProducts(final ResultCallback<RelationResponse> resultCallback, long cuid, String date, int fromStationId, int toStationId, int tickettype) {
        SzCardProductsRequest request = new SzCardProductsRequest();
        request.setStartStationId(fromStationId);
        request.setEndStationId(toStationId);
        request.setDate(date);
        // The cuid is set only when it is positive; for zero or negative values the field is left
        // unset in the request.
        if (cuid > 0) {
            request.setCuid(cuid);
        }
        request.setTicketType(tickettype);
        getData(service.getSzCardProducts(getRequest(request)), resultCallback, RelationResponse.class);
    }

    @Override
    public void getMessages(final ResultCallback<MessagesResponse> resultCallback) {
        // If no language is stored, "sl" is used.
        String lang = sharedPreferences.getString("LANGUAGE", "sl");
        MessagesRequest request = new MessagesRequest(lang);
        getData(service.getMessages(getRequest(request)), resultCallback, MessagesResponse.class);
    }


    @Override
    public void updateMessage(final ResultCallback<MessageUpdateResponse> resultCallback, int messageId, int status) {
        MessageUpdateRequest request = new MessageUpdateRequest(messageId, status);
        getData(service.updateMessage(getRequest(request)), resultCallback, MessageUpdateResponse.class);
    }


    @Override
    public void getObstacles(final ResultCallback<ObstaclesResponse> obstaclesResultCallback) {
        int lang = 0;
        String langString = sharedPreferences.getString("LANGUAGE", "sl");
        // "en" maps to 1, and every other value, including "sl" and unknown codes such as "de",
        // maps to 0.
        switch (langString) {
            case "en":
                lang = 1;
                break;
            case "sl":
            default:
                lang = 0;
        }
        ObstaclesRequest request = new ObstaclesRequest(lang);
        getData(service.getObstacles(getRequest(request)), obstaclesResultCallback, ObstaclesResponse.class);
    }

    @Override
    public void getRoutes(ResultCallback<RouteSearchResponse> routeSearchResultCallback, String date, int departureStationID, int destinationStationID, boolean isSzCard) {
        Logger.debug(TAG, "Chosen date: " + date);

        int lang = 0;
        String langString = sharedPreferences.getString("LANGUAGE", "sl");
        // Uses the same language mapping as getObstacles: "en" gives 1 and anything else gives 0.
        switch (langString) {
            case "en":
                lang = 1;
                break;
            case "sl":
            default:
                lang = 0;
        }

        RoutesRequest routesRequest = new RoutesRequest();
        routesRequest.setStartStationId(departureStationID);
        routesRequest.setEndStationId(destinationStationID);
        routesRequest.setDate(date);
        // The SZ card flag is sent as the request's reverse field.
        routesRequest.setReverse(isSzCard);
        routesRequest.setLanguage(lang);
        getData(service.getRoutes(getRequest(routesRequest)), routeSearchResultCallback, RouteSearchResponse.class);
    }

    @Override
    public void getCard(String uid, final ResultCallback<CardResponse> resultCallback) {
        CardRequest cardRequest = new CardRequest();
        cardRequest.setCuid(uid);
        // Looks up a card by its uid through the token-gated main-thread path.
        getData(service.getCard(getRequest(cardRequest)), resultCallback, CardResponse.class);
    }

    @Override
    public Call<ResponseBody> getPdfReceiptFile(String fileName) {
        // Returns the Retrofit Call without running it. There is no token check, no encryption and
        // no callback, so the caller must execute or enqueue the Call and handle the body itself.
        return service.getPdfTicketFile(fileName);
    }
}
