/*
 * Stores and reads GameFeed rows in a SQL table reached through the database object given to the
 * constructor. Writes go through one insertion adapter, built once, whose INSERT OR REPLACE text
 * and row-binding method line up column by column. getFeeds binds a game name into a SELECT and
 * passes a Callable, which turns cursor rows into GameFeed objects, with the table name to
 * database.g().a(...) to get its LiveData list.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.internal.dao.GameFeedDao;

import dae.ire.database.entity.GameFeed;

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
public final class GameFeedDaoImpl implements GameFeedDao {
    public final i_2 database;

    // Built once in the constructor and reused by every insert call.
    public final c<GameFeed> gameFeedInsertionAdapter;

    public GameFeedDaoImpl(final i_2 database) {
        this.database = database;
        this.gameFeedInsertionAdapter = new c<GameFeed>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `GameFeed` (`game`,`id`,`caption`,`description`,`type`,`date`) VALUES (?,?,?,?,?,?)";
            }

            // Positions 1 to 6 follow the INSERT column order: game, id, caption, description,
            // type, date. A null text field takes the one-argument a(index) form; id is passed
            // with no null check.
            @Override
            public void a(f stmt, GameFeed value) {
                if (value.getGame() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getGame());
                }
                stmt.a(2, value.getId());
                if (value.getCaption() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getCaption());
                }
                if (value.getDescription() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getDescription());
                }
                if (value.getType() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getType());
                }
                if (value.getDate() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getDate());
                }
            }
        };
        new j.v.b(database) {
            @Override
            public void a(f stmt, Object item) {
                GameFeed value = (GameFeed) item;
                if (value.getGame() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getGame());
                }
                stmt.a(2, value.getId());
            }

            @Override
            public String c() {
                return "DELETE FROM `GameFeed` WHERE `game` = ? AND `id` = ?";
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                return "DELETE FROM GameFeed";
            }
        };
    }

    @Override // GameFeedDao
    public LiveData<List<GameFeed>> getFeeds(final String game) {
        // lower() on both sides makes "Chess" match "chess"; rows come newest id first and stop at
        // 500, so a game with 700 rows yields only its 500 highest ids.
        final k_2 _statement = k_2.a("SELECT * FROM GameFeed WHERE lower(game) = lower(?) ORDER BY id DESC LIMIT 500", 1);
        if (game == null) {
            _statement.a(1);
        } else {
            _statement.a(1, game);
        }
        return this.database.g().a(new String[]{"GameFeed"}, false, new Callable<List<GameFeed>>() {
            @Override
            public List<GameFeed> call() throws Exception {
                // _statement is captured by this Callable and not released in call(); only the
                // cursor is closed here, in finally, even if a column read throws.
                final Cursor _cursor = b.a(GameFeedDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfId = w.a(_cursor, "id");
                    final int _cursorIndexOfCaption = w.a(_cursor, "caption");
                    final int _cursorIndexOfDescription = w.a(_cursor, "description");
                    final int _cursorIndexOfType = w.a(_cursor, "type");
                    final int _cursorIndexOfDate = w.a(_cursor, "date");
                    // getCount() only sizes the list up front; an empty match gives an empty list,
                    // not null.
                    final List<GameFeed> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final GameFeed _item = new GameFeed(_tmpGame, _tmpId, _tmpCaption, _tmpDescription, _tmpType, _tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // finalize runs only when the garbage collector reclaims this Callable, so the
            // _statement.b() call is tied to that rather than to each query.
            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    // b() comes before c(); m() is reached only if the adapter insert returns normally, while e()
    // runs in finally and any exception still reaches the caller.
    @Override // GameFeedDao
    public void insert(final List<GameFeed> feeds) {
        this.database.b();
        // All rows go in one transaction, so observers of GameFeed are told once.
        this.database.c();
        try {
            this.gameFeedInsertionAdapter.insert(feeds);
            this.database.m();
        } finally {
            this.database.e();
        }
    }
}
