package j.v.r;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import j.v.i_2;
import j.v.k_2;

/**
 * Stand-in for Room's DBUtil under its shortened name: hands each call on to DBUtil.
 */
public final class b {
    private b() {
    }

    /** query */
    public static Cursor a(i_2 db, k_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.query, maybeCopy, signal);
    }

    /** dropFtsSyncTriggers */
    public static void a(j.x.a.b db) {
        DBUtil.dropFtsSyncTriggers(db.database);
    }
}
