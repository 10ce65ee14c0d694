/*
 * Static helpers that read only the first bytes of the array they are given and write fresh
 * arrays.
 */
package com.talralin.util.tool;

import java.util.Arrays;

/** Little-endian numbers and NUL-ended strings in the byte layouts of files and packets. */
public class ByteUtil {
    public static int bytesToInt(byte[] b) {
        // Masking each byte drops sign extension; for example {0x01, 0x02, 0, 0} gives 0x0201 =
        // 513.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public static short bytesToShort(byte[] b) {
        return (short) ((b[0] & 0xff) | (b[1] & 0xff) << 8);
    }

    public static byte[] intToBytes(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    /** The text up to the first NUL byte. */
    public static String bytesToString(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0)
            n++;
        // Decodes with the platform default charset; with no NUL byte the whole array is used.
        return new String(b, 0, n);
    }

    public static byte[] subBytes(byte[] b, int offset, int length) {
        // copyOfRange pads with zeros when offset + length passes the end of the array.
        return Arrays.copyOfRange(b, offset, offset + length);
    }
}
