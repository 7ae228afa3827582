/*
 * Tests TicketApiImpl against the stub server through the app's real HTTP stack, built from
 * NetworkModule and HttpClientFactory in setUp. It covers registering the device, fetching
 * stations that arrive encrypted, keeping the device id out of the log, and how an unknown token
 * and a stopped server are reported. Outcome records which ResultCallback method ended a call, and
 * await() pumps the main looper until that happens.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.util.CryptoUtil;
import com.velnefen.sz.slovenskezeleznice.R;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import stub.AndroidKeyStoreProvider;
import stub.StubServer;

/**
 * A plain Application replaces the manifest's application class, so setUp builds the API's
 * dependencies by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketApiImplTest {

    private StubServer stub;
    private TicketApiImpl api;

    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreProvider.install();
        stub = StubServer.start(0);
        System.setProperty(ServerOrigin.PROPERTY, stub.getOrigin());
        Application app = RuntimeEnvironment.getApplication();
        // A fresh stream for each test, set before the HTTP client is built below.
        BaseApp.certStream = app.getResources().openRawResource(R.raw.cert_sz);
        // Start each test with no token or session key in CryptoUtil's statics.
        CryptoUtil.token = null;
        CryptoUtil.aesKey = null;
        NetworkModule module = new NetworkModule();
        api = new TicketApiImpl();
        // The client gets the module and its logging interceptor factory; get() yields the OkHttp
        // client that Retrofit uses.
        api.service = module.createApiService(module.createRetrofit(HttpClientFactory.create(module, module::createLoggingInterceptor).get()));
        api.sharedPreferences = new Preferences(app);
        api.context = app;
        api.setCompositeDisposable(new CompositeDisposable());
    }

    @After
    public void tearDown() {
        stub.stop();
        System.clearProperty(ServerOrigin.PROPERTY);
    }

    @Test
    public void registrationGivesSessionKeyAndStationsComeEncrypted() throws Exception {
        Outcome<DeviceAuthResponse> registration = new Outcome<>();
        api.authenticateDevice(registration, "device-1");
        assertEquals("onSuccess", registration.await());
        // Stores the response's token and key in CryptoUtil's static fields, which the stations
        // call below reads.
        CryptoUtil.applyCredentials(registration.data);
        assertNotNull(CryptoUtil.getToken());
        // 16 bytes, the length of a 128-bit AES key.
        assertEquals(16, CryptoUtil.aesKey.length);

        Outcome<StationsResponse> stations = new Outcome<>();
        api.getStations(stations, DateFormatter.toServerDateString(System.currentTimeMillis()));
        assertEquals("onSuccess", stations.await());
        List<String> names = new ArrayList<>();
        for (StationEntry station : stations.data.getListOfStations()) {
            names.add(station.getStationName());
        }
        // The decrypted names must match the stub's data file in the same order, since
        // assertArrayEquals compares by position.
        assertArrayEquals(stubStationNames().toArray(), names.toArray());
    }

    @Test
    public void theLogHoldsNoRequestInPlainText() {
        Outcome<DeviceAuthResponse> registration = new Outcome<>();
        api.authenticateDevice(registration, "device-1");
        assertEquals("onSuccess", registration.await());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Covers every log line, the logging interceptor's included; a failure prints the line
            // that held the id.
            assertFalse(item.msg, item.msg.contains("device-1"));
        }
    }

    @Test
    public void unknownTokenIsAnUnknownError() {
        // A token the stub never issued, with a key of the right length so the request can still
        // be built.
        CryptoUtil.token = "not-registered";
        CryptoUtil.aesKey = new byte[16];
        Outcome<StationsResponse> stations = new Outcome<>();
        api.getStations(stations, DateFormatter.toServerDateString(System.currentTimeMillis()));
        assertEquals("onUnknownError", stations.await());
    }

    @Test
    public void serverNotRunningIsNoServer() {
        // Stopped before the call, so the connection fails and the API must report onNoServer.
        stub.stop();
        Outcome<DeviceAuthResponse> registration = new Outcome<>();
        api.authenticateDevice(registration, "device-1");
        assertEquals("onNoServer", registration.await());
    }

    private static List<String> stubStationNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Relative to the JVM's working directory.
        try (Reader reader = new FileReader("stubs/data/stations.json")) {
            for (JsonElement station : new JsonParser().parse(reader).getAsJsonArray()) {
                names.add(station.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /** Records how a call ended; await() runs the main looper until it has. */
    private static class Outcome<T> implements ResultCallback<T> {
        /**
         * Volatile because a callback may set it on another thread while await() polls; data is
         * written before ending, so a reader that sees ending also sees data.
         */
        volatile String ending;
        T data;

        String await() {
            // Gives up after 15 s and returns null, so the caller's assertEquals fails and shows
            // null instead of hanging.
            long end = System.currentTimeMillis() + 15000;
            while (ending == null && System.currentTimeMillis() < end) {
                // Runs answers posted to the main looper; yield lets a network thread move on
                // between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            return ending;
        }

        @Override
        public void noToken() {
            ending = "noToken";
        }

        @Override
        public void onNoInternet() {
            ending = "onNoInternet";
        }

        @Override
        public void onNoServer() {
            ending = "onNoServer";
        }

        @Override
        public void onError(int error) {
            ending = "onError";
        }

        @Override
        public void onUnknownError() {
            ending = "onUnknownError";
        }

        @Override
        public void onLoadIndicator(boolean show) {
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            ending = "onSuccess";
        }
    }
}
