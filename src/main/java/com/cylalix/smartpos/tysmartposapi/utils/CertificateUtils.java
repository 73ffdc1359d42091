package com.cylalix.smartpos.tysmartposapi.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File and byte-array helpers for certificate data.
 */
public class CertificateUtils {

    /** The whole file, or null when it cannot be read. */
    public static byte[] getFileStream(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            TYLog.e("CertificateUtils", "read " + path + ": " + e);
            return null;
        }
    }

    /** a followed by b; a null b adds nothing. */
    public static byte[] addBytes(byte[] a, byte[] b) {
        // With a null b even a null a is returned as it is; a null a with a non-null b throws
        // NullPointerException.
        if (b == null) {
            return a;
        }
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
