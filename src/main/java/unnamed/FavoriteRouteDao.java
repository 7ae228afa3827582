package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class FavoriteRouteDao implements BaseDao {
    @Override
    public abstract void insert(List objects);

    @Override
    public abstract void insert(Object object);

    @Override
    public abstract void update(Object object);

    @Override
    public abstract void update(List objects);

    @Override
    public abstract void delete(Object object);

    public abstract int getFavoriteRootTableSize();

    /**
     * Looks up one route by its save time and its from and to ids.
     */
    public abstract ApiSingle<FavoriteRoute> getFavoriteRoute(int timeSaved, int id_from, int id_to);

    /**
     * Same key as getFavoriteRoute plus a search criterion. Returns an Integer rather than the
     * route.
     */
    public abstract ApiSingle<Integer> getIfFavoriteRoute(int timeSaved, int id_from, int id_to, int searchCriteria);

    public abstract ApiSingle<List<FavoriteRoute>> selectAllFavoriteRoots();

    /**
     * Returns observable LiveData, unlike selectAllFavoriteRoots, which returns an ApiSingle.
     */
    public abstract LiveData<List<FavoriteRoute>> selectAllFavoriteRootsByTimeSaved();
}
