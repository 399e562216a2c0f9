package j.v;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stand-in for Room's RoomOpenHelper under its shortened name. It is Room's open helper callback;
 * the delegate below hands Room's steps on to the shortened methods the generated code overrides.
 */
public class j_2 extends RoomOpenHelper {
    public j_2(j.v.a configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate under its shortened name. */
    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        /** createAllTables */
        public abstract void a(j.x.a.b db);

        /** dropAllTables */
        public abstract void b(j.x.a.b db);

        /** onCreate */
        public abstract void c(j.x.a.b db);

        /** onOpen */
        public abstract void d(j.x.a.b db);

        /** onPreMigrate */
        public abstract void e(j.x.a.b db);

        /** onPostMigrate */
        public abstract void f(j.x.a.b db);

        /** onValidateSchema */
        public abstract b g(j.x.a.b db);

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            a(new j.x.a.g.a(db));
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            // Room's own delegate keeps no such value: here the database being dropped, and in
            // onCreate the one being created, sits in i_2.b.opening for the current thread only
            // while the shortened method runs, and is removed in finally even when that method
            // throws.
            i_2.b.opening.set(db);
            try {
                b(new j.x.a.g.a(db));
            } finally {
                i_2.b.opening.remove();
            }
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            i_2.b.opening.set(db);
            try {
                c(new j.x.a.g.a(db));
            } finally {
                i_2.b.opening.remove();
            }
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            d(new j.x.a.g.a(db));
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            e(new j.x.a.g.a(db));
        }

        @Override
        public final void onPostMigrate(SupportSQLiteDatabase db) {
            f(new j.x.a.g.a(db));
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new j.x.a.g.a(db));
        }
    }

    /** RoomOpenHelper.ValidationResult under its shortened name. */
    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
