/*
 * Decrypts hex-encoded or raw AES data into strings, and whole files into other files, with AES in
 * CBC mode and PKCS7 padding through the BouncyCastle provider. Every path converts a hex key to
 * bytes, builds a fresh decrypt cipher from it, then either runs it once over a byte array or
 * wraps it around a file stream. The string paths catch failures and return null.
 */
package com.sz.mobilesdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;


public class AesCipherUtil {


    /**
     * Empty or null input returns null at once. Malformed hex in the data throws
     * NumberFormatException to the caller, because that conversion sits outside the try.
     */
    public static String decryptHex(String bytesHexs, String keyApp) {

        String resultStr = null;
        if (TextUtils.isEmpty(bytesHexs)) {
            return null;
        }
        byte[] bytes = hexToBytes(bytesHexs);
        try {
            resultStr = decryptBytes(bytes, keyApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * The key must be hex for 16, 24 or 32 bytes (32, 48 or 64 characters). Any failure, including
     * a null key or a bad padding, prints the trace and yields null. The plaintext bytes become a
     * String in the platform default charset.
     */
    public static String decryptBytes(byte[] data, String key) {
        try {
            byte[] datas = aesDecrypt(hexToBytes(key), data);
            String decoder = new String(datas);
            return decoder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] aesDecrypt(byte[] key, byte[] data) throws Exception {

        Cipher cipher = decryptCipher(key);
        byte[] bt = cipher.doFinal(data);
        return bt;
    }

    private static Cipher decryptCipher(byte[] key) throws Exception {
        SecretKeySpec spe = new SecretKeySpec(key, "AES");
        // Adding a provider that is already installed is ignored by Security, so repeated calls do
        // not stack copies.
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
        // The IV is fixed: the 16 UTF-8 bytes of that literal, one AES block.
        cipher.init(Cipher.DECRYPT_MODE, spe, new IvParameterSpec("0102030405060708".getBytes("utf-8")));
        return cipher;
    }

    /** A file decrypted as aesDecrypt does (the key in hex), streamed into out. */
    public static void decryptFile(String path, String hexKey, File out) throws Exception {
        try (InputStream in = new CipherInputStream(new FileInputStream(path), decryptCipher(hexToBytes(hexKey)));
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            // read returns -1 at end of stream, which ends the loop; both streams close through
            // try-with-resources.
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
    }


    /**
     * Reads two characters per byte. An odd length drops the last character. For example, "0aff"
     * gives {10, -1}, because 255 narrows to -1. A non-hex pair throws NumberFormatException.
     */
    private static byte[] hexToBytes(String inHex) {
        int hexlen = inHex.length();
        byte[] result;
        result = new byte[(hexlen / 2)];
        int j = 0;
        for (int i = 0; i < result.length; i++) {
            j = i * 2;
            result[i] = Integer.valueOf(inHex.substring(j, j + 2), 16).byteValue();
        }
        return result;
    }


}
