// Stands in for the rail operator's mobile backend: the key exchange and the encrypted calls, answered from stubs/data.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Serves the app's API under /mobile/ on 127.0.0.1. Every call posts {"token", "encryptedRequest"} and gets
 * {"encryptedResponse"}: authenticateDevice under the bootstrap key that native-lib shares
 * (src/main/jni/native-lib.c), every other call under the session key of its token. A call with an unknown
 * token gets 401. Add a call with {@link #handle(String, Call)}.
 */
public class StubServer {

    /** The bootstrap key and IV of native-lib; the IV also serves the session calls. */
    static final byte[] BOOTSTRAP_KEY = hex("bdd172109b8ccb791ff2c4d236e26130");
    static final byte[] IV = hex("537e660fe5c89295429c87a54eb9bd86");
    /** DER header of an RSA-2048 SubjectPublicKeyInfo; the app sends the key without it. */
    private static final String RSA_2048_HEADER = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A";

    /** One encrypted call: the decrypted request in, the response object out (Gson writes it). */
    public interface Call {
        Object answer(Session session, JsonObject request) throws Exception;
    }

    /** A registered device and its session key. */
    public static class Session {
        public final String token;
        public final String deviceSerial;
        final byte[] key;

        Session(String token, String deviceSerial, byte[] key) {
            this.token = token;
            this.deviceSerial = deviceSerial;
            this.key = key;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final PrivateKey certificateKey;
    private final Gson gson = new Gson();
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Route search, receipts, messages and the payment pages (billing stand-in). */
    public final Purchases purchases;

    public StubServer(int port, File dataDir, File keyStore) throws Exception {
        this.dataDir = dataDir;
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, "stubstub".toCharArray());
        }
        certificateKey = (PrivateKey) store.getKey("server", "stubstub".toCharArray());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile/", this::serve);
        handle("getStations", this::stations);
        handle("getCard", this::card);
        server.createContext("/", this::portal);
        handle("getObstacles", this::obstacles);
        handle("getReceipt", this::receipt);
        loadDeviceTickets();
        purchases = new Purchases(this);
        new WeekendRoutes(this, this::cardProducts);
        Call receipt = calls.get("setReceiptNew");
        handle("setReceiptNew", (session, request) -> cardReceipt(session, request, receipt));
        new TermProducts(this);
    }

    /** Starts a server on 127.0.0.1 (port 0: a free port) with the project's stubs/data and stubs/keys. */
    public static StubServer start(int port) throws Exception {
        StubServer stub = new StubServer(port, new File("stubs/data"), new File("stubs/keys/server.p12"));
        stub.server.start();
        return stub;
    }

    /** Starts a server on 127.0.0.1 that answers from the files of dataDir instead of stubs/data. */
    public static StubServer start(int port, File dataDir) throws Exception {
        StubServer stub = new StubServer(port, dataDir, new File("stubs/keys/server.p12"));
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.getOrigin());
    }

    public void handle(String name, Call call) {
        calls.put(name, call);
    }

    /** Serves the web pages under the path prefix (not encrypted calls). */
    public void page(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    /** Test-only: pays the receipt with this number, as a bank would; false when there is none. */
    public boolean markPaid(String receiptNumber) {
        Purchases.Receipt receipt = purchases.receipts.get(receiptNumber);
        if (receipt != null && !receipt.paid) {
            receipt.paid = true;
            addTickets(receipt.deviceSerial, purchases.tickets(receipt));
        }
        return receipt != null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The origin to give the app's "server.origin" setting. */
    public String getOrigin() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Reads a file of stubs/data. */
    public Reader data(String name) throws IOException {
        return Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/mobile/".length());
            if (name.startsWith("pdf/")) {
                pdf(exchange, name.substring("pdf/".length()));
                return;
            }
            JsonObject body = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            byte[] encrypted = Base64.getDecoder().decode(body.get("encryptedRequest").getAsString());
            String answer;
            if (name.equals("authenticateDevice")) {
                JsonObject request = new JsonParser().parse(aes(Cipher.DECRYPT_MODE, BOOTSTRAP_KEY, encrypted)).getAsJsonObject();
                answer = encrypt(BOOTSTRAP_KEY, register(request));
            } else {
                JsonElement token = body.get("token");
                Session session = token == null ? null : sessions.get(token.getAsString());
                Call call = calls.get(name);
                if (session == null || call == null) {
                    reply(exchange, session == null ? 401 : 404, "{}");
                    return;
                }
                JsonObject request = new JsonParser().parse(aes(Cipher.DECRYPT_MODE, session.key, encrypted)).getAsJsonObject();
                answer = encrypt(session.key, call.answer(session, request));
            }
            JsonObject response = new JsonObject();
            response.addProperty("encryptedResponse", answer);
            reply(exchange, 200, response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "{}");
        }
    }

    /** The key exchange: the app's AES key comes encrypted to the certificate, goes back encrypted to the device. */
    private Object register(JsonObject request) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, certificateKey);
        byte[] key = hex(new String(rsa.doFinal(Base64.getDecoder().decode(request.get("key").getAsString())), StandardCharsets.US_ASCII));
        PublicKey device = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(RSA_2048_HEADER + request.get("public_key").getAsString())));
        rsa.init(Cipher.ENCRYPT_MODE, device);
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(token, request.get("device_serial").getAsString(), key));
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.addProperty("token", token);
        response.addProperty("key", Base64.getEncoder().encodeToString(rsa.doFinal(key)));
        return response;
    }

    /** The stations of stations.json in the app's station form. */
    private Object stations(Session session, JsonObject request) throws IOException {
        JsonArray list = new JsonArray();
        try (Reader reader = data("stations.json")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject station = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("StationId", station.get("id"));
                entry.add("StationName", station.get("name"));
                entry.add("Status", station.get("status"));
                entry.addProperty("IsAbroad", !station.get("country").getAsString().equals("SI"));
                entry.add("Time", request.get("timeStamp"));
                list.add(entry);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("listOfStations", list);
        return response;
    }

    /** The type of cards.json's card with the request's number (SZ, IJPP or BOTH); INVALID for a number it lacks. */
    private Object card(Session session, JsonObject request) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.addProperty("cardType", cardType(request.get("cuid").getAsString()));
        return response;
    }

    private String cardType(String cuid) throws IOException {
        try (Reader reader = data("cards.json")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject card = element.getAsJsonObject();
                if (card.get("cuid").getAsString().equals(cuid)) {
                    return card.get("type").getAsString();
                }
            }
        }
        return "INVALID";
    }

    /** GET /: the IJPP portal, a form for the card number; given ?cuid=, it tells whether cards.json holds that IJPP card. */
    private void portal(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/")) {
            reply(exchange, 404, "{}");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        String cuid = query != null && query.startsWith("cuid=") ? query.substring("cuid=".length()).replaceAll("[^0-9]", "") : "";
        String type = cardType(cuid);
        String answer = cuid.isEmpty() ? "" : "<p id=\"answer\">" + cuid + (type.equals("IJPP") || type.equals("BOTH") ? ": IJPP card" : ": no IJPP card") + "</p>";
        byte[] bytes = ("<!DOCTYPE html><html><head><title>IJPP</title></head><body><form method=\"get\" action=\"/\">"
                + "<input id=\"cuid\" name=\"cuid\" inputmode=\"numeric\"><button type=\"submit\">OK</button></form>" + answer
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- Period tickets on a railway card (getSzCardProducts); data: card_tariffs.json, cards.json ----

    /**
     * The period tickets of a railway card for a relation and a start date: one per ticket type of
     * card_tariffs.json and class, priced by the relation's distance; with both station ids 0, the
     * city monthly products of card_tariffs.json instead. A card that cards.json does not
     * list as a railway card (SZ or BOTH) gets resultCode 2; stations without a path between them get
     * no products.
     */
    private Object cardProducts(Session session, JsonObject request) throws IOException {
        JsonObject response = new JsonObject();
        long cuid = request.has("cuid") ? request.get("cuid").getAsLong() : 0;
        if (!isRailwayCard(cuid)) {
            response.addProperty("resultCode", 2);
            return response;
        }
        java.time.LocalDate date = serverDate(request.get("date").getAsString());
        int from = request.get("startStationId").getAsInt();
        int to = request.get("endStationId").getAsInt();
        JsonObject tariffs = dataObject("card_tariffs.json");
        JsonArray relations = new JsonArray();
        JsonArray cityProducts = new JsonArray();
        if (from == 0 && to == 0) {
            // No relation: the card's city monthly products, valid one month from the date.
            for (JsonElement element : tariffs.getAsJsonArray("cityMonthly")) {
                JsonObject city = element.getAsJsonObject();
                String uid = String.join(":", "CITY", String.valueOf(cuid), city.get("productId").getAsString(), date.toString());
                Purchases.Product offer = new Purchases.Product(uid, city.get("name").getAsString(), 2, city.get("statusId").getAsInt(),
                        city.get("statusName").getAsString(), city.get("price").getAsDouble(), null, null, date.toString(), null);
                offer.tariffProductId = city.get("productId").getAsInt();
                purchases.products.put(uid, offer);
                JsonObject product = new JsonObject();
                product.addProperty("ticket_type", 2);
                product.addProperty("ProductUid", uid);
                product.addProperty("lCuid", cuid);
                product.add("iTariffProductId", city.get("productId"));
                product.add("sTariffProductName", city.get("name"));
                product.add("iTariffStatusId", city.get("statusId"));
                product.add("sTariffStatusName", city.get("statusName"));
                product.add("fPriceValue", city.get("price"));
                product.addProperty("dtStartDate", date + "T00:00:00");
                product.addProperty("dtEndDate", date.plusMonths(1).minusDays(1) + "T23:59:59");
                cityProducts.add(product);
            }
        } else if (cardDistance(tariffs, from, to) >= 0) {
            JsonObject group = new JsonObject();
            JsonArray products = new JsonArray();
            for (JsonElement period : tariffs.getAsJsonArray("periods")) {
                for (int seatClass = 1; seatClass <= 2; seatClass++) {
                    JsonObject product = cardProduct(tariffs, cuid, from, to, date, period.getAsJsonObject().get("ticketType").getAsInt(), seatClass);
                    products.add(product);
                    // The product is offered: a receipt may name it by its ProductUid.
                    String uid = product.get("ProductUid").getAsString();
                    purchases.products.put(uid, new Purchases.Product(uid, product.get("sTariffProductName").getAsString(), seatClass,
                            product.get("iTariffStatusId").getAsInt(), product.get("sTariffStatusName").getAsString(),
                            product.get("fPriceValue").getAsDouble(), stationName(from), stationName(to), date.toString(), null));
                }
            }
            JsonArray stations = new JsonArray();
            for (int id : new int[]{from, to}) {
                JsonObject station = new JsonObject();
                station.addProperty("stationName", stationName(id));
                stations.add(station);
            }
            group.add("listOfProductRelation", products);
            group.add("stations", stations);
            relations.add(group);
        }
        response.addProperty("resultCode", 0);
        response.add("relationProduct", relations);
        response.add("listOfProducts", cityProducts);
        return response;
    }

    /** One period ticket of the card for the relation, the start date, the ticket type and the class. */
    private JsonObject cardProduct(JsonObject tariffs, long cuid, int from, int to, java.time.LocalDate date, int ticketType, int seatClass) throws IOException {
        JsonObject period = null;
        for (JsonElement element : tariffs.getAsJsonArray("periods")) {
            if (element.getAsJsonObject().get("ticketType").getAsInt() == ticketType) {
                period = element.getAsJsonObject();
            }
        }
        int metres = cardDistance(tariffs, from, to);
        java.time.LocalDate end = period.has("days") ? date.plusDays(period.get("days").getAsInt())
                : date.plusMonths(period.get("months").getAsInt());
        double price = Math.round(metres / 1000.0 * tariffs.getAsJsonObject("pricePerKm").get(String.valueOf(seatClass)).getAsDouble()
                * period.get("trips").getAsInt() * 100) / 100.0;
        JsonObject relation = new JsonObject();
        relation.addProperty("iDistance", metres);
        relation.addProperty("iOneWay", 0);
        relation.addProperty("iStartStationId", from);
        relation.addProperty("iEndStationId", to);
        relation.addProperty("StartStationName", stationName(from));
        relation.addProperty("EndStationName", stationName(to));
        relation.addProperty("lCuid", cuid);
        JsonObject pricing = new JsonObject();
        pricing.addProperty("SeatClassId", seatClass);
        pricing.addProperty("VehicleTypeId", 1);
        pricing.addProperty("VAT", tariffs.get("vat").getAsDouble());
        JsonObject product = new JsonObject();
        product.addProperty("Id", ticketType * 10 + seatClass);
        product.addProperty("ticket_type", ticketType);
        product.addProperty("ProductUid", String.join(":", "CARD", String.valueOf(cuid), String.valueOf(from), String.valueOf(to),
                date.toString(), String.valueOf(ticketType), String.valueOf(seatClass)));
        product.addProperty("NumberOfPersons", 1);
        product.addProperty("lCuid", cuid);
        product.addProperty("dtStartDate", date + "T00:00:00");
        product.addProperty("dtEndDate", end.minusDays(1) + "T23:59:59");
        product.add("CardRelationData", relation);
        product.add("AdditionalData", pricing);
        product.addProperty("fPriceValue", price);
        product.addProperty("iTariffClassId", seatClass);
        product.addProperty("iTariffStatusId", tariffs.get("statusId").getAsInt());
        product.addProperty("sTariffStatusName", tariffs.get("statusName").getAsString());
        product.addProperty("sTariffProductName", period.get("name").getAsString());
        product.addProperty("sTariffClassName", seatClass + ". razred");
        product.addProperty("sStartStationName", stationName(from));
        product.addProperty("sEndStationName", stationName(to));
        product.addProperty("general", 0);
        return product;
    }

    /** The card number and the customer's e-mail of a receipt bought for a railway card. */
    public static class CardReceipt {
        public final long cuid;
        public final String email;

        CardReceipt(long cuid, String email) {
            this.cuid = cuid;
            this.email = email;
        }
    }

    /** The receipts bought for a railway card, by receipt number. */
    public final Map<String, CardReceipt> cardReceipts = new ConcurrentHashMap<>();

    /** setReceiptNew, and for a request naming a card: the receipt's card number and the first customer's e-mail. */
    private Object cardReceipt(Session session, JsonObject request, Call receipt) throws Exception {
        JsonObject response = (JsonObject) receipt.answer(session, request);
        JsonObject payload = request.getAsJsonObject("request");
        if (response.get("resultCode").getAsInt() == 0 && payload.has("cards") && payload.getAsJsonArray("cards").size() > 0) {
            JsonArray customers = payload.has("customers") ? payload.getAsJsonArray("customers") : new JsonArray();
            JsonElement email = customers.size() > 0 ? customers.get(0).getAsJsonObject().get("Email") : null;
            cardReceipts.put(response.getAsJsonObject("ReceiptData").get("gReceiptNumber").getAsString(),
                    new CardReceipt(payload.getAsJsonArray("cards").get(0).getAsJsonObject().get("cuid").getAsLong(),
                            email == null ? null : email.getAsString()));
        }
        return response;
    }

    /** Whether cards.json lists the card number as a railway card (type SZ or BOTH). */
    boolean isRailwayCard(long cuid) throws IOException {
        try (Reader reader = data("cards.json")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject card = element.getAsJsonObject();
                if (card.get("cuid").getAsLong() == cuid && !card.get("type").getAsString().equals("IJPP")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shortest distance in metres along the lines of the tariff data; -1 when no path joins the stations. */
    static int cardDistance(JsonObject tariffs, int from, int to) {
        Map<Integer, Integer> best = new HashMap<>();
        best.put(from, 0);
        java.util.PriorityQueue<int[]> queue = new java.util.PriorityQueue<>((a, b) -> Integer.compare(a[1], b[1]));
        queue.add(new int[]{from, 0});
        while (!queue.isEmpty()) {
            int[] next = queue.poll();
            if (next[0] == to && from != to) {
                return next[1] * 1000;
            }
            if (next[1] > best.get(next[0])) {
                continue;
            }
            for (JsonElement line : tariffs.getAsJsonArray("lines")) {
                JsonArray posts = line.getAsJsonArray();
                for (int i = 0; i < posts.size(); i++) {
                    if (posts.get(i).getAsJsonArray().get(0).getAsInt() != next[0]) {
                        continue;
                    }
                    for (int j : new int[]{i - 1, i + 1}) {
                        if (j < 0 || j >= posts.size()) {
                            continue;
                        }
                        int station = posts.get(j).getAsJsonArray().get(0).getAsInt();
                        int km = next[1] + Math.abs(posts.get(j).getAsJsonArray().get(1).getAsInt() - posts.get(i).getAsJsonArray().get(1).getAsInt());
                        if (km < best.getOrDefault(station, Integer.MAX_VALUE)) {
                            best.put(station, km);
                            queue.add(new int[]{station, km});
                        }
                    }
                }
            }
        }
        return -1;
    }

    /** The name stations.json gives the station id. */
    String stationName(int id) throws IOException {
        try (Reader reader = data("stations.json")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    /** A data file holding one JSON object. */
    JsonObject dataObject(String name) throws IOException {
        try (Reader reader = data(name)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** The day of a "/Date(ms+0100)/" value, as the app sends dates, in Ljubljana. */
    static java.time.LocalDate serverDate(String value) {
        long ms = Long.parseLong(value.substring(value.indexOf('(') + 1).split("[+)-]")[0]);
        return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.of("Europe/Ljubljana")).toLocalDate();
    }

    // ---- end of the railway-card period tickets ----

    /**
     * The obstacles of obstacles.json whose time window holds the present moment, in the language asked
     * (1 English, else Slovenian): type 7 goes to the delays, every other type to the obstacles.
     */
    private Object obstacles(Session session, JsonObject request) throws IOException {
        String language = request.has("language") && request.get("language").getAsInt() == 1 ? "en" : "sl";
        String now = LocalDateTime.now(ZoneId.of("Europe/Ljubljana")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        JsonArray obstacles = new JsonArray();
        JsonArray delays = new JsonArray();
        try (Reader reader = data("obstacles.json")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (now.compareTo(item.get("from").getAsString()) < 0 || now.compareTo(item.get("to").getAsString()) > 0) {
                    continue;
                }
                JsonObject texts = item.getAsJsonObject(language);
                JsonObject obstacle = new JsonObject();
                obstacle.addProperty("ID_ovire", item.get("id").getAsString());
                obstacle.addProperty("ID_vrste", item.get("type").getAsString());
                obstacle.add("Vrsta", texts.get("type"));
                obstacle.add("Cas", item.get("from"));
                obstacle.add("Lokacija", item.get("location"));
                obstacle.add("Naslov", texts.get("title"));
                obstacle.add("Opis", texts.get("description"));
                obstacle.add("Relacija", item.get("relation"));
                (item.get("type").getAsInt() == 7 ? delays : obstacles).add(obstacle);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("obstacles", obstacles);
        response.add("delays", delays);
        return response;
    }

    /** The tickets of each device's paid receipts, by device serial. */
    private final Map<String, List<JsonObject>> deviceTickets = new ConcurrentHashMap<>();

    /** Adds tickets of a receipt the device has paid. */
    public void addTickets(String deviceSerial, List<JsonObject> tickets) {
        deviceTickets.computeIfAbsent(deviceSerial, serial -> new CopyOnWriteArrayList<>()).addAll(tickets);
    }

    /** device-receipts.json names each device's paid receipts; their tickets are those of tickets.json. */
    private void loadDeviceTickets() throws IOException {
        JsonArray tickets;
        JsonObject devices;
        try (Reader reader = data("tickets.json"); Reader receipts = data("device-receipts.json")) {
            tickets = new JsonParser().parse(reader).getAsJsonArray();
            devices = new JsonParser().parse(receipts).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> device : devices.entrySet()) {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonElement ticket : tickets) {
                if (device.getValue().getAsJsonArray().contains(ticket.getAsJsonObject().get("ReceiptNumber"))) {
                    paid.add(ticket.getAsJsonObject());
                }
            }
            addTickets(device.getKey(), paid);
        }
    }

    /** getReceipt: the tickets of the paid receipts of the device behind the token, each with a QR PNG of its id. */
    private Object receipt(Session session, JsonObject request) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonObject ticket : deviceTickets.getOrDefault(session.deviceSerial, new ArrayList<>())) {
            JsonObject answer = ticket.deepCopy();
            answer.addProperty("QRCode", qrPng(ticket.get("ProductUid").getAsString()));
            list.add(answer);
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("ticketList", list);
        return response;
    }

    /** A QR code of the text as a PNG, in base64. */
    static String qrPng(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** GET pdf/{receipt number}.pdf: the tickets of tickets.json or of a paid receipt with that number, written out as a PDF page. */
    private void pdf(HttpExchange exchange, String fileName) throws IOException {
        List<String> lines = new ArrayList<>();
        try (Reader reader = data("tickets.json")) {
            JsonArray tickets = new JsonParser().parse(reader).getAsJsonArray();
            // With the tickets of the receipts paid during the run.
            deviceTickets.values().forEach(paid -> paid.stream().filter(ticket -> !tickets.contains(ticket)).forEach(tickets::add));
            for (JsonElement element : tickets) {
                JsonObject ticket = element.getAsJsonObject();
                if ((ticket.get("ReceiptNumber").getAsString() + ".pdf").equals(fileName)) {
                    for (Map.Entry<String, JsonElement> field : ticket.entrySet()) {
                        lines.add(field.getKey() + ": " + field.getValue().getAsString());
                    }
                }
            }
        }
        if (lines.isEmpty()) {
            reply(exchange, 404, "{}");
            return;
        }
        byte[] bytes = pdfPage(lines);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A one-page PDF (Helvetica, ASCII text) showing the lines. */
    static byte[] pdfPage(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 800 Td\n");
        for (String line : lines) {
            String ascii = Normalizer.normalize(line, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replaceAll("[^ -~]", "?");
            text.append('(').append(ascii.replaceAll("([()\\\\])", "\\\\$1")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private String encrypt(byte[] key, Object response) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        String json = response instanceof JsonElement ? response.toString() : gson.toJson(response);
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static String aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
