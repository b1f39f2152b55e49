package com.fenbelio.mobile.http;

import android.net.Uri;
import android.util.Log;

import com.google.android.a.e.a.a_2;
import com.google.android.a.e.a.b_2;
import com.google.android.a.e.a.d_2;
import com.google.android.a.e.e_2;
import com.google.android.a.e.f_2;
import com.google.android.a.e.g_2;
import com.google.android.a.e.k;
import com.google.android.a.e.n;
import com.fenbelio.mobile.util.UrlRouter;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A {@link com.google.android.a.e.f_2} for reading and writing a {@link a_2}. Requests
 * are fulfilled from the cache when possible. When data is not cached, it is requested from an upstream {@link
 * f_2} and written into the cache.
 */
public final class ImgurCacheDataSource implements f_2 {

  /**
   * Tag for the warning logged when an unknown length bypasses the cache.
   */
  private static final String TAG = "ImgurCacheDataSource";

  /**
   * The cache that data is read from and written to.
   */
  private final a_2 cache;
  /**
   * A {@link f_2} instance to use for reading data saved in the cache.
   */
  private final f_2 cacheReadDataSource;
  /**
   * A {@link f_2} that reads from the upstream {@link f_2} and writes into the cache,
   * or null if no cache sink was supplied.
   */
  private final f_2 cacheWriteDataSource;

  /**
   * Network source, used directly or wrapped by cacheWriteDataSource.
   */
  private final f_2 upstreamDataSource;
  /**
   * If set, the cache is bypassed for subsequent sources after an error reading from or writing to it.
   */
  private final boolean ignoreCacheOnError;
  /**
   * If set, opening a source waits until the cache span can be locked.
   */
  private final boolean blockOnCache;

  /**
   * May be null, and then no cache read events are sent.
   */
  private final EventListener eventListener;


  /**
   * The {@link f_2} currently being read.
   * This is set to either the {@link #cacheReadDataSource} on the file cache, the {@link #cacheWriteDataSource} from network,
   * or an {@link #upstreamDataSource} directly from network.
   */
  private f_2 currentDataSource;
  /**
   * Number of bytes read from the cache since the listener was last notified.
   */
  private long totalCachedBytesRead;
  /**
   * Whether the cache is bypassed after an error.
   */
  private boolean ignoreCache;
  /**
   * The {@link Uri} of the open source.
   */
  private Uri uri;
  /**
   * Copied into every spec opened, so each source gets the caller's flags.
   */
  private int flags;
  /**
   * The key used to identify the cached data.
   */
  private String key;
  /**
   * The position of the data being read.
   */
  private long readPosition;
  /**
   * The number of bytes that remain to be read, or -1 if unknown.
   */
  private long bytesRemaining;

  /**
   * Cache span locked for writing, released when the current source is closed.
   */
  private d_2 lockedSpan;

  /**
   * Kept across opens. A value of 0 or less makes the next open issue a HEAD request to get the
   * length again.
   */
  private long contentLength = -1L;
  private OnCacheUsedListener onCacheUsedListener;

  /**
   * Constructs an instance.
   *
   * @param cache       A {@link a_2} instance.
   * @param upstreamDataSource   A {@link f_2} for reading data not in the cache.
   * @param cacheReadDataSource  A {@link f_2} for reading data from the cache.
   * @param cacheWriteDataSink   A {@link e_2} for writing upstream data into the cache, or null.
   */
  public ImgurCacheDataSource(a_2 cache, f_2 upstreamDataSource,
                              f_2 cacheReadDataSource,
                              e_2 cacheWriteDataSink,
                              boolean blockOnCache,
                              boolean ignoreCacheOnError,
                              EventListener eventListener) {

    this.cache = cache;
    this.cacheReadDataSource = cacheReadDataSource;
    this.blockOnCache = blockOnCache;
    this.ignoreCacheOnError = ignoreCacheOnError;

    this.upstreamDataSource = upstreamDataSource;

    // With no sink, cache misses are read from upstream without being stored.
    if (cacheWriteDataSink != null) {
      this.cacheWriteDataSource = new n(upstreamDataSource, cacheWriteDataSink);
    } else {
      this.cacheWriteDataSource = null;
    }

    this.eventListener = eventListener;
  }

