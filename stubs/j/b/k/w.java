package j.b.k;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stand-in for Room's CursorUtil under the shortened name the generated DAO Impls call.
 */
public final class w {
    private w() {
    }

    /** The index of the named column; throws when the cursor has no such column. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
