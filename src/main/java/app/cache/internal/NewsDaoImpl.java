/*
 * Keeps News rows, grouped by user, game and section, in a SQL table reached through the database
 * object given to the constructor. One insertion adapter, built once, serves both insertNews
 * overloads, and one reusable delete statement serves deleteByUser. getNews binds user, game and
 * section into a SELECT that compares each through lower() on both sides, and passes a row-mapping
 * Callable to database.g().a(...) to get a LiveData list. Write methods call b() then c(), do
 * their work, call m() only on success and call e() in finally.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.internal.dao.NewsDao;

import dae.ire.database.entity.News;

import j.b.k.w;
import j.v.c;
import j.v.i_2;
import j.v.k_2;
import j.v.o_2;
import j.v.r.b;
import j.x.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsDao {
    public final i_2 database;

    // Shared by both insertNews overloads.
    public final c<News> newsInsertionAdapter;

    // Reused by each deleteByUser call; the f taken from a() is handed back through a(_stmt)
    // afterwards.
    public final o_2 deleteByUserStatement;

    public NewsDaoImpl(final i_2 database) {
        this.database = database;
        this.newsInsertionAdapter = new c<News>(database) {
            @Override
            public String c() {
                // from and to are SQL keywords, so the column names are backquoted here. OR
                // REPLACE overwrites any stored row whose key collides with the new one instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `News` (`game`,`user`,`id`,`section`,`date`,`from`,`to`,`subject`,`message`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 9 follow the INSERT column order. id and date go in with no null
            // check, and getNews reads both back with getLong; each text field takes the
            // one-argument a(index) form when null.
            @Override
            public void a(f stmt, News value) {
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
                stmt.a(3, value.getId());
                if (value.getSection() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getSection());
                }
                stmt.a(5, value.getDate());
                if (value.getFrom() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getFrom());
                }
                if (value.getTo() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getTo());
                }
                if (value.getSubject() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getSubject());
                }
                if (value.getMessage() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getMessage());
                }
            }
        };
        new j.v.b(database) {
            @Override
            public void a(f stmt, Object item) {
                News value = (News) item;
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
                if (value.getSection() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getSection());
                }
                stmt.a(4, value.getId());
            }

            @Override
            public String c() {
                return "DELETE FROM `News` WHERE `game` = ? AND `user` = ? AND `section` = ? AND `id` = ?";
            }
        };
        this.deleteByUserStatement = new o_2(database) {
            @Override
            public String c() {
                // Removes every News row for the user in the game, in all sections, compared
                // case-insensitively.
                return "DELETE FROM News WHERE lower(user) = lower(?) AND lower(game) = lower(?)";
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                return "DELETE FROM News";
            }
        };
    }

    @Override // NewsDao
    public LiveData<List<News>> getNews(final String user, final String game, final String section) {
        // All three filters compare through lower(), so section "Trade" matches a stored "trade".
        // Rows come newest id first with no LIMIT, so every match is loaded.
        final k_2 _statement = k_2.a("SELECT * FROM News WHERE lower(user) = lower(?) AND lower(game) = lower(?) AND lower(section) = lower(?) ORDER BY id DESC", 3);
        if (user == null) {
            _statement.a(1);
        } else {
            _statement.a(1, user);
        }
        if (game == null) {
            _statement.a(2);
        } else {
            _statement.a(2, game);
        }
        if (section == null) {
            _statement.a(3);
        } else {
            _statement.a(3, section);
        }
        return this.database.g().a(new String[]{"News"}, false, new Callable<List<News>>() {
            @Override
            public List<News> call() throws Exception {
                // _statement is captured by this Callable and not released here; only the cursor
                // is closed, in finally, and _statement.b() is left to finalize.
                final Cursor _cursor = b.a(NewsDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfUser = w.a(_cursor, "user");
                    final int _cursorIndexOfId = w.a(_cursor, "id");
                    final int _cursorIndexOfSection = w.a(_cursor, "section");
                    final int _cursorIndexOfDate = w.a(_cursor, "date");
                    final int _cursorIndexOfFrom = w.a(_cursor, "from");
                    final int _cursorIndexOfTo = w.a(_cursor, "to");
                    final int _cursorIndexOfSubject = w.a(_cursor, "subject");
                    final int _cursorIndexOfMessage = w.a(_cursor, "message");
                    // An empty match yields an empty list, not null.
                    final List<News> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final String _tmpUser = _cursor.getString(_cursorIndexOfUser);
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpSection = _cursor.getString(_cursorIndexOfSection);
                        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                        final String _tmpTo = _cursor.getString(_cursorIndexOfTo);
                        final String _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        final String _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        final News _item = new News(_tmpGame, _tmpUser, _tmpId, _tmpSection, _tmpDate, _tmpFrom, _tmpTo, _tmpSubject, _tmpMessage);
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

    @Override // NewsDao
    public void insertNews(List<News> news) {
        this.database.b();
        // All rows go in one transaction, so observers of News are told once.
        this.database.c();
        // If the adapter throws, m() is skipped, e() still runs in finally and the exception
        // reaches the caller.
        try {
            this.newsInsertionAdapter.insert(news);
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    // Same call order as the list overload, for a single row.
    @Override // NewsDao
    public void insertNews(News news) {
        this.database.b();
        this.database.c();
        try {
            this.newsInsertionAdapter.insert(news);
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    // user fills position 1 and game position 2, matching the SQL and the parameter order;
    // swapping them would compare the user against the game column.
    @Override // NewsDao
    public void deleteByUser(String user, String game) {
        this.database.b();
        final f _stmt = this.deleteByUserStatement.a();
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
        this.database.c();
        try {
            ((j.x.a.g.f) _stmt).b();
            this.database.m();
        } finally {
            this.database.e();
            // a(_stmt) follows e() in finally, so the statement is handed back even if execution
            // throws.
            this.deleteByUserStatement.a(_stmt);
        }
    }
}
