// getProducts of the stub server: the city and excursion products of products.json, which receipts may hold.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * getProducts: each product of products.json valid on the request's date (between validFrom and validTo, on
 * one of its weekdays, 1 Monday .. 7 Sunday), one line per passenger status with its price. Every line is
 * offered to setReceiptNew under a new item id.
 */
public class TermProducts {

    private final StubServer stub;

    TermProducts(StubServer stub) {
        this.stub = stub;
        stub.handle("getProducts", this::products);
    }

    private Object products(StubServer.Session session, JsonObject request) throws IOException {
        Calendar day = Purchases.serverDate(request.get("date").getAsString());
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        String date = String.format(Locale.ROOT, "%tF", day);
        JsonArray list = new JsonArray();
        JsonObject data;
        try (Reader reader = stub.data("products.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (date.compareTo(product.get("validFrom").getAsString()) < 0 || date.compareTo(product.get("validTo").getAsString()) > 0
                    || !product.getAsJsonArray("days").contains(new JsonPrimitive(weekday))) {
                continue;
            }
            for (JsonElement line : product.getAsJsonArray("statuses")) {
                JsonObject status = line.getAsJsonObject();
                String id = UUID.randomUUID().toString();
                String name = product.get("name").getAsString();
                Purchases.Product offer = new Purchases.Product(id, name, product.get("classId").getAsInt(),
                        status.get("id").getAsInt(), status.get("name").getAsString(), status.get("price").getAsDouble(),
                        null, null, date, null);
                offer.tariffProductId = product.get("productId").getAsInt();
                stub.purchases.products.put(id, offer);
                JsonObject ticket = new JsonObject();
                ticket.addProperty("Id", list.size() + 1);
                ticket.addProperty("ProductUid", id);
                ticket.add("iTariffProductId", product.get("productId"));
                ticket.addProperty("sTariffProductName", name);
                ticket.add("iTariffClassId", product.get("classId"));
                ticket.add("iTariffLocationId", product.get("locationId"));
                ticket.addProperty("iTariffId", product.get("productId").getAsInt() * 10 + status.get("id").getAsInt());
                ticket.add("iTariffStatusId", status.get("id"));
                ticket.add("sTariffStatusName", status.get("name"));
                ticket.add("fPriceValue", status.get("price"));
                ticket.addProperty("dtStartDate", date + " 00:00:00");
                ticket.addProperty("dtEndDate", date + " 23:59:59");
                list.add(ticket);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.add("products", list);
        return response;
    }
}
