/*
 * Defines the SQLite schema behind the chat store through Room and hands out the four DAO objects
 * that read and write it. When Room opens the database, `createOpenHelper` wraps a delegate in a
 * `RoomOpenHelper`. That delegate creates the five tables on a fresh install and enables foreign
 * keys on every open. After a migration it checks each table against a hard-coded description.
 * `createInvalidationTracker` registers the same five tables so that observers are told when they
 * change. The DAO getters build each DAO lazily, once per database instance, and share this
 * database object with them.
 */
package com.qualerex.sdk.chat.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Holds the cached message DAO. It is volatile so that a thread reading it outside the lock sees
   * a fully constructed instance once another thread has published it. The three fields below
   * follow the same rule.
   */
  private volatile MessageDao _messageDao;

  private volatile ChannelDao _channelDao;

  private volatile QueryDao _queryDao;

  private volatile UserDao _userDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no virtual-table shadow tables and no views, so
    // each tracked name maps only to itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose writes should notify observers. A new table added to
    // `createAllTables` also has to be listed here, or queries observing it will not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stream_message","stream_user","stream_channel","stream_query","stream_channel_state");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 16 passed to the delegate is the schema version Room compares against the version stored
    // in the file when deciding whether to create, migrate or just open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Uses a text primary key. `replyCount`, `extraData` and the three day flags are NOT NULL,
        // so inserts must always supply them. The foreign keys point at `stream_user` and
        // `stream_channel`, which are created further down. SQLite checks foreign keys only when
        // rows change, so declaring them before the parent tables exist is accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_message` (`id` TEXT NOT NULL, `cid` TEXT NOT NULL, `text` TEXT, `html` TEXT, `type` TEXT, `syncStatus` INTEGER, `user_id` TEXT, `attachments` TEXT, `latestReactions` TEXT, `ownReactions` TEXT, `replyCount` INTEGER NOT NULL, `created_at` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, `mentionedUsers` TEXT, `reactionCounts` TEXT, `parentId` TEXT, `command` TEXT, `commandInfo` TEXT, `extraData` TEXT NOT NULL, `isStartDay` INTEGER NOT NULL, `isYesterday` INTEGER NOT NULL, `isToday` INTEGER NOT NULL, `date` TEXT, `time` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `stream_user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`cid`) REFERENCES `stream_channel`(`cid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexes the `user_id` foreign-key column so that lookups by sender, and the checks
        // SQLite makes when a user row changes, avoid a full scan.
        _db.execSQL("CREATE  INDEX `index_stream_message_user_id` ON `stream_message` (`user_id`)");
        // The composite (`cid`, `created_at`) index supports fetching a channel's messages in time
        // order. `validateMigration` expects it with exactly these two columns in this order.
        _db.execSQL("CREATE  INDEX `index_stream_message_cid_created_at` ON `stream_message` (`cid`, `created_at`)");
        // Users have only a text primary key. Every other column is nullable, and the table has no
        // foreign keys or extra indices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_user` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, `role` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `lastActive` INTEGER, `invisible` INTEGER, `totalUnreadCount` INTEGER, `unreadChannels` INTEGER, `extraData` TEXT, PRIMARY KEY(`id`))");
        // Keys channels by `cid`, while `id` is nullable. Besides the channel's own columns, it
        // stores a flattened copy of the channel state under `state_` and of the channel
        // configuration under `config_`. All of those copies are nullable, even where the matching
        // `stream_message` column is NOT NULL, because the whole group may be absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_channel` (`cid` TEXT NOT NULL, `id` TEXT, `type` TEXT NOT NULL, `lastMessageDate` INTEGER, `syncStatus` INTEGER, `createdAt` INTEGER, `deletedAt` INTEGER, `updatedAt` INTEGER, `created_by_user_id` TEXT, `frozen` INTEGER NOT NULL, `extraData` TEXT NOT NULL, `state_cid` TEXT, `state_reads` TEXT, `state_members` TEXT, `state_last_message_id` TEXT, `state_last_message_cid` TEXT, `state_last_message_text` TEXT, `state_last_message_html` TEXT, `state_last_message_type` TEXT, `state_last_message_syncStatus` INTEGER, `state_last_message_user_id` TEXT, `state_last_message_attachments` TEXT, `state_last_message_latestReactions` TEXT, `state_last_message_ownReactions` TEXT, `state_last_message_replyCount` INTEGER, `state_last_message_created_at` INTEGER, `state_last_message_updatedAt` INTEGER, `state_last_message_deletedAt` INTEGER, `state_last_message_mentionedUsers` TEXT, `state_last_message_reactionCounts` TEXT, `state_last_message_parentId` TEXT, `state_last_message_command` TEXT, `state_last_message_commandInfo` TEXT, `state_last_message_extraData` TEXT, `state_last_message_isStartDay` INTEGER, `state_last_message_isYesterday` INTEGER, `state_last_message_isToday` INTEGER, `state_last_message_date` TEXT, `state_last_message_time` TEXT, `config_created_at` INTEGER, `config_updated_at` INTEGER, `config_name` TEXT, `config_typingEvents` INTEGER, `config_readEvents` INTEGER, `config_connect_events` INTEGER, `config_search` INTEGER, `config_reactionsEnabled` INTEGER, `config_repliesEnabled` INTEGER, `config_mutes` INTEGER, `config_infinite` TEXT, `config_max_message_length` INTEGER, `config_automod` TEXT, `config_commands` TEXT, PRIMARY KEY(`cid`), FOREIGN KEY(`created_by_user_id`) REFERENCES `stream_user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexes the creator column, the only foreign key on the channel table, mirroring the
        // message table's `user_id` index.
        _db.execSQL("CREATE  INDEX `index_stream_channel_created_by_user_id` ON `stream_channel` (`created_by_user_id`)");
        // Holds saved channel queries. `channelCIDs` is a single TEXT column, so any list of
        // channel ids is kept in serialized form rather than as rows joined to `stream_channel`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_query` (`id` TEXT NOT NULL, `filter` TEXT, `sort` TEXT, `channelCIDs` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`id`))");
        // Repeats the same reads, members and last-message columns as the `state_` group of
        // `stream_channel`, without the prefix and again all nullable. Any change to one group has
        // to be made to the other and to both blocks in `validateMigration`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_channel_state` (`cid` TEXT NOT NULL, `reads` TEXT, `members` TEXT, `last_message_id` TEXT, `last_message_cid` TEXT, `last_message_text` TEXT, `last_message_html` TEXT, `last_message_type` TEXT, `last_message_syncStatus` INTEGER, `last_message_user_id` TEXT, `last_message_attachments` TEXT, `last_message_latestReactions` TEXT, `last_message_ownReactions` TEXT, `last_message_replyCount` INTEGER, `last_message_created_at` INTEGER, `last_message_updatedAt` INTEGER, `last_message_deletedAt` INTEGER, `last_message_mentionedUsers` TEXT, `last_message_reactionCounts` TEXT, `last_message_parentId` TEXT, `last_message_command` TEXT, `last_message_commandInfo` TEXT, `last_message_extraData` TEXT, `last_message_isStartDay` INTEGER, `last_message_isYesterday` INTEGER, `last_message_isToday` INTEGER, `last_message_date` TEXT, `last_message_time` TEXT, PRIMARY KEY(`cid`))");
        // Room keeps its own bookkeeping table beside the app tables. `dropAllTables` leaves it in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash string that is passed as the first argument to `RoomOpenHelper`
        // below. Room compares that value with the stored row on open, so the literal here and the
        // literal below must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b380c1962d60fbe52672cddfaa2267da')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // `stream_message` holds references to both users and channels, so it is dropped before
        // the tables it points to. Each table's indices go with it, and the bookkeeping table is
        // not touched here.
        _db.execSQL("DROP TABLE IF EXISTS `stream_message`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_user`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_channel`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_query`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_channel_state`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after `createAllTables` on a first install. User callbacks are called in
        // registration order, and a null list simply means none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before anything else so that code running in the steps below,
        // including user callbacks, can reach the database through it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking state on this connection. It must come before the user
        // callbacks so that writes they make are already seen by observers.
        internalInitInvalidationTracker(_db);
        // Open callbacks fire last, after foreign keys and tracking are active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // There is nothing to prepare before a migration runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes the full-text sync triggers Room may have left from earlier schemas. The tracker
        // registers no shadow tables, so this schema defines no full-text tables that need them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of `stream_message`. The map capacity of 25 equals the number
        // of columns in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsStreamMessage = new HashMap<String, TableInfo.Column>(25);
        // The arguments are column name, declared type, NOT NULL flag and position in the primary
        // key. For example, ("id", "TEXT", true, 1) means a NOT NULL text column that is the first
        // and only key column, while position 0 means the column is not part of the key.
        _columnsStreamMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStreamMessage.put("cid", new TableInfo.Column("cid", "TEXT", true, 0));
        _columnsStreamMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsStreamMessage.put("html", new TableInfo.Column("html", "TEXT", false, 0));
        _columnsStreamMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsStreamMessage.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
        _columnsStreamMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsStreamMessage.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0));
        _columnsStreamMessage.put("latestReactions", new TableInfo.Column("latestReactions", "TEXT", false, 0));
        _columnsStreamMessage.put("ownReactions", new TableInfo.Column("ownReactions", "TEXT", false, 0));
        _columnsStreamMessage.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0));
        _columnsStreamMessage.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsStreamMessage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsStreamMessage.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0));
        _columnsStreamMessage.put("mentionedUsers", new TableInfo.Column("mentionedUsers", "TEXT", false, 0));
        _columnsStreamMessage.put("reactionCounts", new TableInfo.Column("reactionCounts", "TEXT", false, 0));
        _columnsStreamMessage.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        _columnsStreamMessage.put("command", new TableInfo.Column("command", "TEXT", false, 0));
        _columnsStreamMessage.put("commandInfo", new TableInfo.Column("commandInfo", "TEXT", false, 0));
        // `extraData` and the three day flags are the NOT NULL columns besides `id`, `cid` and
        // `replyCount`. A migration that adds them as nullable fails this check.
        _columnsStreamMessage.put("extraData", new TableInfo.Column("extraData", "TEXT", true, 0));
        _columnsStreamMessage.put("isStartDay", new TableInfo.Column("isStartDay", "INTEGER", true, 0));
        _columnsStreamMessage.put("isYesterday", new TableInfo.Column("isYesterday", "INTEGER", true, 0));
        _columnsStreamMessage.put("isToday", new TableInfo.Column("isToday", "INTEGER", true, 0));
        _columnsStreamMessage.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsStreamMessage.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        // Each entry lists the parent table, the ON DELETE and ON UPDATE actions, the child
        // columns and the parent columns. The pairs ("user_id" to "id") and ("cid" to "cid") must
        // match the CREATE statement exactly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamMessage = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysStreamMessage.add(new TableInfo.ForeignKey("stream_user", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        _foreignKeysStreamMessage.add(new TableInfo.ForeignKey("stream_channel", "NO ACTION", "NO ACTION", Arrays.asList("cid"), Arrays.asList("cid")));
        // The `false` argument marks each index as non-unique. The names must equal those used in
        // `createAllTables`, since the comparison reads the real index names from the file.
        final HashSet<TableInfo.Index> _indicesStreamMessage = new HashSet<TableInfo.Index>(2);
        _indicesStreamMessage.add(new TableInfo.Index("index_stream_message_user_id", false, Arrays.asList("user_id")));
        _indicesStreamMessage.add(new TableInfo.Index("index_stream_message_cid_created_at", false, Arrays.asList("cid", "created_at")));
        // Bundles columns, keys and indices into one description for comparison with what is
        // actually on disk.
        final TableInfo _infoStreamMessage = new TableInfo("stream_message", _columnsStreamMessage, _foreignKeysStreamMessage, _indicesStreamMessage);
        // Reads the live schema of the table from the opened file after the migration has run.
        final TableInfo _existingStreamMessage = TableInfo.read(_db, "stream_message");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // aborts opening. The message prints both descriptions side by side so the mismatch can be
        // found by diffing the expected and found blocks.
        if (! _infoStreamMessage.equals(_existingStreamMessage)) {
          throw new IllegalStateException("Migration didn't properly handle stream_message(com.qualerex.sdk.chat.rest.Message).\n"
                  + " Expected:\n" + _infoStreamMessage + "\n"
                  + " Found:\n" + _existingStreamMessage);
        }
        // Checks the user table: 11 columns, and only `id` is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStreamUser = new HashMap<String, TableInfo.Column>(11);
        _columnsStreamUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStreamUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStreamUser.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsStreamUser.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsStreamUser.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsStreamUser.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsStreamUser.put("lastActive", new TableInfo.Column("lastActive", "INTEGER", false, 0));
        _columnsStreamUser.put("invisible", new TableInfo.Column("invisible", "INTEGER", false, 0));
        _columnsStreamUser.put("totalUnreadCount", new TableInfo.Column("totalUnreadCount", "INTEGER", false, 0));
        _columnsStreamUser.put("unreadChannels", new TableInfo.Column("unreadChannels", "INTEGER", false, 0));
        _columnsStreamUser.put("extraData", new TableInfo.Column("extraData", "TEXT", false, 0));
        // Empty sets state that the user table must have no foreign keys and no indices. An index
        // added by a migration would make the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamUser = new TableInfo("stream_user", _columnsStreamUser, _foreignKeysStreamUser, _indicesStreamUser);
        final TableInfo _existingStreamUser = TableInfo.read(_db, "stream_user");
        if (! _infoStreamUser.equals(_existingStreamUser)) {
          throw new IllegalStateException("Migration didn't properly handle stream_user(com.qualerex.sdk.chat.rest.User).\n"
                  + " Expected:\n" + _infoStreamUser + "\n"
                  + " Found:\n" + _existingStreamUser);
        }
        // Checks the channel table. The capacity of 53 is the 11 base columns plus 3 state
        // columns, 25 last-message columns and 14 config columns.
        final HashMap<String, TableInfo.Column> _columnsStreamChannel = new HashMap<String, TableInfo.Column>(53);
        _columnsStreamChannel.put("cid", new TableInfo.Column("cid", "TEXT", true, 1));
        _columnsStreamChannel.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsStreamChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsStreamChannel.put("lastMessageDate", new TableInfo.Column("lastMessageDate", "INTEGER", false, 0));
        _columnsStreamChannel.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
        _columnsStreamChannel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsStreamChannel.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0));
        _columnsStreamChannel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        _columnsStreamChannel.put("created_by_user_id", new TableInfo.Column("created_by_user_id", "TEXT", false, 0));
        _columnsStreamChannel.put("frozen", new TableInfo.Column("frozen", "INTEGER", true, 0));
        _columnsStreamChannel.put("extraData", new TableInfo.Column("extraData", "TEXT", true, 0));
        // The `state_` group is all nullable (`false`). This differs from `stream_channel_state`,
        // where the same unprefixed `cid` is the NOT NULL primary key.
        _columnsStreamChannel.put("state_cid", new TableInfo.Column("state_cid", "TEXT", false, 0));
        _columnsStreamChannel.put("state_reads", new TableInfo.Column("state_reads", "TEXT", false, 0));
        _columnsStreamChannel.put("state_members", new TableInfo.Column("state_members", "TEXT", false, 0));
        // These 25 `state_last_message_` columns mirror `stream_message` one for one but carry no
        // foreign keys or indices, so a channel's last message is not checked against the user or
        // channel tables.
        _columnsStreamChannel.put("state_last_message_id", new TableInfo.Column("state_last_message_id", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_cid", new TableInfo.Column("state_last_message_cid", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_text", new TableInfo.Column("state_last_message_text", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_html", new TableInfo.Column("state_last_message_html", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_type", new TableInfo.Column("state_last_message_type", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_syncStatus", new TableInfo.Column("state_last_message_syncStatus", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_user_id", new TableInfo.Column("state_last_message_user_id", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_attachments", new TableInfo.Column("state_last_message_attachments", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_latestReactions", new TableInfo.Column("state_last_message_latestReactions", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_ownReactions", new TableInfo.Column("state_last_message_ownReactions", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_replyCount", new TableInfo.Column("state_last_message_replyCount", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_created_at", new TableInfo.Column("state_last_message_created_at", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_updatedAt", new TableInfo.Column("state_last_message_updatedAt", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_deletedAt", new TableInfo.Column("state_last_message_deletedAt", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_mentionedUsers", new TableInfo.Column("state_last_message_mentionedUsers", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_reactionCounts", new TableInfo.Column("state_last_message_reactionCounts", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_parentId", new TableInfo.Column("state_last_message_parentId", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_command", new TableInfo.Column("state_last_message_command", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_commandInfo", new TableInfo.Column("state_last_message_commandInfo", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_extraData", new TableInfo.Column("state_last_message_extraData", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_isStartDay", new TableInfo.Column("state_last_message_isStartDay", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_isYesterday", new TableInfo.Column("state_last_message_isYesterday", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_isToday", new TableInfo.Column("state_last_message_isToday", "INTEGER", false, 0));
        _columnsStreamChannel.put("state_last_message_date", new TableInfo.Column("state_last_message_date", "TEXT", false, 0));
        _columnsStreamChannel.put("state_last_message_time", new TableInfo.Column("state_last_message_time", "TEXT", false, 0));
        // The 14 `config_` columns follow. Several are INTEGER, and any yes/no setting among them
        // is stored as an integer.
        _columnsStreamChannel.put("config_created_at", new TableInfo.Column("config_created_at", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_updated_at", new TableInfo.Column("config_updated_at", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_name", new TableInfo.Column("config_name", "TEXT", false, 0));
        _columnsStreamChannel.put("config_typingEvents", new TableInfo.Column("config_typingEvents", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_readEvents", new TableInfo.Column("config_readEvents", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_connect_events", new TableInfo.Column("config_connect_events", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_search", new TableInfo.Column("config_search", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_reactionsEnabled", new TableInfo.Column("config_reactionsEnabled", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_repliesEnabled", new TableInfo.Column("config_repliesEnabled", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_mutes", new TableInfo.Column("config_mutes", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_infinite", new TableInfo.Column("config_infinite", "TEXT", false, 0));
        _columnsStreamChannel.put("config_max_message_length", new TableInfo.Column("config_max_message_length", "INTEGER", false, 0));
        _columnsStreamChannel.put("config_automod", new TableInfo.Column("config_automod", "TEXT", false, 0));
        _columnsStreamChannel.put("config_commands", new TableInfo.Column("config_commands", "TEXT", false, 0));
        // `created_by_user_id` to `stream_user.id` is the channel table's single foreign key, with
        // its single index declared below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamChannel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStreamChannel.add(new TableInfo.ForeignKey("stream_user", "NO ACTION", "NO ACTION", Arrays.asList("created_by_user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStreamChannel = new HashSet<TableInfo.Index>(1);
        _indicesStreamChannel.add(new TableInfo.Index("index_stream_channel_created_by_user_id", false, Arrays.asList("created_by_user_id")));
        final TableInfo _infoStreamChannel = new TableInfo("stream_channel", _columnsStreamChannel, _foreignKeysStreamChannel, _indicesStreamChannel);
        final TableInfo _existingStreamChannel = TableInfo.read(_db, "stream_channel");
        if (! _infoStreamChannel.equals(_existingStreamChannel)) {
          throw new IllegalStateException("Migration didn't properly handle stream_channel(com.qualerex.sdk.chat.model.Channel).\n"
                  + " Expected:\n" + _infoStreamChannel + "\n"
                  + " Found:\n" + _existingStreamChannel);
        }
        // Checks the saved-query table: 6 columns, with only `id` NOT NULL and no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsStreamQuery = new HashMap<String, TableInfo.Column>(6);
        _columnsStreamQuery.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStreamQuery.put("filter", new TableInfo.Column("filter", "TEXT", false, 0));
        _columnsStreamQuery.put("sort", new TableInfo.Column("sort", "TEXT", false, 0));
        _columnsStreamQuery.put("channelCIDs", new TableInfo.Column("channelCIDs", "TEXT", false, 0));
        _columnsStreamQuery.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsStreamQuery.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamQuery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamQuery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamQuery = new TableInfo("stream_query", _columnsStreamQuery, _foreignKeysStreamQuery, _indicesStreamQuery);
        final TableInfo _existingStreamQuery = TableInfo.read(_db, "stream_query");
        if (! _infoStreamQuery.equals(_existingStreamQuery)) {
          throw new IllegalStateException("Migration didn't properly handle stream_query(com.qualerex.sdk.chat.model.QueryChannelsQ).\n"
                  + " Expected:\n" + _infoStreamQuery + "\n"
                  + " Found:\n" + _existingStreamQuery);
        }
        // Checks the channel state table. The capacity of 28 is `cid`, `reads`, `members` and the
        // 25 last-message columns.
        final HashMap<String, TableInfo.Column> _columnsStreamChannelState = new HashMap<String, TableInfo.Column>(28);
        _columnsStreamChannelState.put("cid", new TableInfo.Column("cid", "TEXT", true, 1));
        _columnsStreamChannelState.put("reads", new TableInfo.Column("reads", "TEXT", false, 0));
        _columnsStreamChannelState.put("members", new TableInfo.Column("members", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_id", new TableInfo.Column("last_message_id", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_cid", new TableInfo.Column("last_message_cid", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_text", new TableInfo.Column("last_message_text", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_html", new TableInfo.Column("last_message_html", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_type", new TableInfo.Column("last_message_type", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_syncStatus", new TableInfo.Column("last_message_syncStatus", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_user_id", new TableInfo.Column("last_message_user_id", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_attachments", new TableInfo.Column("last_message_attachments", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_latestReactions", new TableInfo.Column("last_message_latestReactions", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_ownReactions", new TableInfo.Column("last_message_ownReactions", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_replyCount", new TableInfo.Column("last_message_replyCount", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_created_at", new TableInfo.Column("last_message_created_at", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_updatedAt", new TableInfo.Column("last_message_updatedAt", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_deletedAt", new TableInfo.Column("last_message_deletedAt", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_mentionedUsers", new TableInfo.Column("last_message_mentionedUsers", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_reactionCounts", new TableInfo.Column("last_message_reactionCounts", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_parentId", new TableInfo.Column("last_message_parentId", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_command", new TableInfo.Column("last_message_command", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_commandInfo", new TableInfo.Column("last_message_commandInfo", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_extraData", new TableInfo.Column("last_message_extraData", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_isStartDay", new TableInfo.Column("last_message_isStartDay", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_isYesterday", new TableInfo.Column("last_message_isYesterday", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_isToday", new TableInfo.Column("last_message_isToday", "INTEGER", false, 0));
        _columnsStreamChannelState.put("last_message_date", new TableInfo.Column("last_message_date", "TEXT", false, 0));
        _columnsStreamChannelState.put("last_message_time", new TableInfo.Column("last_message_time", "TEXT", false, 0));
        // No foreign keys are declared here, so `cid` in this table is not checked against
        // `stream_channel` even with foreign keys enabled.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamChannelState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamChannelState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamChannelState = new TableInfo("stream_channel_state", _columnsStreamChannelState, _foreignKeysStreamChannelState, _indicesStreamChannelState);
        final TableInfo _existingStreamChannelState = TableInfo.read(_db, "stream_channel_state");
        // This is the last check. Reaching the end without an exception lets Room finish opening
        // the migrated database.
        if (! _infoStreamChannelState.equals(_existingStreamChannelState)) {
          throw new IllegalStateException("Migration didn't properly handle stream_channel_state(com.qualerex.sdk.chat.rest.response.ChannelState).\n"
                  + " Expected:\n" + _infoStreamChannelState + "\n"
                  + " Found:\n" + _existingStreamChannelState);
        }
      }
    }, "b380c1962d60fbe52672cddfaa2267da", "85c7ac8edc19199c411d20be05ed967f");
    // Builds the open-helper configuration from Room's own settings: the Android context, the file
    // name and the callback that drives creation, migration and open.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig_1 = _sqliteConfig.build();
    // Delegates to the factory carried in the configuration, so the actual SQLite binding is
    // chosen by whoever built the database rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig_1);
    return _helper;
  }

  @Override
  public MessageDao getMessageDao() {
    // Fast path taken once the DAO exists: a single volatile read with no locking.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      // Locks on the database object itself, so all four getters share one lock and never build
      // DAOs concurrently.
      synchronized(this) {
        // Checks again inside the lock because another thread may have created the DAO between the
        // first check and acquiring the lock. Without this second check two instances could be
        // built.
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public ChannelDao getChannelDao() {
    // Same double-checked lazy creation as the message DAO, caching one channel DAO per database
    // instance.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public QueryDao getQueryDao() {
    // Same pattern for the query DAO: the first call builds it under the shared lock, and later
    // calls return the cached field.
    if (_queryDao != null) {
      return _queryDao;
    } else {
      synchronized(this) {
        if(_queryDao == null) {
          _queryDao = new QueryDao_Impl(this);
        }
        return _queryDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Same pattern for the user DAO. Each DAO receives this database object and so works against
    // the same connection and invalidation tracker.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
