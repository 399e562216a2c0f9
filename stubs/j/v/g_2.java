package j.v;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for Room's InvalidationTracker under its shortened name. It is Room's tracker; a hands
 * on to createLiveData.
 */
public class g_2 extends InvalidationTracker {
    /** The tables this tracker watches. */
    final String[] tables;

    public g_2(i_2 database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
        this.tables = tableNames;
    }

    /** createLiveData: a LiveData that runs the query again after a write to the tables. */
    public <T> LiveData<T> a(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return createLiveData(tableNames, inTransaction, computeFunction);
    }
}
