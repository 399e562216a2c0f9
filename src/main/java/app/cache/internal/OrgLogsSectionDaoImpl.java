/*
 * Reads and writes OrgLogsSection rows, each with game, user, name, a count and a uri, scoped by
 * user and game compared through lower(). insert writes a list through the constructor's insertion
 * adapter, while getSections and observeSections return the rows ordered by name. deleteSections
 * removes the sections whose names are not in the given list, and deleteByUser clears every
 * section for a user and game. Each write method calls database.c() first and database.e() in
 * finally, reaching database.m() only when the statement returns normally.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;

import app.cache.internal.dao.OrgLogsSectionDao;

import dae.ire.database.entity.OrgLogsSection;

import j.b.k.w;
import j.v.b;
import j.v.c;
import j.v.i_2;
import j.v.k_2;
import j.v.o_2;
import j.x.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrgLogsSectionDaoImpl implements OrgLogsSectionDao {
    public final i_2 database;

    /**
     * Used by insert for every list. Its SQL column order and the positions in its binder must
     * stay in step.
     */
    public final c<OrgLogsSection> orgLogsSectionInsertionAdapter;

    /**
     * Holds the two-placeholder delete for one user and game. deleteByUser takes a statement with
     * a() and gives it back with a(stmt) in finally.
     */
    public final o_2 deleteByUserStatement;

    public OrgLogsSectionDaoImpl(i_2 database) {
        this.database = database;
        this.orgLogsSectionInsertionAdapter = new c<OrgLogsSection>(database) {
            @Override
            public String c() {
                // Five placeholders in the listed order. A row that clashes on a primary or unique
                // key replaces the stored row, so a re-sent section takes the new count and uri.
                return "INSERT OR REPLACE INTO `OrgLogsSection` (`game`,`user`,`name`,`count`,`uri`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, OrgLogsSection value) {
                if (value.getGame() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getGame());
                }
                if (value.getUser() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getUser());
                }
                if (value.getName() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getName());
                }
                // count goes to position 4 with no null check, sitting between the text columns
                // name and uri.
                stmt.a(4, value.getCount());
                if (value.getUri() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getUri());
                }
            }
        };
        new b<OrgLogsSection>(database) {
            @Override
            public String c() {
                return "DELETE FROM `OrgLogsSection` WHERE `game` = ? AND `user` = ? AND `name` = ?";
            }

            @Override
            public void a(f stmt, OrgLogsSection value) {
                if (value.getGame() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getGame());
                }
                if (value.getUser() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getUser());
                }
                if (value.getName() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getName());
                }
            }
        };
        this.deleteByUserStatement = new o_2(database) {
            @Override
            public String c() {
                // Applying lower() twice gives the same value as applying it once, so this still
                // matches the user case-insensitively. It removes every section row for that user
                // in the game.
                final String _query = "DELETE FROM OrgLogsSection WHERE lower(user) = lower(lower(?)) AND lower(game) = lower(?)";
                return _query;
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM OrgLogsSection";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<OrgLogsSection>> observeSections(String user, String game) {
        // Sections come back in ascending name order only, with no unread-style ranking. For
        // example, names Trade, Alpha and News come back as Alpha, News, Trade.
        final String _sql = "SELECT * FROM OrgLogsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?) ORDER BY name ASC";
        final k_2 _statement = k_2.a(_sql, 2);
        int _argIndex = 1;
        if (user == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, user);
        }
        _argIndex = 2;
        if (game == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, game);
        }
        // Binding happens once, above, so every run of call() uses the same user and game. call()
        // closes only its cursor, and _statement.b() is left to finalize().
        return database.g().a(new String[]{"OrgLogsSection"}, false, new Callable<List<OrgLogsSection>>() {
            @Override
            public List<OrgLogsSection> call() throws Exception {
                final Cursor _cursor = j.v.r.b.a(OrgLogsSectionDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfUser = w.a(_cursor, "user");
                    final int _cursorIndexOfName = w.a(_cursor, "name");
                    final int _cursorIndexOfCount = w.a(_cursor, "count");
                    final int _cursorIndexOfUri = w.a(_cursor, "uri");
                    final List<OrgLogsSection> _result = new ArrayList<OrgLogsSection>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OrgLogsSection _item;
                        final String _tmpGame;
                        _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final String _tmpUser;
                        _tmpUser = _cursor.getString(_cursorIndexOfUser);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final String _tmpUri;
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        // The constructor takes game, user, name, count and uri in that order, the
                        // same order as the insert columns.
                        _item = new OrgLogsSection(_tmpGame,_tmpUser,_tmpName,_tmpCount,_tmpUri);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public List<OrgLogsSection> getSections(String user, String game) {
        // Uses the same filter and order as observeSections, but runs once and returns a plain
        // list.
        final String _sql = "SELECT * FROM OrgLogsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?) ORDER BY name ASC";
        final k_2 _statement = k_2.a(_sql, 2);
        int _argIndex = 1;
        if (user == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, user);
        }
        _argIndex = 2;
        if (game == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, game);
        }
        database.b();
        final Cursor _cursor = j.v.r.b.a(database, _statement, false, null);
        try {
            final int _cursorIndexOfGame = w.a(_cursor, "game");
            final int _cursorIndexOfUser = w.a(_cursor, "user");
            final int _cursorIndexOfName = w.a(_cursor, "name");
            final int _cursorIndexOfCount = w.a(_cursor, "count");
            final int _cursorIndexOfUri = w.a(_cursor, "uri");
            final List<OrgLogsSection> _result = new ArrayList<OrgLogsSection>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OrgLogsSection _item;
                final String _tmpGame;
                _tmpGame = _cursor.getString(_cursorIndexOfGame);
                final String _tmpUser;
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                _item = new OrgLogsSection(_tmpGame,_tmpUser,_tmpName,_tmpCount,_tmpUri);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // _statement.b() comes after the cursor closes, because this statement belongs to this
            // call alone.
            _statement.b();
        }
    }

    @Override
    public void insert(List<OrgLogsSection> sections) {
        database.b();
        // The list is written between c() and e(); m() follows only if the adapter's insert
        // returns without throwing.
        database.c();
        try {
            orgLogsSectionInsertionAdapter.insert(sections);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteSections(String user, String game, List<String> names) {
        database.b();
        // One placeholder for each name to keep, after user and game.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This keeps the listed names and deletes the rest for that user and game, so passing the
        // current names prunes the sections that no longer exist. The names are matched exactly
        // without lower(). For example, names ["Main", "War"] give "NOT IN (?,?)", with "Main"
        // bound at 3 and "War" at 4.
        _stringBuilder.append("DELETE FROM OrgLogsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?) AND name NOT IN (");
        // With an empty list the text becomes "NOT IN ()". SQLite treats this as true for every
        // row, so all sections for that user and game are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, names.size());
        _stringBuilder.append(")");
        // The statement is compiled on each call, since the number of placeholders follows
        // names.size().
        final j.x.a.g.f _stmt = new j.x.a.g.f(database.compileStatement(_stringBuilder.toString()));
        int _argIndex = 1;
        if (user == null) {
            _stmt.a(_argIndex);
        } else {
            _stmt.a(_argIndex, user);
        }
        _argIndex = 2;
        if (game == null) {
            _stmt.a(_argIndex);
        } else {
            _stmt.a(_argIndex, game);
        }
        _argIndex = 3;
        for (String _item : names) {
            if (_item == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs after c(), m() is reached only if it returns, and e() runs in finally on
        // every path.
        database.c();
        try {
            _stmt.b();
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteByUser(String user, String game) {
        database.b();
        // The statement taken from deleteByUserStatement goes back through a(_stmt) in finally
        // after e(), whether or not the delete threw.
        final f _stmt = deleteByUserStatement.a();
        if (user == null) {
            _stmt.a(1);
        } else {
            _stmt.a(1, user);
        }
        if (game == null) {
            _stmt.a(2);
        } else {
            _stmt.a(2, game);
        }
        database.c();
        try {
            ((j.x.a.g.f) _stmt).b();
            database.m();
        } finally {
            database.e();
            deleteByUserStatement.a(_stmt);
        }
    }
}
