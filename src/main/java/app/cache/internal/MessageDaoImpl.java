/*
 * Keeps Message rows, keyed by user and game, in a SQL table reached through the database object
 * passed to the constructor. The constructor builds one insertion adapter and two reusable delete
 * statements; the methods bind user, game or id values into them or into SELECT statements made
 * per call. Lookups by user and game compare both sides through lower(), so letter case in either
 * argument does not change which rows match. One-shot reads open a cursor, map rows and then close
 * the cursor and call _statement.b() in finally, while getMessages passes its mapping Callable to
 * database.g().a(...) to get a LiveData list.
 */
package app.cache.internal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.internal.dao.MessageDao;

import dae.ire.database.entity.Message;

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
public final class MessageDaoImpl implements MessageDao {
    public final i_2 database;

    // Reused by both insert overloads; its statement text and row binding are defined in the
    // anonymous class below.
    public final c<Message> messageInsertionAdapter;

    // Built once and reused by deleteByUserAndGame; each call takes an f from a() and hands it
    // back through a(_stmt) when done.
    public final o_2 deleteByUserAndGameStatement;

    // Built once and reused by deleteById in the same take-and-hand-back way.
    public final o_2 deleteByIdStatement;

    public MessageDaoImpl(final i_2 database) {
        this.database = database;
        this.messageInsertionAdapter = new c<Message>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `Message` (`game`,`user`,`id`,`sender`,`recipient`,`date`,`uri`,`read`,`shorttext`,`text`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 10 follow the INSERT column order: game, user, id, sender, recipient,
            // date, uri, read, shorttext, text. Each object field takes the one-argument a(index)
            // form when null; id is passed with no null check. read is bound as text here and
            // later compared with the string 'read' in getUnreadCount.
            @Override
            public void a(f stmt, Message value) {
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
                if (value.getSender() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getSender());
                }
                if (value.getRecipient() == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.getRecipient());
                }
                if (value.getDate() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getDate());
                }
                if (value.getUri() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getUri());
                }
                if (value.getRead() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getRead());
                }
                if (value.getShorttext() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getShorttext());
                }
                if (value.getText() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getText());
                }
            }
        };
        new j.v.b(database) {
            @Override
            public void a(f stmt, Object item) {
                Message value = (Message) item;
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
            }

            @Override
            public String c() {
                return "DELETE FROM `Message` WHERE `game` = ? AND `user` = ? AND `id` = ?";
            }
        };
        this.deleteByUserAndGameStatement = new o_2(database) {
            @Override
            public String c() {
                // Both sides go through lower(), so a call with "Alice" and "Chess" also removes
                // rows stored as "alice" and "CHESS".
                return "DELETE FROM Message WHERE lower(user) = lower(?) AND lower(game) = lower(?)";
            }
        };
        this.deleteByIdStatement = new o_2(database) {
            @Override
            public String c() {
                // Matches on id alone, with no user or game filter.
                return "DELETE FROM Message WHERE id = ?";
            }
        };
        new o_2(database) {
            @Override
            public String c() {
                return "DELETE FROM Message";
            }
        };
    }

    // user must go to position 1 and game to 2, the same order as the SQL and the parameters. The
    // f from a() is taken before c(); m() runs only after execution succeeds, and in finally e()
    // runs first and then a(_stmt) hands the statement back even if execution throws.
    @Override // MessageDao
    public void deleteByUserAndGame(String user, String game) {
        this.database.b();
        f _stmt = this.deleteByUserAndGameStatement.a();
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
        j.x.a.g.f frameworkStatement = (j.x.a.g.f) _stmt;
        try {
            //noinspection unused
            int _result = frameworkStatement.b();
            this.database.m();
        } finally {
            this.database.e();
            this.deleteByUserAndGameStatement.a(_stmt);
        }
    }

    @Override // MessageDao
    public List<String> getSenders(String user, String game) {
        // DISTINCT is case-sensitive, so senders stored as "Bob" and "bob" both come back even
        // though user and game match ignoring case. With no ORDER BY, the order of names is left
        // to the database.
        final k_2 _statement = k_2.a("SELECT DISTINCT sender FROM Message WHERE lower(user) = lower(?) AND lower(game) = lower(?)", 2);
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
        this.database.b();
        final Cursor _cursor = b.a(this.database, _statement, false, null);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // sender is the only selected column, so it is always read at index 0.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.b() is called in finally, since this statement
            // is created for this one call.
            _cursor.close();
            _statement.b();
        }
    }

    @Override // MessageDao
    public LiveData<List<Message>> getMessages(String user, String game) {
        // Unlike the game feed query there is no LIMIT, so every matching message is loaded,
        // newest id first.
        final String _sql = "SELECT * FROM Message WHERE lower(user) = lower(?) AND lower(game) = lower(?) ORDER BY id DESC";
        final k_2 _statement = k_2.a(_sql, 2);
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
        return this.database.g().a(new String[]{"Message"}, false, new Callable<List<Message>>() {
            @Override
            public List<Message> call() throws Exception {
                // _statement is captured by the Callable and not released here; call() closes only
                // its cursor, in finally, and leaves _statement.b() to finalize.
                Cursor _cursor = b.a(MessageDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfGame = w.a(_cursor, "game");
                    final int _cursorIndexOfUser = w.a(_cursor, "user");
                    final int _cursorIndexOfId = w.a(_cursor, "id");
                    final int _cursorIndexOfSender = w.a(_cursor, "sender");
                    final int _cursorIndexOfRecipient = w.a(_cursor, "recipient");
                    final int _cursorIndexOfDate = w.a(_cursor, "date");
                    final int _cursorIndexOfUri = w.a(_cursor, "uri");
                    final int _cursorIndexOfRead = w.a(_cursor, "read");
                    final int _cursorIndexOfShorttext = w.a(_cursor, "shorttext");
                    final int _cursorIndexOfText = w.a(_cursor, "text");
                    // An empty match yields an empty list, never null.
                    final List<Message> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpGame = _cursor.getString(_cursorIndexOfGame);
                        final String _tmpUser = _cursor.getString(_cursorIndexOfUser);
                        // The id is read as an int, matching the int id taken by
                        // getMessage(user, game, id).
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpSender = _cursor.getString(_cursorIndexOfSender);
                        final String _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
                        final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        final String _tmpRead = _cursor.getString(_cursorIndexOfRead);
                        final String _tmpShorttext = _cursor.getString(_cursorIndexOfShorttext);
                        final String _tmpText = _cursor.getString(_cursorIndexOfText);
                        final Message _item = new Message(_tmpGame, _tmpUser, _tmpId, _tmpSender, _tmpRecipient, _tmpDate, _tmpUri, _tmpRead, _tmpShorttext, _tmpText);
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

    // Returns null when no row matches. If several rows match, for example the same id stored
    // under users "bob" and "Bob", only the first row the cursor gives is used, and with no ORDER
    // BY which one that is is not fixed.
    @Override // MessageDao
    public Message getMessage(String user, String game, int id) {
        final String _sql = "SELECT * FROM Message WHERE lower(user) = lower(?) AND lower(game) = lower(?) AND id = ?";
        final k_2 _statement = k_2.a(_sql, 3);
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
        // id is bound at position 3, after the two text values, with no null check.
        _statement.a(3, id);
        this.database.b();
        final Cursor _cursor = b.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfGame = w.a(_cursor, "game");
            final int _cursorIndexOfUser = w.a(_cursor, "user");
            final int _cursorIndexOfId = w.a(_cursor, "id");
            final int _cursorIndexOfSender = w.a(_cursor, "sender");
            final int _cursorIndexOfRecipient = w.a(_cursor, "recipient");
            final int _cursorIndexOfDate = w.a(_cursor, "date");
            final int _cursorIndexOfUri = w.a(_cursor, "uri");
            final int _cursorIndexOfRead = w.a(_cursor, "read");
            final int _cursorIndexOfShorttext = w.a(_cursor, "shorttext");
            final int _cursorIndexOfText = w.a(_cursor, "text");
            final Message _result;
            if (_cursor.moveToFirst()) {
                final String _tmpGame = _cursor.getString(_cursorIndexOfGame);
                final String _tmpUser = _cursor.getString(_cursorIndexOfUser);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpSender = _cursor.getString(_cursorIndexOfSender);
                final String _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
                final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final String _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final String _tmpRead = _cursor.getString(_cursorIndexOfRead);
                final String _tmpShorttext = _cursor.getString(_cursorIndexOfShorttext);
                final String _tmpText = _cursor.getString(_cursorIndexOfText);
                _result = new Message(_tmpGame, _tmpUser, _tmpId, _tmpSender, _tmpRecipient, _tmpDate, _tmpUri, _tmpRead, _tmpShorttext, _tmpText);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    // count(id) skips rows whose id is NULL. An aggregate with no GROUP BY returns one row even
    // when nothing matches, so the zero default is used only if moveToFirst() finds no row at all.
    @Override // MessageDao
    public int countMessages(String user, String game) {
        final k_2 _statement = k_2.a("SELECT count(id) FROM Message WHERE lower(user) = lower(?) AND lower(game) = lower(?)", 2);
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
        this.database.b();
        final Cursor _cursor = b.a(this.database, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override // MessageDao
    public int getUnreadCount(String user, String game) {
        // read != 'read' is not true for NULL, and the comparison is case-sensitive: with read
        // values 'read', 'unread', 'READ' and NULL the count is 2, from 'unread' and 'READ'.
        final k_2 _statement = k_2.a("SELECT count(id) FROM Message WHERE lower(user) = lower(?) AND lower(game) = lower(?) AND read != 'read'", 2);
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
        this.database.b();
        final Cursor _cursor = b.a(this.database, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    // Same call order as the list overload: b(), then c(), the adapter insert, m() only if it
    // returned normally, and e() in finally.
    @Override // MessageDao
    public void insert(Message message) {
        this.database.b();
        this.database.c();
        try {
            this.messageInsertionAdapter.insert(message);
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    @Override // MessageDao
    public void insert(List<Message> messages) {
        this.database.b();
        // All rows go in one transaction, so observers of Message are told once.
        this.database.c();
        try {
            this.messageInsertionAdapter.insert(messages);
            this.database.m();
        } finally {
            this.database.e();
        }
    }

    // Deletes by id across every user and game: if id 7 is stored for two users, both rows go. The
    // f from a() is handed back through a(_stmt) in finally, after e(), even if execution throws.
    @Override // MessageDao
    public void deleteById(int id) {
        this.database.b();
        f _stmt = this.deleteByIdStatement.a();
        _stmt.a(1, id);
        this.database.c();
        j.x.a.g.f frameworkStatement = (j.x.a.g.f) _stmt;
        try {
            //noinspection unused
            int _result = frameworkStatement.b();
            this.database.m();
        } finally {
            this.database.e();
            this.deleteByIdStatement.a(_stmt);
        }
    }
}
