/*
 * Data access for the station table, built on Room's adapter and query helpers. Writes go through
 * insert, update and delete adapters created once in the constructor. Each write runs inside a
 * begin/success/end transaction on the shared RoomDatabase, so a thrown error rolls the change
 * back. Reads acquire a pooled RoomSQLiteQuery, bind arguments and map cursor rows into
 * StationEntry objects, returned directly, as a LiveData that re-queries when the station table
 * changes, or as an RxJava Single that runs on subscription. Row mappers read IsAbroad as an
 * integer where nonzero means true, and keep NULL text columns as null.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StationDaoImpl extends StationDao {
    /**
     * Database shared by every adapter and query here; all transactions and cursors are opened on
     * it.
     */
    private final RoomDatabase db;

    /**
     * Insert adapter that overwrites any row it conflicts with; used by both insert overloads.
     */
    private final EntityInsertionAdapter<StationEntry> insertReplaceAdapter;

    /**
     * Insert adapter that fails on a conflicting row instead of replacing it; used only by
     * insertAll.
     */
    private final EntityInsertionAdapter<StationEntry> insertAbortAdapter;

    /**
     * Delete adapter keyed solely on StationId.
     */
    private final EntityDeletionOrUpdateAdapter<StationEntry> deleteAdapter;

    /**
     * Update adapter that rewrites every column of the row matched by StationId.
     */
    private final EntityDeletionOrUpdateAdapter<StationEntry> updateAdapter;

    /**
     * Reusable compiled statement that empties the whole table; deleteAllStations acquires and
     * releases it around each use.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the four entity adapters and the shared delete statement up front. Each one supplies
     * its SQL through createQuery and binds a StationEntry into the placeholders in column order.
     */
    public StationDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.insertReplaceAdapter = new EntityInsertionAdapter<StationEntry>(__db) {
            @Override
            public String createQuery() {
                // On a constraint conflict SQLite deletes the existing row and inserts this one,
                // so inserting an entry whose key already exists replaces that row rather than
                // failing.
                return "INSERT OR REPLACE INTO `station` (`StationId`,`StationName`,`Status`,`IsAbroad`,`Time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StationEntry value) {
                // Placeholder indexes 1 to 5 follow the column order in the INSERT text;
                // reordering one side without the other would store values in the wrong columns.
                statement.bindLong(1, value.getStationId());
                // A null name is stored as SQL NULL through bindNull rather than passed to
                // bindString.
                if (value.getStationName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStationName());
                }
                statement.bindLong(3, value.getStatus());
                // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1
                // and false becomes 0.
                final int _tmp = value.getIsAbroad() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTime());
                }
            }
        };
        this.insertAbortAdapter = new EntityInsertionAdapter<StationEntry>(__db) {
            @Override
            public String createQuery() {
                // On a conflict the statement aborts and throws instead of replacing, so an entry
                // whose key already exists makes the insert fail.
                return "INSERT OR ABORT INTO `station` (`StationId`,`StationName`,`Status`,`IsAbroad`,`Time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StationEntry value) {
                statement.bindLong(1, value.getStationId());
                if (value.getStationName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStationName());
                }
                statement.bindLong(3, value.getStatus());
                final int _tmp = value.getIsAbroad() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTime());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StationEntry>(__db) {
            @Override
            public String createQuery() {
                // Only StationId identifies the row, so the entry's other fields are ignored; an
                // id with no matching row deletes nothing.
                return "DELETE FROM `station` WHERE `StationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StationEntry value) {
                statement.bindLong(1, value.getStationId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StationEntry>(__db) {
            @Override
            public String createQuery() {
                // If the new values collide with another row's unique constraint, SQLite removes
                // that other row so the update can go ahead.
                return "UPDATE OR REPLACE `station` SET `StationId` = ?,`StationName` = ?,`Status` = ?,`IsAbroad` = ?,`Time` = ? WHERE `StationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StationEntry value) {
                statement.bindLong(1, value.getStationId());
                if (value.getStationName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStationName());
                }
                statement.bindLong(3, value.getStatus());
                final int _tmp = value.getIsAbroad() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTime());
                }
                // The WHERE placeholder reuses the StationId bound to placeholder 1, so the row is
                // found by its id and the id itself stays the same. An entry whose id is absent
                // updates no row.
                statement.bindLong(6, value.getStationId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every station row is removed.
                final String _query = "DELETE FROM station";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because no type converters are involved; the only non-primitive
     * mapping, the boolean IsAbroad, is done inline as 0/1.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final StationEntry station) {
        // Fails fast if a suspending transaction is in progress, before any blocking work starts.
        this.db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back. Success is marked only after the write completes.
        this.db.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(station);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(final List<StationEntry> stations) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole list is written in one transaction, so either every entry is inserted or
            // replaced, or none is kept if any write throws. An empty list commits nothing.
            this.insertReplaceAdapter.insert(stations);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(final StationEntry station) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle runs the DELETE once for this entry, and the affected-row count it returns is
            // discarded.
            this.deleteAdapter.handle(station);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(final StationEntry station) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(station);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(final List<StationEntry> stations) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the UPDATE once per entry within the one transaction, so a failure partway
            // through also rolls back the earlier updates from the same list.
            this.updateAdapter.handleMultiple(stations);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction.
    @Override
    public void updateStations(final List<StationEntry> stations) {
        // A throw from the base implementation skips setTransactionSuccessful, so endTransaction
        // rolls back every write it made through this database during the call.
        this.db.beginTransaction();
        try {
            super.updateStations(stations);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAllStations() {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block after it ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<StationEntry>> getAllStationFromDb(final String stationName) {
        // SQLite matches column names case-insensitively, so stationName refers to the StationName
        // column. Because != is never true against NULL, a null argument returns no rows, and rows
        // whose name is NULL are always left out.
        final String _sql = "SELECT * FROM station WHERE stationName != ? ORDER BY stationName ASC";
        // Acquires a pooled query with one argument slot; it stays bound for the whole life of the
        // returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (stationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stationName);
        }
        // The LiveData re-runs the callable whenever a write invalidates the station table, so
        // observers get a fresh list after each change. The false argument means the query is not
        // wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"station"}, false, new Callable<List<StationEntry>>() {
            @Override
            public List<StationEntry> call() throws Exception {
                // Runs the bound statement without copying the cursor; the finally block closes
                // the cursor on every run.
                final Cursor _cursor = DBUtil.query(db, _statement, false,null);
                try {
                    // Column lookups throw if SELECT * ever stops returning one of these names,
                    // rather than producing a partly filled entry.
                    final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "StationId");
                    final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
                    final int _cursorIndexOfIsAbroad = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAbroad");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    // The cursor's row count is used only as the list's initial capacity; an empty
                    // table yields an empty list, not null.
                    final List<StationEntry> _result = new ArrayList<StationEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StationEntry _item;
                        _item = new StationEntry();
                        final int _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        _item.setStationId(_tmpStationId);
                        final String _tmpStationName;
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        _item.setStationName(_tmpStationName);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final boolean _tmpIsAbroad;
                        // Any nonzero stored value reads as true: 1 or 2 gives true, and 0 gives
                        // false.
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsAbroad);
                        _tmpIsAbroad = _tmp != 0;
                        _item.setIsAbroad(_tmpIsAbroad);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement cannot be released after one call because the callable may run
                // again on every invalidation, so it returns to the pool only when the callable is
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<StationEntry>> selectAllStationEntries() {
        // Unfiltered variant that returns every row, including those with a NULL name; SQLite
        // sorts NULLs first in ascending order.
        final String _sql = "SELECT * FROM station ORDER BY stationName ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs each time the Single is subscribed to, not when this method returns, so
        // it reflects the table at that moment.
        return RxRoom.createSingle(new java.util.concurrent.Callable<List<StationEntry>>() {
            @Override
            public List<StationEntry> call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "StationId");
                    final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
                    final int _cursorIndexOfIsAbroad = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAbroad");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    final List<StationEntry> _result = new ArrayList<StationEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StationEntry _item;
                        _item = new StationEntry();
                        final int _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        _item.setStationId(_tmpStationId);
                        final String _tmpStationName;
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        _item.setStationName(_tmpStationName);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final boolean _tmpIsAbroad;
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsAbroad);
                        _tmpIsAbroad = _tmp != 0;
                        _item.setIsAbroad(_tmpIsAbroad);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<StationEntry>> selectAllStationEntriesWithoutSameName(final String stationName) {
        // Same filter as getAllStationFromDb but delivered once per subscription as a Single; a
        // null name still yields an empty list.
        final String _sql = "SELECT * FROM station WHERE stationName != ? ORDER BY stationName ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (stationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stationName);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<List<StationEntry>>() {
            @Override
            public List<StationEntry> call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false,
                        null);
                try {
                    final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "StationId");
                    final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
                    final int _cursorIndexOfIsAbroad = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAbroad");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    final List<StationEntry> _result = new ArrayList<StationEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StationEntry _item;
                        _item = new StationEntry();
                        final int _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        _item.setStationId(_tmpStationId);
                        final String _tmpStationName;
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        _item.setStationName(_tmpStationName);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final boolean _tmpIsAbroad;
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsAbroad);
                        _tmpIsAbroad = _tmp != 0;
                        _item.setIsAbroad(_tmpIsAbroad);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The caller supplies and owns the whole query, so its columns may be any subset of the
     * station columns. Rows are mapped leniently by convertStationEntity.
     */
    @Override
    public Single<List<StationEntry>> findAllStationsByName(final SupportSQLiteQuery query) {
        final Callable<List<StationEntry>> callable = new Callable<List<StationEntry>>() {
            @Override
            public List<StationEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, query, false, null);
                try {
                    final List<StationEntry> _result = new ArrayList<StationEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StationEntry _item;
                        // Column indexes are looked up again for each row, because the shared
                        // mapper takes only the cursor.
                        _item = convertStationEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        };

        return RxRoom.createSingle(callable);
    }

    @Override
    public Single<StationEntry> findStationByName(final String name) {
        // Exact match on name; a null argument matches nothing, because = NULL is never true.
        final String _sql = "SELECT * FROM station WHERE stationName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return RxRoom.createSingle(new Callable<StationEntry>() {
            @Override
            public StationEntry call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "StationId");
                    final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
                    final int _cursorIndexOfIsAbroad = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAbroad");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    final StationEntry _result;
                    // Only the first matching row is mapped; any further rows with the same name
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new StationEntry();
                        final int _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        _result.setStationId(_tmpStationId);
                        final String _tmpStationName;
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        _result.setStationName(_tmpStationName);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _result.setStatus(_tmpStatus);
                        final boolean _tmpIsAbroad;
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsAbroad);
                        _tmpIsAbroad = _tmp != 0;
                        _result.setIsAbroad(_tmpIsAbroad);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        _result.setTime(_tmpTime);
                    } else {
                        _result = null;
                    }
                    // An RxJava Single cannot emit null, so a missing row is reported as an
                    // EmptyResultSetException error whose message includes the SQL.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int getStationEntryTableSize() {
        // COUNT(*) yields one row, and the else branch returning 0 is only a fallback for a cursor
        // with no row.
        final String _sql = "SELECT COUNT(*) FROM station";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread, unlike the Single and LiveData readers.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
            // The pooled query is released right after the single read, since nothing else holds
            // it.
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<StationEntry> stationEntries) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Uses the abort adapter, so a single entry that conflicts with an existing row throws
            // and skips setTransactionSuccessful. The entire batch is then rolled back, not just
            // the conflicting entry.
            this.insertAbortAdapter.insert(stationEntries);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Maps the current row, skipping columns the query did not return.
    private StationEntry convertStationEntity(Cursor _cursor) {
        // getColumnIndex returns -1 for a column missing from the result instead of throwing,
        // which lets custom queries select only some columns.
        final int _cursorIndexOfStationId = CursorUtil.getColumnIndex(_cursor, "StationId");
        final int _cursorIndexOfStationName = CursorUtil.getColumnIndex(_cursor, "StationName");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "Status");
        final int _cursorIndexOfIsAbroad = CursorUtil.getColumnIndex(_cursor, "IsAbroad");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "Time");
        final StationEntry _item = new StationEntry();
        // Each field is set only when its column exists; missing ones keep whatever the
        // no-argument StationEntry constructor gives them. For example, SELECT StationName FROM
        // station fills only the name.
        if (_cursorIndexOfStationId != -1) {
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            _item.setStationId(_tmpStationId);
        }
        if (_cursorIndexOfStationName != -1) {
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
                _tmpStationName = null;
            } else {
                _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            _item.setStationName(_tmpStationName);
        }
        if (_cursorIndexOfStatus != -1) {
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
        }
        if (_cursorIndexOfIsAbroad != -1) {
            final boolean _tmpIsAbroad;
            // Same 0/1 mapping as the other readers: nonzero is true.
            _tmpIsAbroad = _cursor.getInt(_cursorIndexOfIsAbroad) != 0;
            _item.setIsAbroad(_tmpIsAbroad);
        }
        if (_cursorIndexOfTime != -1) {
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmpTime = null;
            } else {
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
        }

        return _item;
    }
}
