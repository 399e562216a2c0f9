/*
 * Keeps User rows: name, game, password and profile fields such as house, level, class, kill
 * counts, ranks and message counts, all read back as strings. observeUsers and getAllUsers return
 * every row ordered by name, one as a LiveData and one as a plain list. getUser finds a single row
 * by name and game ignoring case. insertUsers writes an array through the insertion adapter, and
 * deleteUser removes a row through the deletion adapter, which matches on name and game only. Both
 * write methods call database.c() first and database.e() in finally, reaching database.m() only
 * when the adapter call returns without throwing.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.internal.dao.UserDao;

import dae.ire.database.entity.User;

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

public final class UserDaoImpl implements UserDao {
    public final i_2 database;

    /**
     * Used by insertUsers. Its c() lists thirteen columns, and its binder fills the same thirteen
     * positions in the same order.
     */
    public final c<User> userInsertionAdapter;

    /**
     * Used by deleteUser. Its binder reads only name and game from the User it is given.
     */
    public final b<User> userDeletionAdapter;

    public UserDaoImpl(i_2 database) {
        this.database = database;
        this.userInsertionAdapter = new c<User>(database) {
            @Override
            public String c() {
                // A row that clashes on a primary or unique key replaces the stored row, so
                // re-inserting a user refreshes all thirteen fields at once. The column `class` is
                // fed from getClazz at position 7.
                return "INSERT OR REPLACE INTO `User` (`name`,`game`,`password`,`fullname`,`house`,`level`,`class`,`mob_kills`,`player_kills`,`xp_rank`,`explorer_rank`,`messages_total`,`messages_unread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, User value) {
                // Every one of the thirteen fields follows the same pattern: a null value goes to
                // a(index) and any other value goes to a(index, value).
                if (value.getName() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getName());
                }
                if (value.getGame() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getGame());
                }
                if (value.getPassword() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getPassword());
                }
                if (value.getFullname() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getFullname());
                }
                if (value.getHouse() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getHouse());
                }
                if (value.getLevel() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getLevel());
                }
                if (value.getClazz() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getClazz());
                }
                // Even the kill counts, ranks and message counts go through the same null check
                // and are read back with getString, so they are stored and returned as text.
                if (value.getMobKills() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getMobKills());
                }
                if (value.getPlayerKills() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getPlayerKills());
                }
                if (value.getXpRank() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getXpRank());
                }
                if (value.getExplorerRank() == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, value.getExplorerRank());
                }
                if (value.getMessagesTotal() == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, value.getMessagesTotal());
                }
                if (value.getMessagesUnread() == null) {
                    stmt.a(13);
                } else {
                    stmt.a(13, value.getMessagesUnread());
                }
            }
        };
        this.userDeletionAdapter = new b<User>(database) {
            @Override
            public String c() {
                // Uses plain = rather than lower(), so whether "Bob" and "bob" match depends on
                // the column's collation, unlike getUser's lower() comparison.
                return "DELETE FROM `User` WHERE `name` = ? AND `game` = ?";
            }

            @Override
            public void a(f stmt, User value) {
                if (value.getName() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getName());
                }
                if (value.getGame() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getGame());
                }
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM User";
                return _query;
            }
        };
    }

    @Override
    public LiveData<List<User>> observeUsers() {
        // The query has no WHERE clause and no placeholders, so it returns all users in every
        // game, ordered by name as the column's collation sorts it.
        final String _sql = "SELECT * FROM User ORDER BY name";
        final k_2 _statement = k_2.a(_sql, 0);
        // No arguments are bound; call() builds the list from every row, closes only its cursor,
        // and leaves _statement.b() to finalize().
        return database.g().a(new String[]{"User"}, false, new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                final Cursor _cursor = j.v.r.b.a(UserDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = w.a(_cursor, "name");
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfPassword = w.a(_cursor, "password");
                    final int _cursorIndexOfFullname = w.a(_cursor, "fullname");
                    final int _cursorIndexOfHouse = w.a(_cursor, "house");
                    final int _cursorIndexOfLevel = w.a(_cursor, "level");
                    // The SQL column `class` maps to the clazz value and to constructor slot 7.
                    final int _cursorIndexOfClazz = w.a(_cursor, "class");
                    final int _cursorIndexOfMobKills = w.a(_cursor, "mob_kills");
                    final int _cursorIndexOfPlayerKills = w.a(_cursor, "player_kills");
                    final int _cursorIndexOfXpRank = w.a(_cursor, "xp_rank");
                    final int _cursorIndexOfExplorerRank = w.a(_cursor, "explorer_rank");
                    final int _cursorIndexOfMessagesTotal = w.a(_cursor, "messages_total");
                    final int _cursorIndexOfMessagesUnread = w.a(_cursor, "messages_unread");
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final User _item;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpGame;
                        _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final String _tmpPassword;
                        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        final String _tmpFullname;
                        _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
                        final String _tmpHouse;
                        _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
                        final String _tmpLevel;
                        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                        final String _tmpClazz;
                        _tmpClazz = _cursor.getString(_cursorIndexOfClazz);
                        final String _tmpMobKills;
                        _tmpMobKills = _cursor.getString(_cursorIndexOfMobKills);
                        final String _tmpPlayerKills;
                        _tmpPlayerKills = _cursor.getString(_cursorIndexOfPlayerKills);
                        final String _tmpXpRank;
                        _tmpXpRank = _cursor.getString(_cursorIndexOfXpRank);
                        final String _tmpExplorerRank;
                        _tmpExplorerRank = _cursor.getString(_cursorIndexOfExplorerRank);
                        final String _tmpMessagesTotal;
                        _tmpMessagesTotal = _cursor.getString(_cursorIndexOfMessagesTotal);
                        final String _tmpMessagesUnread;
                        _tmpMessagesUnread = _cursor.getString(_cursorIndexOfMessagesUnread);
                        // The constructor takes its arguments in the same order as the insert
                        // column list: name, game, password, fullname, house, level, class, then
                        // the five count and rank fields and the two message counts.
                        _item = new User(_tmpName,_tmpGame,_tmpPassword,_tmpFullname,_tmpHouse,_tmpLevel,_tmpClazz,_tmpMobKills,_tmpPlayerKills,_tmpXpRank,_tmpExplorerRank,_tmpMessagesTotal,_tmpMessagesUnread);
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
    public List<User> getAllUsers() {
        // Uses the same query as observeUsers, but runs once and returns a plain list, which is
        // empty when the table has no rows.
        final String _sql = "SELECT * FROM User ORDER BY name";
        final k_2 _statement = k_2.a(_sql, 0);
        database.b();
        final Cursor _cursor = j.v.r.b.a(database, _statement, false, null);
        try {
            final int _cursorIndexOfName = w.a(_cursor, "name");
            final int _cursorIndexOfGame = w.a(_cursor, "game");
            final int _cursorIndexOfPassword = w.a(_cursor, "password");
            final int _cursorIndexOfFullname = w.a(_cursor, "fullname");
            final int _cursorIndexOfHouse = w.a(_cursor, "house");
            final int _cursorIndexOfLevel = w.a(_cursor, "level");
            final int _cursorIndexOfClazz = w.a(_cursor, "class");
            final int _cursorIndexOfMobKills = w.a(_cursor, "mob_kills");
            final int _cursorIndexOfPlayerKills = w.a(_cursor, "player_kills");
            final int _cursorIndexOfXpRank = w.a(_cursor, "xp_rank");
            final int _cursorIndexOfExplorerRank = w.a(_cursor, "explorer_rank");
            final int _cursorIndexOfMessagesTotal = w.a(_cursor, "messages_total");
            final int _cursorIndexOfMessagesUnread = w.a(_cursor, "messages_unread");
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final User _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpGame;
                _tmpGame = _cursor.getString(_cursorIndexOfGame);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                final String _tmpFullname;
                _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
                final String _tmpHouse;
                _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
                final String _tmpLevel;
                _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                final String _tmpClazz;
                _tmpClazz = _cursor.getString(_cursorIndexOfClazz);
                final String _tmpMobKills;
                _tmpMobKills = _cursor.getString(_cursorIndexOfMobKills);
                final String _tmpPlayerKills;
                _tmpPlayerKills = _cursor.getString(_cursorIndexOfPlayerKills);
                final String _tmpXpRank;
                _tmpXpRank = _cursor.getString(_cursorIndexOfXpRank);
                final String _tmpExplorerRank;
                _tmpExplorerRank = _cursor.getString(_cursorIndexOfExplorerRank);
                final String _tmpMessagesTotal;
                _tmpMessagesTotal = _cursor.getString(_cursorIndexOfMessagesTotal);
                final String _tmpMessagesUnread;
                _tmpMessagesUnread = _cursor.getString(_cursorIndexOfMessagesUnread);
                _item = new User(_tmpName,_tmpGame,_tmpPassword,_tmpFullname,_tmpHouse,_tmpLevel,_tmpClazz,_tmpMobKills,_tmpPlayerKills,_tmpXpRank,_tmpExplorerRank,_tmpMessagesTotal,_tmpMessagesUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // _statement.b() follows the cursor close, because this statement serves only this
            // call.
            _statement.b();
        }
    }

    @Override
    public User getUser(String name, String game) {
        // Both sides pass through lower(), so name "Bob" with game "X" also finds a row stored as
        // "bob" and "x". name binds at 1 and game at 2.
        final String _sql = "SELECT * FROM User WHERE lower(name) = lower(?) AND lower(game) = lower(?)";
        final k_2 _statement = k_2.a(_sql, 2);
        int _argIndex = 1;
        if (name == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, name);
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
            final int _cursorIndexOfName = w.a(_cursor, "name");
            final int _cursorIndexOfGame = w.a(_cursor, "game");
            final int _cursorIndexOfPassword = w.a(_cursor, "password");
            final int _cursorIndexOfFullname = w.a(_cursor, "fullname");
            final int _cursorIndexOfHouse = w.a(_cursor, "house");
            final int _cursorIndexOfLevel = w.a(_cursor, "level");
            final int _cursorIndexOfClazz = w.a(_cursor, "class");
            final int _cursorIndexOfMobKills = w.a(_cursor, "mob_kills");
            final int _cursorIndexOfPlayerKills = w.a(_cursor, "player_kills");
            final int _cursorIndexOfXpRank = w.a(_cursor, "xp_rank");
            final int _cursorIndexOfExplorerRank = w.a(_cursor, "explorer_rank");
            final int _cursorIndexOfMessagesTotal = w.a(_cursor, "messages_total");
            final int _cursorIndexOfMessagesUnread = w.a(_cursor, "messages_unread");
            final User _result;
            // Only the first row is read. If rows such as "Bob" and "bob" both match, the query
            // has no ORDER BY, so which one is returned is not fixed.
            if (_cursor.moveToFirst()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpGame;
                _tmpGame = _cursor.getString(_cursorIndexOfGame);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                final String _tmpFullname;
                _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
                final String _tmpHouse;
                _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
                final String _tmpLevel;
                _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                final String _tmpClazz;
                _tmpClazz = _cursor.getString(_cursorIndexOfClazz);
                final String _tmpMobKills;
                _tmpMobKills = _cursor.getString(_cursorIndexOfMobKills);
                final String _tmpPlayerKills;
                _tmpPlayerKills = _cursor.getString(_cursorIndexOfPlayerKills);
                final String _tmpXpRank;
                _tmpXpRank = _cursor.getString(_cursorIndexOfXpRank);
                final String _tmpExplorerRank;
                _tmpExplorerRank = _cursor.getString(_cursorIndexOfExplorerRank);
                final String _tmpMessagesTotal;
                _tmpMessagesTotal = _cursor.getString(_cursorIndexOfMessagesTotal);
                final String _tmpMessagesUnread;
                _tmpMessagesUnread = _cursor.getString(_cursorIndexOfMessagesUnread);
                _result = new User(_tmpName,_tmpGame,_tmpPassword,_tmpFullname,_tmpHouse,_tmpLevel,_tmpClazz,_tmpMobKills,_tmpPlayerKills,_tmpXpRank,_tmpExplorerRank,_tmpMessagesTotal,_tmpMessagesUnread);
            } else {
                // Returns null when no row matches, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public void insertUsers(User[] users) {
        database.b();
        // The whole array is written between c() and e(); m() is reached only if the adapter's
        // insert returns, so an exception mid-array skips it.
        database.c();
        try {
            userInsertionAdapter.insert(users);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteUser(User user) {
        database.b();
        database.c();
        try {
            // The row is chosen only by the name and game of user, bound at positions 1 and 2. Its
            // other fields play no part, and a User that matches no row leaves the table
            // unchanged.
            userDeletionAdapter.handle(user);
            database.m();
        } finally {
            database.e();
        }
    }
}
