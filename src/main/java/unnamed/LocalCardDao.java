/*
 * Persists MyCard objects as rows of the SQLite `card` table through Room, mapping the columns
 * cardId, cuid and cardName. The constructor wires three statement adapters to the shared
 * database, and the write methods hand entities to them. Reads come in three forms: a blocking
 * count, RxJava Singles and LiveData. The invalidation tracker re-runs the LiveData queries
 * whenever `card` changes. Every read builds fresh MyCard objects from cursor rows, turning NULL
 * text columns into null fields.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the `card` table. Writes run synchronously, each in its own transaction. The
 * Single and LiveData queries bind their arguments when the method is called, but run the SQL
 * only when the callable is invoked.
 */
public final class LocalCardDao extends MyCardsDao
{
    /**
     * Shared database: every query, adapter and transaction in this DAO runs against it.
     */
    private final RoomDatabase db;

    /**
     * Reuses one compiled INSERT statement across calls, binding each entity in turn.
     */
    private final EntityInsertionAdapter<MyCard> insertionAdapterOfMyCard;

    /**
     * Matches by primary key only, so the other fields of the passed card play no part in a
     * delete.
     */
    private final EntityDeletionOrUpdateAdapter<MyCard> deletionAdapterOfMyCard;

    /**
     * Rewrites all three columns of the row whose cardId equals the card's own id.
     */
    private final EntityDeletionOrUpdateAdapter<MyCard> updateAdapterOfMyCard;

