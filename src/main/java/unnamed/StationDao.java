package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class StationDao implements BaseDao {



    public abstract ApiSingle<List<Station2>> selectAllStationEntries();



    public abstract ApiSingle<Station2> findStationByName(String alias);


    public abstract void deleteAllStations();


    public abstract ApiSingle<List<Station2>> selectAllStationEntriesWithoutSameName(String name);


    public abstract int getStationEntryTableSize();


    public abstract LiveData<List<Station2>> getAllStationFromDb(String name);


    public abstract ApiSingle<List<Station2>> findAllStationsByName(SqlQuery name);



    /**
     * The delete runs first, so the given list becomes the whole table. An empty list leaves the
     * table empty.
     */
    public void updateStations( List<Station2> stations) {
        deleteAllStations();
        insertAll(stations);
    }

    public abstract void insertAll(List<Station2> stationsEntries);

    @Override
    public abstract void delete(Object entity);

    @Override
    public abstract void insert(Object entity);

    @Override
    public abstract void insert(List entities);

    @Override
    public abstract void update(Object entity);

    @Override
    public abstract void update(List entities);

}
