/*
 * Stand-in (not the product's code): the placeholder that the replacement REST API server
 * (ApiServer) serves for the videos its posts point to, as PlaceholderPng serves one-colour images:
 * an MP4 file of the given length with no picture and no sound, whose one (text) track holds a
 * single empty caption lasting the whole file.
 */
package com.fenbelio.apiserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class PlaceholderMp4 {

    private static final int TIMESCALE = 1000;
    private static final int[] IDENTITY_MATRIX = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
    /** The one sample: a caption of no characters (its 16-bit length). */
    private static final byte[] EMPTY_CAPTION = {0, 0};

    private PlaceholderMp4() {}

    /** An MP4 file ("isom") that lasts durationMs. */
    static byte[] blank(int durationMs) {
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0), ascii("isom"), ascii("mp41"));
        // The sample's offset is known once the boxes before it are: moov keeps its size.
        int sampleOffset = ftyp.length + moov(durationMs, 0).length + 8;
        return concat(ftyp, moov(durationMs, sampleOffset), box("mdat", EMPTY_CAPTION));
    }

    private static byte[] moov(int durationMs, int sampleOffset) {
        byte[] mvhd = box("mvhd", ints(0, 0, 0, TIMESCALE, durationMs, 0x00010000), shorts(0x0100),
                new byte[10], ints(IDENTITY_MATRIX), new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(0x00000003, 0, 0, 1, 0, durationMs, 0, 0), shorts(0, 0, 0, 0),
                ints(IDENTITY_MATRIX), ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, TIMESCALE, durationMs), shorts(0x55C4, 0)); // "und"
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("text"), ints(0, 0, 0), new byte[1]);
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        // tx3g entry: reserved, data reference 1, then display flags, justification, colour,
        // text box and style record
        byte[] tx3g = box("tx3g", new byte[6], shorts(1), ints(0), new byte[2], ints(0), new byte[8],
                new byte[12]);
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), tx3g),
                box("stts", ints(0, 1, 1, durationMs)),
                box("stsc", ints(0, 1, 1, 1, 1)),
                box("stsz", ints(0, 0, 1, EMPTY_CAPTION.length)),
                box("stco", ints(0, 1, sampleOffset)));
        byte[] minf = box("minf", box("nmhd", ints(0)), dinf, stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] ints(int... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DataOutputStream d = new DataOutputStream(out)) {
            for (int v : values) {
                d.writeInt(v);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] shorts(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[2 * i] = (byte) (values[i] >> 8);
            out[2 * i + 1] = (byte) values[i];
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
