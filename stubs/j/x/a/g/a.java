package j.x.a.g;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for FrameworkSQLiteDatabase under its shortened name: e is the database the generated
 * code runs its SQL on.
 */
public class a extends j.x.a.b {
    public final SupportSQLiteDatabase e;

    public a(SupportSQLiteDatabase database) {
        super(database);
        this.e = database;
    }
}
