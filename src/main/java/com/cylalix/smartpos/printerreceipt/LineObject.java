/*
 * Holds one receipt line as text lines or as packed bitmap bytes, together with its ContentAttr
 * and an int type, and passes it between processes as a Parcelable. Attribute setters forward to
 * the owned ContentAttr. setText splits text into rows. convertBitmap reduces an image to pure
 * black and white and packs it at one bit per dot into 384-dot rows. The Parcel layout is:
 * attributes, string list, bitmap length, bitmap bytes, then type; the private Parcel constructor
 * reads them back in that order.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LineObject implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    static {
        CREATOR = new LineObjectCreator();
    }

    /**
     * Stored and parceled as is; nothing here reads or interprets it.
     */
    private int type;
    private List lines;                  //text
    /**
     * Either empty or the packed output of convertBitmap: 48 bytes per image row.
     */
    private byte[] bitmapData;          //pic

    private ContentAttr contentAttr;     //字符属性

    public ContentAttr getContentAttr() {
        return contentAttr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getBitmapData() { return bitmapData; }

    public List getLines(){
        return lines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contentAttr, 0);
        dest.writeStringList(lines);
        dest.writeInt(bitmapData.length);
        dest.writeByteArray(bitmapData);
        dest.writeInt(this.type);
    }
    public LineObject(){
        this.setDefaults();
    }

    /**
     * The creator argument is ignored; this overload lets LineObjectCreator reach the private
     * Parcel constructor.
     */
    public LineObject(Parcel in, LineObjectCreator creator) {
        this(in);
    }

    /**
     * Replaces the attributes with a fresh ContentAttr and empties text and bitmap, so earlier
     * setter calls are lost; type keeps its value.
     */
    public void reset() {
        this.setDefaults();
    }
    public void setCharSpacing(int charSpacing) {
        contentAttr.setCharSpacing(charSpacing);
    }

    public void setLineSpacing(int lineSpacing) {
        contentAttr.setLineSpacing(lineSpacing);
    }

    public void setRightMargin(int rightMargin) {
        contentAttr.setRightMargin(rightMargin);
    }

    public void setLeftMargin(int leftMargin) {
        contentAttr.setLeftMargin(leftMargin);
    }
    /**
     * Forwards to ContentAttr.configure, which clamps copies but stores null or empty paths and
     * charset unchanged.
     */
    public void configure(String fontPath,String fontBoldPath,String charset,int copies){
        contentAttr.configure(fontPath,fontBoldPath,charset,copies);
    }
    private LineObject(Parcel in){
        // A missing attribute object is replaced by a default ContentAttr, so the setters below
        // never see null.
        contentAttr = in.readParcelable(ContentAttr.class.getClassLoader());
        if(null == contentAttr)
        {
            contentAttr = new ContentAttr();
        }

        lines = new ArrayList(0);
        in.readStringList(lines);

        int pictureDataLength = in.readInt();
        // A negative length is treated as 0, giving an empty bitmap instead of a failed
        // allocation.
        if (pictureDataLength < 0) {
            pictureDataLength = 0;
        }
        bitmapData = new byte[pictureDataLength];
        in.readByteArray(bitmapData);

        type = in.readInt();
    }

    public void setFontSize(EFontSize fontSize) {
        contentAttr.setFontSize(fontSize);
    }

    public void setAlign(EAlign align) {
        contentAttr.setAlign(align);
    }

    public void setBold(boolean bold) {
        contentAttr.setBold(bold);
    }

    public void setGrayscale(EGrayscale grayscale) {
        contentAttr.setGrayscale(grayscale);
    }

    /**
     * Null or empty text leaves the current lines untouched. Otherwise the text is split on
     * newline characters and each empty segment is stored as a single space so blank rows still
     * take a line, e.g. "A\n\nB" becomes "A", " ", "B".
     */
    public void setText(String text) {
        if(text != null && !text.isEmpty()){
            lines.clear();
            String[] temp = TextUtils.split(text,"\\n");
            for(String str : temp) {
                if (!str.isEmpty()) {
                    lines.add(str);
                } else {
                    lines.add(" ");
                }
            }
        }
    }

    /**
     * Returns ERROR_PIC_WIDTH or ERROR_PIC_FORMAT without touching bitmapData. Otherwise it
     * thresholds every pixel to opaque black or white, packs the result into bitmapData, and
     * returns ERROR_PIC_CONVERT if that leaves no bytes.
     */
    public ReceiptResult convertBitmap(Bitmap bitmap){
        // 384 dots is the widest row this packing supports, e.g. a 400-pixel-wide image is
        // rejected here.
        if( bitmap.getWidth() > 384)
        {
            ReceiptLogger.logError("ERROR_PIC_WIDTH: Width=" + bitmap.getWidth());
            return ReceiptResult.ERROR_PIC_WIDTH;
        }
        Bitmap.Config uConfig =  Bitmap.Config .valueOf(bitmap.getConfig().name());
        if (uConfig != Bitmap.Config.ARGB_8888 && uConfig != Bitmap.Config.RGB_565)
        {
            ReceiptLogger.logError("ERROR_PIC_FORMAT: Bitmap.Config="  + uConfig.name());
            return ReceiptResult.ERROR_PIC_FORMAT;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        Bitmap tmp_bitmap;
        for (int i = 0; i < height; ++i)
        {
            for (int j = 0; j < width; ++j)
            {
                int color = pixels[i * width + j];
                // The shift is signed, so an alpha of 0xFF yields -1 here, and -1 << 24 restores
                // 0xFF000000 when the pixel is reassembled.
                int alpha = (color & 0xFF000000) >> 24;
                int red = (color & 0x00FF0000) >> 16;
                int green = (color & 0x0000FF00) >> 8;
                int blue = color & 0x000000FF;

                // Fully transparent black, the usual empty background, is turned into opaque white
                // so it prints blank.
                if ((alpha == 0) && (red == 0) && (green == 0) && (blue == 0))
                {
                    pixels[i * width + j] = 0xFFFFFFFF;
                    continue;
                }

                // Each channel is thresholded above 128, e.g. 129 becomes 0xFF while 128 becomes
                // 0.
                if (red > 128)
                {
                    red = 0xFF;
                }
                else
                {
                    red = 0x00;
                }

                if (green > 128)
                {
                    green = 0xFF;
                }
                else
                {
                    green = 0x00;
                }

                if (blue > 128)
                {
                    blue = 0xFF;
                }
                else
                {
                    blue = 0x00;
                }

                pixels[i * width + j] = (alpha << 24) + (red << 16) + (green << 8) + blue;
                // Only a pixel with full alpha and all three channels above 128 stays white; every
                // other value becomes opaque black. For example, 0xFF8A8A8A stays white, while
                // 0xFF808080 or a half-transparent white turns black.
                if (pixels[i * width + j] == 0xFFFFFFFF)
                {
                    pixels[i * width + j] = 0xFFFFFFFF;
                }
                else
                {
                    pixels[i * width + j] = 0xFF000000;
                }
            }
        }

        // The thresholded pixels are placed in a new ARGB_8888 bitmap, which is what the byte
        // indexing below expects.
        tmp_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tmp_bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        int srcWidth  = 0;
        int srcHeight = 0;
        int byte_count = 0;
        Bitmap src;
        ByteBuffer buffer;
        byte[] temp_bitmaps;
        Bitmap.Config format;

        srcWidth = width;
        srcHeight = height;
        // The thumbnail is requested at the image's own width and height.
        src = ThumbnailUtils.extractThumbnail(tmp_bitmap, srcWidth, srcHeight);

        // A failed thumbnail leaves an empty array, which the final check reports as
        // ERROR_PIC_CONVERT.
        if (src == null)
        {
            ReceiptLogger.logError("convert failed");
            bitmapData = new byte[0];
        }
        else
        {
            srcWidth = src.getWidth();
            srcHeight = src.getHeight();
            // Raw pixel bytes are copied out; for ARGB_8888 the code reads each pixel's four bytes
            // as red, green, blue, alpha at offsets 0 to 3.
            byte_count = src.getByteCount();
            buffer = ByteBuffer.allocate(byte_count);
            src.copyPixelsToBuffer(buffer);
            format = src.getConfig();
            temp_bitmaps = buffer.array();

            try
            {
                byte[] tmp_byte = new byte[8];
                // A wider result is not packed; it gets zero-filled bytes, 384 per row.
                if (srcWidth > 384)
                {
                    temp_bitmaps = ByteBuffer.allocate(srcHeight * 384).array();
                }
                else
                {
                    // Pack each 384-dot row into bytes, one bit per dot, most significant bit first
                    ByteBuffer bb = ByteBuffer.allocate(384 * srcHeight / 8);
                    // Every row yields exactly 48 bytes whatever the image width, e.g. a 100-row
                    // image packs to 4800 bytes.
                    for (int i = 0; i < srcHeight; ++i)
                    {
                        for (int j = 0; j < 384; ++j)
                        {
                            int pixel = 0;

                            // Columns past the image width are padded with 0 bits so each row
                            // fills all 384 dots.
                            if (j < srcWidth)
                            {
                                if ("ARGB_8888".equals(format.name()))
                                {
                                    int alpha = temp_bitmaps[j * 4 + 3 + i * srcWidth * 4] & 0xff;
                                    int red = temp_bitmaps[j * 4 + i * srcWidth * 4] & 0xff;
                                    int green = temp_bitmaps[j * 4 + 1 + i * srcWidth * 4] & 0xff;
                                    int blue = temp_bitmaps[j * 4 + 2 + i * srcWidth * 4] & 0xff;
                                    pixel = Color.argb(alpha, red, green, blue);
                                }
                                else
                                {
                                    pixel = src.getPixel(j, i);
                                }

                                // After thresholding, only opaque black sets a bit; white and
                                // anything else leave it clear.
                                if (pixel == 0xFF000000)
                                {
                                    tmp_byte[j % 8] = (byte) 1;
                                }
                                else if (pixel == 0xFFFFFFFF)
                                {
                                    tmp_byte[j % 8] = (byte) 0;
                                }
                                else
                                {
                                    tmp_byte[j % 8] = (byte) 0;
                                }
                            }
                            else
                            {
                                tmp_byte[j % 8] = (byte) 0;
                            }

                            // After every eighth column the collected bits become one byte with
                            // column 0 as the top bit, e.g. black, six whites, black gives 0x81.
                            if (( j + 1) % 8 == 0)
                            {
                                pixel = ((tmp_byte[0]  & 0x01) << 7)
                                        | ((tmp_byte[1] & 0x01) << 6)
                                        | ((tmp_byte[2] & 0x01) << 5)
                                        | ((tmp_byte[3] & 0x01) << 4)
                                        | ((tmp_byte[4] & 0x01) << 3)
                                        | ((tmp_byte[5] & 0x01) << 2)
                                        | ((tmp_byte[6] & 0x01) << 1)
                                        | ( tmp_byte[7] & 0x01);
                                bb.put((byte) pixel);
                            }
                        }
                    }
                    temp_bitmaps = bb.array();
                }
            }
            catch (Exception ex)
            {
                // Any failure while packing empties the data, which makes the method return
                // ERROR_PIC_CONVERT.
                ReceiptLogger.logError(ex.getMessage(), ex.getCause());
                temp_bitmaps = new byte[] {};
            }

            bitmapData = temp_bitmaps;
        }

        if(bitmapData.length == 0)
        {
            ReceiptLogger.logError("ERROR_PIC_CONVERT");
            return ReceiptResult.ERROR_PIC_CONVERT;
        }
        return ReceiptResult.RECEIPT_OK;
    }

    /**
     * Shared by the no-arg constructor and reset; type is not touched here.
     */
    private void setDefaults() {
        contentAttr = new ContentAttr();
        lines = new ArrayList(0);
        bitmapData = new byte[0];
    }

}
