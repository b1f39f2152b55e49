/*
 * Fills an ActiveAndroid Model from a Cursor by reflection and registers the app's model classes
 * with ActiveAndroid. loadFromCursor goes through each mapped field of the model's table. It looks
 * for the column as "<table>___<column>" first and then by its plain name, so prefixed aliases
 * from joined queries can be read. It converts each value by the field's type, or by its
 * serializer's stored type, and resolves fields that are models themselves by their row id. A
 * loaded model that has an id is added to the cache. setupDatabase must run first, because Cache's
 * table info comes from ActiveAndroid.initialize.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Configuration;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.query.Select;
import com.activeandroid.serializer.TypeSerializer;
import com.activeandroid.util.ReflectionUtils;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.creation.upload.UploadVideoModificationModel;
import com.fenbelio.mobile.engine.db.AccountModel;
import com.fenbelio.mobile.engine.db.GalleryPostModel;
import com.fenbelio.mobile.engine.db.ImageModel;
import com.fenbelio.mobile.engine.db.PostModel;

import java.lang.reflect.Field;

import timber.log.Timber;

public class DatabaseUtils {

    /**
     * For example, table "Posts" and column "title" give the column name "Posts___title".
     */
    public static final String TABLE_NAME_PREFIX_SEPARATOR = "___";

    /**
     * Utility method to load a model from a Cursor.
     *
     * @param model  The model to load
     * @param cursor The cursor to load
     */
    public static <T extends Model> void loadFromCursor(@NonNull T model, @NonNull Cursor cursor) {
        // Check TypeSerializers

        TableInfo tableInfo = Cache.getTableInfo(model.getClass());

        // The separator is already appended here, so only the column name is added for each field.
        final String tableName = tableInfo.getTableName() + TABLE_NAME_PREFIX_SEPARATOR;

        for (Field field : tableInfo.getFields()) {
            final String fieldName = tableInfo.getColumnName(field);
            Class<?> fieldType = field.getType();
            // prefer the table-prefixed column, fall back to the plain column name
            int columnIndex = cursor.getColumnIndex(tableName + fieldName);

            // The plain column name is the fallback when the cursor has no table-prefixed alias.
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex(fieldName);
            }

            // A field with no matching column in the cursor keeps whatever value it already had.
            if (columnIndex < 0) {
                continue;
            }

            field.setAccessible(true);

            try {
                Object value = null;

                boolean isNull = cursor.isNull(columnIndex);
                // With a serializer, the column holds the serialized form, so the branches below
                // read by that stored type. The raw value is then turned back into the field's
                // type further down.
                TypeSerializer typeSerializer = Cache.getParserForType(fieldType);
                if (typeSerializer != null) {
                    fieldType = typeSerializer.getSerializedType();
                }

                if (isNull) {
                    field = null;
                } else if (fieldType.equals(Byte.class) || fieldType.equals(byte.class)) {
                    value = cursor.getInt(columnIndex);
                } else if (fieldType.equals(Short.class) || fieldType.equals(short.class)) {
                    value = cursor.getInt(columnIndex);
                } else if (fieldType.equals(Integer.class) || fieldType.equals(int.class)) {
                    value = cursor.getInt(columnIndex);
                } else if (fieldType.equals(Long.class) || fieldType.equals(long.class)) {
                    value = cursor.getLong(columnIndex);
                } else if (fieldType.equals(Float.class) || fieldType.equals(float.class)) {
                    value = cursor.getFloat(columnIndex);
                } else if (fieldType.equals(Double.class) || fieldType.equals(double.class)) {
                    value = cursor.getDouble(columnIndex);
                } else if (fieldType.equals(Boolean.class) || fieldType.equals(boolean.class)) {
                    // Booleans are stored as integers, and any nonzero value reads as true.
                    value = cursor.getInt(columnIndex) != 0;
                } else if (fieldType.equals(Character.class) || fieldType.equals(char.class)) {
                    // A char is taken from the first character of the stored string.
                    value = cursor.getString(columnIndex).charAt(0);
                } else if (fieldType.equals(String.class)) {
                    value = cursor.getString(columnIndex);
                } else if (fieldType.equals(Byte[].class) || fieldType.equals(byte[].class)) {
                    value = cursor.getBlob(columnIndex);
                } else if (ReflectionUtils.isModel(fieldType)) {
                    final long entityId = cursor.getLong(columnIndex);
                    @SuppressWarnings("unchecked")
                    final Class<? extends Model> entityType = (Class<? extends Model>) fieldType;

                    Model entity = Cache.getEntity(entityType, entityId);
                    if (entity == null) {
                        value = new Select().from(entityType).where("_id=?", entityId).executeSingle();
                    } else {
                        value = entity;
                    }
                } else if (ReflectionUtils.isSubclassOf(fieldType, Enum.class)) {
                    // Enums are stored by constant name. An unknown name makes valueOf throw
                    // IllegalArgumentException, which the catch below logs before the next field
                    // is tried.
                    @SuppressWarnings({ "unchecked", "rawtypes" })
                    final Enum<?> enumValue = Enum.valueOf((Class<Enum>) fieldType, cursor.getString(columnIndex));
                    value = enumValue;
                }

                // Deserialization is skipped for SQL NULL, so the serializer never sees a null
                // column.
                if (typeSerializer != null && !isNull) {
                    value = typeSerializer.deserialize(value);
                }

                // A null value, from a NULL column or a type that matches no branch, leaves the
                // field as it was.
                if (value != null) {
                    field.set(model, value);
                }
            } catch (IllegalArgumentException e) {
                // Each failure only affects its own field; it is logged and the loop continues
                // with the remaining fields.
                Timber.e(e, e.getClass().getName());
            } catch (IllegalAccessException e) {
                Timber.e(e, e.getClass().getName());
            } catch (SecurityException e) {
                Timber.e(e, e.getClass().getName());
            }
        }

        // A model without an id is not cached, so later lookups by id cannot return it.
        if (model.getId() != null) {
            Cache.addEntity(model);
        }
    }

    /**
     * Whatever context the caller passes, ActiveAndroid is set up with the application context.
     * This registers six model classes.
     */
    public static void setupDatabase(Context context) {
        ActiveAndroid.initialize(new Configuration.Builder(context.getApplicationContext())
                .addModelClasses(
                        PostModel.class,
                        ImageModel.class,
                        GalleryPostModel.class,
                        UploadItemModel.class,
                        UploadVideoModificationModel.class,
                        AccountModel.class)
                .create());
    }

}
