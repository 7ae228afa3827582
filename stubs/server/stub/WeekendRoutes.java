// getSzCardProducts of the stub server for the weekend tourist ticket (ticketType 1): the relations of weekend_routes.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.util.UUID;

/**
 * The weekend tourist relations between two stations on a date: every relation of weekend_routes.json
 * that holds both stations and whose season holds the date, when the date is a weekend day; per relation
 * one product per class, priced by the km between the stations and valid to the weekend's last day. Each
 * product is offered to setReceiptNew under a new item id. Any other ticketType goes to the card products.
 */
public class WeekendRoutes {

    private final StubServer stub;

    WeekendRoutes(StubServer stub, StubServer.Call cardProducts) {
        this.stub = stub;
        stub.handle("getSzCardProducts", (session, request) -> request.has("ticketType") && request.get("ticketType").getAsInt() == 1
                ? relations(request) : cardProducts.answer(session, request));
    }

    private Object relations(JsonObject request) throws IOException {
        LocalDate date = StubServer.serverDate(request.get("date").getAsString());
        int from = request.get("startStationId").getAsInt();
        int to = request.get("endStationId").getAsInt();
        JsonObject data = stub.dataObject("weekend_routes.json");
        JsonArray groups = new JsonArray();
        String day = date.toString().substring(5);
        for (JsonElement element : data.getAsJsonArray("relations")) {
            JsonObject relation = element.getAsJsonObject();
            JsonArray season = relation.getAsJsonArray("season");
            int start = stop(relation, from);
            int end = stop(relation, to);
            if (!weekend(data, date) || day.compareTo(season.get(0).getAsString()) < 0 || day.compareTo(season.get(1).getAsString()) > 0
                    || start < 0 || end < 0 || start == end) {
                continue;
            }
            JsonArray stops = relation.getAsJsonArray("stations");
            int km = Math.abs(stops.get(end).getAsJsonArray().get(1).getAsInt() - stops.get(start).getAsJsonArray().get(1).getAsInt());
            JsonArray stations = new JsonArray();
            for (int i = start; i != end + Integer.signum(end - start); i += Integer.signum(end - start)) {
                JsonObject station = new JsonObject();
                station.addProperty("stationName", stub.stationName(stops.get(i).getAsJsonArray().get(0).getAsInt()));
                stations.add(station);
            }
            LocalDate last = date;
            while (weekend(data, last.plusDays(1))) {
                last = last.plusDays(1);
            }
            JsonArray products = new JsonArray();
            for (int seatClass = 1; seatClass <= 2; seatClass++) {
                products.add(product(data, from, to, km, date, last, seatClass));
            }
            JsonObject group = new JsonObject();
            group.add("listOfProductRelation", products);
            group.add("stations", stations);
            groups.add(group);
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("relationProduct", groups);
        response.add("listOfProducts", new JsonArray());
        return response;
    }

    /** One weekend tourist ticket of the class for the stations, offered to setReceiptNew. */
    private JsonObject product(JsonObject data, int from, int to, int km, LocalDate date, LocalDate last, int seatClass) throws IOException {
        double price = 0;
        for (JsonElement band : data.getAsJsonArray("prices")) {
            if (km <= band.getAsJsonObject().get("upToKm").getAsInt()) {
                price = band.getAsJsonObject().get(String.valueOf(seatClass)).getAsDouble();
                break;
            }
        }
        String id = UUID.randomUUID().toString();
        String name = data.get("name").getAsString();
        stub.purchases.products.put(id, new Purchases.Product(id, name, seatClass, data.get("statusId").getAsInt(),
                data.get("statusName").getAsString(), price, stub.stationName(from), stub.stationName(to), date.toString(), null));
        JsonObject relation = new JsonObject();
        relation.addProperty("iDistance", km * 1000);
        relation.addProperty("iOneWay", 0);
        relation.addProperty("iStartStationId", from);
        relation.addProperty("iEndStationId", to);
        relation.addProperty("StartStationName", stub.stationName(from));
        relation.addProperty("EndStationName", stub.stationName(to));
        JsonObject pricing = new JsonObject();
        pricing.addProperty("SeatClassId", seatClass);
        pricing.addProperty("VehicleTypeId", 1);
        pricing.add("VAT", data.get("vat"));
        JsonObject product = new JsonObject();
        product.addProperty("Id", seatClass);
        product.addProperty("ticket_type", 1);
        product.addProperty("ProductUid", id);
        product.addProperty("NumberOfPersons", 1);
        product.addProperty("ReturnTicket", 1);
        product.addProperty("dtStartDate", date + "T00:00:00");
        product.addProperty("dtEndDate", last + "T23:59:59");
        product.add("CardRelationData", relation);
        product.add("AdditionalData", pricing);
        product.addProperty("fPriceValue", price);
        product.addProperty("iTariffClassId", seatClass);
        product.add("iTariffStatusId", data.get("statusId"));
        product.add("sTariffStatusName", data.get("statusName"));
        product.addProperty("sTariffProductName", name);
        product.addProperty("sTariffClassName", seatClass + ". razred");
        product.addProperty("sStartStationName", stub.stationName(from));
        product.addProperty("sEndStationName", stub.stationName(to));
        product.addProperty("general", 0);
        return product;
    }

    /** Whether the date falls on one of the data's weekend days. */
    private static boolean weekend(JsonObject data, LocalDate date) {
        return data.getAsJsonArray("days").contains(new JsonPrimitive(date.getDayOfWeek().getValue()));
    }

    /** The index of the station among the relation's stations, or -1. */
    private static int stop(JsonObject relation, int station) {
        JsonArray stops = relation.getAsJsonArray("stations");
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonArray().get(0).getAsInt() == station) {
                return i;
            }
        }
        return -1;
    }
}
