package j.v;

import androidx.room.SharedSQLiteStatement;

import j.x.a.f;

/**
 * Stand-in for Room's SharedSQLiteStatement under its shortened name. It is Room's shared
 * statement; c gives its SQL, a acquires and releases it.
 */
public abstract class o_2 extends SharedSQLiteStatement {
    public o_2(i_2 database) {
        super(database);
    }

    /** createQuery */
    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    /** acquire */
    public f a() {
        return new j.x.a.g.f(acquire());
    }

    /** release */
    public void a(f statement) {
        release(statement.statement);
    }
}
