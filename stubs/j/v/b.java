package j.v;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import j.x.a.f;

/**
 * Stand-in for Room's EntityDeletionOrUpdateAdapter under its shortened name. It is Room's adapter
 * (handle does the work); c gives the SQL and a binds one entity's key.
 */
public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(i_2 database) {
        super(database);
    }

    /** createQuery */
    public abstract String c();

    /** bind */
    public abstract void a(f stmt, T value);

    @Override
    protected String createQuery() {
        return c();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        a(new f(statement), entity);
    }
}
