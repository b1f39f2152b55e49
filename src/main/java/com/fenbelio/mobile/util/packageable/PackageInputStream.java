/*
 * Reads back the binary layout that PackageOutputStream writes, through a buffered
 * DataInputStream, so each read must match the matching write in type and order. Arrays and lists
 * start with an int count, where -1 stands for null. Nullable boxed values start with a boolean
 * flag that is true for null. Packageable lists are rebuilt by reflection from the class names
 * stored before the items, and each new item then reads its own fields from this same stream.
 */
package com.fenbelio.mobile.util.packageable;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * An input stream that can stream imgur java {@link com.fenbelio.mobile.util.packageable.Packageable} objects.
 */
public final class PackageInputStream {

    private static final String TAG = PackageInputStream.class.getSimpleName();
    /**
     * Set to null by close, so a second close does nothing.
     */
    private DataInputStream input;

    /**
     * Initialize the stream to read from the raw input stream.
     */
    public PackageInputStream(InputStream in) {
        // Buffered with an 8 KiB buffer.
        input = new DataInputStream(new BufferedInputStream(in, 8192));
    }

    public void close() throws IOException {
        if (input != null) {
            input.close();
            input = null;
        }
    }

    public final int readInt() throws IOException {
        return input.readInt();
    }

    public final long readLong() throws IOException {
        return input.readLong();
    }

    public final long[] readLongArray() throws IOException {
        long[] array;
        // The count prefix from writeLongArray: -1 gives null rather than an empty array, while 0
        // gives an empty array.
        int size = input.readInt();
        if (size == -1) {
            array = null;
        } else {
            array = new long[size];
            for (int i = 0; i < size; i++) {
                array[i] = input.readLong();
            }
        }
        return array;
    }

    public final String readString() throws IOException {
        // Reads a two-byte length followed by modified UTF-8 bytes; a null passed to writeString
        // comes back here as an empty string.
        return input.readUTF();
    }

    public final String[] readStringArray() throws IOException {
        String[] array;
        int size = input.readInt();
        if (size == -1) {
            array = null;
        } else {
            array = new String[size];
            for (int i = 0; i < size; i++) {
                array[i] = readString();
            }
        }
        return array;
    }

    public final void readStringList(ArrayList<String> list) throws IOException {
        // Entries are appended to the caller's list, so -1 (a null list) and 0 both leave it
        // unchanged.
        int N = readInt();
        if (N != -1) {
            while (N > 0) {
                list.add(readString());
                N--;
            }
        }
    }

    public final void readBooleanArray(boolean[] outArray) throws IOException {
        // No null marker is expected here, and the caller's array must hold at least this many
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        int size = input.readInt();
        for (int i = 0; i < size; i++) {
            outArray[i] = input.readBoolean();
        }
    }

    public final Boolean readNullableBoolean() throws IOException {
        Boolean value;
        // The flag is true when the value was null, and only a false flag is followed by the
        // value, e.g. false then true reads as Boolean.TRUE.
        boolean isNull = input.readBoolean();
        if (isNull) {
            value = null;
        } else {
            value = input.readBoolean();
        }
        return value;
    }

    public final Long readNullableLong() throws IOException {
        Long value;
        boolean isNull = input.readBoolean();
        if (isNull) {
            value = null;
        } else {
            value = input.readLong();
        }
        return value;
    }

    public final <T extends Packageable> ArrayList<T> readPackageableList(Class<T> clazz)
            throws IOException, ClassNotFoundException {

        ArrayList<T> list;

        // first check if the list is null (N == -1)
        int N = readInt();

        if (N == -1) {
            list = null;
        } else {
            // then read the classes from the list
            ArrayList<String> classNames = new ArrayList<String>(N);
            // All class names come before all item bodies, matching writePackageableList, so every
            // name must be read before any item is built.
            for (int i = 0; i < N; i++) {
                classNames.add(readString());
            }

            // then allocate the list with the correct capacity and begin the package construction
            list = new ArrayList<T>(N);
            for (int i = 0; i < N; i++) {
                T item;
                try {
                    Log.d(TAG, "reading package item " + i + " of " + N);
                    // Each class needs an accessible no-argument constructor; construction
                    // failures are wrapped as IOException, while an unknown name throws
                    // ClassNotFoundException from forName.
                    item = (T) Class.forName(classNames.get(i)).newInstance();
                    // The item reads its own fields from this stream, so its readFromPackage must
                    // consume exactly what its writeToPackage wrote or every later item is
                    // misread.
                    item.readFromPackage(this);
                    list.add(item);
                } catch (InstantiationException e) {
                    throw new IOException(e);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }
        }

        return list;
    }

}
