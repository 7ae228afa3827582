/*
 * Gson model of the card products answer. Each group pairs its relation tickets with the stations
 * they run between, while listOfProducts stands apart from the groups. Every getter returns the
 * list Gson filled, or null when its key was missing.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Card products: relation tickets grouped by their stations, and products that need no relation.
 */
public class RelationResponse extends JsonResponse {

    @SerializedName("relationProduct")
    @Expose
    private List<RelationGroup> relationProduct;

    @SerializedName("listOfProducts")
    @Expose
    private List<TravelTicket> listOfProducts;

    public List<RelationGroup> getRelationProduct() {
        return relationProduct;
    }

    public List<TravelTicket> getListOfProducts() {
        return listOfProducts;
    }

    /**
     * Static nested, so Gson can create it without an enclosing response.
     */
    public static class RelationGroup {

        @SerializedName("listOfProductRelation")
        @Expose
        private List<TravelTicket> listOfProductRelation;

        @SerializedName("stations")
        @Expose
        private ArrayList<Station> stations;

        public List<TravelTicket> getListOfProductRelation() {
            return listOfProductRelation;
        }

        public ArrayList<Station> getStations() {
            return stations;
        }
    }

    public static class Station {

        @SerializedName("stationName")
        @Expose
        private String stationName;

        public String getStationName() {
            return stationName;
        }
    }
}
