/*
 * Builds notification objects from one database cursor row. A static factory reads the
 * "foreignType" column, maps it to a content type, picks the matching subclass, fills the shared
 * id, account and read fields, and then lets the subclass read its own columns through
 * updateFromCursorHelper. Each subclass exposes its payload through getContent. Post and Comment
 * build theirs from the row, Profile returns null, and Message only holds a payload set from
 * outside.
 */
package com.fenbelio.mobile.model;

import android.database.Cursor;

import com.fenbelio.mobile.common.model.ConversationMessage;

public abstract class ImgurBaseNotification {
	private String id;
	private long accountId;
	private boolean viewed;
	private ContentType contentType;

	public enum ContentType {
		POST,
		TROPHY,
		COMMENT,
		ACCOUNT,
		MESSAGE,
		UNKNOWN
	}

	/**
	 * The cursor must already be positioned on a row. Returns null when the type is unrecognized,
	 * so callers must check for null. Trophy and account rows both become Profile.
	 */
	public static ImgurBaseNotification updateFromCursor(Cursor cursor) {
		ContentType contentType = getContentType(cursor.getString(cursor.getColumnIndex("foreignType")));
		ImgurBaseNotification notification = null;

		switch (contentType) {
			case POST:
				notification = new ImgurBaseNotification.Post();
				break;
			case TROPHY:
			case ACCOUNT:
				notification = new ImgurBaseNotification.Profile();
				break;
			case COMMENT:
				notification = new ImgurBaseNotification.Comment();
				break;
			case MESSAGE:
				notification = new ImgurBaseNotification.Message();
				break;
			case UNKNOWN:
			default:
				break;
		}

		if (notification != null) {
			notification.setId(cursor.getString(cursor.getColumnIndex("notificationid")));
			notification.setAccountId(cursor.getLong(cursor.getColumnIndex("accountid")));
			// The read column is an integer flag and any nonzero value counts as viewed, so 1 or 2
			// both give true.
			notification.setViewed((cursor.getInt(cursor.getColumnIndex("read")) != 0));
			notification.setContentType(contentType);
			// Runs after the shared fields are set, so a subclass can rely on them while it reads
			// its own columns.
			notification.updateFromCursorHelper(cursor);
		}

		return notification;
	}

	/**
	 * Matching is exact and case-sensitive, so "Post" or a null value falls through to UNKNOWN.
	 */
	private static ContentType getContentType(String type) {
		if ("post".equals(type)) {
			return ContentType.POST;
		}
		if ("trophy".equals(type)) {
			return ContentType.TROPHY;
		}
		if ("comment".equals(type)) {
			return ContentType.COMMENT;
		}
		if ("account".equals(type)) {
			return ContentType.ACCOUNT;
		}
		if ("message".equals(type)) {
			return ContentType.MESSAGE;
		}
		return ContentType.UNKNOWN;
	}

	abstract protected void updateFromCursorHelper(Cursor cursor);

	abstract public Object getContent();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public boolean isViewed() {
		return viewed;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	public static class Post extends ImgurBaseNotification {
		private GalleryItem content;

		@Override
		public void updateFromCursorHelper(Cursor cursor) {
			// Reuses an existing content object, so calling this again overwrites its fields
			// instead of replacing the object.
			if (content == null) {
				content = new GalleryItem();
			}
			content.setId(cursor.getString(cursor.getColumnIndex("imageId")));
			// Unlike the read flag, only exactly 1 marks an album, so a stored 2 gives false.
			content.setAlbum((cursor.getInt(cursor.getColumnIndex("isAlbum")) == 1));
			// Each post notification is marked as in the gallery whatever the row holds.
			content.setInGallery(true);
		}

		@Override
		public GalleryItem getContent() {
			return content;
		}

		public void setContent(GalleryItem content) {
			this.content = content;
		}
	}

	public static class Profile extends ImgurBaseNotification {

		@Override
		public void updateFromCursorHelper(Cursor cursor) {

		}

		@Override
		public Object getContent() {
			return null;
		}
	}

	public static class Comment extends ImgurBaseNotification {
		private GalleryComment content;

		@Override
		public void updateFromCursorHelper(Cursor cursor) {
			if (content == null) {
				content = new GalleryComment();
			}
			content.setId(cursor.getString(cursor.getColumnIndex("commentId")));
			content.setParentId(cursor.getLong(cursor.getColumnIndex("parentId")));
			content.setImageId(cursor.getString(cursor.getColumnIndex("imageId")));
		}

		@Override
		public GalleryComment getContent() {
			return content;
		}

		public void setContent(GalleryComment content) {
			this.content = content;
		}
	}

	public static class Message extends ImgurBaseNotification {
		private ConversationMessage content;

		/**
		 * Reads nothing from the cursor, so content stays null until setContent is called.
		 */
		@Override
		public void updateFromCursorHelper(Cursor cursor) {

		}

		@Override
		public ConversationMessage getContent() {
			return content;
		}

		public void setContent(ConversationMessage content) {
			 this.content = content;
		}
	}
}
