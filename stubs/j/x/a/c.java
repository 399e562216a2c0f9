package j.x.a;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stand-in for SupportSQLiteOpenHelper under its shortened name: holds the open helper the
 * configured factory built, which Room opens the database through.
 */
public class c {
    public final SupportSQLiteOpenHelper helper;

    public c(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** SupportSQLiteOpenHelper.Factory under a shortened name. */
    public static final class a {
        private final SupportSQLiteOpenHelper.Factory factory;

        public a(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        /** create */
        public c a(b configuration) {
            return new c(factory.create(configuration.configuration));
        }
    }

    /** SupportSQLiteOpenHelper.Configuration under its shortened name. */
    public static final class b {
        public final SupportSQLiteOpenHelper.Configuration configuration;

        public b(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            this.configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name)
                    .callback(callback)
                    .build();
        }
    }
}
