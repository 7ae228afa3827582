/*
 * Thin write path for the station table: it hands each list it is given to the DataSource.
 */
package unnamed;

import java.util.List;

/**
 * Stores the stations the server sent in the local database.
 */
public class StationsStorage {

    public final DataSource dataSource;

    public StationsStorage(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The whole list goes through one insertAllStationEntryList call; entries are not inserted one
     * by one.
     */
    public void saveStations(List<StationEntry> stations) {
        dataSource.insertAllStationEntryList(stations);
    }
}
