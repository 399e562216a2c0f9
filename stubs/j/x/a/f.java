package j.x.a;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for SupportSQLiteStatement under its shortened name: hands the binds on to the
 * statement it holds.
 */
public class f {
    public final SupportSQLiteStatement statement;

    public f(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /** bindNull */
    public void a(int index) {
        statement.bindNull(index);
    }

    /** bindString */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }
}
