/*
 * Turns text into a black-and-white ARGB bitmap in one static call: the type number picks a ZXing
 * format, MultiFormatWriter encodes the text into a BitMatrix, and each set module becomes a black
 * pixel and each clear one white.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a code for printing: type 8 is a one-dimensional barcode (Code 128), 2 and 9 a QR code.
 */
public class EncodingHandler {

    public static Bitmap createQRCode(int type, String contents, int width, int height) throws WriterException {
        BarcodeFormat format;
        if (type == 8) {
            format = BarcodeFormat.CODE_128;
        } else if (type == 2 || type == 9) {
            format = BarcodeFormat.QR_CODE;
        } else {
            // Any other type fails here, before anything is encoded.
            throw new WriterException("unsupported code type " + type);
        }
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
        // The matrix can be larger than the requested width and height, so its own size sets the
        // bitmap's.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
