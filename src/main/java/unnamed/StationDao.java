/*
 * Abstract data-access class for StationEntry records whose subclasses supply every query and
 * write, while updateStations composes two of them. Reads return RxJava Singles, a LiveData stream
 * or a raw-query result; the table size and writes return directly.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteQuery;
import io.reactivex.Single;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class StationDao implements BaseDao<StationEntry> {



    public abstract Single<List<StationEntry>> selectAllStationEntries();



    public abstract Single<StationEntry> findStationByName(String alias);


    public abstract void deleteAllStations();


    public abstract Single<List<StationEntry>> selectAllStationEntriesWithoutSameName(String name);


    public abstract int getStationEntryTableSize();


    public abstract LiveData<List<StationEntry>> getAllStationFromDb(String name);


    /**
     * Takes a prebuilt SupportSQLiteQuery rather than a name string, so the caller builds the SQL.
     */
    public abstract Single<List<StationEntry>> findAllStationsByName(SupportSQLiteQuery name);



    /**
     * Deletes before inserting so stations missing from the new list disappear; an empty list
     * leaves the table empty.
     */
    public void updateStations( List<StationEntry> stations) {
        deleteAllStations();
        insertAll(stations);
    }

    public abstract void insertAll(List<StationEntry> stationsEntries);

    @Override
    public abstract void delete(StationEntry entity);

    @Override
    public abstract void insert(StationEntry entity);

    @Override
    public abstract void insert(List<StationEntry> entities);

    @Override
    public abstract void update(StationEntry entity);

    @Override
    public abstract void update(List<StationEntry> entities);

}
