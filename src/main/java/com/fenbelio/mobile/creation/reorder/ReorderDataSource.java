/*
 * Reads and writes the current album's rows in the upload_queue table. Loading selects the current
 * local album's rows that are not deleted, ordered by albumorder, and emits one snapshot. Saving
 * takes the list in its new order and writes each item's index as its albumorder. It then marks as
 * deleted every loaded row that is absent from the list. Both paths use the BriteDatabase from the
 * application component, so the next load sees the saved changes.
 */
package com.fenbelio.mobile.creation.reorder;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.activeandroid.Model;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import com.squareup.sqlbrite3.BriteDatabase;

public class ReorderDataSource implements ReorderDataSourceInterface {
    @Override
    public Single<List<UploadItemModel>> fetchUploadItems() {
        return loadUploadItemsFromDb();
    }

    @Override
    public Observable<List<UploadItemModel>> saveChanges(List<UploadItemModel> items) {
        return Observable.just(items).map(list -> {
            BriteDatabase db = ImgurApplication.component().briteDatabase();


            // to keep track of items that should be marked as deleted
            List<UploadItemModel> itemsFromDb = loadUploadItemsFromDb().blockingGet();

            // The order into which we should set the album order in the upload_queue table
            for (int index = 0; index < list.size(); index++) {
                Model item = list.get(index);

                ContentValues values = new ContentValues();
                // Position in the given list becomes the stored order: for [A, B, C], A gets 0, B
                // gets 1 and C gets 2.
                values.put("albumorder", index);

                db.update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values,
                        BaseColumns._ID + "=" + item.getId());

                // this was not deleted, so remove it from the delete list
                Iterator<UploadItemModel> iterator = itemsFromDb.iterator();
                while (iterator.hasNext()) {
                    UploadItemModel model = iterator.next();
                    if (model.getId().equals(item.getId())) {
                        // Removing through the list while iterating works here only because the
                        // loop breaks straight after, before next() could throw
                        // ConcurrentModificationException.
                        itemsFromDb.remove(model);
                        break;
                    }
                }
            }

            // The deleted flags are written in one transaction; end() in finally commits only if
            // markSuccessful was reached, and otherwise rolls back.
            BriteDatabase.Transaction subscribe = db.newTransaction();
            try {
                // these are items that were removed from the list, so set them as deleted
                for (UploadItemModel item : itemsFromDb) {
                    ContentValues values = new ContentValues();
                    values.put("deleted", 1);

                    // Rows are flagged rather than removed, and loadUploadItemsFromDb skips
                    // flagged rows.
                    db.update("upload_queue", SQLiteDatabase.CONFLICT_NONE, values, BaseColumns._ID + "=?", String.valueOf(item.getId()));
                }
                subscribe.markSuccessful();
            } finally {
                subscribe.end();
            }

            return list;
        }).compose(RxUtils.applyDatabaseReadSchedulers());
    }

    /**
     * Integer.decode throws NumberFormatException if the current album id is not a number.
     * firstOrError takes only the query's first result, so the Single reflects the table at
     * subscribe time and does not follow later changes.
     */
    private Single<List<UploadItemModel>> loadUploadItemsFromDb() {
        // query by album and album order
        From query = new Select()
                .from(UploadItemModel.class)
                .where("localalbumid=?", Integer.decode(UploadUtils.getCurrentLocalAlbumId()))
                .where("deleted=?", 0)
                .orderBy("albumorder ASC");

        // wrap in an rx query
        return Single.fromPublisher(ImgurApplication.component()
                .briteDatabase()
                .createQuery("upload_queue", query.toSql(), query.getArguments())
                .mapToList(UploadItemModel.MAPPER)
                .firstOrError().toFlowable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
