package j.b.k;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.room.util.CursorUtil;

/**
 * Stand-in for a shortened name that the generated code uses for two helpers: Room's
 * CursorUtil.getColumnIndexOrThrow (DAO Impls) and the data binding text setter (binding Impls).
 */
public final class w {
    private w() {
    }

    /** The index of the named column; throws when the cursor has no such column. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Sets the text only when it differs from what the view shows. */
    public static void a(TextView textView, CharSequence text) {
        if (!TextUtils.equals(textView.getText(), text)) {
            textView.setText(text);
        }
    }
}
