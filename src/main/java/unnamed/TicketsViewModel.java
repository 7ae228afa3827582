package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;

/**
 * The route searches' view model: the route being edited and the favourite routes of the local
 * database.
 */
public class TicketsViewModel extends BaseViewModel {

    public CustomEditRoute customEditRoute;

    public TicketsViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public CustomEditRoute getCustomEditRoute() {
        return customEditRoute;
    }

    public void setCustomEditRoute(CustomEditRoute customEditRoute) {
        this.customEditRoute = customEditRoute;
    }

    /** The favourite routes, newest first. */
    public LiveData<List<FavoriteRoute>> getFavoriteRoutes() {
        return dataSource.getFavoritesFromDataBaseByTimeSaved();
    }

    public void updateFavoriteRoute(FavoriteRoute route) {
        dataSource.updateFavorite(route);
    }

    public void insertFavoriteRoute(FavoriteRoute route) {
        dataSource.insertAllFavoriteList(Collections.singletonList(route));
    }
}
