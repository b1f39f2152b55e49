/*
 * Wraps an input stream and counts the bytes that reads and skips pass through. It fires a
 * "totalNumBytesRead" property change to the registered listeners on each call that moved the
 * count. maxNumBytes is only stored for listeners to read through getMaxNumBytes and is never
 * checked against the count.
 */
package com.fenbelio.mobile.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that tells its listeners how many bytes have been read so far (property
 * "totalNumBytesRead", old and new count), out of the length given, which may be -1 when unknown.
 */
public class ProgressInputStream extends FilterInputStream {

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final long maxNumBytes;
    private volatile long totalNumBytesRead;

    public ProgressInputStream(InputStream in, long maxNumBytes) {
        super(in);
        this.maxNumBytes = maxNumBytes;
    }

    public long getMaxNumBytes() {
        return maxNumBytes;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // End of stream (-1) counts as zero bytes, so it fires no event.
        updateProgress(b == -1 ? 0 : 1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Results of -1 or 0 pass through unchanged and fire nothing.
        return (int) updateProgress(super.read(b, off, len));
    }

    @Override
    public long skip(long n) throws IOException {
        return updateProgress(super.skip(n));
    }

    /**
     * Listeners run synchronously on the reading thread, before the read or skip returns its
     * result.
     */
    private long updateProgress(long numBytesRead) {
        if (numBytesRead > 0) {
            long oldTotal = totalNumBytesRead;
            totalNumBytesRead += numBytesRead;
            propertyChangeSupport.firePropertyChange("totalNumBytesRead", oldTotal, totalNumBytesRead);
        }
        return numBytesRead;
    }
}
