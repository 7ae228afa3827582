/*
 * Builds the StationsStorage on top of the DataSource that it is given.
 */
package unnamed;

public class StationsModule {

    public StationsStorage provideStationsStorage(DataSource dataSource) {
        return new StationsStorage(dataSource);
    }
}
