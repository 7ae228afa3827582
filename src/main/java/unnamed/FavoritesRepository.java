/*
 * Passes favorite-route reads and writes straight to the data source inherited from Repository,
 * adding no logic of its own. Most lookups answer through a LocalQueryCallback. The time-ordered
 * list comes back instead as LiveData for the caller to observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public class FavoritesRepository extends Repository {

    public void getFavorites(LocalQueryCallback<List<FavoriteRoute>> resultCallback) {
        dataSource.getFavoritesFromDataBase(resultCallback);
    }

    public LiveData<List<FavoriteRoute>> getFavoritesByTimeSaved() {
        return dataSource.getFavoritesFromDataBaseByTimeSaved();
    }

    /**
     * The callback gets the data source's Integer answer for the route named by the three station
     * ids and the return type.
     */
    public void isFavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId, int ticketReturnType, LocalQueryCallback<Integer> resultCallback) {
        dataSource.getIfFavoriteRoute(entryStationId, exitStationId, intermediateStationId, ticketReturnType, resultCallback);
    }

    public void deleteFavorite(FavoriteRoute fr) {
        dataSource.deleteFavoriteRoute(fr);
    }

    public void insertAllFavorites(List<FavoriteRoute> favorites) {
        dataSource.insertAllFavoriteList(favorites);
    }

    public FavoritesRepository(DataSource dataSource) {
        super(dataSource);
    }
}
