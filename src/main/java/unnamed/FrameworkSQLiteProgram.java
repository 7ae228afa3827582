/*
 * Adapts an Android SQLiteProgram to SupportSQLiteProgram by holding it and delegating every write
 * and the close to it.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Forwards each SupportSQLiteProgram call to the matching SQLiteProgram bind call. Indexes pass through
 * unchanged, so they follow SQLite's 1-based parameter numbering.
 */
public class FrameworkSQLiteProgram implements SupportSQLiteProgram {
    /**
     * Public, so callers can reach the underlying statement directly. It is never reassigned after
     * construction.
     */
    public final SQLiteProgram program;
    public FrameworkSQLiteProgram(SQLiteProgram delegate) {
        this.program = delegate;
    }

    @Override
    public void writeBlob(int index, byte[] value) {
            program.bindBlob(index,value);
    }

    @Override
    public void writeDouble(int index, double d) {
        program.bindDouble(index,d);
    }

    @Override
    public void writeLong(int index, long l) {
        program.bindLong(index,l);
    }

    @Override
    public void writeNull(int index) {
        // This is the route for binding SQL NULL; the other write methods pass their values
        // straight to the matching bind call.
        program.bindNull(index);
    }

    @Override
    public void writeString(int index, String value) {
            program.bindString(index,value);
    }

    @Override
    public void close() {
        // This closes the wrapped program, so the binder cannot be used after this call.
        program.close();
    }
}
