/*
 * Opens the app's SQLite store through a helper and hands out one DAO object per table type.
 * Method a builds a callback that creates seven tables plus room_master_table, drops them, runs
 * open-time steps and compares each live table with an expected description. It then passes the
 * context, name and callback to a factory held in the configuration. Method d lists the same seven
 * table names for a g_2 object. Each DAO getter creates its implementation at most once, passing
 * this database, and shares one lock on this with the other getters.
 */
package dae.ire.database;

import android.content.Context;

import app.cache.internal.dao.GameFeedDao;
import app.cache.internal.GameFeedDaoImpl;
import app.cache.internal.dao.MessageDao;
import app.cache.internal.MessageDaoImpl;
import app.cache.internal.dao.NewsDao;
import app.cache.internal.NewsDaoImpl;
import app.cache.internal.dao.NewsSectionDao;
import app.cache.internal.NewsSectionDaoImpl;
import app.cache.internal.dao.OrgLogsDao;
import app.cache.internal.OrgLogsDaoImpl;
import app.cache.internal.dao.OrgLogsSectionDao;
import app.cache.internal.OrgLogsSectionDaoImpl;
import app.cache.internal.dao.UserDao;
import app.cache.internal.UserDaoImpl;

import j.v.g_2;
import j.v.j_2;
import j.v.r.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends BaseDatabase by filling in its open-helper hook a, its hook d and one getter per DAO
 * type.
 */
