/*
 * Trims one queued video to its stored start and end before upload, writing the result to a cache
 * file and recording that file's URI for the item. execute reads the item's local URI together
 * with its video modification record, runs Trimmer when the record has values, saves the temp file
 * URI and then reads it back. The outcome is carried first as a TRIM_ code, then as a string.
 * Success is reported when a non-empty temp URI is read back or when there is nothing to trim.
 * Error codes, invalid records and exceptions report failure, all through runOnMainThread.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.creation.upload.BaseUploadTask;
import com.fenbelio.mobile.creation.upload.UploadObservables;
import com.fenbelio.mobile.creation.upload.UploadTaskCallback;
import com.fenbelio.mobile.mediatools.Trimmer;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UploadUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlin.Unit;

import timber.log.Timber;

public class TrimVideoTapeTask extends BaseUploadTask {
	/**
	 * Result codes passed between the two flatMap steps of execute.
	 */
	public static final int TRIM_ERROR = 1;
	public static final int TRIM_NOOP = 2;
	public static final int TRIM_SUCCESS = 0;

	/**
	 * Format string for Timber; the message fills %s.
	 */
	private final String TAG = "Trimmer: %s";

	/**
	 * Database id of the upload item; it is also parsed with Long.valueOf when saving the temp
	 * file, so it must be numeric.
	 */
	private final String id;

	private io.reactivex.rxjava3.disposables.Disposable disposable;
	private String localFileName;

	public TrimVideoTapeTask(String id, String localAlbumId) {
		Timber.d(TAG, "Start trim task");
		this.id = id;
		this.localAlbumId = localAlbumId;
	}

	/**
	 * Builds a cache file name from the source name, the trim range and a -trimmed suffix before
	 * the extension. For example, clip.mp4 trimmed from 1000 to 5000 gives
	 * clip-1000-5000-trimmed.mp4, while a name whose only dot comes first, such as .mp4, is kept
	 * whole with no extension.
	 */
	private File getTempFile(File videoFile, long trimStart, long trimEnd) {
		String videoFileName = videoFile.getName();
		int indexOfExtension = videoFileName.lastIndexOf('.');
		final String name;
		final String extension;
		if (indexOfExtension > 0) {
			name = videoFileName.substring(0, indexOfExtension);
			extension = videoFileName.substring(indexOfExtension);
		} else {
			name = videoFileName;
			extension = "";
		}

		return new File(ImgurApplication.getInstance().getCacheDir(),
				name + "-" + trimStart + "-" + trimEnd + "-trimmed" + extension);
	}

	private void markFailure(final UploadTaskCallback.UploadFailureType failureType) {
		runOnMainThread(() -> {
			if (hasCallbackRef()) {
				callbackRef.get().onTaskFailure(
						getTaskType(), failureType);
			}
		});
	}


	private void markSuccess() {
		runOnMainThread(() -> {
			if (hasCallbackRef()) {
				callbackRef.get().onTaskSuccess(getTaskType());
			}
		});
	}

	/**
	 * Runs the task inline when already on the main thread, and otherwise posts it there, so
	 * callbacks never run on background threads.
	 */
	private void runOnMainThread(Runnable task) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}

	@Override
	public void cancelTask() {
		Timber.d(TAG, "Cancel trim task");
		RxUtils.safeDispose(disposable);
	}

	@Override
	public void execute(final UploadTaskCallback callback) {
		callbackRef = new WeakReference<>(callback);

		// A cancelled upload skips trimming and reports success directly, on the calling thread.
		if (UploadUtils.isCancelled(this.localAlbumId)) {
			Timber.d(TAG, "Upload is cancelled - return success");
			callback.onTaskSuccess(getTaskType());
			return;
		}

		// zipWith pairs the URI and the modification record in order, so both arrive in one item.
		disposable = UploadObservables.getLocalUriForImageDbId(id)
			.zipWith(UploadObservables.queryVideoModification(id), Pair::new)
			.flatMap(pair -> {
				// Trimming needs both values and a record with values; otherwise nothing is
				// trimmed and the task reports success.
				if(pair.first != null && pair.second != null && pair.second.hasValues()) {
					if(!pair.second.isValid()) {
						return Observable.just(TRIM_ERROR);
					}

					long trimStart = pair.second.trimStart;
					long trimEnd = pair.second.trimEnd;
					boolean soundEnabled = pair.second.soundEnabled;

					// The stored URI is either encoded (Uri.fromFile) or "file://" and the raw path; its
					// path is decoded from the first and kept from the second.
					localFileName = pair.first;

					File videoFile = new File(Uri.parse(localFileName).getPath());
					File tempFile = getTempFile(videoFile, trimStart, trimEnd);

					Timber.d("Trimmer: Trimming %s from %d to %d and saving to %s", videoFile.getAbsolutePath(), trimStart, trimEnd,
							tempFile);
					Trimmer trimmer = new Trimmer();
					trimmer.setProgressCallback( progress -> {
						Timber.d("Trimmer: Trimming: progress=%d", progress);
						return Unit.INSTANCE;
					});
					// Any exception thrown here reaches onErrorReturn and reports a GENERIC
					// failure.
					trimmer.trim(videoFile.getAbsolutePath(), tempFile.getAbsolutePath(), soundEnabled, trimStart, trimEnd);

					// The stored value is the temp file's file: URI; success or failure of the
					// save picks the result code.
					return UploadObservables.setTempFile(Long.valueOf(id), tempFile.toURI().toString())
						.flatMap(success -> Observable.just(success ? TRIM_SUCCESS : TRIM_ERROR));

				} else {
					return Observable.just(TRIM_NOOP);
				}
			})
			.flatMap(trimResult -> {
				// TRIM_SUCCESS goes on to read back the temp URI, while the other codes report
				// right away and emit an empty string, which the subscriber ignores.
				switch(trimResult) {
					case TrimVideoTapeTask.TRIM_SUCCESS:
						return UploadObservables.getTempUriForImageDbId(id);
					case TrimVideoTapeTask.TRIM_NOOP:
						markSuccess();
						return Observable.just("");
					case TRIM_ERROR:
						// fall through
					default:
						markFailure(UploadTaskCallback.UploadFailureType.GENERIC);
				}

				return Observable.just("");
			})
			.onErrorReturn(throwable -> {
				// Fail the upload if trimming produced an error
				Timber.e(throwable, "Trimmer: Error while trimming file");
				// Returning an empty string keeps the subscriber from also reporting success for
				// this item.
				markFailure(UploadTaskCallback.UploadFailureType.GENERIC);
				return "";
			})
			.compose(RxUtils.applyDatabaseReadSchedulers())
			.subscribe(s -> {
				// Only a saved trimmed file yields a non-empty temp URI
				if (!TextUtils.isEmpty(s)) {
					markSuccess();
				}
			}, throwable -> {
				Timber.e(throwable, "Trimmer: Error caught while trimming");
				// FATAL is reported only for errors raised after onErrorReturn, such as from the
				// scheduling step.
				markFailure(UploadTaskCallback.UploadFailureType.FATAL);
			});
	}

	@Override
	public UploadTaskType getTaskType() {
		return UploadTaskType.TrimVideoType;
	}
}
