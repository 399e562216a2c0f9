package j.v;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

/**
 * Stand-in for Room's DatabaseConfiguration under its shortened name: the parts of the
 * configuration the generated open helper reads.
 */
public final class a {
    /** The factory that builds the open helper. */
    public final j.x.a.c.a a;

    /** The application context. */
    public final Context b;

    /** The database file name. */
    public final String c;

    final DatabaseConfiguration configuration;

    a(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = new j.x.a.c.a(configuration.sqliteOpenHelperFactory);
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
