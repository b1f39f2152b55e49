/*
 * Stores and loads thread reply messages and their attachments in a Room database, with each
 * public operation running through CoroutinesRoom or withTransaction as a suspend-style call that
 * takes a Continuation. Writes go through adapters built once in the constructor. Each adapter
 * binds entity getters to the positional parameters of an INSERT OR REPLACE, and the converter
 * fields turn dates, lists, maps, sync status and moderation details into column values. The one
 * read, getMessageById, runs inside a transaction: it reads the message row, collects its id,
 * fills that id's attachment list with a second query in fillAttachments, and then rebuilds the
 * entity with the same converters.
 */
package reply.dao;

import converter.DateConverter;
import converter.ExtraDataConverter;
import converter.ModerationDetailsConverter;
import converter.StringListConverter;
import converter.StringMapConverter;
import converter.SyncStatusConverter;

import attachment.ReplyAttachmentEntity;
import attachment.UploadFileInfo;

import channel.ChannelInfo;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.getstream.chat.android.models.SyncStatus;
import io.getstream.chat.android.offline.repository.domain.message.internal.ModerationDetailsEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ReplyMessageDaoImpl implements ReplyMessageDao {
    /**
     * Every query, adapter and transaction in this class runs against this one database instance,
     * which is handed to each adapter in the constructor.
     */
    private final RoomDatabase database;

    /**
     * Shared by the message binder and the read path, so dates are written and read through the
     * same Long mapping. A null result from the converter becomes SQL NULL, and a NULL column is
     * passed back to longToDate as null.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Writes ReplyMessageEntity rows. Parameter n in its bind method fills the nth column named in
     * its createQuery, so a column added or moved in one must be changed in the other.
     */
    private final EntityInsertionAdapter replyMessageInsertionAdapter;

    /**
     * Sync status is stored as an integer. syncStatusToInt runs on write and intToSyncStatus runs
     * on read, so the two must stay inverse.
     */
    private final SyncStatusConverter syncStatusConverter = new SyncStatusConverter();

    /**
     * Handles the four list-valued message columns in both directions. On read, a null list from
     * stringToList raises IllegalStateException.
     */
    private final StringListConverter stringListConverter = new StringListConverter();

    private final StringMapConverter stringMapConverter = new StringMapConverter();

    /**
     * Used for the extraData column of both messages and attachments. Both read paths reject a
     * null map from stringToMap.
     */
    private final ExtraDataConverter extraDataConverter = new ExtraDataConverter();

    /**
     * Unlike the list and map converters, a null result here is accepted on read and passed
     * straight into the entity.
     */
    private final ModerationDetailsConverter moderationDetailsConverter = new ModerationDetailsConverter();

    /**
     * Writes ReplyAttachmentEntity rows into the attachment table. These are the rows that
     * fillAttachments later groups by messageId.
     */
    private final EntityInsertionAdapter attachmentInsertionAdapter;

    /**
     * Deletes a single message row, matched by the entity's id alone; no other field of the entity
     * is used.
     */
    private final EntityDeletionOrUpdateAdapter replyMessageDeletionAdapter;

    /**
     * Holds one compiled statement that is reused across calls. Every acquire must be paired with
     * release, as deleteAll does in its outer finally.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the four statement holders against the given database. Only their query text and bind
     * logic are defined here, and no SQL runs.
     */
    public ReplyMessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.replyMessageInsertionAdapter = new EntityInsertionAdapter<ReplyMessageEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, ReplyMessageEntity entity) {
                // Parameters 1–6 bind id, cid, userId, text, html and type with no null check, so
                // the entity must carry all six values. Parameters 7–9 take primitive values.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getCid());
                statement.bindString(3, entity.getUserId());
                statement.bindString(4, entity.getText());
                statement.bindString(5, entity.getHtml());
                statement.bindString(6, entity.getType());
                // The enum is stored as its integer form. For example, reading back column 7 calls
                // intToSyncStatus with the same number.
                statement.bindLong(7, syncStatusConverter.syncStatusToInt(entity.getSyncStatus()));
                statement.bindLong(8, entity.getReplyCount());
                statement.bindLong(9, entity.getDeletedReplyCount());
                // Each nullable date goes through dateToLong and becomes SQL NULL when the
                // converter returns null. The same pattern repeats for parameters 10–14, 25, 26
                // and 30.
                Long l = dateConverter.dateToLong(entity.getCreatedAt());
                if (l == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, l);
                }
                Long l2 = dateConverter.dateToLong(entity.getCreatedLocallyAt());
                if (l2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, l2);
                }
                Long l3 = dateConverter.dateToLong(entity.getUpdatedAt());
                if (l3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, l3);
                }
                Long l4 = dateConverter.dateToLong(entity.getUpdatedLocallyAt());
                if (l4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, l4);
                }
                Long l5 = dateConverter.dateToLong(entity.getDeletedAt());
                if (l5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, l5);
                }
                // A null string from listToString is stored as NULL. getMessageById rejects a null
                // list coming back from stringToList, so a value written here must convert back to
                // a non-null list.
                String str = stringListConverter.listToString(entity.getRemoteMentionedUserIds());
                if (str == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, str);
                }
                String str2 = stringListConverter.listToString(entity.getMentionedUsersId());
                if (str2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, str2);
                }
                // parentId, command, pinnedByUserId and pollId are optional plain strings, written
                // as-is or as NULL with no conversion.
                if (entity.getParentId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getParentId());
                }
                if (entity.getCommand() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getCommand());
                }
                // Booleans are stored as 1 or 0. The read path treats any non-zero value as true.
                statement.bindLong(19, entity.getShadowed() ? 1 : 0);
                // i18n is serialised as a single string column. On read, a null map from
                // stringToMap aborts the whole lookup with IllegalStateException.
                String i18nString = stringMapConverter.mapToString(entity.getI18n());
                if (i18nString == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, i18nString);
                }
                statement.bindLong(21, entity.getShowInChannel() ? 1 : 0);
                statement.bindLong(22, entity.getSilent() ? 1 : 0);
                // This uses the same converter as the attachment binder, so both tables share one
                // extraData text format.
                String extraDataString = extraDataConverter.mapToString(entity.getExtraData());
                if (extraDataString == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, extraDataString);
                }
                statement.bindLong(24, entity.getPinned() ? 1 : 0);
                Long l6 = dateConverter.dateToLong(entity.getPinnedAt());
                if (l6 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, l6);
                }
                Long l7 = dateConverter.dateToLong(entity.getPinExpires());
                if (l7 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, l7);
                }
                if (entity.getPinnedByUserId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getPinnedByUserId());
                }
                // Thread participant ids are list-to-string converted like the mention lists, and
                // the read path requires a non-null list back.
                String listString = stringListConverter.listToString(entity.getThreadParticipantsIds());
                if (listString == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, listString);
                }
                // A null string here stores NULL. On read, the converter's result is used without
                // a null check.
                String moderationDetails = moderationDetailsConverter.moderationDetailsToString(entity.getModerationDetails());
                if (moderationDetails == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, moderationDetails);
                }
                Long l8 = dateConverter.dateToLong(entity.getMessageTextUpdatedAt());
                if (l8 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, l8);
                }
                if (entity.getPollId() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getPollId());
                }
                // The restricted-visibility list follows the same rule as the other lists: NULL
                // may be written, but reading requires stringToList to return a non-null list.
                String listString2 = stringListConverter.listToString(entity.getRestrictedVisibility());
                if (listString2 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, listString2);
                }
                // Channel info is spread over five prefixed columns, 33–37. A null ChannelInfo
                // writes five NULLs. getMessageById rebuilds a ChannelInfo only if at least one of
                // the five is non-null, so a ChannelInfo whose five fields are all null is written
                // as five NULLs and read back as null.
                ChannelInfo it = entity.getChannelInfo();
                if (it != null) {
                    if (it.getCid() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, it.getCid());
                    }
                    if (it.getId() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, it.getId());
                    }
                    if (it.getType() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, it.getType());
                    }
                    // The boxed member count is unboxed only after the null check. A null count
                    // becomes NULL rather than 0.
                    Integer memberCount = it.getMemberCount();
                    if (memberCount == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindLong(36, memberCount.intValue());
                    }
                    if (it.getName() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, it.getName());
                    }
                } else {
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                }
            }

            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that conflicts on a primary or unique key overwrite
                // the existing row instead of failing, which lets insertMessages re-save a message
                // with the same key. There are 37 placeholders, one for each bind above.
                return "INSERT OR REPLACE INTO `stream_chat_reply_message` (`id`,`cid`,`userId`,`text`,`html`,`type`,`syncStatus`,`replyCount`,`deletedReplyCount`,`createdAt`,`createdLocallyAt`,`updatedAt`,`updatedLocallyAt`,`deletedAt`,`remoteMentionedUserIds`,`mentionedUsersId`,`parentId`,`command`,`shadowed`,`i18n`,`showInChannel`,`silent`,`extraData`,`pinned`,`pinnedAt`,`pinExpires`,`pinnedByUserId`,`threadParticipantsIds`,`moderationDetails`,`messageTextUpdatedAt`,`pollId`,`restrictedVisibility`,`channel_infocid`,`channel_infoid`,`channel_infotype`,`channel_infomemberCount`,`channel_infoname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Attachment rows point at their message through messageId. fillAttachments queries on
        // that column to attach them to a message.
        this.attachmentInsertionAdapter = new EntityInsertionAdapter<ReplyAttachmentEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, ReplyAttachmentEntity entity) {
                // id and messageId are bound without null checks, so every attachment must carry
                // both. The other text columns are optional.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getMessageId());
                if (entity.getAuthorName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAuthorName());
                }
                if (entity.getTitleLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitleLink());
                }
                if (entity.getAuthorLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAuthorLink());
                }
                if (entity.getThumbUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getAssetUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAssetUrl());
                }
                if (entity.getOgUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getOgUrl());
                }
                if (entity.getMimeType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getMimeType());
                }
                // File size is a primitive and is always bound. It is read back with getInt, so a
                // value is expected to fit in an int.
                statement.bindLong(11, entity.getFileSize());
                if (entity.getTitle() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTitle());
                }
                if (entity.getText() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getText());
                }
                if (entity.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getType());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getImage());
                }
                if (entity.getName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getName());
                }
                if (entity.getFallback() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getFallback());
                }
                if (entity.getUploadFilePath() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getUploadFilePath());
                }
                // Original height and width are boxed Integers. A null value stays NULL instead of
                // being stored as 0.
                if (entity.getOriginalHeight() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getOriginalHeight().intValue());
                }
                if (entity.getOriginalWidth() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getOriginalWidth().intValue());
                }
                String extraDataString = extraDataConverter.mapToString(entity.getExtraData());
                if (extraDataString == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, extraDataString);
                }
                // With no upload info, both of its columns are set to NULL and binding stops
                // early. The read side builds an UploadFileInfo only when at least one of those
                // two columns is non-null.
                UploadFileInfo attachmentState = entity.getUploadFileInfo();
                if (attachmentState == null) {
                    statement.bindNull(22);
                    statement.bindNull(23);
                    return;
                }
                // The status code is always present once upload info exists. Only the error
                // message inside it may be NULL.
                statement.bindLong(22, attachmentState.getStatusCode());
                String errorMessage = attachmentState.getErrorMessage();
                if (errorMessage == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, errorMessage);
                }
            }

            @Override
            protected String createQuery() {
                // The 23 columns listed here match the 23 binds above in order. OR REPLACE
                // overwrites an attachment row that conflicts on a key.
                return "INSERT OR REPLACE INTO `reply_attachment_inner_entity` (`id`,`messageId`,`authorName`,`titleLink`,`authorLink`,`thumbUrl`,`imageUrl`,`assetUrl`,`ogUrl`,`mimeType`,`fileSize`,`title`,`text`,`type`,`image`,`name`,`fallback`,`uploadFilePath`,`originalHeight`,`originalWidth`,`extraData`,`statusCode`,`errorMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes a single message row matched on id. Parameter 1 is the only value bound.
        this.replyMessageDeletionAdapter = new EntityDeletionOrUpdateAdapter<ReplyMessageEntity>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, ReplyMessageEntity entity) {
                statement.bindString(1, entity.getId());
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `stream_chat_reply_message` WHERE `id` = ?";
            }
        };
        // There is no WHERE clause, so every row of the message table is removed.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM stream_chat_reply_message";
            }
        };
    }

    // Fills the given map (message id -> attachments) from the attachment table.
    private void fillAttachments(ArrayMap<String, ArrayList<ReplyAttachmentEntity>> _map) {
        // Each key must already map to a list, which is normally empty. Rows are only appended to
        // existing lists, and a row whose messageId has no entry is skipped.
        Set<String> mapKeys = _map.keySet();
        // With no keys there is nothing to match, so no query runs.
        if (mapKeys.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks to stay under the bind-parameter limit.
        if (_map.size() > 999) {
            // RelationUtil splits the map into sub-maps that fit SQLite's default limit of 999
            // bound parameters and calls back once for each. For example, 2500 keys become batches
            // of 999, 999 and 502. Each recursive call then takes the direct-query path below.
            RelationUtil.recursiveFetchArrayMap(_map, true, map -> {
                fillAttachments(map);
                return Unit.INSTANCE;
            });
            return;
        }
        // The IN list gets one placeholder per key. For three keys the SQL ends with IN (?,?,?),
        // and the keys bind to parameters 1–3 in key-set iteration order.
        StringBuilder sbStringBuilder = StringUtil.newStringBuilder();
        sbStringBuilder.append("SELECT `id`,`messageId`,`authorName`,`titleLink`,`authorLink`,`thumbUrl`,`imageUrl`,`assetUrl`,`ogUrl`,`mimeType`,`fileSize`,`title`,`text`,`type`,`image`,`name`,`fallback`,`uploadFilePath`,`originalHeight`,`originalWidth`,`extraData`,`statusCode`,`errorMessage` FROM `reply_attachment_inner_entity` WHERE `messageId` IN (");
        int mapKeysFirst = mapKeys.size();
        StringUtil.appendPlaceholders(sbStringBuilder, mapKeysFirst);
        sbStringBuilder.append(")");
        String _sql = sbStringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, mapKeysFirst);
        int _argIndex = 1;
        for (String str : mapKeys) {
            _statement.bindString(_argIndex, str);
            _argIndex++;
        }
        // The query runs on the caller's thread, inside whatever transaction the caller already
        // holds, such as the one opened in getMessageById.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // If the result has no messageId column, rows cannot be grouped, so the method
            // returns. The finally block still closes the cursor.
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            if (_cursorIndexOfMessageId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // The messageId of each row picks the target list. Rows for keys outside this
                // batch return null from the map and are ignored.
                String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
                ArrayList<ReplyAttachmentEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    // Columns are read by position 0–22, matching the order of the SELECT list.
                    // The SELECT text and these indices must change together.
                    String _tmpId = _cursor.getString(0);
                    String _tmpMessageId = _cursor.getString(1);
                    String _tmpAuthorName = _cursor.isNull(2) ? null : _cursor.getString(2);
                    String _tmpTitleLink = _cursor.isNull(3) ? null : _cursor.getString(3);
                    String _tmpAuthorLink = _cursor.isNull(4) ? null : _cursor.getString(4);
                    String _tmpThumbUrl = _cursor.isNull(5) ? null : _cursor.getString(5);
                    String _tmpImageUrl = _cursor.isNull(6) ? null : _cursor.getString(6);
                    String _tmpAssetUrl = _cursor.isNull(7) ? null : _cursor.getString(7);
                    String _tmpOgUrl = _cursor.isNull(8) ? null : _cursor.getString(8);
                    String _tmpMimeType = _cursor.isNull(9) ? null : _cursor.getString(9);
                    int _tmpFileSize = _cursor.getInt(10);
                    String _tmpTitle = _cursor.isNull(11) ? null : _cursor.getString(11);
                    String _tmpText = _cursor.isNull(12) ? null : _cursor.getString(12);
                    String _tmpType = _cursor.isNull(13) ? null : _cursor.getString(13);
                    String _tmpImage = _cursor.isNull(14) ? null : _cursor.getString(14);
                    String _tmpName = _cursor.isNull(15) ? null : _cursor.getString(15);
                    String _tmpFallback = _cursor.isNull(16) ? null : _cursor.getString(16);
                    String _tmpUploadFilePath = _cursor.isNull(17) ? null : _cursor.getString(17);
                    Integer _tmpOriginalHeight = _cursor.isNull(18) ? null : Integer.valueOf(_cursor.getInt(18));
                    Integer _tmpOriginalWidth = _cursor.isNull(19) ? null : Integer.valueOf(_cursor.getInt(19));
                    String string = _cursor.isNull(20) ? null : _cursor.getString(20);
                    // A null map from stringToMap throws. That exception ends fillAttachments and
                    // fails the lookup that called it.
                    Map<String, Object> _tmpExtraData = extraDataConverter.stringToMap(string);
                    if (_tmpExtraData == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
                    }
                    UploadFileInfo _tmpAttachmentState = null;
                    // This mirrors the binder: an UploadFileInfo exists only if statusCode or
                    // errorMessage is non-null. When both are NULL, the attachment gets no upload
                    // info.
                    if (!_cursor.isNull(21) || !_cursor.isNull(22)) {
                        int it = _cursor.getInt(21);
                        String _tmpErrorMessage = _cursor.isNull(22) ? null : _cursor.getString(22);
                        _tmpAttachmentState = new UploadFileInfo(it, _tmpErrorMessage);
                    }
                    // The constructor takes upload info before extraData, which is the reverse of
                    // the column order, so arguments must be matched by name and not by position.
                    _tmpRelation.add(new ReplyAttachmentEntity(_tmpId, _tmpMessageId, _tmpAuthorName, _tmpTitleLink, _tmpAuthorLink, _tmpThumbUrl, _tmpImageUrl, _tmpAssetUrl, _tmpOgUrl, _tmpMimeType, _tmpFileSize, _tmpTitle, _tmpText, _tmpType, _tmpImage, _tmpName, _tmpFallback, _tmpUploadFilePath, _tmpOriginalHeight, _tmpOriginalWidth, _tmpAttachmentState, _tmpExtraData));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reports no converters that must be supplied from outside; each converter this class uses is
     * created in its own fields.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable as a transactional write. The Continuation
        // resumes with Unit when it finishes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is released in the outer finally, so it returns to the pool
                // even if beginTransaction or the delete throws.
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                Unit unit;
                try {
                    database.beginTransaction();
                    try {
                        // Only the message table is named in this statement. Rows in the
                        // attachment table are not touched by it.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object insertMessages(final List<ReplyMessageEntity> messages, Continuation<? super Unit> continuation) {
        // All messages are inserted inside one transaction. If any bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
        // empty list commits with no rows written.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    replyMessageInsertionAdapter.insert(messages);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertMessages(final List<ReplyMessageEntity> messages, Continuation<? super Unit> continuation) {
        // Runs the interface's default upsertMessages inside a single Room transaction. Any DAO
        // calls it makes through this instance commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, (Function1<Continuation, Object>) continuation1 ->
                ReplyMessageDao.DefaultImpls.upsertMessages(this, messages, continuation1), continuation);
    }

    @Override
    public Object getMessageById(String str, Continuation<? super ReplyMessageWithAttachments> continuation) {
        // The query is acquired and bound before the callable runs, and it is released in the
        // finally inside call, so each returned operation can run only once.
        final String _sql = "SELECT * FROM stream_chat_reply_message WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, str);
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new Callable<ReplyMessageWithAttachments>() {
            @Override
            public ReplyMessageWithAttachments call() throws IOException {
                ReplyMessageWithAttachments replyMessageWithAttachments;
                // The message row and its attachment rows are read inside one transaction, so both
                // queries see the same database state.
                database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        // These lookups throw if a column is missing. fillAttachments handles a
                        // missing messageId column by returning instead.
                        int _columnIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _columnIndexOfCid2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                        int _columnIndexOfUserId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        int _columnIndexOfText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                        int _columnIndexOfHtml2 = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
                        int _columnIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _columnIndexOfSyncStatus2 = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                        int _columnIndexOfReplyCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
                        int _columnIndexOfDeletedReplyCount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedReplyCount");
                        int _columnIndexOfCreatedAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        int _columnIndexOfCreatedLocallyAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocallyAt");
                        int _columnIndexOfUpdatedAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        int _columnIndexOfUpdatedLocallyAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocallyAt");
                        int _columnIndexOfDeletedAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                        int _columnIndexOfRemoteMentionedUserIds2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteMentionedUserIds");
                        int _columnIndexOfMentionedUsersId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mentionedUsersId");
                        int _columnIndexOfParentId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                        int _columnIndexOfCommand2 = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
                        int _columnIndexOfShadowed2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowed");
                        int _columnIndexOfI18n2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i18n");
                        int _columnIndexOfShowInChannel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "showInChannel");
                        int _columnIndexOfSilent2 = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
                        int _columnIndexOfExtraData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData");
                        int _columnIndexOfPinned2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                        int _columnIndexOfPinnedAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedAt");
                        int _columnIndexOfPinExpires2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinExpires");
                        int _columnIndexOfPinnedByUserId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedByUserId");
                        int _columnIndexOfThreadParticipantsIds2 = CursorUtil.getColumnIndexOrThrow(_cursor, "threadParticipantsIds");
                        int _columnIndexOfModerationDetails2 = CursorUtil.getColumnIndexOrThrow(_cursor, "moderationDetails");
                        int _columnIndexOfMessageTextUpdatedAt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTextUpdatedAt");
                        int _columnIndexOfPollId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pollId");
                        int _columnIndexOfRestrictedVisibility2 = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictedVisibility");
                        int _columnIndexOfChannelCidChannelInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infocid");
                        int _columnIndexOfIdChannelInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoid");
                        int _columnIndexOfTypeChannelInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infotype");
                        int _columnIndexOfMemberCountChannelInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infomemberCount");
                        int _columnIndexOfNameChannelInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_infoname");
                        // The first pass adds an empty list for each row's id; repeated ids share
                        // one entry. This gives fillAttachments the keys it needs before any
                        // entity is built.
                        ArrayMap<String, ArrayList<ReplyAttachmentEntity>> _collectionAttachments = new ArrayMap<>();
                        while (true) {
                            if (!_cursor.moveToNext()) {
                                break;
                            }
                            String _tmpKey = _cursor.getString(_columnIndexOfId2);
                            if (!_collectionAttachments.containsKey(_tmpKey)) {
                                _collectionAttachments.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds the cursor so it can be read again. fillAttachments runs before
                        // the entity is built, so the list looked up later is already populated.
                        _cursor.moveToPosition(-1);
                        fillAttachments(_collectionAttachments);
                        // Only the first row is turned into a result. With no matching row, the
                        // method returns null.
                        if (_cursor.moveToFirst()) {
                            String _tmpId2 = _cursor.getString(_columnIndexOfId2);
                            String _tmpCid2 = _cursor.getString(_columnIndexOfCid2);
                            String _tmpUserId2 = _cursor.getString(_columnIndexOfUserId2);
                            String _tmpText2 = _cursor.getString(_columnIndexOfText2);
                            String _tmpHtml2 = _cursor.getString(_columnIndexOfHtml2);
                            String _tmpType2 = _cursor.getString(_columnIndexOfType2);
                            int _tmpSyncStatus2 = _cursor.getInt(_columnIndexOfSyncStatus2);
                            SyncStatus _tmpSyncStatus3 = syncStatusConverter.intToSyncStatus(_tmpSyncStatus2);
                            int _tmpReplyCount2 = _cursor.getInt(_columnIndexOfReplyCount2);
                            int _tmpDeletedReplyCount2 = _cursor.getInt(_columnIndexOfDeletedReplyCount2);
                            Long _tmp = _cursor.isNull(_columnIndexOfCreatedAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfCreatedAt2));
                            Date _tmpCreatedAt = dateConverter.longToDate(_tmp);
                            Long _tmp2 = _cursor.isNull(_columnIndexOfCreatedLocallyAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfCreatedLocallyAt2));
                            Date _tmpCreatedLocallyAt = dateConverter.longToDate(_tmp2);
                            Long _tmp3 = _cursor.isNull(_columnIndexOfUpdatedAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfUpdatedAt2));
                            Date _tmpUpdatedAt = dateConverter.longToDate(_tmp3);
                            Long _tmp4 = _cursor.isNull(_columnIndexOfUpdatedLocallyAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfUpdatedLocallyAt2));
                            Date _tmpUpdatedLocallyAt = dateConverter.longToDate(_tmp4);
                            Long _tmp5 = _cursor.isNull(_columnIndexOfDeletedAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfDeletedAt2));
                            Date _tmpDeletedAt = dateConverter.longToDate(_tmp5);
                            String string = _cursor.isNull(_columnIndexOfRemoteMentionedUserIds2) ? null : _cursor.getString(_columnIndexOfRemoteMentionedUserIds2);
                            List<String> _tmpRemoteMentionedUsers = stringListConverter.stringToList(string);
                            // A null list from stringToList makes the whole lookup fail with
                            // IllegalStateException rather than return a partial entity.
                            if (_tmpRemoteMentionedUsers == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                            }
                            String string2 = _cursor.isNull(_columnIndexOfMentionedUsersId2) ? null : _cursor.getString(_columnIndexOfMentionedUsersId2);
                            List<String> _tmpMentionedUsersId = stringListConverter.stringToList(string2);
                            if (_tmpMentionedUsersId == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                            }
                            String _tmpParentId2 = _cursor.isNull(_columnIndexOfParentId2) ? null : _cursor.getString(_columnIndexOfParentId2);
                            String _tmpCommand2 = _cursor.isNull(_columnIndexOfCommand2) ? null : _cursor.getString(_columnIndexOfCommand2);
                            boolean _tmpShadowed2 = _cursor.getInt(_columnIndexOfShadowed2) != 0;
                            String string3 = _cursor.isNull(_columnIndexOfI18n2) ? null : _cursor.getString(_columnIndexOfI18n2);
                            Map<String, String> _tmpI18n = stringMapConverter.stringToMap(string3);
                            if (_tmpI18n == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
                            }
                            boolean _tmpShowInChannel = _cursor.getInt(_columnIndexOfShowInChannel2) != 0;
                            boolean _tmpSilent = _cursor.getInt(_columnIndexOfSilent2) != 0;
                            String string4 = _cursor.isNull(_columnIndexOfExtraData2) ? null : _cursor.getString(_columnIndexOfExtraData2);
                            Map<String, Object> _tmpExtraData = extraDataConverter.stringToMap(string4);
                            if (_tmpExtraData == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.Object>', but it was NULL.");
                            }
                            boolean _tmpPinned = _cursor.getInt(_columnIndexOfPinned2) != 0;
                            Long _tmp6 = _cursor.isNull(_columnIndexOfPinnedAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfPinnedAt2));
                            Date _tmpPinnedAt = dateConverter.longToDate(_tmp6);
                            Long _tmp7 = _cursor.isNull(_columnIndexOfPinExpires2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfPinExpires2));
                            Date _tmpPinExpires = dateConverter.longToDate(_tmp7);
                            String _tmpPinnedByUserId2 = _cursor.isNull(_columnIndexOfPinnedByUserId2) ? null : _cursor.getString(_columnIndexOfPinnedByUserId2);
                            String string5 = _cursor.isNull(_columnIndexOfThreadParticipantsIds2) ? null : _cursor.getString(_columnIndexOfThreadParticipantsIds2);
                            List<String> _tmpThreadParticipantsIds = stringListConverter.stringToList(string5);
                            if (_tmpThreadParticipantsIds == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                            }
                            String string6 = _cursor.isNull(_columnIndexOfModerationDetails2) ? null : _cursor.getString(_columnIndexOfModerationDetails2);
                            // The moderation details converter's result is used as-is, so a null
                            // here is allowed.
                            ModerationDetailsEntity _tmpModerationDetails = moderationDetailsConverter.stringToModerationDetails(string6);
                            Long _tmp8 = _cursor.isNull(_columnIndexOfMessageTextUpdatedAt2) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfMessageTextUpdatedAt2));
                            Date _tmpMessageTextUpdatedAt = dateConverter.longToDate(_tmp8);
                            String _tmpPollId2 = _cursor.isNull(_columnIndexOfPollId2) ? null : _cursor.getString(_columnIndexOfPollId2);
                            String string7 = _cursor.isNull(_columnIndexOfRestrictedVisibility2) ? null : _cursor.getString(_columnIndexOfRestrictedVisibility2);
                            List<String> _tmpRestrictedVisibility = stringListConverter.stringToList(string7);
                            if (_tmpRestrictedVisibility == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                            }
                            ChannelInfo _tmpChannelInfo = null;
                            // A ChannelInfo is rebuilt when any of its five columns is non-null,
                            // which matches how the binder writes a null ChannelInfo as five
                            // NULLs.
                            if (!_cursor.isNull(_columnIndexOfChannelCidChannelInfo2) || !_cursor.isNull(_columnIndexOfIdChannelInfo2) || !_cursor.isNull(_columnIndexOfTypeChannelInfo2) || !_cursor.isNull(_columnIndexOfMemberCountChannelInfo2) || !_cursor.isNull(_columnIndexOfNameChannelInfo2)) {
                                String _tmpCid3 = _cursor.isNull(_columnIndexOfChannelCidChannelInfo2) ? null : _cursor.getString(_columnIndexOfChannelCidChannelInfo2);
                                String _tmpId3 = _cursor.isNull(_columnIndexOfIdChannelInfo2) ? null : _cursor.getString(_columnIndexOfIdChannelInfo2);
                                String _tmpType3 = _cursor.isNull(_columnIndexOfTypeChannelInfo2) ? null : _cursor.getString(_columnIndexOfTypeChannelInfo2);
                                Integer _tmpMemberCount = _cursor.isNull(_columnIndexOfMemberCountChannelInfo2) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfMemberCountChannelInfo2));
                                String _tmpName = _cursor.isNull(_columnIndexOfNameChannelInfo2) ? null : _cursor.getString(_columnIndexOfNameChannelInfo2);
                                _tmpChannelInfo = new ChannelInfo(_tmpCid3, _tmpId3, _tmpType3, _tmpMemberCount, _tmpName);
                            }
                            // In the constructor, channelInfo comes after showInChannel and before
                            // silent, not at the end as in the column order.
                            ReplyMessageEntity it = new ReplyMessageEntity(_tmpId2, _tmpCid2, _tmpUserId2, _tmpText2, _tmpHtml2, _tmpType2, _tmpSyncStatus3, _tmpReplyCount2, _tmpDeletedReplyCount2, _tmpCreatedAt, _tmpCreatedLocallyAt, _tmpUpdatedAt, _tmpUpdatedLocallyAt, _tmpDeletedAt, _tmpRemoteMentionedUsers, _tmpMentionedUsersId, _tmpParentId2, _tmpCommand2, _tmpShadowed2, _tmpI18n, _tmpShowInChannel, _tmpChannelInfo, _tmpSilent, _tmpExtraData, _tmpPinned, _tmpPinnedAt, _tmpPinExpires, _tmpPinnedByUserId2, _tmpThreadParticipantsIds, _tmpModerationDetails, _tmpMessageTextUpdatedAt, _tmpPollId2, _tmpRestrictedVisibility);
                            // This id was added during the first pass, so the list is present even
                            // if no attachments were found, in which case it is empty.
                            ArrayList<ReplyAttachmentEntity> arrayList = _collectionAttachments.get(_cursor.getString(_columnIndexOfId2));
                            replyMessageWithAttachments = new ReplyMessageWithAttachments(it, arrayList);
                        } else {
                            replyMessageWithAttachments = null;
                        }
                        // The transaction is marked successful only after the entity is built. A
                        // converter exception skips this step, and endTransaction then rolls back.
                        database.setTransactionSuccessful();
                    } finally {
                        // The cursor and statement are closed in the inner finally, before
                        // endTransaction runs in the outer one.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
                // Returns the built message with its attachments, or null when the id matched no
                // row.
                return replyMessageWithAttachments;
            }
        }, continuation);
    }

    @Override
    public Object insertAttachments(final List<ReplyAttachmentEntity> attachments, Continuation<? super Unit> continuation) {
        // Works like insertMessages: the whole list is written in one transaction and is rolled
        // back together if any row fails.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    attachmentInsertionAdapter.insert(attachments);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