  public ImgurCacheDataSource(a_2 cache, f_2 upstreamDataSource,
                              boolean blockOnCache,
                              boolean ignoreCacheOnError) {
    // Long.MAX_VALUE places no limit on the size of a cache file.
    this(cache, upstreamDataSource, blockOnCache, ignoreCacheOnError, Long.MAX_VALUE);
  }

  /**
   * Constructs an instance that reads the cache with a {@link k} and writes to it with a {@link b_2}.
   *
   * @param cache       A {@link a_2} instance.
   * @param upstreamDataSource   A {@link f_2} for reading data not in the cache.
   * @param maxCacheFileSize     The maximum size of a cache file.
   */
  public ImgurCacheDataSource(a_2 cache, f_2 upstreamDataSource,
                              boolean blockOnCache,
                              boolean ignoreCacheOnError,
                              long maxCacheFileSize) {
    this(cache,
            upstreamDataSource,
            new k(),
            new b_2(cache, maxCacheFileSize),
            blockOnCache,
            ignoreCacheOnError,
            null);
  }

  @Override
  public long open(g_2 dataSpec) throws IOException {
    try {
      uri = dataSpec.a;
      flags = dataSpec.g;
      // Only this upstream type gets a key derived from the URL and a length from a HEAD request.
      // Other sources use the key, position and length given in the spec.
      if (upstreamDataSource instanceof ImgurOkHttpDataSource) {
        // Derive the cache key from the URL if none is set yet
        if (key == null) {
          // Set only once per instance, so later opens reuse the first key. It stays null if the
          // uri is null.
          key = (uri != null) ? UrlRouter.getIdFromUrl(uri.toString()) : null;
        }
        // Negative positions are treated as 0.
        readPosition = (dataSpec.d > 0) ? dataSpec.d : 0;

        if (contentLength <= 0) {
          // Only fetch content length if not previously set
          contentLength = ((ImgurOkHttpDataSource) upstreamDataSource).fetchContentLength(uri);
        }
        // May be -1, and openNextSource then bypasses the cache.
        bytesRemaining = (contentLength > 0) ? contentLength - readPosition : contentLength;
      } else {
        key = dataSpec.f;
        readPosition = dataSpec.d;
        bytesRemaining = dataSpec.e;
      }
      // Do not blindly follow DataSpec specified length as
      // Content Length Response could be different than length spec used by original spec.
      openNextSource();

      // Returns -1 when the length is unknown.
      return bytesRemaining;
    } catch (IOException e) {
      // Runs before the rethrow so that later sources can skip the cache.
      handleBeforeThrow(e);
      throw e;
    }
  }

