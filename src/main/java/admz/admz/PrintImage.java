package admz.admz;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * One band of a ticket image turned into the printer's monochrome raster data: a self-contained
 * ESC/POS "GS v 0" command (header, width in bytes, rows, then one bit per pixel, black set).
 */
public class PrintImage {
    /** How grey levels become black or white dots. */
    public enum dither {
        floyd_steinberg
    }

    private Bitmap bitmap;
    private byte[] printData;

    public PrintImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Converts the band to grey and diffuses each pixel's error to its neighbours (7/16 right,
     * 3/16 below left, 5/16 below, 1/16 below right); a level under the threshold prints black.
     */
    public void PrepareImage(dither method, int threshold) {
        // bitmap must still be set; after recycle() it is null and getWidth throws
        // NullPointerException.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = Color.alpha(p);
            // Weights are per mille and sum to 1000, so white stays 255; pure red (255, 0, 0)
            // gives 255 * 299 / 1000 = 76.
            int level = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            // transparent parts of the image are paper
            gray[i] = (level * alpha + 255 * (255 - alpha)) / 255;
        }

        // Rounds up to whole bytes: width 384 gives 48, width 10 gives 2, and the 6 unused bits
        // stay 0 (no dot).
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // Width in bytes, then height in rows, each low byte first: 48 bytes gives 0x30 0x00, 300
        // rows gives 0x2C 0x01.
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int old = gray[i];
                // A level equal to the threshold prints white. Diffused levels can leave 0 to 255
                // and are still compared as they are.
                int dot = old < threshold ? 0 : 255;
                if (dot == 0) {
                    // The leftmost pixel is the high bit: x = 9 sets bit 0x40 of the row's byte 1.
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                // Any other value, null included, gives plain thresholding with no error carried.
                if (method == dither.floyd_steinberg) {
                    int error = old - dot;
                    // Integer division truncates toward zero: error 100 sends 43, 18, 31 and 6, so
                    // 2 of it is lost; an error under 16 gives nothing below right.
                    if (x + 1 < width) gray[i + 1] += error * 7 / 16;
                    if (y + 1 < height) {
                        if (x > 0) gray[i + width - 1] += error * 3 / 16;
                        gray[i + width] += error * 5 / 16;
                        if (x + 1 < width) gray[i + width + 1] += error / 16;
                    }
                }
            }
        }
        // Stays null until this has run once.
        printData = data;
    }

    public byte[] getPrintImageData() {
        return printData;
    }

    /**
     * Only drops the references; the Bitmap itself is not recycled, and later calls to
     * PrepareImage throw.
     */
    public void recycle() {
        bitmap = null;
        printData = null;
    }
}
