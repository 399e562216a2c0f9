package j.v;

import androidx.room.RoomSQLiteQuery;

/**
 * Stand-in for Room's RoomSQLiteQuery under its shortened name: holds a query from Room's pool
 * and hands the binds and the release on to it.
 */
public final class k_2 {
    public final RoomSQLiteQuery query;

    private k_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire */
    public static k_2 a(String sql, int argumentCount) {
        return new k_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindNull */
    public void a(int index) {
        query.bindNull(index);
    }

    /** bindString */
    public void a(int index, String value) {
        query.bindString(index, value);
    }

    /** bindLong */
    public void a(int index, long value) {
        query.bindLong(index, value);
    }

    /** release */
    public void b() {
        query.release();
    }
}
