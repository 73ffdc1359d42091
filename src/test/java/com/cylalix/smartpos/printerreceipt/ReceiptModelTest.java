/*
 * Builds receipts with ReceiptBuilder and sends them through a Parcel, the way a Binder call
 * carries them. ReceiptParser then reads them back one line object at a time, selected with
 * lSeekLineObject. The builder's style setters, text, picture and paper feed each show up on the
 * parsed side. build() refuses content that is too large or empty with a ReceiptException carrying
 * the matching ReceiptResult ordinal.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ReceiptModelTest {
    /**
     * Writes the receipt, rewinds and rebuilds it through CREATOR, so the parser only sees what
     * survives parcelling.
     */
    private static ReceiptParser overBinder(ReceiptObject receipt) {
        Parcel parcel = Parcel.obtain();
        receipt.writeToParcel(parcel, 0);
        // Without the rewind, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        ReceiptObject received = (ReceiptObject) ReceiptObject.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return new ReceiptParser(received);
    }

    @Test
    public void theParserReadsBackTextPicturesAndFeeds() throws ReceiptException {
        Bitmap picture = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) picture.setPixel(x, 1, Color.BLACK);

        // Three line objects in order: the text with its style, the picture, then the paper feed.
        ReceiptObject receipt = new ReceiptBuilder()
                .setTextSize(EFontSize.FONT_32_64).setBoldStyle(true).setGrayscale(EGrayscale.HIGHER_P20)
                .writeToBuf("TOTAL\n12,50")
                .writeToBuf(8, picture)
                .setFeedPaperMm(5)
                .build();
        ReceiptParser parser = overBinder(receipt);

        assertEquals(3, parser.sizeofLineObjects());
        parser.lSeekLineObject(0);
        assertEquals(Arrays.asList("TOTAL", "12,50"), parser.getText());
        assertEquals(EFontSize.FONT_32_64, parser.getTextSize());
        assertEquals(EAlign.LEFT, parser.getHorizontalAlign());
        assertTrue(parser.isBoldStyle());
        assertEquals(EGrayscale.HIGHER_P20, parser.getGrayscale());
        // The expected capacity works out to 2 * 384 / 32 = 24.
        assertEquals(2 * 384 / 32, parser.getCurrentLineMaxCap());

        parser.lSeekLineObject(1);
        assertEquals(16, parser.getPicWidth());
        assertEquals(2, parser.getPicHeight());
        byte[] dots = parser.getPicture();
        // Rows come back padded to 48 bytes, although the picture is 16 wide: 2 rows give 96
        // bytes. Row 0 is white, so its first byte is 0. In row 1, x = 0..7 are black, giving 0xFF
        // at index 48 and 0 after it.
        assertEquals(2 * 48, dots.length);
        assertEquals(0, dots[0]);
        assertEquals((byte) 0xFF, dots[48]);
        assertEquals(0, dots[49]);

        parser.lSeekLineObject(2);
        assertEquals(5, parser.getFeedPaperMm());
    }

    @Test
    public void aReceiptPastTheBufferCapIsRefused() {
        // Two writes of 300 * 1024 characters each, together past the builder's content limit, so
        // build() throws.
        char[] text = new char[300 * 1024];
        Arrays.fill(text, 'x');
        ReceiptBuilder builder = new ReceiptBuilder().writeToBuf(new String(text));
        builder.writeToBuf(new String(text));
        try {
            builder.build();
            fail();
        } catch (ReceiptException e) {
            assertEquals(ReceiptResult.ERROR_CONTENT_SIZE.ordinal(), e.getOrdinal());
        }
        try {
            // A builder with nothing written is refused with its own result code.
            new ReceiptBuilder().build();
            fail();
        } catch (ReceiptException e) {
            assertEquals(ReceiptResult.ERROR_CONTENT_EMPTY.ordinal(), e.getOrdinal());
        }
    }
}
