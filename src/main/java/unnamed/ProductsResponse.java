/*
 * Gson fills products from the products key; getProducts returns null if the response has none.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsResponse extends JsonResponse {

    @SerializedName("products")
    @Expose
    private List<Ticket> products;

    public List<Ticket> getProducts() {
        return products;
    }
}
