/*
 * Writes values through a buffered DataOutputStream in a fixed big-endian layout that
 * PackageInputStream reads back in the same order. Arrays and lists get an int count first, with
 * -1 standing for null, and nullable boxed values get a leading boolean that is true for null.
 * Bytes reach the underlying stream only when the buffer fills or close flushes it.
 */
package com.fenbelio.mobile.util.packageable;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * An output stream that can stream imgur java {@link Packageable} objects.
 */
public final class PackageOutputStream {

    private DataOutputStream output;

    /**
     * Initialize the stream to write through the raw output stream.
     */
    public PackageOutputStream(OutputStream out) {
        // Buffered with an 8 KiB buffer.
        output = new DataOutputStream(new BufferedOutputStream(out, 8192));
    }

    public void close() throws IOException {
        if (output != null) {
            output.close();
            // Clearing the reference makes a second close do nothing.
            output = null;
        }
    }

    public final void writeInt(int val) throws IOException {
        output.writeInt(val);
    }

    public final void writeLong(long val) throws IOException {
        output.writeLong(val);
    }

    public final void writeLongArray(long[] val) throws IOException {
        // -1 marks a null array so the reader returns null instead of an empty array.
        if (val == null) {
            writeInt(-1);
        } else {
            writeInt(val.length);
            for (int i = 0; i < val.length; i++) {
                output.writeLong(val[i]);
            }
        }
    }

    public final void writeFloat(float val) throws IOException {
        output.writeFloat(val);
    }

    public final void writeDouble(double val) throws IOException {
        output.writeDouble(val);
    }

    public final void writeString(String val) throws IOException {
        if (val == null) {
            // Null is stored as an empty string, so the reader cannot tell null from ""; writeUTF
            // throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
            output.writeUTF("");
        } else {
            output.writeUTF(val);
        }
    }

    public final void writeStringArray(String[] val) throws IOException {
        if (val == null) {
            writeInt(-1);
        } else {
            writeInt(val.length);
            for (int i = 0; i < val.length; i++) {
                output.writeUTF(val[i]);
            }
        }
    }

    public final void writeStringList(ArrayList<String> val) throws IOException {
        if (val == null) {
            writeInt(-1);
        } else {
            int N = val.size();
            writeInt(N);
            for (int i = 0; i < N; i++) {
                writeString(val.get(i));
            }
        }
    }

    public final void writeBooleanArray(boolean[] booleans) throws IOException {
        // No -1 marker is written, and the reader fills a caller-supplied array that must be at
        // least this long.
        writeInt(booleans.length);
        for (boolean val : booleans) {
            output.writeBoolean(val);
        }
    }

    public final void writeNullableBoolean(Boolean val) throws IOException {
        // The flag comes first: true means null and nothing follows; otherwise the value follows,
        // so Boolean.FALSE is written as false, false.
        output.writeBoolean(val == null);
        if (val != null) {
            output.writeBoolean(val);
        }
    }

    public final void writeNullableLong(Long val) throws IOException {
        output.writeBoolean(val == null);
        if (val != null) {
            output.writeLong(val);
        }
    }

    public final <T extends Packageable> void writePackageableList(ArrayList<T> val)
            throws IOException {
        if (val == null) {
            writeInt(-1);
        } else {
            int N = val.size();
            writeInt(N);
            for (int i = 0; i < N; i++) {
                // All runtime class names are written before any item body, so the reader can
                // collect every name and then build each item by reflection.
                writeString(val.get(i).getClass().getName());
            }
            for (int i = 0; i < N; i++) {
                Packageable item = val.get(i);
                // Each item writes its own fields, and the reader depends on its readFromPackage
                // consuming exactly these bytes.
                item.writeToPackage(this);
            }
        }
    }
}
