/*
 * Thin wrapper that looks a saved card up by its cuid in the local data source and returns that
 * LiveData unchanged.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The saved railway cards of the local database.
 */
public class CardRepository {

    public final DataSource dataSource;

    public CardRepository(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public LiveData<MyCard> getCard(String cuid) {
        return dataSource.getCardByCuid(cuid);
    }
}
