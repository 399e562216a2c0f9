/*
 * Reads and writes NewsSection rows for one user and game; the queries written in this class's
 * methods compare user and game through lower(), so letter case does not matter for them. The
 * constructor builds one insertion adapter, which supplies the INSERT OR REPLACE text and binds
 * each entity field to its placeholder, and insertSections feeds a whole list through it. Results
 * come back three ways: getSections returns a one-off list, observeSections returns a LiveData,
 * and getUnreadCount returns a summed count. deleteSectionsNotIn compiles a new statement sized to
 * the names it keeps, while deleteByUser binds into a statement object held in a field. Each write
 * method calls database.c() before its statement and database.e() in finally, and database.m() is
 * reached only when the statement returns without throwing.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;

import app.cache.internal.dao.NewsSectionDao;

import dae.ire.database.entity.NewsSection;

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

public final class NewsSectionDaoImpl implements NewsSectionDao {
    public final i_2 database;

    /**
     * Built once in the constructor and reused by insertSections for every batch. Its c() gives
     * the SQL and its a(stmt, value) binds one entity, so the two must agree on the order of
     * columns.
     */
    public final c<NewsSection> newsSectionInsertionAdapter;

    /**
     * Holds the fixed two-placeholder delete text. deleteByUser takes a statement from it with
     * a(), then hands that statement back with a(stmt) in its finally block.
     */
    public final o_2 deleteByUserStatement;

    public NewsSectionDaoImpl(i_2 database) {
        this.database = database;
        this.newsSectionInsertionAdapter = new c<NewsSection>(database) {
            @Override
            public String c() {
                // With INSERT OR REPLACE, a row that clashes with a stored row on a primary or
                // unique key replaces that row instead of failing. Re-inserting a section with
                // fresh counts therefore overwrites it. The seven placeholders follow the column
                // order listed here.
                return "INSERT OR REPLACE INTO `NewsSection` (`game`,`user`,`name`,`uri`,`total`,`read`,`unread`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, NewsSection value) {
                // Positions 1 to 4 are the text columns game, user, name and uri. A null field
                // goes to the one-argument a(index) call and any other value goes to a(index,
                // value).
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
                if (value.getUri() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getUri());
                }
                // total, read and unread go to positions 5, 6 and 7 with no null check, unlike the
                // text fields above.
                stmt.a(5, value.getTotal());
                stmt.a(6, value.getRead());
                stmt.a(7, value.getUnread());
            }
        };
        new b<NewsSection>(database) {
            @Override
            public String c() {
                return "DELETE FROM `NewsSection` WHERE `game` = ? AND `user` = ? AND `name` = ?";
            }

            @Override
            public void a(f stmt, NewsSection value) {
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
                // Both sides go through lower(), so deleting for user "Ann" in game "X" also
                // removes rows stored as "ann" and "x". Placeholder 1 is user and placeholder 2 is
                // game, which is the order deleteByUser binds them in.
                final String _query = "DELETE FROM NewsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?)";
                return _query;
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM NewsSection";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<NewsSection>> observeSections(String user, String game) {
        // Sections with the most unread come first, and equal unread counts are ordered by name.
        // For example, b with 3, a with 1 and c with 1 come back as b, a, c.
        final String _sql = "SELECT * FROM NewsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?) ORDER BY unread DESC, name ASC";
        // The 2 is the number of placeholders in _sql: user binds to 1 and game to 2, matching
        // lower(user) and then lower(game).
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
        // The statement is built and bound here, outside call(), so every run of call() reads with
        // the same user and game arguments.
        return database.g().a(new String[]{"NewsSection"}, false, new Callable<List<NewsSection>>() {
            @Override
            public List<NewsSection> call() throws Exception {
                // call() closes only its cursor in finally and leaves _statement as it is;
                // _statement.b() happens in finalize() below instead.
                final Cursor _cursor = j.v.r.b.a(NewsSectionDaoImpl.this.database, _statement, false, null);
                try {
                    // Each column position is looked up by name once, before the row loop. The
                    // mapping therefore holds whatever order SELECT * returns the columns in.
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfUser = w.a(_cursor, "user");
                    final int _cursorIndexOfName = w.a(_cursor, "name");
                    final int _cursorIndexOfUri = w.a(_cursor, "uri");
                    final int _cursorIndexOfTotal = w.a(_cursor, "total");
                    final int _cursorIndexOfRead = w.a(_cursor, "read");
                    final int _cursorIndexOfUnread = w.a(_cursor, "unread");
                    // The list is sized to the row count so it need not grow while rows are added.
                    // A query with no matching rows gives an empty list, not null.
                    final List<NewsSection> _result = new ArrayList<NewsSection>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsSection _item;
                        final String _tmpGame;
                        _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final String _tmpUser;
                        _tmpUser = _cursor.getString(_cursorIndexOfUser);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpUri;
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        final int _tmpTotal;
                        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                        final int _tmpRead;
                        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                        final int _tmpUnread;
                        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                        // The constructor takes game, user, name, uri, total, read and unread in
                        // that order, which is the same order as the insert column list.
                        _item = new NewsSection(_tmpGame,_tmpUser,_tmpName,_tmpUri,_tmpTotal,_tmpRead,_tmpUnread);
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
    public List<NewsSection> getSections(String user, String game) {
        // Uses the same filter and ordering as observeSections, but runs once inside this call and
        // returns a plain list.
        final String _sql = "SELECT * FROM NewsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?) ORDER BY unread DESC, name ASC";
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
            final int _cursorIndexOfUri = w.a(_cursor, "uri");
            final int _cursorIndexOfTotal = w.a(_cursor, "total");
            final int _cursorIndexOfRead = w.a(_cursor, "read");
            final int _cursorIndexOfUnread = w.a(_cursor, "unread");
            final List<NewsSection> _result = new ArrayList<NewsSection>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NewsSection _item;
                final String _tmpGame;
                _tmpGame = _cursor.getString(_cursorIndexOfGame);
                final String _tmpUser;
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                final int _tmpUnread;
                _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
                _item = new NewsSection(_tmpGame,_tmpUser,_tmpName,_tmpUri,_tmpTotal,_tmpRead,_tmpUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Here _statement.b() follows the cursor close in finally, because this statement
            // serves only this one call.
            _statement.b();
        }
    }

    @Override
    public int getUnreadCount(String user, String game) {
        // sum() adds unread across the matching rows; for example, sections with 3, 0 and 5 unread
        // give 8. An aggregate without GROUP BY yields exactly one row even when nothing matches,
        // and in that case the row holds NULL.
        final String _sql = "SELECT sum(unread) FROM NewsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?)";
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
            final int _result;
            // Column 0 is the sum, read as an int. The else branch returning 0 applies only when
            // the cursor has no row at all.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public void insertSections(List<NewsSection> sections) {
        database.b();
        // c() comes before the insert, and m() follows only if insert() returns normally. e() runs
        // in finally on every path, so an exception part way through the list leaves m() unreached
        // for the whole batch.
        database.c();
        try {
            newsSectionInsertionAdapter.insert(sections);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteSectionsNotIn(String user, String game, List<String> names) {
        database.b();
        // One placeholder for each name to keep, after user and game.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // user and game are compared case-insensitively, but name in NOT IN uses plain equality
        // without lower(). Example: user "Ann", game "X" and names ["News", "Trade"] build "...
        // name NOT IN (?,?)". user binds at 1, game at 2, "News" at 3 and "Trade" at 4, and every
        // other section for that user and game is deleted.
        _stringBuilder.append("DELETE FROM NewsSection WHERE lower(user) = lower(?) AND lower(game) = lower(?) AND name NOT IN (");
        // An empty list produces "NOT IN ()". SQLite accepts this and treats it as true for every
        // row, so all of the user's sections in that game are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, names.size());
        _stringBuilder.append(")");
        // The statement is compiled on each call because its placeholder count depends on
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
        // Name bindings start at 3, after user and game, and advance by one per list entry in list
        // order.
        _argIndex = 3;
        for (String _item : names) {
            if (_item == null) {
                _stmt.a(_argIndex);
            } else {
                _stmt.a(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs after c(), m() follows only if the delete returns, and e() runs in
        // finally whatever happens.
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
        // The statement taken here goes back through deleteByUserStatement.a(_stmt) in the finally
        // block, after e(), whether or not the delete threw.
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
