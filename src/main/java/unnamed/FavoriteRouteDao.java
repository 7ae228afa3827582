package unnamed;

import io.reactivex.Single;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class FavoriteRouteDao implements BaseDao<FavoriteRoute> {
    @Override
    public abstract void insert(List<FavoriteRoute> objects);

    @Override
    public abstract void insert(FavoriteRoute object);

    @Override
    public abstract void update(FavoriteRoute object);

    @Override
    public abstract void update(List<FavoriteRoute> objects);

    @Override
    public abstract void delete(FavoriteRoute object);

    public abstract int getFavoriteRouteTableSize();

    /**
     * Looks up one route by its entry, exit and intermediate station ids.
     */
    public abstract Single<FavoriteRoute> getFavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId);

    /**
     * Same key as getFavoriteRoute plus the return type. Returns an Integer rather than the
     * route.
     */
    public abstract Single<Integer> getIfFavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId, int ticketReturnType);

    public abstract Single<List<FavoriteRoute>> selectAllFavoriteRoutes();

    /**
     * Returns observable LiveData, unlike selectAllFavoriteRoutes, which returns an Single.
     */
    public abstract LiveData<List<FavoriteRoute>> selectAllFavoriteRoutesByTimeSaved();
}
