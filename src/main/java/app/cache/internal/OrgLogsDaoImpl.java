/*
 * Stores and reads OrgLogs rows, each holding game, user, id and section text, a date read back as
 * a long, and event text. insert pushes a list through the insertion adapter built in the
 * constructor. observeLogs returns a LiveData of one section's entries for a user and game, newest
 * date first, and deleteByUser removes all entries for a user and game. The method queries compare
 * user, game and section through lower(), so case does not matter for them. Both write methods
 * call database.c() before their statement and database.e() in finally, reaching database.m() only
 * when the statement returns without throwing.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.internal.dao.OrgLogsDao;

import dae.ire.database.entity.OrgLogs;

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

public final class OrgLogsDaoImpl implements OrgLogsDao {
    public final i_2 database;

    /**
     * Used by insert for each list. Its c() and a(stmt, value) are defined in the constructor and
     * must list the six columns in the same order.
     */
    public final c<OrgLogs> orgLogsInsertionAdapter;

    public final o_2 deleteByUserStatement;

    public OrgLogsDaoImpl(i_2 database) {
        this.database = database;
        this.orgLogsInsertionAdapter = new c<OrgLogs>(database) {
            @Override
            public String c() {
                // The six placeholders follow the column list here. A row that clashes with a
                // stored row on a primary or unique key replaces that row, so re-inserting an
                // entry with the same key overwrites its date and event.
                return "INSERT OR REPLACE INTO `OrgLogs` (`game`,`user`,`id`,`section`,`date`,`event`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, OrgLogs value) {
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
                if (value.getId() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getId());
                }
                if (value.getSection() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getSection());
                }
                // date goes to position 5 with no null check, unlike the text fields, and
                // observeLogs reads it back with getLong.
                stmt.a(5, value.getDate());
                if (value.getEvent() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getEvent());
                }
            }
        };
        new b<OrgLogs>(database) {
            @Override
            public String c() {
                return "DELETE FROM `OrgLogs` WHERE `game` = ? AND `user` = ? AND `section` = ? AND `id` = ?";
            }

            @Override
            public void a(f stmt, OrgLogs value) {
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
                if (value.getId() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getId());
                }
            }
        };
        this.deleteByUserStatement = new o_2(database) {
            @Override
            public String c() {
                // Both sides pass through lower(), so the call removes every entry for that user
                // and game in any letter case, across all sections.
                final String _query = "DELETE FROM OrgLogs WHERE lower(user) = lower(?) AND lower(game) = lower(?)";
                return _query;
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM OrgLogs";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<OrgLogs>> observeLogs(String user, String game, String section) {
        // The three placeholders are user, game and section, in that order. ORDER BY date DESC
        // puts the largest date first, so dates 300, 100 and 200 come back as 300, 200, 100. Rows
        // with equal dates have no fixed order among themselves.
        final String _sql = "SELECT * FROM OrgLogs WHERE lower(user) = lower(?) AND lower(game) = lower(?) AND lower(section) = lower(?) ORDER BY date DESC";
        final k_2 _statement = k_2.a(_sql, 3);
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
        _argIndex = 3;
        if (section == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, section);
        }
        // The statement was bound above, outside call(), so each run of call() reads the same
        // section; call() closes only its cursor, and _statement.b() waits for finalize().
        return database.g().a(new String[]{"OrgLogs"}, false, new Callable<List<OrgLogs>>() {
            @Override
            public List<OrgLogs> call() throws Exception {
                final Cursor _cursor = j.v.r.b.a(OrgLogsDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfUser = w.a(_cursor, "user");
                    final int _cursorIndexOfId = w.a(_cursor, "id");
                    final int _cursorIndexOfSection = w.a(_cursor, "section");
                    final int _cursorIndexOfDate = w.a(_cursor, "date");
                    final int _cursorIndexOfEvent = w.a(_cursor, "event");
                    final List<OrgLogs> _result = new ArrayList<OrgLogs>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OrgLogs _item;
                        final String _tmpGame;
                        _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final String _tmpUser;
                        _tmpUser = _cursor.getString(_cursorIndexOfUser);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpSection;
                        _tmpSection = _cursor.getString(_cursorIndexOfSection);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpEvent;
                        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                        // The constructor takes game, user, id, section, date and event in that
                        // order, matching the insert column list.
                        _item = new OrgLogs(_tmpGame,_tmpUser,_tmpId,_tmpSection,_tmpDate,_tmpEvent);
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
    public void insert(List<OrgLogs> logs) {
        database.b();
        // The whole list is written between c() and e(). m() is reached only if the adapter's
        // insert returns, so an exception mid-list skips it.
        database.c();
        try {
            orgLogsInsertionAdapter.insert(logs);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteByUser(String user, String game) {
        database.b();
        // The pooled statement is bound with user at 1 and game at 2, and is handed back through
        // a(_stmt) in finally after e() on every path.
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
