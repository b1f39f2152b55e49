package com.fenbelio.mobile.upload;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The multipart/form-data body of one upload request (UploadService): text fields and streamed
 * files, in the order added. post() writes it to a connection and reports the bytes sent so far to
 * the listener as the new value (a Long) of a "progress" property.
 */
class MultipartPostHelper {
    private static final String BOUNDARY = "UploadBoundary" + Long.toHexString(System.nanoTime());
    private static final String CRLF = "\r\n";

    private final List<byte[]> heads = new ArrayList<>();
    private final List<Object> bodies = new ArrayList<>();
    private int contentLength = ("--" + BOUNDARY + "--" + CRLF).length();

    void addParam(String name, String value) {
        add("Content-Disposition: form-data; name=\"" + name + "\"", value.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8).length);
    }

    /** A file part of fileSize bytes (0 when unknown: the stream is sent to its end all the same). */
    void addFile(InputStream in, int fileSize, String name) {
        add("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"", in, fileSize);
    }

    private void add(String disposition, Object body, int size) {
        byte[] head = ("--" + BOUNDARY + CRLF + disposition + CRLF + CRLF).getBytes(StandardCharsets.UTF_8);
        heads.add(head);
        bodies.add(body);
        contentLength += head.length + size + CRLF.length();
    }

    /** The body's length in bytes, as far as the file sizes given are known. */
    int getContentLength() {
        return contentLength;
    }

    /** Sends the body as a POST; the caller reads the answer. The last progress reported is totalBytes. */
    void post(HttpURLConnection connection, int totalBytes, PropertyChangeListener listener) throws IOException {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        long sent = 0;
        try (OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < heads.size(); i++) {
                out.write(heads.get(i));
                sent += heads.get(i).length;
                if (bodies.get(i) instanceof byte[]) {
                    out.write((byte[]) bodies.get(i));
                    sent += ((byte[]) bodies.get(i)).length;
                } else {
                    try (InputStream in = (InputStream) bodies.get(i)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            long before = sent;
                            sent += n;
                            listener.propertyChange(new PropertyChangeEvent(this, "progress", before, Math.min(sent, totalBytes)));
                        }
                    }
                }
                out.write(CRLF.getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + BOUNDARY + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
        }
        listener.propertyChange(new PropertyChangeEvent(this, "progress", sent, (long) totalBytes));
    }
}