  /**
   * A positive value here skips the HEAD request in open.
   */
  public void setContentLength(long contentLength) {
    this.contentLength = contentLength;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    try {
      int bytesRead = currentDataSource.read(buffer, offset, readLength);
      if (bytesRead >= 0) {
        // Only bytes from the cache read source count toward the listener total.
        if (currentDataSource == cacheReadDataSource) {
          totalCachedBytesRead += bytesRead;
        }
        readPosition += bytesRead;
        if (bytesRemaining != -1L) {
          bytesRemaining -= bytesRead;
        }
      } else {
        closeCurrentSource();
        // Switches source only while a known number of bytes remains. With an unknown length, the
        // end of the source is passed to the caller as -1.
        if (bytesRemaining > 0 && bytesRemaining != -1L) {
          // Our data source didn't have the requested bytes, but the caller has requested more bytes.
          // Open the next source, using the cache if possible, to get the remaining bytes.
          openNextSource();
          // Retries with the same arguments against the newly opened source.
          return read(buffer, offset, readLength);
        }
      }
      return bytesRead;
    } catch (IOException e) {
      handleBeforeThrow(e);
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    // Send an event to the listener if some bytes were read from the cache.
    notifyBytesRead();
    try {
      closeCurrentSource();
    } catch (IOException e) {
      handleBeforeThrow(e);
      throw e;
    }
  }

  /**
   * Opens the next source. If the cache contains data spanning the current read position then {@link
   * #cacheReadDataSource} is opened to read from it. Else the upstream source is opened, writing into
   * the cache where possible.
   */
  private void openNextSource() throws IOException {
    try {
      d_2 holeSpan = null;
      if (!ignoreCache) {
        if (bytesRemaining == -1L) {
          Log.w(TAG, "Cache bypassed due to unbounded length.");
        } else {
          if (blockOnCache) {
            //Synchronously waiting for a cache block
            holeSpan = cache.startReadWrite(key, readPosition);
          } else {
            holeSpan = cache.startReadWriteNonBlocking(key, readPosition);
          }
        }
      }

      g_2 dataSpec;
      // Null here when the cache is ignored, the length is unknown, or the cache returned no span.
      if (holeSpan == null) {
        // We expect to read the data from the upstream source.
        currentDataSource = upstreamDataSource;
        dataSpec = new g_2(uri, readPosition, bytesRemaining, key, flags);
      } else if (holeSpan.d) {
        // Data is cached, read from cache.
        Uri fileUri = Uri.fromFile(holeSpan.e);
        // For example, readPosition 500 and holeSpan.b 200 give filePosition 300. With holeSpan.c
        // 1000 and 2000 bytes remaining, the length is min(700, 2000) = 700.
        long filePosition = readPosition - holeSpan.b;
        long length = Math.min(holeSpan.c - filePosition, bytesRemaining);
        dataSpec = new g_2(fileUri, readPosition, filePosition, length, key, flags);
        currentDataSource = cacheReadDataSource;
        if (onCacheUsedListener != null) {
          onCacheUsedListener.onCacheUsed();
        }
      } else {
        // Data is not cached, and data is not locked, read from upstream and cache.
        lockedSpan = holeSpan;
        // For example, with holeSpan.c 300 and 1000 bytes remaining, only 300 bytes are requested.
        // The early end then makes read() open the next source.
        long length = holeSpan.a()
                ? bytesRemaining
                : Math.min(holeSpan.c, bytesRemaining);
        dataSpec = new g_2(uri, readPosition, length, key, flags);
        currentDataSource = (cacheWriteDataSource != null) ? cacheWriteDataSource : upstreamDataSource;
      }
      currentDataSource.open(dataSpec);
    } catch (InterruptedException e) {
      // Wrapped because the callers only declare IOException.
      Thread.currentThread().interrupt();
      InterruptedIOException ioException = new InterruptedIOException();
      ioException.initCause(e);
      throw ioException;
    }
  }

  /**
   * Closes the current {@link f_2} and releases any locked cache span.
   */
  private void closeCurrentSource() throws IOException {
    if (currentDataSource != null) {
      try {
        currentDataSource.close();
        currentDataSource = null; // Assign null ONLY if successfully closed
      } finally {
        // The finally releases the span even when close throws.
        if (lockedSpan != null) {
          cache.releaseHoleSpan(lockedSpan);
          lockedSpan = null;
        }
      }
    }
  }

  private void handleBeforeThrow(IOException exception) {
    // Once set, ignoreCache is never cleared for this instance.
    if (ignoreCacheOnError && (currentDataSource == cacheReadDataSource
            || exception instanceof b_2.a_2)) {
      // Bypass the cache for subsequent sources.
      ignoreCache = true;
    }
  }

  private void notifyBytesRead() {
    if (eventListener != null && totalCachedBytesRead > 0L) {
      eventListener.onCachedBytesRead(cache.getCacheSpace(), totalCachedBytesRead);
      // Reset so each event reports only the bytes read since the last one.
      totalCachedBytesRead = 0;
    }
  }

  /**
   * Listener for cache read events.
   */
  public interface EventListener {

    /**
     * Invoked when bytes are read from the cache.
     *
     * @param cacheSizeBytes The current cache size in bytes.
     * @param cachedBytesRead The number of bytes read from the cache since the previous call.
     */
    void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

  }

  public void setOnCacheUsedListener(OnCacheUsedListener onCacheUsedListener) {
    this.onCacheUsedListener = onCacheUsedListener;
  }

  public interface OnCacheUsedListener {
    void onCacheUsed();
  }


}
