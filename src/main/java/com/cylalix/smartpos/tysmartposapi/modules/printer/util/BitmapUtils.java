/*
 * Renders print content into ARGB bitmaps on a 384-pixel-wide canvas and stacks the results
 * vertically. Each element can be plain text, a left/center/right text row, or a ready bitmap.
 * buildPrintBitmap is the entry point: it sends text elements through buildText2Bitmap, which
 * chooses getPrintBitmap or getPrintSegmentBitmap. Those lay text out with StaticLayout, trim the
 * layout padding and, for italic text, skew each line. The per-element bitmaps are then joined by
 * mergeBitmap with a line gap. Other helpers convert between bitmaps and Base64 PNG, scale and
 * align images on a white background, and brighten an image before turning it black and white.
 * StringtoBitmap keeps its pen position in the static fields x and y across calls.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BitmapUtils {
    /**
     * These codes match both PrintElement.getAlign() and the alig argument of StringtoBitmap; any
     * other value means no explicit alignment.
     */
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_RIGHT = 3;
    /**
     * Width in pixels of every text canvas and alignment background; the center and right offsets
     * are computed against it, not against the target bitmap's own width.
     */
    private static final int WIDTH = 384;
    private static final int START_LEFT = 0;

    /**
     * Pen position for StringtoBitmap. y is reset at the start of every non-empty call, but x is
     * only set when alig is 1, 2 or 3, so any other alig reuses the x a previous call left behind.
     */
    private static float x;
    private static float y;

    /**
     * Sums the heights of the list's bitmaps, giving 0 for a null or empty list; addBitmapInHead
     * uses it as the stacked height.
     */
    private static int CaculateTotalHeight(List bitmapList) {
        int height = 0;
        if (bitmapList == null || bitmapList.size() == 0) {
            return height;
        }
        Iterator it = bitmapList.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = (Bitmap) it.next();
            height += bitmap.getHeight();
        }
        return height;
    }

    /**
     * Returns the widest bitmap's width, or WIDTH for a null or empty list, so the stacked canvas
     * in addBitmapInHead never gets width 0 from an empty list.
     */
    private static int MaxWidthOfBitmapList(List bitmapList) {
        if (bitmapList == null || bitmapList.size() == 0) {
            return WIDTH;
        }
        int maxWidth = 0;
        Iterator it = bitmapList.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = (Bitmap) it.next();
            if (maxWidth < bitmap.getWidth()) {
                maxWidth = bitmap.getWidth();
            }
        }
        return maxWidth;
    }

    /**
     * 将文字按字号和对齐方式绘制成图片
     *
     * @param contString 文字内容
     * @param Font       字号等级
     * @param alig       对齐方式
     */
    public static Bitmap StringtoBitmap(Context mContext, String contString, int Font, int alig, Typeface typeface) {
        // Splits the text into chunks that fit one 384-pixel row by calculateLen's width estimate
        // and draws each chunk on its own row of height disH on a white bitmap. Null or empty text
        // returns a 384x1 bitmap that is never erased to white.
        Bitmap bitmap = null;

        if (null == contString || contString.length() == 0) {
            bitmap = Bitmap.createBitmap(WIDTH, 1, Bitmap.Config.ARGB_8888);
            return bitmap;
        }
        ArrayList<String> bitStrings = new ArrayList<String>();
        String data;
        int sl = 0, el = 0;
        Paint pt = new Paint();
        pt.setAntiAlias(false);
        // Text size per font level: 1 and 2 give 16, 3 gives 24, 4 and 5 give 32, and 6 gives 48.
        // These equal calculateLen's double-byte character width for the same levels, so the
        // estimated widths follow the drawn glyph size; only the default case differs (16 here, 20
        // there).
        switch (Font) {
            case 1:
            case 2:
                pt.setTextSize(16);
                break;
            case 3:
                pt.setTextSize(24);
                break;
            case 4:
            case 5:
                pt.setTextSize(32);
                break;
            case 6:
                pt.setTextSize(48);
                break;
            default:
                pt.setTextSize(16);
        }
        pt.setTypeface(typeface);

        // Each pass cuts loopLen chars and asks calculateLen how much of the remainder fits. For
        // example, 100 ASCII chars at Font 1 cost 8 px each, so 48 fit per row: chunks of 48 and
        // 48 are cut, then the 4-char remainder fits whole and ends the loop.
        int loopLen = calculateLen(contString, Font);
        int strLen = contString.length();
        while (strLen > sl + loopLen) {
            data = contString.substring(sl, sl + loopLen);
            el = sl + loopLen;
            sl += loopLen;
            loopLen = calculateLen(contString.substring(el), Font);
            bitStrings.add(data);
        }
        // calculateLen never returns more than the length of the text it is given, so the loop
        // exits only when the remainder fits exactly; this check then holds and adds the last
        // chunk.
        if (strLen == sl + loopLen) {
            data = contString.substring(sl, sl + loopLen);
            bitStrings.add(data);
        }

        Paint.FontMetrics fm = pt.getFontMetrics();
        // Row height is the font's leading, ascent and descent plus 8 px of padding. The first
        // baseline is placed at leading plus the font's top extent, so the tallest glyphs are not
        // clipped.
        int disH = (int) Math.abs(fm.leading) + (int) Math.abs(fm.ascent) + (int) Math.abs(fm.descent) + 4 + 4;
        y = (int) Math.abs(fm.leading) + (int) Math.abs(fm.top);

        int size = 0;
        if (contString.isEmpty())
            size = 1;

        // Text containing a newline gets one extra blank line of height, matching the double
        // advance for such chunks in the drawing loop below.
        if (contString.contains("\n"))
            size = 1;

        // The height is one disH row per chunk, plus one extra row when the text holds a newline;
        // the 100-char example above gives 3 * disH.
        bitmap = Bitmap.createBitmap(WIDTH, disH * (bitStrings.size() + size), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Iterator<String> iterator = bitStrings.iterator();
        while (iterator.hasNext()) {
            String tt = iterator.next();

            // Center example: a chunk measuring 100 px gets x = (384 - 100) / 2 = 142; right
            // alignment puts it at 284.
            if (alig == ALIGN_RIGHT) {
                x = WIDTH - pt.measureText(tt);
            } else if (alig == ALIGN_LEFT) {
                x = START_LEFT;
            } else if (alig == ALIGN_CENTER) {
                x = (WIDTH - pt.measureText(tt)) / 2;
            }

            // Empty or newline-bearing chunks are drawn half a row lower and advance two rows,
            // which is the extra row reserved in the bitmap height.
            if (tt.isEmpty() | tt.contains("\n")) {
                canvas.drawText(tt, x, y + disH / 2, pt);
                y += disH;
            } else {
                canvas.drawText(tt, x, y, pt);
            }
            y += disH;
        }

        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * contString must not be null, since contains is called on it first. Multi-line text is
     * rendered one line at a time and stacked, so "a\n\nb" gives three strips with heights disH, 1
     * and disH.
     */
    public static Bitmap text2Bitmap(Context mContext, String contString, int Font, int alig, Typeface typeface) {
        if (!contString.contains("\n")) {
            return StringtoBitmap(mContext, contString, Font, alig, typeface);
        }
        // -1 keeps the empty lines after the last newline, so text of newlines alone has lines too
        String[] textArr = contString.split("\n", -1);
        ArrayList<Bitmap> bitmapArrayList = new ArrayList();
        for (String s : textArr) {
            bitmapArrayList.add(StringtoBitmap(mContext, s, Font, alig, typeface));
        }
        return addBitmapInHead(bitmapArrayList);
    }

    /**
     * Draws every bitmap at x = 0, each directly under the previous one with no gap; areas beside
     * narrower bitmaps stay transparent.
     */
    public static Bitmap addBitmapInHead(List headerList) {
        int w = MaxWidthOfBitmapList(headerList);
        int h = CaculateTotalHeight(headerList);
        Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);
        int height = 0;
        for (int i = 0; i < headerList.size(); i++) {
            canvas.drawBitmap((Bitmap) headerList.get(i), 0, height, null);
            height += ((Bitmap) headerList.get(i)).getHeight();
        }
        return temp;
    }

    // ---- 缩放图片并压缩为PNG字节
    private static byte[] bitmap2Bytes(Bitmap bm) {
        // The bitmap is stretched to exactly 300x130 whatever its aspect ratio. The quality value
        // is ignored for PNG, which is lossless. Only the scaled copy is recycled; the caller's
        // bitmap stays usable.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bit2 = Bitmap.createScaledBitmap(bm, 300, 130, true);

        bit2.compress(Bitmap.CompressFormat.PNG, 20, baos);
        bit2.recycle();
        return baos.toByteArray();
    }

    /**
     * 压缩图片
     */
    public static String zoomBase64(String str, int mwidth, int mheight, String align) {
        // str must decode to an image. The image is stretched to exactly mwidth x mheight. With
        // align "l" it is encoded as is; otherwise it is placed on a white WIDTH x mheight
        // background by mergeBitmap, where only "c" and "r" draw it, so any other value yields a
        // plain white image.
        Bitmap bm = stringToBitmap(str);

        Bitmap bitmap = zoomImage(bm, mwidth, mheight);
        String mStr;
        if ("l".equals(align)) {
            mStr = bitmapToString(bitmap);
        } else {
            Bitmap backgroud = createBitmap(WIDTH, mheight);
            backgroud = mergeBitmap(backgroud, bitmap, align);
            mStr = bitmapToString(backgroud);
        }
        return mStr;
    }

    /**
     * 压缩图片
     */
    public static Bitmap zoomBmp(String str, int mwidth, int mheight, String align) {
        // Same scaling and placement as zoomBase64, but returns the bitmap instead of Base64 text.
        Bitmap bm = stringToBitmap(str);

        Bitmap bitmap = zoomImage(bm, mwidth, mheight);
        if ("l".equals(align)) {
            return bitmap;
        }
        Bitmap backgroud = createBitmap(WIDTH, mheight);
        backgroud = mergeBitmap(backgroud, bitmap, align);
        return backgroud;
    }

    /**
     * 按对齐方式将图片放到打印宽度的白色背景上
     */
    public static Bitmap zoomBmp(Bitmap bitmap, String align) {
        // No scaling here, so the bitmap should be at most WIDTH wide, as buildPrintBitmap
        // ensures. For example, a 200 px image with "r" lands at x = 184 on a white background of
        // its own height.
        if ("l".equals(align)) {
            return bitmap;
        }
        Bitmap backgroud = createBitmap(WIDTH, bitmap.getHeight());
        return mergeBitmap(backgroud, bitmap, align);
    }

    /**
     * The two axes are scaled independently, so the aspect ratio is not kept: 768x100 scaled to
     * (384, 100) uses factors 0.5 and 1. Filtering is on.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 计算这行字体可以输出的字符数
     *
     * @param text 一行字
     * @param Font 字体大小
     * @return 字符数
     */
    private static int calculateLen(String text, int Font) {
        // Estimates how many leading chars fit in WIDTH. A char encoding to one GBK byte costs
        // Size / 2 px and a two-byte char costs Size. An exact fill returns the count including
        // the last char, an overflow drops the char that overflowed, and text that fits returns
        // its whole length.
        int metrix = 0;

        if (null == text || text.length() == 0)
            return 0;

        int Size = 0, paperWidth = WIDTH;// 1个中文=2个字母
        // Size is the width of a double-byte char per level: 16, 24, 32 or 48, and 20 by default.
        // At Font 3, 16 double-byte chars (16 * 24) or 32 single-byte chars (32 * 12) fill 384
        // exactly.
        switch (Font) {
            case 1:
            case 2:
                Size = 24 - 8;
                break;
            case 3:
                Size = 36 - 12;
                break;
            case 4:
            case 5:
                Size = 48 - 16;
                break;
            case 6:
                Size = 72 - 24;
                break;
            default:
                Size = 30 - 10;
        }
        // If the GBK charset cannot be used, the exception path returns the whole length, so
        // StringtoBitmap then keeps the text on one row.
        try {
            for (int i = 0; i < text.length(); i++) {
                byte[] bytes = String.valueOf(text.charAt(i)).getBytes("gbk");
                if (bytes.length == 1) {// 英文字母
                    paperWidth -= Size / 2;
                    metrix++;
                } else if (bytes.length == 2) {// 汉字
                    paperWidth -= Size;
                    metrix++;
                }
                // Mixed example at Font 1: 47 ASCII chars use 376 px, and a following double-byte
                // char drives the remaining width to -8, so 47 is returned and that char starts
                // the next row.
                if (paperWidth == 0) {
                    return metrix;
                } else if (paperWidth < 0) {
                    return metrix - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return text.length();
        }

        return text.length();
    }

    /**
     * 字符串转图片
     *
     * @param string base64编码的字符串
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Invalid Base64 throws and is swallowed here, and bytes that are not an image make
            // decodeByteArray return null; either way the caller receives null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * 设置图片底部的留空
     *
     * @param src    源图
     * @param height 需要设置的底部留空的高度 单位是px
     * @return 指定留空后的图片
     */
    private static Bitmap setBitmapButtomMargin(Bitmap src, int height) {
        // Returns a new bitmap with src at the top and a white strip of the given height below it;
        // with height 0 it is just a copy of src.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int newh = h + height;
        Bitmap sbmap = Bitmap.createBitmap(w, newh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sbmap);
        canvas.drawBitmap(src, 0, 0, null);
        if (height > 0) {
            Bitmap pbmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
            pbmap.eraseColor(Color.WHITE);
            canvas.drawBitmap(pbmap, 0, h, null);
        }
        return sbmap;
    }

    /**
     * 合并多个图片
     *
     * @param bitmapList 图片列表
     * @param space      间隔
     * @return 合并后的图片
     */
    public static Bitmap mergeBitmap(List bitmapList, int space) {
        // Stacks the bitmaps with a white gap of space below each one. The total height is the sum
        // of (height + space) and the width is the widest bitmap. Example: heights 30 and 40 with
        // space 4 give a 78 px canvas, with the second bitmap drawn at y = 34.
        if (bitmapList == null || bitmapList.size() == 0) {
            return null;
        }
        int width = 0;
        int height = 0;
        Iterator it = bitmapList.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = (Bitmap) it.next();
            height = height + bitmap.getHeight() + space;
            if (width < bitmap.getWidth()) {
                width = bitmap.getWidth();
            }
        }
        Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);
        int tempHeight = 0;
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = setBitmapButtomMargin((Bitmap) bitmapList.get(i), space);
            if (bitmapList.size() == 1) {
                tempCanvas.drawBitmap(bitmap, 0, 0, null);
                continue;
            }
            if (i == 0) {
                tempCanvas.drawBitmap(bitmap, 0, 0, null);
            } else {
                // The offset is advanced by the previous bitmap's unpadded height plus space, so
                // each white strip ends exactly where the next bitmap begins.
                tempHeight = tempHeight + ((Bitmap) bitmapList.get(i - 1)).getHeight() + space;
                tempCanvas.drawBitmap(bitmap, 0, tempHeight, null);
            }
        }
        return tempBitmap;
    }

    /**
     * Lossless PNG encoded with Base64.DEFAULT, which wraps lines; stringToBitmap decodes this
     * form back into a bitmap.
     */
    public static String bitmapToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串

        // 输出流
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 将bitmap压缩成PNG的编码格式输出到流
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

        // 转换成字节数组用于输出
        byte[] bytes = byteArrayOutputStream.toByteArray();

        // 转换成Base64编码
        String encodeString = Base64.encodeToString(bytes, Base64.DEFAULT);
        return encodeString;
    }

    private static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * 将图片提亮后黑白化
     *
     * @param img 要处理的图片
     * @return 黑白图片
     */
    public static Bitmap lineGrey(Bitmap img) {
        // Brightens each channel, then thresholds through gray2Binary. Pixels are read from the
        // untouched input and written to a mutable copy, so the input bitmap is left as it was.
        int width = img.getWidth();
        int height = img.getHeight();

        Bitmap bmpGrey = img.copy(Bitmap.Config.ARGB_8888, true);

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int pixColor = img.getPixel(i, j);
                int pixR = 0xff & (pixColor >> 16);
                int pixG = 0xff & (pixColor >> 8);
                int pixB = 0xff & pixColor;

                // Each channel becomes 1.1 * value + 30, capped at 255: 0 becomes 30 and 100
                // becomes 140. Pure black therefore ends up with gray 30, which is still black
                // after thresholding, while mid gray 100 becomes 140 and turns white.
                pixR = (int) ((pixR * 1.1) + 30);
                pixG = (int) ((pixG * 1.1) + 30);
                pixB = (int) ((pixB * 1.1) + 30);

                if (pixR >= 255) {
                    pixR = 255;
                }

                if (pixG >= 255) {
                    pixG = 255;
                }

                if (pixB >= 255) {
                    pixB = 255;
                }
                // The original alpha byte is kept, so transparent areas stay transparent through
                // both steps.
                int newColor = (pixColor & 0xff000000) | (pixR << 16) | (pixG << 8) | pixB;
                bmpGrey.setPixel(i, j, newColor);
            }
        }
        bmpGrey = gray2Binary(bmpGrey);
        return bmpGrey;
    }

    /**
     * 灰度图片黑白化
     *
     * @param graymap
     *            只读的灰色图像位图
     *
     * @return 转化后的黑白图片
     */
    private static Bitmap gray2Binary(Bitmap graymap) {
        // Works on a copy. A fully transparent pixel (value 0) has gray 0 and becomes black, but
        // its alpha of 0 is kept, so it stays invisible.
        int pixR = 0;
        int pixG = 0;
        int pixB = 0;

        // The threshold is 95 on a 0..255 luminance scale. Pixels at or below it become black and
        // pixels above it become white. The channel weights are 0.11 on the low byte (blue) and
        // 0.3 on the high byte (red).
        int threshold = 255 - 160;
        int width = graymap.getWidth();
        int height = graymap.getHeight();
        Bitmap bmpGrey = graymap.copy(Bitmap.Config.ARGB_8888, true);

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Each pixel is read before it is written and never read again, so reading and
                // writing the same copy does not feed results into later pixels.
                int color = bmpGrey.getPixel(i, j);
                int alpha = color & 0xff000000;
                int r = color & 0xff;
                int g = (color & 0xff00) >> 8;
                int b = (color & 0xff0000) >> 16;
                int gray = (int) (r * 0.11 + (g * 0.59 + b * 0.3));
                if (gray <= threshold) {
                    pixR = 0x00;
                    pixG = 0x00;
                    pixB = 0x00;
                } else {
                    pixR = 0xff;
                    pixG = 0xff;
                    pixB = 0xff;
                }
                int newColor = alpha | pixR << 16 | pixG << 8 | pixB;

                bmpGrey.setPixel(i, j, newColor);
            }
        }
        return bmpGrey;
    }

    private static String getPicture(Bitmap bitmap) {
        byte[] bArray = bitmap2Bytes(bitmap);
        return Base64.encodeToString(bArray, Base64.DEFAULT);
    }

    /**
     * 背景图片合并图层
     *
     * @param backgroud 背景图
     * @param bitmap    要绘制的图片
     * @param align     对齐方式 c:居中 r:居右
     */
    private static Bitmap mergeBitmap(Bitmap backgroud, Bitmap bitmap, String align) {
        // Copies the background at its own size and config, then draws bitmap at y = 0 with its x
        // computed against WIDTH. "c" centers it (a 100 px image goes to x = 142), "r" puts it
        // flush right, and any other value leaves the background alone. Parts of bitmap below the
        // background's height are cut off.
        int width = backgroud.getWidth();
        int height = backgroud.getHeight();
        Bitmap tempBitmap = Bitmap.createBitmap(width, height,
                backgroud.getConfig());
        Canvas cv = new Canvas(tempBitmap);
        cv.drawBitmap(backgroud, new Matrix(), null);
        if ("c".equals(align))
            cv.drawBitmap(bitmap, (WIDTH - bitmap.getWidth()) / 2, 0, null);
        if ("r".equals(align))
            cv.drawBitmap(bitmap, WIDTH - bitmap.getWidth(), 0, null);
        return tempBitmap;
    }

    /**
     * 创建白色背景图片
     *
     * @param w 宽度
     * @param h 高度
     */
    private static Bitmap createBitmap(int w, int h) {
        // Fully opaque white, unlike a fresh ARGB_8888 bitmap, which starts transparent.
        Bitmap backgroud = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        backgroud.eraseColor(Color.WHITE);
        return backgroud;
    }

    /**
     * Crops top rows from the top and buttom rows from the bottom. Callers pass -getTopPadding(),
     * since Layout reports top padding as a negative number, and getBottomPadding() as is, which
     * strips the extra font padding StaticLayout adds when includepad is true.
     */
    private static Bitmap deleteMarginSpace(Bitmap src, int top, int buttom) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        return Bitmap.createBitmap(src, 0, top, w, h - top - buttom);
    }

    // 去掉上下全透明的行
    private static Bitmap deleteMarginSpace(Bitmap src) {
        // Only rows whose pixels are all 0 (fully transparent) are trimmed; white or any drawn
        // pixel stops the scan.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int topHeight = 0;
        boolean topFlag = false;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                if (src.getPixel(j, i) != 0) {
                    topFlag = true;
                    break;
                }
            }
            if (topFlag) {
                break;
            }
            topHeight++;
        }
        // A fully transparent bitmap comes back unchanged, because cropping every row would leave
        // a height of 0.
        if (topHeight == h) {
            return src;
        }

        int buttomHeight = 0;
        boolean buttomFlag = false;
        // Row 0 is never checked here, but the top scan already found content, so the bottom scan
        // stops before it.
        for (int i = h - 1; i > 0; i--) {
            for (int j = 0; j < w; j++) {
                if (src.getPixel(j, i) != 0) {
                    buttomFlag = true;
                    break;
                }
            }
            if (buttomFlag) {
                break;
            }
            buttomHeight++;
        }
        return Bitmap.createBitmap(src, 0, topHeight, src.getWidth(),
                src.getHeight() - topHeight - buttomHeight);
    }

    /**
     * height must be at least 1, since the white strip bitmap is created unconditionally and
     * Bitmap.createBitmap rejects a zero size.
     */
    private static Bitmap setBitmapTopMargin(Bitmap src, int height) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int newh = h + height;
        Bitmap sbmap = Bitmap.createBitmap(w, newh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sbmap);
        Bitmap pbmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
        pbmap.eraseColor(Color.WHITE);
        canvas.drawBitmap(pbmap, 0, 0, null);
        canvas.drawBitmap(src, 0, pbmap.getHeight(), null);
        return sbmap;
    }

    /**
     * Shears x by -0.2 per pixel of y, which widens the bitmap by 0.2 * height, then scales both
     * axes back to the original width. A 384x50 strip becomes 394 wide after the skew, then is
     * scaled by about 0.975 to 384 wide and about 49 high.
     */
    public static Bitmap setBitmapItalic(Bitmap src) {
        if (src == null) {
            return null;
        }
        Matrix mImm = new Matrix();
        mImm.setSkew((float) -0.2, 0);
        Bitmap retBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), mImm, true);
        Matrix matrix = new Matrix();
        // The scale is uniform, so the height shrinks by the same factor that restores the width.
        float scale = src.getWidth() / (float) retBitmap.getWidth();
        matrix.postScale(scale, scale);
        // 创建一个倾斜文字位图并且不改变文字原有宽度
        Bitmap bit = Bitmap.createBitmap(retBitmap, 0, 0, retBitmap.getWidth(),
                retBitmap.getHeight(), matrix, true);
        return bit;
    }

    /**
     * Splits the text on newlines (trailing empty lines are dropped by split) and lays out each
     * line in a column weight px wide. Each line is drawn into a WIDTH-wide bitmap shifted right
     * by x, trimmed of layout padding and skewed on its own, so the column's position is baked
     * into each strip.
     */
    private static List getBitmapArr(TextPaint pt, Alignment alig, String text, float y,
                                     int disH, int weight, int x) {

        // 根据\n解析
        String texts[] = text.split("\n");
        List result = new ArrayList();
        StaticLayout st;
        for (String s : texts) {
            // With a spacing multiplier of 0, each wrapped line's advance comes from the added
            // spacing y + disH, that is the text size plus the line space, not from the font's own
            // height.
            st = new StaticLayout(s, pt, weight, alig,
                    (float) 0.0, y + disH, true);
            int bot = st.getBottomPadding();
            int top = st.getTopPadding();
            Bitmap bt = Bitmap.createBitmap(WIDTH, st.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bt);
            canvas.save();
            canvas.translate(x, 0);
            st.draw(canvas);
            canvas.restore();
            // The padding is trimmed before the skew, so the shear works on the glyph rows only.
            bt = setBitmapItalic(deleteMarginSpace(bt, -top, bot));
            result.add(bt);
        }
        return result;
    }

    /**
     * Wraps the text to WIDTH first. Italic text becomes one skewed strip per line, stacked with
     * disH below each; otherwise one StaticLayout is drawn and its padding trimmed.
     */
    private static Bitmap getPrintBitmap(TextPaint pt, Alignment alig, PrintElement element, float y, int disH) {
        String content = element.getText();
        // handleText inserts hard newlines at the measured overflow points, so lines break where
        // they overflow; StaticLayout would otherwise wrap at word boundaries.
        content = handleText(pt, content);
        StaticLayout st = null;
        boolean isItalic = element.isItalic();
        if (isItalic) {
            int x = 0;
            return mergeBitmap(getBitmapArr(pt, alig, content, y, disH, WIDTH, x), disH);
        }
        // The layout is WIDTH wide, so st.getWidth() gives a 384 px bitmap, and the Alignment
        // places each line within it.
        st = new StaticLayout(content, pt, WIDTH, alig, (float) 0.0, y + disH,
                true);
        int bot = st.getBottomPadding();
        int top = st.getTopPadding();
        Bitmap bt = Bitmap.createBitmap(st.getWidth(), st.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);
        st.draw(canvas);
        // The top padding is negated here because Layout reports it as a negative value.
        bt = deleteMarginSpace(bt, -top, bot);

        return bt;
    }

    /**
     * Splits one row into left, optional center and right columns whose widths follow the
     * element's ratio, wraps each column's text to its width and draws the three side by side in a
     * WIDTH-wide bitmap.
     */
    private static Bitmap getPrintSegmentBitmap(TextPaint pt, Alignment alig, PrintElement element, float y, int disH) {
        int leftParam = 1;
        int middleParam = 1;
        int rightParam = 1;

        String leftContent = element.getLeftText();
        String middleContent = null;
        String rightContent = element.getRightText();
        String centerText = element.getCenterText();
        if (leftContent == null)
            leftContent = "";
        if (rightContent == null)
            rightContent = "";

        boolean illegalParam = false;

        // A missing or rejected ratio keeps every weight at 1; the warning is logged in both
        // cases.
        String ratio = element.getRatio();
        if (!TextUtils.isEmpty(ratio)) {
            String[] ratioParams = parseRatio(ratio, centerText);
            if (ratioParams != null) {
                leftParam = Integer.parseInt(ratioParams[0]);
                if (centerText != null)
                    middleParam = Integer.parseInt(ratioParams[1]);
                rightParam = Integer.parseInt(ratioParams[ratioParams.length - 1]);
            } else {
                illegalParam = true;
            }
        } else {
            illegalParam = true;
        }

        if (illegalParam) {
            String log = "Illegal ratio parameter: " + ratio + ", using the default ratio 1:1:1";
            TYLog.w("BitmapUtils", log);
        }

        // Without center text the middle weight is forced to 0, so the default becomes 1:1 between
        // left and right.
        if (centerText == null)
            middleParam = 0;

        // Widths share 376 px. With center text, "1:2:1" gives 94, 188 and 94 and the default
        // 1:1:1 gives 125 each; without center text, "1:1" gives 188 and 188.
        int paramSum = leftParam + middleParam + rightParam;
        int baseWidth = (WIDTH - 8);
        int leftPartWidth = baseWidth * leftParam / paramSum;
        int centerPartWidth = middleParam == 0 ? 0 : baseWidth * middleParam / paramSum;
        int rightPartWidth = baseWidth * rightParam / paramSum;

        leftContent = handleSegmentText(pt, leftContent, leftPartWidth);
        middleContent = centerText == null ? null : handleSegmentText(pt, centerText, centerPartWidth);
        rightContent = handleSegmentText(pt, rightContent, rightPartWidth);

        boolean isItalic = element.isItalic();
        // In italics every column uses the element's alignment, and getBitmapArr has already
        // shifted each column to its x, so mergeSegmentBitmap can overlay them at (0, 0).
        if (isItalic) {
            List result = new ArrayList();
            result.add(mergeBitmap(getBitmapArr(pt, alig, leftContent, y, disH, leftPartWidth, 0), disH));
            if (middleContent != null) {
                int x = leftPartWidth + 4;
                result.add(mergeBitmap(getBitmapArr(pt, alig, middleContent, y, disH, centerPartWidth, x), disH));
            }

            // The right column is flush with the right edge: with a 94 px column it starts at x =
            // 290, and a center column after a 94 px left one starts at 98.
            int x = WIDTH - rightPartWidth;
            result.add(mergeBitmap(getBitmapArr(pt, alig, rightContent, y, disH, rightPartWidth, x), disH));
            return mergeSegmentBitmap(result);
        } else {
            // handle left, middle and right
            Alignment leftAlign = Alignment.ALIGN_NORMAL;
            // The non-italic path ignores the element's alignment: left and center are
            // left-aligned and the right column is right-aligned. includepad is false and the
            // added spacing is the text size plus 5.
            StaticLayout staticLayoutLeft = new StaticLayout(leftContent, pt, leftPartWidth, leftAlign, (float) 0.0, y + 4 + 1, false);
            StaticLayout staticLayoutMiddle = null;
            StaticLayout staticLayoutRight = new StaticLayout(rightContent, pt, rightPartWidth, Alignment.ALIGN_OPPOSITE, (float) 0.0, y + 4 + 1, false);
            Bitmap bitmap = null;
            Canvas canvas = null;
            int heightLeft = staticLayoutLeft.getHeight();
            int heightRight = staticLayoutRight.getHeight();
            int heightMiddle = 0;
            int maxHeight = 0;

            if (middleContent != null) {
                staticLayoutMiddle = new StaticLayout(middleContent, pt, centerPartWidth, leftAlign, (float) 0.0, y + 4 + 1, false);
                heightMiddle = staticLayoutMiddle.getHeight();
                maxHeight = heightLeft > heightRight ? heightLeft : heightRight;
                maxHeight = maxHeight > heightMiddle ? maxHeight : heightMiddle;
            } else {
                maxHeight = heightLeft > heightRight ? heightLeft : heightRight;
            }
            int bot = staticLayoutLeft.getBottomPadding();
            int top = staticLayoutLeft.getTopPadding();
            // The row is as tall as its tallest column; shorter columns leave transparent space
            // below their text.
            bitmap = Bitmap.createBitmap(WIDTH, maxHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.save();
            staticLayoutLeft.draw(canvas);
            canvas.restore();
            if (middleContent != null) {
                canvas.save();
                canvas.translate(leftPartWidth + 4, 0);
                staticLayoutMiddle.draw(canvas);
                canvas.restore();
            }
            canvas.save();
            canvas.translate(WIDTH - rightPartWidth, 0);
            staticLayoutRight.draw(canvas);
            canvas.restore();
            bitmap = deleteMarginSpace(bitmap, -top, bot);
            return bitmap;
        }
    }

    /**
     * Returns the split parts, or null when the text has no ':' or fails the checks. With center
     * text there must be exactly three positive integers. Without center text, either two positive
     * integers or three parts whose first and last are positive are accepted.
     */
    private static String[] parseRatio(String temp, String middleContent) {
        String[] result = null;

        // For example, "2:1" with no center text returns ["2", "1"], and the caller reads the
        // right weight from the last element, so the right column gets 1/3 of the width.
        if (temp.contains(":")) {
            result = temp.split(":");
            try {
                if (middleContent != null) {
                    if (result.length != 3) {
                        return null;
                    }

                    for (String s : result) {
                        int p = Integer.parseInt(s);
                        if (p <= 0) {
                            return null;
                        }
                    }
                } else {
                    // With three parts and no center text, the middle part is skipped, so it may
                    // be zero or negative; it must still not break the caller's parse.
                    if (result.length == 3) {
                        // 没有中间文字时不校验中间的比例
                        int i = 0;
                        for (String s : result) {
                            if (i == 1) {
                                i++;
                                continue;
                            }
                            int p = Integer.parseInt(s);
                            if (p <= 0) {
                                return null;
                            }
                            i++;
                        }
                    } else if (result.length == 2) {
                        for (String s : result) {
                            int p = Integer.parseInt(s);
                            if (p <= 0) {
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return result;
    }

    /**
     * Returns null for a null or empty list, or when no element produced a bitmap. The result is
     * every element's bitmap, in list order, stacked with lineSpace pixels of white below each.
     */
    public static Bitmap buildPrintBitmap(List<PrintElement> printElements, Typeface typeface, int lineSpace) {
        if (printElements == null || printElements.size() == 0) {
            return null;
        }

        List bitmapList = new ArrayList();
        for (PrintElement element : printElements) {
            if (element.getText() != null
                    || element.getLeftText() != null
                    || element.getCenterText() != null
                    || element.getRightText() != null) {
                Bitmap tempbitmap = buildText2Bitmap(element, typeface, lineSpace);
                if (tempbitmap != null) {
                    bitmapList.add(tempbitmap);
                }
            } else if (element.getBitmap() != null) {
                Bitmap tempBitmap = element.getBitmap();
                // Images wider than WIDTH are squeezed horizontally to 384 px with their height
                // kept (500x200 becomes 384x200) and are not aligned. Narrower ones are placed for
                // align 1 to 3, and any other align leaves them as they are.
                if (tempBitmap.getWidth() > WIDTH) {
                    tempBitmap = zoomImage(tempBitmap, WIDTH, tempBitmap.getHeight());
                } else {
                    int align = element.getAlign();
                    if (align == ALIGN_LEFT) {
                        tempBitmap = zoomBmp(tempBitmap, "l");
                    } else if (align == ALIGN_CENTER) {
                        tempBitmap = zoomBmp(tempBitmap, "c");
                    } else if (align == ALIGN_RIGHT) {
                        tempBitmap = zoomBmp(tempBitmap, "r");
                    }
                }
                bitmapList.add(tempBitmap);
            } else {
                TYLog.d("BitmapUtils", "not support");
            }
        }

        // Elements that have neither text nor a bitmap are only logged, so the result may hold
        // fewer strips than there are elements.
        if (bitmapList.size() > 0) {
            return mergeBitmap(bitmapList, lineSpace);
        } else {
            return null;
        }
    }

    /**
     * Builds a black anti-aliased paint from the element's bold, strikeout and underline flags,
     * maps the text-size code to a pixel size and horizontal scale, and passes that size to the
     * layout code as its y value.
     */
    private static Bitmap buildText2Bitmap(PrintElement element, Typeface typeface, int lineSpace) {
        int alig = 0;
        int Font = 0;
        float Size = 16;

        TextPaint pt = new TextPaint();
        pt.setColor(Color.BLACK);
        pt.setAntiAlias(true);
        pt.setTypeface(typeface);
        pt.setFakeBoldText(element.isBold());
        pt.setStrikeThruText(element.isStrikeout());
        pt.setUnderlineText(element.isUnderline());
        Font = element.getTextSize();
        alig = element.getAlign();

        // 11~18 为横向缩放后的字号
        switch (Font) {
            // Plain codes: 1 gives 16, 3 gives 23.5, 5 gives 32 and 6 gives 48. Half-width codes:
            // 11, 13, 15 and 17 give 32, 48, 64 and 96. Double-width codes: 12, 14, 16 and 18 give
            // 16, 24, 32 and 48. Every other code, including 2 and 4, gives 24.
            case 13:
                pt.setTextScaleX((float) 0.5);
                Size = 48;
                break;
            case 6:
                Size = 48;
                break;
            case 5:
                Size = 32;
                break;
            case 15:
                pt.setTextScaleX((float) 0.5);
                Size = 64;
                break;
            case 3:
                Size = (float) 23.5;
                break;
            case 17:
                pt.setTextScaleX((float) 0.5);
                Size = 96;
                break;
            case 11:
                pt.setTextScaleX((float) 0.5);
                Size = 32;
                break;
            case 18:
                pt.setTextScaleX((float) 2);
                Size = 48;
                break;
            case 14:
                pt.setTextScaleX((float) 2);
                Size = 24;
                break;
            case 12:
                pt.setTextScaleX((float) 2);
                Size = 16;
                break;
            case 16:
                pt.setTextScaleX((float) 2);
                Size = 32;
                break;
            case 1:
                Size = 16;
                break;
            default:
                Size = 24;
        }
        pt.setTextSize(Size);

        // Align codes other than right and center fall back to left alignment.
        Alignment alignMent = Alignment.ALIGN_NORMAL;
        if (alig == ALIGN_RIGHT) {
            alignMent = Alignment.ALIGN_OPPOSITE;
        } else if (alig == ALIGN_CENTER) {
            alignMent = Alignment.ALIGN_CENTER;
        }

        String leftText = element.getLeftText();
        String centerText = element.getCenterText();
        String rightText = element.getRightText();

        // Any non-null left, center or right text selects the column layout, even when getText()
        // is also set.
        if (leftText == null && centerText == null && rightText == null) {
            return getPrintBitmap(pt, alignMent, element, Size, lineSpace);
        } else {
            return getPrintSegmentBitmap(pt, alignMent, element, Size, lineSpace);
        }
    }

    /**
     * Text that fits within WIDTH is returned unchanged; any newlines it already contains are
     * measured as ordinary characters.
     */
    private static String handleText(TextPaint paint, String content) {
        float width = paint.measureText(content);
        if (width > WIDTH) {
            StringBuilder sb = new StringBuilder(content);
            StringBuilder stringBuilder = new StringBuilder();
            // Trace for 10 chars that overflow first at i = 6: sb has length 10, so the newline
            // goes at 10 - 4 = 6. If the next overflow is at i = 9, sb has length 11, and 11 - 1 =
            // 10 is that char's new position.
            for (int i = 0; i < content.length(); i++) {
                stringBuilder.append(content.charAt(i));
                width = paint.measureText(stringBuilder.toString());
                // Once the accumulated run exceeds WIDTH, a newline is inserted before the char
                // that overflowed, and counting restarts with that char, which opens the next line.
                if (!(width <= WIDTH)) {
                    // Earlier newlines shift sb, so the char's place there is counted from the end.
                    sb.insert(sb.length() - (content.length() - i), "\n");
                    stringBuilder.setLength(0);
                    stringBuilder.append(content.charAt(i));
                }
            }
            return sb.toString();
        }
        return content;
    }

    /**
     * Returns null for a null paint or content, or for a width of zero or less; otherwise it
     * returns the content with newlines inserted at the measured breaks.
     */
    private static String handleSegmentText(TextPaint paint, String content, float width) {
        if (paint == null || content == null) {
            return null;
        }

        if (width <= 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // breakText returns how many leading chars fit in width; the loop keeps cutting that many
        // and inserting a newline until the rest fits. At least one char is cut each pass, even
        // one wider than the column, so each pass shrinks the content.
        while (true) {
            // Example: if 3 chars fit, "ABCDEFG" becomes "ABC\nDEF\nG". Empty content also leaves
            // the loop at once, because its length 0 is at most 1.
            int measureSize = Math.max(1, paint.breakText(content, true, width, null));

            if (content.length() <= measureSize) {
                break;
            } else {
                sb.append(content.substring(0, measureSize));
                sb.append("\n");
                content = content.substring(measureSize);
            }
        }
        sb.append(content);

        return sb.toString();
    }

    /**
     * 合并多个左中右图片
     *
     * @param bitmapList 图片列表
     * @return 合并后的图片
     */
    public static Bitmap mergeSegmentBitmap(List bitmapList) {
        // Overlays the bitmaps on a canvas as wide and as tall as the largest of them, all at (0,
        // 0), so their transparent areas let the others show through.
        if (bitmapList == null || bitmapList.size() == 0) {
            return null;
        }
        int width = 0;
        int height = 0;
        Iterator it = bitmapList.iterator();
        while (it.hasNext()) {
            Bitmap bitmap = (Bitmap) it.next();
            if (height < bitmap.getHeight()) {
                height = bitmap.getHeight();
            }
            if (width < bitmap.getWidth()) {
                width = bitmap.getWidth();
            }
        }

        Bitmap tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBitmap);
        // Bitmaps are drawn in list order, so a later one covers an earlier one wherever both have
        // opaque pixels.
        for (int i = 0; i < bitmapList.size(); i++) {
            tempCanvas.drawBitmap((Bitmap) bitmapList.get(i), 0, 0, null);
        }
        return tempBitmap;
    }
}
