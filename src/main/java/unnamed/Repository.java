/*
 * Keeps the local DataSource in a public final field for subclasses.
 */
package unnamed;

/**
 * Base of the repositories over the local database.
 */
public class Repository {

    public final DataSource dataSource;

    public Repository(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