@SuppressWarnings("unchecked")
public final class BaseDatabase_Impl extends BaseDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter under the lock on this. Being
   * volatile lets the getter's unlocked first read see a reference that another thread has fully
   * assigned.
   */
  public volatile GameFeedDao feedDao;

  public volatile NewsSectionDao newsSectionDao;

  public volatile NewsDao newsDao;

  public volatile UserDao userDao;

  public volatile OrgLogsSectionDao orgLogsSectionDao;

  public volatile OrgLogsDao orgLogsDao;

  public volatile MessageDao messageDao;

  /**
   * Builds the open callback first, then checks the context, so a null config.b throws before
   * anything is opened. The helper returned by config.a is passed back unchanged.
   */
  @Override
  public j.x.a.c a(final j.v.a config) {
    // The first string after the callback is the same literal that the create step writes into
    // room_master_table, so a schema change has to update both.
    final j_2 _openCallback = new j_2(config, new j_2.a(20) {
      @Override
      public void a(final j.x.a.b _db) {
        // The cast assumes the passed object is a j.x.a.g.a and throws ClassCastException for any
        // other type. Its field e runs each raw SQL statement.
        final j.x.a.g.a _frameworkDb = (j.x.a.g.a) _db;
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `GameFeed` (`game` TEXT NOT NULL, `id` INTEGER NOT NULL, `caption` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`game`, `id`))");
        // Nine of User's text columns get an empty-string default, so inserts that omit them still
        // meet NOT NULL. The check in g expects the same defaults, written as quoted SQL text.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `User` (`name` TEXT NOT NULL, `game` TEXT NOT NULL, `password` TEXT NOT NULL, `fullname` TEXT NOT NULL, `house` TEXT NOT NULL DEFAULT '', `level` TEXT NOT NULL, `class` TEXT NOT NULL DEFAULT '', `mob_kills` TEXT NOT NULL DEFAULT '', `player_kills` TEXT NOT NULL DEFAULT '', `xp_rank` TEXT NOT NULL DEFAULT '', `explorer_rank` TEXT NOT NULL DEFAULT '', `messages_total` TEXT NOT NULL DEFAULT '', `messages_unread` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`name`, `game`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `NewsSection` (`game` TEXT NOT NULL, `user` TEXT NOT NULL, `name` TEXT NOT NULL, `uri` TEXT NOT NULL, `total` INTEGER NOT NULL, `read` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`game`, `user`, `name`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `OrgLogsSection` (`game` TEXT NOT NULL, `user` TEXT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`game`, `user`, `name`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`game` TEXT NOT NULL, `user` TEXT NOT NULL, `id` INTEGER NOT NULL, `sender` TEXT NOT NULL, `recipient` TEXT NOT NULL, `date` TEXT NOT NULL, `uri` TEXT NOT NULL, `read` TEXT NOT NULL, `shorttext` TEXT NOT NULL, `text` TEXT, PRIMARY KEY(`game`, `user`, `id`))");
        // The key order here is game, user, section, id, although section is declared after id.
        // The check in g therefore gives section position 3 and id position 4.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `OrgLogs` (`game` TEXT NOT NULL, `user` TEXT NOT NULL, `id` TEXT NOT NULL, `section` TEXT NOT NULL, `date` INTEGER NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`game`, `user`, `section`, `id`))");
        // Only date has a numeric default. message is the one News column without NOT NULL.
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `News` (`game` TEXT NOT NULL, `user` TEXT NOT NULL, `id` INTEGER NOT NULL, `section` TEXT NOT NULL, `date` INTEGER NOT NULL DEFAULT 0, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `subject` TEXT NOT NULL, `message` TEXT, PRIMARY KEY(`game`, `user`, `section`, `id`))");
        _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with id 42 when the statement runs again, instead
        // of failing on the primary key.
        _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1aedb85195964434719d53068362be4a')");
      }

      @Override
      public void b(final j.x.a.b _db) {
        final j.x.a.g.a _frameworkDb = (j.x.a.g.a) _db;
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `GameFeed`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `User`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `NewsSection`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `OrgLogsSection`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `Message`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `OrgLogs`");
        _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `News`");
        // h is read without a lock and the loop is skipped when h is null. The size is taken once
        // before the loop starts.
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b();
          }
        }
      }

      @Override
      public void c(final j.x.a.b _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a();
          }
        }
      }

      @Override
      public void d(final j.x.a.b _db) {
        a_4 = _db;
        // The qualifier is required because inside this anonymous class a plain a(_db) would
        // resolve to the callback's own a, the create step. That call would rerun the CREATE
        // statements instead of reaching the outer method.
        BaseDatabase_Impl.this.a(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(final j.x.a.b _db) {
      }

      @Override
      public void f(final j.x.a.b _db) {
        j.v.r.b.a(_db);
      }

      @Override
      public j_2.b g(final j.x.a.b _db) {
        // Each map's capacity equals its column count. The arguments to d_2.a are the name, the
        // type, a flag that mirrors NOT NULL, the column's place in the primary key (0 when
        // outside it), and the default as SQL text or null.
        final HashMap<String, d_2.a> _columnsGameFeed = new HashMap<String, d_2.a>(6);
        // For example, GameFeed declares PRIMARY KEY(game, id), so game gets position 1, id gets
        // 2, and caption, description, type and date each get 0.
        _columnsGameFeed.put("game", new d_2.a("game", "TEXT", true, 1, null, 1));
        _columnsGameFeed.put("id", new d_2.a("id", "INTEGER", true, 2, null, 1));
        _columnsGameFeed.put("caption", new d_2.a("caption", "TEXT", true, 0, null, 1));
        _columnsGameFeed.put("description", new d_2.a("description", "TEXT", true, 0, null, 1));
        _columnsGameFeed.put("type", new d_2.a("type", "TEXT", true, 0, null, 1));
        _columnsGameFeed.put("date", new d_2.a("date", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are declared, so both expected sets are empty.
        final HashSet<d_2.b> _foreignKeysGameFeed = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesGameFeed = new HashSet<d_2.d_3>(0);
        final d_2 _infoGameFeed = new d_2("GameFeed", _columnsGameFeed, _foreignKeysGameFeed, _indicesGameFeed);
        // The live description comes from d_2.a for the same table name, and equals against it
        // decides whether the check passes.
        final d_2 _existingGameFeed = d_2.a(_db, "GameFeed");
        if (! _infoGameFeed.equals(_existingGameFeed)) {
          // The message names the table with the entity class in parentheses, then gives the
          // expected and found descriptions on separate lines through their string forms.
          return new j_2.b(false, "GameFeed(dae.ire.database.entity.GameFeed).\n"
                  + " Expected:\n" + _infoGameFeed + "\n"
                  + " Found:\n" + _existingGameFeed);
        }
        final HashMap<String, d_2.a> _columnsUser = new HashMap<String, d_2.a>(13);
        _columnsUser.put("name", new d_2.a("name", "TEXT", true, 1, null, 1));
        _columnsUser.put("game", new d_2.a("game", "TEXT", true, 2, null, 1));
        _columnsUser.put("password", new d_2.a("password", "TEXT", true, 0, null, 1));
        _columnsUser.put("fullname", new d_2.a("fullname", "TEXT", true, 0, null, 1));
        // The default "''" keeps the quotes because it has to match DEFAULT '' exactly as it
        // appears in the CREATE statement.
        _columnsUser.put("house", new d_2.a("house", "TEXT", true, 0, "''", 1));
        _columnsUser.put("level", new d_2.a("level", "TEXT", true, 0, null, 1));
        _columnsUser.put("class", new d_2.a("class", "TEXT", true, 0, "''", 1));
        _columnsUser.put("mob_kills", new d_2.a("mob_kills", "TEXT", true, 0, "''", 1));
        _columnsUser.put("player_kills", new d_2.a("player_kills", "TEXT", true, 0, "''", 1));
        _columnsUser.put("xp_rank", new d_2.a("xp_rank", "TEXT", true, 0, "''", 1));
        _columnsUser.put("explorer_rank", new d_2.a("explorer_rank", "TEXT", true, 0, "''", 1));
        _columnsUser.put("messages_total", new d_2.a("messages_total", "TEXT", true, 0, "''", 1));
        _columnsUser.put("messages_unread", new d_2.a("messages_unread", "TEXT", true, 0, "''", 1));
        final HashSet<d_2.b> _foreignKeysUser = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesUser = new HashSet<d_2.d_3>(0);
        final d_2 _infoUser = new d_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final d_2 _existingUser = d_2.a(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new j_2.b(false, "User(dae.ire.database.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // NewsSection's key is game, user and name, matching positions 1 to 3. total, read and
        // unread are INTEGER, unlike User's count-like columns, which are TEXT.
        final HashMap<String, d_2.a> _columnsNewsSection = new HashMap<String, d_2.a>(7);
        _columnsNewsSection.put("game", new d_2.a("game", "TEXT", true, 1, null, 1));
        _columnsNewsSection.put("user", new d_2.a("user", "TEXT", true, 2, null, 1));
        _columnsNewsSection.put("name", new d_2.a("name", "TEXT", true, 3, null, 1));
        _columnsNewsSection.put("uri", new d_2.a("uri", "TEXT", true, 0, null, 1));
        _columnsNewsSection.put("total", new d_2.a("total", "INTEGER", true, 0, null, 1));
        _columnsNewsSection.put("read", new d_2.a("read", "INTEGER", true, 0, null, 1));
        _columnsNewsSection.put("unread", new d_2.a("unread", "INTEGER", true, 0, null, 1));
        final HashSet<d_2.b> _foreignKeysNewsSection = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesNewsSection = new HashSet<d_2.d_3>(0);
        final d_2 _infoNewsSection = new d_2("NewsSection", _columnsNewsSection, _foreignKeysNewsSection, _indicesNewsSection);
        final d_2 _existingNewsSection = d_2.a(_db, "NewsSection");
        if (! _infoNewsSection.equals(_existingNewsSection)) {
          return new j_2.b(false, "NewsSection(dae.ire.database.entity.NewsSection).\n"
                  + " Expected:\n" + _infoNewsSection + "\n"
                  + " Found:\n" + _existingNewsSection);
        }
        // OrgLogsSection uses the same three-part key as NewsSection.
        final HashMap<String, d_2.a> _columnsOrgLogsSection = new HashMap<String, d_2.a>(5);
        _columnsOrgLogsSection.put("game", new d_2.a("game", "TEXT", true, 1, null, 1));
        _columnsOrgLogsSection.put("user", new d_2.a("user", "TEXT", true, 2, null, 1));
        _columnsOrgLogsSection.put("name", new d_2.a("name", "TEXT", true, 3, null, 1));
        _columnsOrgLogsSection.put("count", new d_2.a("count", "INTEGER", true, 0, null, 1));
        _columnsOrgLogsSection.put("uri", new d_2.a("uri", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b> _foreignKeysOrgLogsSection = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesOrgLogsSection = new HashSet<d_2.d_3>(0);
        final d_2 _infoOrgLogsSection = new d_2("OrgLogsSection", _columnsOrgLogsSection, _foreignKeysOrgLogsSection, _indicesOrgLogsSection);
        final d_2 _existingOrgLogsSection = d_2.a(_db, "OrgLogsSection");
        if (! _infoOrgLogsSection.equals(_existingOrgLogsSection)) {
          return new j_2.b(false, "OrgLogsSection(dae.ire.database.entity.OrgLogsSection).\n"
                  + " Expected:\n" + _infoOrgLogsSection + "\n"
                  + " Found:\n" + _existingOrgLogsSection);
        }
        final HashMap<String, d_2.a> _columnsMessage = new HashMap<String, d_2.a>(10);
        _columnsMessage.put("game", new d_2.a("game", "TEXT", true, 1, null, 1));
        _columnsMessage.put("user", new d_2.a("user", "TEXT", true, 2, null, 1));
        _columnsMessage.put("id", new d_2.a("id", "INTEGER", true, 3, null, 1));
        _columnsMessage.put("sender", new d_2.a("sender", "TEXT", true, 0, null, 1));
        _columnsMessage.put("recipient", new d_2.a("recipient", "TEXT", true, 0, null, 1));
        _columnsMessage.put("date", new d_2.a("date", "TEXT", true, 0, null, 1));
        _columnsMessage.put("uri", new d_2.a("uri", "TEXT", true, 0, null, 1));
        _columnsMessage.put("read", new d_2.a("read", "TEXT", true, 0, null, 1));
        _columnsMessage.put("shorttext", new d_2.a("shorttext", "TEXT", true, 0, null, 1));
        // text is the only Message column with the flag false, matching the TEXT column declared
        // without NOT NULL.
        _columnsMessage.put("text", new d_2.a("text", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b> _foreignKeysMessage = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesMessage = new HashSet<d_2.d_3>(0);
        final d_2 _infoMessage = new d_2("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final d_2 _existingMessage = d_2.a(_db, "Message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new j_2.b(false, "Message(dae.ire.database.entity.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, d_2.a> _columnsOrgLogs = new HashMap<String, d_2.a>(6);
        _columnsOrgLogs.put("game", new d_2.a("game", "TEXT", true, 1, null, 1));
        _columnsOrgLogs.put("user", new d_2.a("user", "TEXT", true, 2, null, 1));
        // Unlike the INTEGER id of News and Message, id here is TEXT, and it is the fourth key
        // column after section.
        _columnsOrgLogs.put("id", new d_2.a("id", "TEXT", true, 4, null, 1));
        _columnsOrgLogs.put("section", new d_2.a("section", "TEXT", true, 3, null, 1));
        _columnsOrgLogs.put("date", new d_2.a("date", "INTEGER", true, 0, null, 1));
        _columnsOrgLogs.put("event", new d_2.a("event", "TEXT", true, 0, null, 1));
        final HashSet<d_2.b> _foreignKeysOrgLogs = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesOrgLogs = new HashSet<d_2.d_3>(0);
        final d_2 _infoOrgLogs = new d_2("OrgLogs", _columnsOrgLogs, _foreignKeysOrgLogs, _indicesOrgLogs);
        final d_2 _existingOrgLogs = d_2.a(_db, "OrgLogs");
        if (! _infoOrgLogs.equals(_existingOrgLogs)) {
          return new j_2.b(false, "OrgLogs(dae.ire.database.entity.OrgLogs).\n"
                  + " Expected:\n" + _infoOrgLogs + "\n"
                  + " Found:\n" + _existingOrgLogs);
        }
        final HashMap<String, d_2.a> _columnsNews = new HashMap<String, d_2.a>(9);
        _columnsNews.put("game", new d_2.a("game", "TEXT", true, 1, null, 1));
        _columnsNews.put("user", new d_2.a("user", "TEXT", true, 2, null, 1));
        _columnsNews.put("id", new d_2.a("id", "INTEGER", true, 4, null, 1));
        _columnsNews.put("section", new d_2.a("section", "TEXT", true, 3, null, 1));
        // The expected default "0" matches DEFAULT 0 on News.date. Dropping the default from
        // either place would make the two descriptions differ.
        _columnsNews.put("date", new d_2.a("date", "INTEGER", true, 0, "0", 1));
        _columnsNews.put("from", new d_2.a("from", "TEXT", true, 0, null, 1));
        _columnsNews.put("to", new d_2.a("to", "TEXT", true, 0, null, 1));
        _columnsNews.put("subject", new d_2.a("subject", "TEXT", true, 0, null, 1));
        _columnsNews.put("message", new d_2.a("message", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b> _foreignKeysNews = new HashSet<d_2.b>(0);
        final HashSet<d_2.d_3> _indicesNews = new HashSet<d_2.d_3>(0);
        final d_2 _infoNews = new d_2("News", _columnsNews, _foreignKeysNews, _indicesNews);
        final d_2 _existingNews = d_2.a(_db, "News");
        if (! _infoNews.equals(_existingNews)) {
          return new j_2.b(false, "News(dae.ire.database.entity.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Reached only after all seven tables match their expected descriptions.
        return new j_2.b(true, null);
      }
    }, "1aedb85195964434719d53068362be4a", "9c9a8da6093dc0394cabcaac19a42737");
    // The context and database name are read from the configuration's fields b and c.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Context, name and callback are bundled here, and config.a turns that bundle into the helper.
    final j.x.a.c.b _sqliteConfig = new j.x.a.c.b(_context, _name, _openCallback);
    final j.x.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "GameFeed","User","NewsSection","OrgLogsSection","Message","OrgLogs","News");
  }

  @Override
  public GameFeedDao getFeedDao() {
    if (feedDao != null) {
      return feedDao;
    } else {
      // All seven getters lock on this, so the first call to each getter also waits on any other
      // getter that is creating its DAO at the same moment.
      synchronized(this) {
        if(feedDao == null) {
          feedDao = new GameFeedDaoImpl(this);
        }
        return feedDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public NewsDao getNewsDao() {
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDaoImpl(this);
        }
        return newsDao;
      }
    }
  }

  @Override
  public NewsSectionDao getNewsSectionDao() {
    if (newsSectionDao != null) {
      return newsSectionDao;
    } else {
      synchronized(this) {
        if(newsSectionDao == null) {
          newsSectionDao = new NewsSectionDaoImpl(this);
        }
        return newsSectionDao;
      }
    }
  }

  @Override
  public OrgLogsDao getOrgLogsDao() {
    if (orgLogsDao != null) {
      return orgLogsDao;
    } else {
      synchronized(this) {
        if(orgLogsDao == null) {
          orgLogsDao = new OrgLogsDaoImpl(this);
        }
        return orgLogsDao;
      }
    }
  }

  @Override
  public OrgLogsSectionDao getOrgLogsSectionDao() {
    if (orgLogsSectionDao != null) {
      return orgLogsSectionDao;
    } else {
      synchronized(this) {
        if(orgLogsSectionDao == null) {
          orgLogsSectionDao = new OrgLogsSectionDaoImpl(this);
        }
        return orgLogsSectionDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