    /**
     * Only builds the adapters; their SQL is compiled when first used, not here.
     */
    public LocalCardDao(final RoomDatabase database) {
        super();
        this.db = database;
        this.insertionAdapterOfMyCard = new EntityInsertionAdapter<MyCard>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of a cardId of 0, so a card still holding id 0
                // is not written with key 0. Any other id, say 7, is written as 7. OR REPLACE
                // first deletes a row that would conflict on a key or unique constraint instead of
                // failing.
                return "INSERT OR REPLACE INTO `card` (`cardId`,`cuid`,`cardName`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyCard value) {
                // Positions follow the INSERT column list: 1 cardId, 2 cuid, 3 cardName. Null
                // strings go through bindNull because bindString rejects null.
                statement.bindLong(1, value.getCardId());
                if (value.getCuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCuid());
                }
                if (value.getCardName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCardName());
                }
            }
        };
        this.deletionAdapterOfMyCard = new EntityDeletionOrUpdateAdapter<MyCard>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `card` WHERE `cardId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyCard value) {
                statement.bindLong(1, value.getCardId());
            }
        };
        this.updateAdapterOfMyCard = new EntityDeletionOrUpdateAdapter<MyCard>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: if the new values clash with another row's unique constraint, that
                // other row is deleted and the update goes through.
                return "UPDATE OR REPLACE `card` SET `cardId` = ?,`cuid` = ?,`cardName` = ? WHERE `cardId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyCard value) {
                statement.bindLong(1, value.getCardId());
                if (value.getCuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCuid());
                }
                if (value.getCardName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCardName());
                }
                // Parameter 4 repeats cardId for the WHERE clause, so the row is found by the
                // card's own id and that id stays unchanged.
                statement.bindLong(4, value.getCardId());
            }
        };
    }

    /**
     * Empty because this entity needs no Room type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Emits how many rows have exactly this cuid, e.g. 0 when none match; a value above 1 means
     * duplicate cuids exist.
     */
    @Override
    public Single<Integer> getIfMyCardExist(final String cuid) {
        // Because `cuid = NULL` never matches in SQL, a null cuid always counts 0, not the
        // rows whose cuid is null.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM card WHERE cuid = ?", 1);
        int _argIndex = 1;
        if (cuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cuid);
        }
        // The statement is bound once here, so every subscription to this Single reruns the same
        // query with the same cuid. finalize returns the statement to Room's pool only when the
        // callable is garbage-collected.
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public void finalize() {
                _stmt.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields exactly one non-null row, so the count is emitted. The
                    // EmptyResultSetException path would fail the Single only if the cursor came
                    // back empty.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _stmt.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs on the calling thread and returns the row count directly; a cursor with no row gives 0.
     */
    @Override
    public int getMyCardsTableSize() {
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM card", 0);
        // Fails fast if called from inside a suspending transaction, before any blocking query
        // starts.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after use because nothing else holds this statement, unlike the
            // deferred queries whose callables keep theirs.
            _stmt.release();
        }
    }

    /**
     * Emits the card with the given cuid, or null when none exists, and re-emits after each change
     * to `card`. With duplicate cuids, LIMIT 1 without ORDER BY leaves the choice of row to
     * SQLite.
     */
    @Override
    public LiveData<MyCard> getSingleMyCard(final String cuid) {
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM card WHERE cuid = ? LIMIT 1", 1);
        int _argIndex = 1;
        if (cuid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cuid);
        }
        // The array names the tables whose changes trigger a re-query. false means the query is
        // not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[] {"card"}, false, new Callable<MyCard>() {
            @Override
            public void finalize() {
                _stmt.release();
            }

            @Override
            public MyCard call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
                try {
                    // Column indexes are looked up by name because SELECT * fixes no order; a
                    // missing column throws IllegalArgumentException.
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                    final int _cursorIndexOfCuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cuid");
                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                    final MyCard _result;
                    if (_cursor.moveToFirst()) {
                        _result = new MyCard();
                        final int _tmpCardId;
                        // cardId maps to a primitive int and is read without a null check, while
                        // both text columns keep NULL as null.
                        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                        _result.setCardId(_tmpCardId);
                        final String _tmpCuid;
                        if (_cursor.isNull(_cursorIndexOfCuid)) {
                            _tmpCuid = null;
                        } else {
                            _tmpCuid = _cursor.getString(_cursorIndexOfCuid);
                        }
                        _result.setCuid(_tmpCuid);
                        final String _tmpCardName;
                        if (_cursor.isNull(_cursorIndexOfCardName)) {
                            _tmpCardName = null;
                        } else {
                            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
                        }
                        _result.setCardName(_tmpCardName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Emits every card sorted by cuid ascending, with NULL cuids first as SQLite orders them. An
     * empty table gives an empty list, not an error.
     */
    @Override
    public Single<List<MyCard>> selectAllCards() {
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM card ORDER BY cuid ASC", 0);
        return RxRoom.createSingle(new Callable<List<MyCard>>() {
            @Override
            public void finalize() {
                _stmt.release();
            }

            @Override
            public List<MyCard> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
                try {
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                    final int _cursorIndexOfCuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cuid");
                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                    // getCount only presizes the list; moveToNext then walks the rows once from
                    // the start.
                    final List<MyCard> _result = new ArrayList<MyCard>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MyCard _item;
                        _item = new MyCard();
                        final int _tmpCardId;
                        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                        _item.setCardId(_tmpCardId);
                        final String _tmpCuid;
                        if (_cursor.isNull(_cursorIndexOfCuid)) {
                            _tmpCuid = null;
                        } else {
                            _tmpCuid = _cursor.getString(_cursorIndexOfCuid);
                        }
                        _item.setCuid(_tmpCuid);
                        final String _tmpCardName;
                        if (_cursor.isNull(_cursorIndexOfCardName)) {
                            _tmpCardName = null;
                        } else {
                            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
                        }
                        _item.setCardName(_tmpCardName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Emits at most five cards with the largest cuid values, largest first, ordered solely by
     * cuid. It re-queries on every change to `card`. For example, with eight cards the three
     * smallest cuids are left out.
     */
    @Override
    public LiveData<List<MyCard>> selectAllCardsByTimeSaved() {
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM card ORDER BY cuid DESC LIMIT 5", 0);
        return db.getInvalidationTracker().createLiveData(new String[] {"card"}, false, new Callable<List<MyCard>>() {
            @Override
            public void finalize() {
                _stmt.release();
            }

            @Override
            public List<MyCard> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
                try {
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
                    final int _cursorIndexOfCuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cuid");
                    final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
                    final List<MyCard> _result = new ArrayList<MyCard>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MyCard _item;
                        _item = new MyCard();
                        final int _tmpCardId;
                        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                        _item.setCardId(_tmpCardId);
                        final String _tmpCuid;
                        if (_cursor.isNull(_cursorIndexOfCuid)) {
                            _tmpCuid = null;
                        } else {
                            _tmpCuid = _cursor.getString(_cursorIndexOfCuid);
                        }
                        _item.setCuid(_tmpCuid);
                        final String _tmpCardName;
                        if (_cursor.isNull(_cursorIndexOfCardName)) {
                            _tmpCardName = null;
                        } else {
                            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
                        }
                        _item.setCardName(_tmpCardName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Deletes the row whose cardId matches; if no row matches, nothing is removed and no error is
     * raised.
     */
    @Override
    public void delete(final MyCard myCard) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deletionAdapterOfMyCard.handle(myCard);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran. An exception from the
            // adapter skips that call, so the write is rolled back and the exception propagates.
            // The same pattern holds for every write method below.
            db.endTransaction();
        }
    }

    /**
     * Adds the card, or replaces the row it conflicts with, following the INSERT OR REPLACE
     * statement.
     */
    @Override
    public void insert(final MyCard myCard) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfMyCard.insert(myCard);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates the row matching this card's cardId; if no row has that id, nothing changes.
     */
    @Override
    public void update(final MyCard myCard) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfMyCard.handle(myCard);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts all cards in one transaction, so if one insert throws, none of the list is kept; an
     * empty list commits without writing.
     */
    @Override
    public void insert(final List<MyCard> cardList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfMyCard.insert(cardList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Applies the UPDATE to each card in list order inside one transaction, so a failure on any
     * card also undoes the earlier updates from this call.
     */
    @Override
    public void update(final List<MyCard> cardList) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfMyCard.handleMultiple(cardList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
