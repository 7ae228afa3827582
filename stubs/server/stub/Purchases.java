// The route search, the receipts and the payment pages of the stub server (billing stand-in).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getRoutes from timetable.json and tariff.json (direct trains and trains with one transfer of at least
 * 5 minutes), setReceiptNew over the products a search offered, getMessages/updateMessage from
 * messages.json, and the card, wallet and third-method payment pages. A receipt stays unpaid: only
 * {@link StubServer#markPaid(String)}, called by a test, pays it.
 */
public class Purchases {

    /** A product a receipt may hold: a route offer of getRoutes, or any other feature's product. */
    public static class Product {
        public final String id;
        public final String name;
        public final int travelClass;
        public final int statusId;
        public final String statusName;
        public final double price;
        public final String from;
        public final String to;
        public final String date;
        public final String trains;
        /** The tariff product its ticket carries: 1 a route ticket, else the product (a city ticket's, say). */
        public int tariffProductId = 1;

        public Product(String id, String name, int travelClass, int statusId, String statusName, double price,
                       String from, String to, String date, String trains) {
            this.id = id;
            this.name = name;
            this.travelClass = travelClass;
            this.statusId = statusId;
            this.statusName = statusName;
            this.price = price;
            this.from = from;
            this.to = to;
            this.date = date;
            this.trains = trains;
        }
    }

    /** A receipt: its number, the device (session token and serial) it was made for, its products and total. */
    public static class Receipt {
        public final String number;
        public final String token;
        public final String deviceSerial;
        public final List<Product> products;
        public final double total;
        public volatile boolean paid;

        Receipt(String number, String token, String deviceSerial, List<Product> products, double total) {
            this.number = number;
            this.token = token;
            this.deviceSerial = deviceSerial;
            this.products = products;
            this.total = total;
        }
    }

    /** The products that a receipt may name, by item id; a feature adds its own. */
    public final Map<String, Product> products = new ConcurrentHashMap<>();
    /** Every receipt, by number. */
    public final Map<String, Receipt> receipts = new ConcurrentHashMap<>();
    /** Message read states: device serial + "/" + message id to status. */
    private final Map<String, Integer> messageStates = new ConcurrentHashMap<>();
    private final AtomicInteger nextReceipt = new AtomicInteger(800001);
    private final StubServer stub;

    Purchases(StubServer stub) {
        this.stub = stub;
        stub.handle("getRoutes", this::routes);
        stub.handle("setReceiptNew", this::receipt);
        stub.handle("getMessages", this::messages);
        stub.handle("updateMessage", this::updateMessage);
        stub.page("/BankCard/", exchange -> pay(exchange, "/BankCard/PaymentOK", "/BankCard/PaymentError"));
        stub.page("/DinersClub/", exchange -> pay(exchange, "/DinersClub/PaymentOK", "/DinersClub/PaymentError"));
        stub.page("/Moneta/", exchange -> pay(exchange, "/Moneta/nakup?CMD=CheckValuPayment&ConfirmationID=", "/Moneta/nakup?CMD=Error&ConfirmationID="));
    }

    /** The routes on the date between the two stations, sorted by departure. */
    private Object routes(StubServer.Session session, JsonObject request) throws IOException {
        int from = request.get("startStationId").getAsInt();
        int to = request.get("endStationId").getAsInt();
        boolean reverse = request.has("reverse") && request.get("reverse").getAsBoolean();
        Calendar day = serverDate(request.get("date").getAsString());
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // 1 Monday .. 7 Sunday
        String date = String.format(Locale.ROOT, "%tF", day);
        JsonArray trains = read("timetable.json").getAsJsonArray();
        JsonObject tariff = read("tariff.json").getAsJsonObject();
        Map<Integer, String> names = stationNames();
        List<JsonObject> routes = new ArrayList<>();
        for (JsonElement first : trains) {
            JsonObject a = first.getAsJsonObject();
            if (!runs(a, weekday) || stop(a, from) < 0) {
                continue;
            }
            int start = stop(a, from);
            if (stop(a, to) > start) {
                routes.add(route(date, names, tariff, reverse, leg(a, start, stop(a, to)), null, null));
                continue;
            }
            JsonArray stops = a.getAsJsonArray("stops");
            for (int i = start + 1; i < stops.size(); i++) {
                int transfer = stops.get(i).getAsJsonObject().get("station").getAsInt();
                for (JsonElement second : trains) {
                    JsonObject b = second.getAsJsonObject();
                    int change = stop(b, transfer);
                    if (b == a || !runs(b, weekday) || change < 0 || stop(b, to) <= change || stop(b, from) >= 0
                            || minutes(b, change) < minutes(a, i) + 5) {
                        continue;
                    }
                    routes.add(route(date, names, tariff, reverse, leg(a, start, i), leg(b, change, stop(b, to)), b));
                }
            }
        }
        routes.sort((x, y) -> x.get("startTime").getAsString().compareTo(y.get("startTime").getAsString()));
        JsonArray list = new JsonArray();
        routes.forEach(list::add);
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("routes", list);
        return response;
    }

    /** One route: the stations of its legs with times, its trains, its transfer and its prices per class and passenger. */
    private JsonObject route(String date, Map<Integer, String> names, JsonObject tariff, boolean reverse,
                             List<JsonObject> first, List<JsonObject> second, JsonObject secondTrain) {
        JsonObject train = first.get(0).getAsJsonObject("train");
        JsonArray stations = new JsonArray();
        List<JsonObject> all = new ArrayList<>(first);
        if (second != null) {
            all.addAll(second.subList(1, second.size()));
        }
        for (JsonObject stop : all) {
            JsonObject station = new JsonObject();
            station.addProperty("idStation", stop.get("station").getAsInt());
            station.addProperty("stationName", names.get(stop.get("station").getAsInt()));
            station.addProperty("arrivalTime", stop.get("time").getAsString() + ":00");
            stations.add(station);
        }
        JsonObject last = all.get(all.size() - 1);
        int km = Math.abs(first.get(first.size() - 1).get("km").getAsInt() - first.get(0).get("km").getAsInt());
        String trainNames = train.get("train").getAsString();
        JsonObject route = new JsonObject();
        route.add("idStations", stations);
        route.addProperty("startTime", date + " " + first.get(0).get("time").getAsString() + ":00");
        route.addProperty("endTime", date + " " + last.get("time").getAsString() + ":00");
        route.add("trainData", trainData(train));
        if (second != null) {
            JsonObject change = second.get(0);
            km += Math.abs(second.get(second.size() - 1).get("km").getAsInt() - change.get("km").getAsInt());
            trainNames += ", " + secondTrain.get("train").getAsString();
            JsonObject transfer = new JsonObject();
            transfer.addProperty("tripId", 2);
            transfer.add("sTrainData", trainData(secondTrain));
            transfer.addProperty("departureTime", change.get("time").getAsString() + ":00");
            transfer.addProperty("sTransferStation", names.get(change.get("station").getAsInt()));
            transfer.addProperty("iTransferStationId", change.get("station").getAsInt());
            transfer.addProperty("iTripId", 2);
            JsonArray transfers = new JsonArray();
            transfers.add(transfer);
            route.add("TransferPoints", transfers);
        }
        route.addProperty("distance", km);
        route.addProperty("dDistance", (double) km);
        route.addProperty("currency", "EUR");
        route.addProperty("startStationName", names.get(first.get(0).get("station").getAsInt()));
        route.addProperty("endStationName", names.get(last.get("station").getAsInt()));
        JsonObject prices = new JsonObject();
        for (int travelClass = 2; travelClass >= 1; travelClass--) {
            JsonObject byStatus = new JsonObject();
            for (JsonElement element : tariff.getAsJsonArray("statuses")) {
                JsonObject status = element.getAsJsonObject();
                double price = price(tariff, km, travelClass, reverse) * status.get("factor").getAsDouble();
                price = Math.round(price * 100) / 100.0;
                String id = UUID.randomUUID().toString();
                String name = reverse ? "Povratna vozovnica" : "Enosmerna vozovnica";
                Product product = new Product(id, name, travelClass, status.get("id").getAsInt(),
                        status.get("name").getAsString(), price, route.get("startStationName").getAsString(),
                        route.get("endStationName").getAsString(), date, trainNames);
                products.put(id, product);
                JsonObject details = new JsonObject();
                details.addProperty("iTariffId", travelClass * 10 + product.statusId);
                details.addProperty("sTariffGuid", id);
                details.addProperty("iProductId", reverse ? 2 : 1);
                details.addProperty("sProductName", name);
                details.addProperty("iTarrifClassId", travelClass);
                details.addProperty("sTarrifClassName", travelClass + ". razred");
                details.addProperty("iTarrifStatusId", product.statusId);
                details.addProperty("sTarrifStatusName", product.statusName);
                details.addProperty("BaseAmount", price);
                details.addProperty("PriceAmount", price);
                details.addProperty("dVAT", 9.5);
                details.addProperty("iSeatClassId", travelClass);
                details.addProperty("dProductValidFrom", date + "T00:00:00");
                details.addProperty("dProductValidTo", date + "T23:59:59");
                byStatus.add(String.valueOf(product.statusId), details);
            }
            // Outer key: "1" second class, "3" first class.
            prices.add(travelClass == 2 ? "1" : "3", byStatus);
        }
        route.add("sTariffWithPrices", prices);
        return route;
    }

    /** The second-class price of the distance band, times the first-class and return factors. */
    private static double price(JsonObject tariff, int km, int travelClass, boolean reverse) {
        double price = 0;
        for (JsonElement element : tariff.getAsJsonArray("secondClass")) {
            if (km <= element.getAsJsonObject().get("upToKm").getAsInt()) {
                price = element.getAsJsonObject().get("price").getAsDouble();
                break;
            }
        }
        if (travelClass == 1) {
            price *= tariff.get("firstClassFactor").getAsDouble();
        }
        return reverse ? price * tariff.get("returnFactor").getAsDouble() : price;
    }

    private static JsonObject trainData(JsonObject train) {
        JsonObject features = new JsonObject();
        features.addProperty("AllowBicycle", train.get("bicycle").getAsBoolean());
        features.addProperty("WiFi", train.get("wifi").getAsBoolean());
        features.add("Obstacle", new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("sTrainName", train.get("train").getAsString());
        data.addProperty("sRangeOfTrain", train.get("range").getAsInt());
        data.addProperty("iTrainType", train.get("type").getAsString());
        data.add("szDataImproved", features);
        return data;
    }

    /** The stops from..to of a train, each with its train. */
    private static List<JsonObject> leg(JsonObject train, int from, int to) {
        List<JsonObject> stops = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            JsonObject stop = train.getAsJsonArray("stops").get(i).getAsJsonObject().deepCopy();
            stop.add("train", train);
            stops.add(stop);
        }
        return stops;
    }

    private static boolean runs(JsonObject train, int weekday) {
        for (JsonElement day : train.getAsJsonArray("days")) {
            if (day.getAsInt() == weekday) {
                return true;
            }
        }
        return false;
    }

    private static int stop(JsonObject train, int station) {
        JsonArray stops = train.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonObject().get("station").getAsInt() == station) {
                return i;
            }
        }
        return -1;
    }

    private static int minutes(JsonObject train, int stop) {
        String[] time = train.getAsJsonArray("stops").get(stop).getAsJsonObject().get("time").getAsString().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /** The app's "/Date(ms+0100)/" as a day in Ljubljana. */
    static Calendar serverDate(String value) {
        Matcher matcher = Pattern.compile("(-?\\d+)").matcher(value);
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Europe/Ljubljana"));
        if (matcher.find()) {
            day.setTimeInMillis(Long.parseLong(matcher.group(1)));
        }
        return day;
    }

    /** The tickets of a paid receipt, one per product, as getReceipt gives them. */
    List<JsonObject> tickets(Receipt receipt) {
        List<JsonObject> tickets = new ArrayList<>();
        for (int i = 0; i < receipt.products.size(); i++) {
            Product product = receipt.products.get(i);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ReceiptNumber", Long.parseLong(receipt.number));
            ticket.addProperty("ProductUid", "SZ-" + receipt.number + "-" + (i + 1));
            ticket.addProperty("ticket_type", 0);
            ticket.addProperty("iTariffProductId", product.tariffProductId);
            ticket.addProperty("sStartStationName", product.from);
            ticket.addProperty("sEndStationName", product.to);
            ticket.addProperty("dtStartDate", product.date + "T00:00:00");
            ticket.addProperty("dtEndDate", product.date + "T23:59:59");
            ticket.addProperty("iTariffClassId", product.travelClass);
            ticket.addProperty("iTariffType", 3);
            ticket.addProperty("iTariffStatusId", product.statusId);
            ticket.addProperty("ReturnTicket", product.name.startsWith("Povratna") ? 1 : 0);
            ticket.addProperty("general", 0);
            ticket.addProperty("fPriceValue", product.price);
            tickets.add(ticket);
        }
        return tickets;
    }

    /** A receipt over the request's products; an unknown product refuses it (resultCode 1). */
    private Object receipt(StubServer.Session session, JsonObject request) {
        JsonObject response = new JsonObject();
        List<Product> items = new ArrayList<>();
        double total = 0;
        JsonElement tickets = request.getAsJsonObject("request").get("tickets");
        for (JsonElement ticket : tickets == null || tickets.isJsonNull() ? new JsonArray() : tickets.getAsJsonArray()) {
            JsonElement itemId = ticket.getAsJsonObject().get("itemId");
            Product product = itemId == null ? null : products.get(itemId.getAsString());
            if (product == null) {
                response.addProperty("resultCode", 1);
                return response;
            }
            items.add(product);
            total += product.price;
        }
        if (items.isEmpty()) {
            response.addProperty("resultCode", 1);
            return response;
        }
        total = Math.round(total * 100) / 100.0;
        Receipt receipt = new Receipt(String.valueOf(nextReceipt.getAndIncrement()), session.token, session.deviceSerial, items, total);
        receipts.put(receipt.number, receipt);
        JsonObject data = new JsonObject();
        data.addProperty("gReceiptNumber", receipt.number);
        data.addProperty("totalAmount", receipt.total);
        response.addProperty("resultCode", 0);
        response.add("ReceiptData", data);
        return response;
    }

    /** The messages of messages.json in the request's language, with this device's read state. */
    private Object messages(StubServer.Session session, JsonObject request) throws IOException {
        String language = request.has("language") && "en".equals(request.get("language").getAsString()) ? "en" : "sl";
        JsonArray list = new JsonArray();
        for (JsonElement element : read("messages.json").getAsJsonArray()) {
            JsonObject source = element.getAsJsonObject();
            JsonObject message = new JsonObject();
            int id = source.get("id").getAsInt();
            message.addProperty("id", id);
            message.add("masterType", source.get("masterType"));
            message.addProperty("status", messageStates.getOrDefault(session.deviceSerial + "/" + id, 0));
            message.add("message", source.getAsJsonObject("message").get(language));
            JsonObject main = new JsonObject();
            main.add("actionName", source.getAsJsonObject("mainAction").getAsJsonObject("actionName").get(language));
            main.add("actionUrl", source.getAsJsonObject("mainAction").get("actionUrl"));
            message.add("mainAction", main);
            JsonObject close = new JsonObject();
            close.add("actionName", source.getAsJsonObject("closeAction").getAsJsonObject("actionName").get(language));
            message.add("closeAction", close);
            list.add(message);
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("messages", list);
        return response;
    }

    private Object updateMessage(StubServer.Session session, JsonObject request) {
        messageStates.put(session.deviceSerial + "/" + request.get("messageId").getAsInt(), request.get("status").getAsInt());
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        return response;
    }

    /**
     * A payment page for ?receiptNumber=N: a paid receipt redirects to the success page, an unpaid one to
     * the failure page (the stand-in answers unpaid); an unknown receipt is not found.
     */
    private void pay(HttpExchange exchange, String ok, String error) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("PaymentOK") || path.endsWith("PaymentError") || path.endsWith("nakup")) {
            page(exchange, 200, "<html><body><p>" + (path.endsWith("Error") || exchange.getRequestURI().getQuery().contains("CMD=Error")
                    ? "<span class=\"text-danger\"><b>Placilo ni uspelo.</b></span>" : "Placilo je uspelo.") + "</p></body></html>");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        String number = query == null ? "" : query.replaceAll(".*receiptNumber=([^&]*).*", "$1");
        Receipt receipt = receipts.get(number);
        if (receipt == null) {
            exchange.getResponseHeaders().set("Location", "/Error/NotFound");
            page(exchange, 302, "");
            return;
        }
        String target = receipt.paid ? ok : error;
        exchange.getResponseHeaders().set("Location", target + (target.endsWith("=") ? "" : "?receiptNumber=") + number);
        page(exchange, 302, "");
    }

    private static void page(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = stub.data(name)) {
            return new JsonParser().parse(reader);
        }
    }

    private Map<Integer, String> stationNames() throws IOException {
        Map<Integer, String> names = new ConcurrentHashMap<>();
        for (JsonElement element : read("stations.json").getAsJsonArray()) {
            names.put(element.getAsJsonObject().get("id").getAsInt(), element.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}
