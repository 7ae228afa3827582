/*
 * Request body for a products query, filled through setters and written by Gson under the keys
 * date, locationId, productsType and forCard. Int and boolean fields that are never set go out as
 * 0 and false.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductsRequest extends JsonRequest {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("locationId")
    @Expose
    private int locationId;

    @SerializedName("productsType")
    @Expose
    private int productsType;

    @SerializedName("forCard")
    @Expose
    private boolean forCard;

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setProductsType(int productsType) {
        this.productsType = productsType;
    }

    public void setForCard(boolean forCard) {
        this.forCard = forCard;
    }
}
