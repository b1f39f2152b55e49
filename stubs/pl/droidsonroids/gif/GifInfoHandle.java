/*
 * Every constructor reduces its source to bytes and passes them to the byte-array one, which keeps
 * the decoded bitmap as the only state. After recycle drops that bitmap, width, height, frame
 * count and allocation size all read 0.
 */
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Stand-in for android-gif-drawable's (1.2.29) wrapper of its native decoder: the library is served,
 * but this class loads its Android-only `libpl_droidsonroids_gif.so` when first used, which the JVM
 * host can't load. Here a GIF (other data is refused as the native decoder refuses it) is one frame,
 * its first, decoded by the platform; a render draws it and asks for no next frame.
 */
final class GifInfoHandle {
    private Bitmap frame;

    GifInfoHandle() {
    }

    GifInfoHandle(FileDescriptor fd) throws GifIOException {
        this(read(new FileInputStream(fd)));
    }

    GifInfoHandle(byte[] bytes) throws GifIOException {
        if (bytes.length < 6 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F'
                || (frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length)) == null) {
            throw new GifIOException(GifError.NOT_GIF_FILE.errorCode, null);
        }
    }

    GifInfoHandle(ByteBuffer buffer) throws GifIOException {
        this(copy(buffer));
    }

    GifInfoHandle(String filePath) throws GifIOException {
        this(readFile(filePath));
    }

    GifInfoHandle(InputStream stream) throws GifIOException {
        this(read(stream));
    }

    GifInfoHandle(AssetFileDescriptor afd) throws IOException {
        this(readAndClose(afd.createInputStream()));
    }

    static GifInfoHandle openUri(ContentResolver resolver, Uri uri) throws IOException {
        return new GifInfoHandle(readAndClose(resolver.openInputStream(uri)));
    }

    private static byte[] copy(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }

    private static byte[] readFile(String filePath) throws GifIOException {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            throw new GifIOException(GifError.OPEN_FAILED.errorCode, null);
        }
    }

    private static byte[] readAndClose(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return read(in);
        }
    }

    private static byte[] read(InputStream in) throws GifIOException {
        try {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new GifIOException(GifError.READ_FAILED.errorCode, null);
        }
    }

    synchronized long renderFrame(Bitmap frameBuffer) {
        if (frame != null) {
            new Canvas(frameBuffer).drawBitmap(frame, 0, 0, null);
        }
        return -1;
    }

    void bindSurface(Surface surface, long[] savedState) {
    }

    synchronized void recycle() {
        frame = null;
    }

    synchronized long restoreRemainder() {
        return -1;
    }

    synchronized boolean reset() {
        return false;
    }

    synchronized void saveRemainder() {
    }

    synchronized String getComment() {
        return null;
    }

    synchronized int getLoopCount() {
        // The loop count is fixed at one, and setLoopCount and setSpeedFactor are ignored. The
        // library instead reads the loop count from the file, where 0 means endless, and applies
        // both settings.
        return 1;
    }

    void setLoopCount(int loopCount) {
    }

    synchronized long getSourceLength() {
        return -1;
    }

    synchronized int getNativeErrorCode() {
        return GifError.NO_ERROR.errorCode;
    }

    void setSpeedFactor(float factor) {
    }

    /**
     * Duration and position stay 0, and the surface, decoder-thread and GL calls do nothing. The
     * library sums the frame delays and draws frames as playback advances.
     */
    synchronized int getDuration() {
        return 0;
    }

    synchronized int getCurrentPosition() {
        return 0;
    }

    synchronized int getCurrentFrameIndex() {
        return 0;
    }

    synchronized int getCurrentLoop() {
        return 0;
    }

    synchronized void seekToTime(int position, Bitmap buffer) {
        renderFrame(buffer);
    }

    synchronized void seekToFrame(int frameIndex, Bitmap buffer) {
        renderFrame(buffer);
    }

    synchronized long getAllocationByteCount() {
        return frame == null ? 0 : frame.getByteCount();
    }

    synchronized long getMetadataByteCount() {
        return 0;
    }

    synchronized boolean isRecycled() {
        return frame == null;
    }

    synchronized void postUnbindSurface() {
    }

    synchronized boolean isAnimationCompleted() {
        return true;
    }

    synchronized long[] getSavedState() {
        return new long[0];
    }

    synchronized int restoreSavedState(long[] savedState, Bitmap mBuffer) {
        return (int) renderFrame(mBuffer);
    }

    synchronized int getFrameDuration(int index) {
        if (index != 0 || frame == null) {
            throw new IndexOutOfBoundsException("Frame index is not in range <0;" + getNumberOfFrames() + '>');
        }
        return 0;
    }

    void setOptions(char sampleSize, boolean isOpaque) {
    }

    synchronized int getWidth() {
        return frame == null ? 0 : frame.getWidth();
    }

    synchronized int getHeight() {
        return frame == null ? 0 : frame.getHeight();
    }

    synchronized int getNumberOfFrames() {
        return frame == null ? 0 : 1;
    }

    synchronized boolean isOpaque() {
        return frame != null && !frame.hasAlpha();
    }

    void glTexImage2D(int target, int level) {
    }

    void glTexSubImage2D(int target, int level) {
    }

    void startDecoderThread() {
    }

    void stopDecoderThread() {
    }

    void initTexImageDescriptor() {
    }

    void seekToFrameGL(int index) {
        getFrameDuration(index);
    }
}
