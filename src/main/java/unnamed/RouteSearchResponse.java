/*
 * Gson-mapped reply of a route search, in which the JSON "routes" array becomes a list of Route
 * objects.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteSearchResponse extends JsonResponse {

    @SerializedName("routes")
    @Expose
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
