package j.v;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Room's RoomDatabase under its shortened name, the base of the generated
 * BaseDatabase_Impl and the type its DAO Impls are built on. It is Room's own RoomDatabase: the
 * shortened members below hand each step on to it.
 */
public abstract class i_2 extends RoomDatabase {
    /** The open database, set by the generated open step. */
    protected volatile j.x.a.b a_4;

    /** The callbacks added to the builder, null when none were added. */
    protected List<b> h;

    /** Builds the open helper (Room's createOpenHelper). */
    protected abstract j.x.a.c a(a config);

    /** Builds the invalidation tracker (Room's createInvalidationTracker). */
    protected abstract g_2 d();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        if (configuration.callbacks != null) {
            h = new ArrayList<>();
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                h.add(new b(callback));
            }
        }
        return a(new a(configuration)).helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    /** Empties every table the tracker watches, in one transaction. */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : g().tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Marks the database open and starts the invalidation tracker on it. */
    public void a(j.x.a.b db) {
        mDatabase = db.database;
        internalInitInvalidationTracker(db.database);
    }

    /** assertNotSuspendingTransaction */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction */
    public void c() {
        beginTransaction();
    }

    /** endTransaction */
    public void e() {
        endTransaction();
    }

    /** setTransactionSuccessful */
    public void m() {
        setTransactionSuccessful();
    }

    /** getInvalidationTracker */
    public g_2 g() {
        return (g_2) getInvalidationTracker();
    }

    /**
     * RoomDatabase.Callback under its shortened name: hands each step on to a callback added to
     * the builder. The create and destructive-migration steps are called without the database;
     * they get the one the running open step works on.
     */
    public static class b {
        /** The database of the open step running on this thread. */
        static final ThreadLocal<SupportSQLiteDatabase> opening = new ThreadLocal<>();

        private final RoomDatabase.Callback callback;

        b(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        /** onCreate */
        public void a() {
            // Outside the create and drop steps of j_2.a, opening holds nothing and the callback
            // gets null, whereas Room always hands onCreate the database it is creating.
            callback.onCreate(opening.get());
        }

        /** onDestructiveMigration */
        public void b() {
            callback.onDestructiveMigration(opening.get());
        }

        /** onOpen */
        public void a(j.x.a.b db) {
            callback.onOpen(db.database);
        }
    }
}
