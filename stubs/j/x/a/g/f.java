package j.x.a.g;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stand-in for FrameworkSQLiteStatement under its shortened name.
 */
public class f extends j.x.a.f {
    public f(SupportSQLiteStatement statement) {
        super(statement);
    }

    /** executeUpdateDelete */
    public int b() {
        return statement.executeUpdateDelete();
    }
}
