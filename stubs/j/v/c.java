package j.v;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import j.x.a.f;

/**
 * Stand-in for Room's EntityInsertionAdapter under its shortened name. It is Room's adapter (its
 * insert methods do the work); c gives the SQL and a binds one entity.
 */
public abstract class c<T> extends EntityInsertionAdapter<T> {
    public c(i_2 database) {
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
