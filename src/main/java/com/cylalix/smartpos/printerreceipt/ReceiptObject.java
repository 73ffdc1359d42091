/*
 * Holds an ordered list of print entries (text, picture or paper feed) plus a shared ContentAttr
 * of current formatting, and can be sent through a Parcel. On the building side, setters change
 * contentAttr, and each add call copies it into a new LineObject while a running byte total is
 * kept under 524288. On the reading side, seekLineObject selects one entry and clears contentAttr,
 * and every getter then reads that entry's own attributes. Building calls therefore belong before
 * the first seek, and getters need a seek first because currentLine starts as null.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReceiptObject implements Parcelable {
    /**
     * Entries in insertion order; the parcel constructor replaces this with a fixed-size list from
     * Arrays.asList.
     */
    private final List lines;
    private LineObject currentLine;
    /**
     * Formatting applied to later add calls; it is null once seekLineObject has run, and also
     * after unparcelling.
     */
    private ContentAttr contentAttr;
    /**
     * Sum of text bytes and picture data bytes added so far; feed entries add nothing.
     */
    private int totalBytes = 0;

    public void setFontLibrary(String normalLibPath, String boldLibPath,
                               String fontCharset, int charWidth) {
        if (normalLibPath.isEmpty() || fontCharset.isEmpty() || charWidth <= 0) {
            return;
        }
        this.contentAttr.configure(normalLibPath, boldLibPath, fontCharset, charWidth);
    }


    public ReceiptResult addFeedLine(int mm) {
        LineObject lineObject = new LineObject();
        // The feed length in millimetres is stored as the entry's type, and getFeedPaperMm reads
        // it back.
        lineObject.setType(mm);
        lines.add(lineObject);
        return ReceiptResult.RECEIPT_OK;
    }

    /**
     * 设置行间距
     *
     * @param height 高度
     */
    public void setLineSpace(int height) {
        this.contentAttr.setLineSpacing(height);
    }

    /**
     * 流程一: 获取当前打印请求的字体库绝对路径
     * 经过 lSeekLineObject 后的请求包含
     */
    public String getFontLibAbsolutePath() {
        return currentLine.getContentAttr().getFontPath();
    }

    /**
     *  获取字体库编码
     */
    public String getFontLibCharsetName() {
        return currentLine.getContentAttr().getCharset();
    }

    public EGrayscale getGrayscale() {
        return this.currentLine.getContentAttr().getGrayscale();
    }

    public EAlign getHorizontalAlign() {
        return this.currentLine.getContentAttr().getAlign();
    }

    public int getLeftMargin() {
        // For picture entries, addPicture stores the left margin in the char spacing slot, so this
        // returns that margin.
        return this.currentLine.getContentAttr().getCharSpacing();
    }

    public int getLineSpace() {
        return this.currentLine.getContentAttr().getLineSpacing();
    }

    public int getPicHeight() {
        // addPicture stores the bitmap height in the right margin slot.
        return this.currentLine.getContentAttr().getRightMargin();
    }

    public int getPicWidth() {
        // addPicture stores the bitmap width in the left margin slot.
        return this.currentLine.getContentAttr().getLeftMargin();
    }

    /**
     * 获取当前打印请求的数据
     *
     * @return 图片数据
     */
    public byte[] getPicture() {
        return currentLine.getBitmapData();
    }

    /**
     *  获取当前请求打印的字符串数据
     */
    public List getText() {
        return currentLine.getLines();
    }

    /**
     *  获取当前打印文字大小方法
     *
     * @return EFontSize打印文字大小枚举
     */
    public EFontSize getTextSize() {
        return currentLine.getContentAttr().getFontSize();
    }

    public boolean isBoldStyle() {
        return currentLine.getContentAttr().isBold();
    }

    /**
     *  获取打印请求的数量
     *
     * @return 请求个数
     */
    public int sizeofLineObjects() {
        return lines.size();
    }

    public ReceiptObject() {
        contentAttr = new ContentAttr();
        lines = new ArrayList(0);
    }

    public String getFontBoldLibAbsolutePath() {
        return currentLine.getContentAttr().getFontBoldPath();
    }

    /**
     * 设置文字的字体尺寸
     * 字符大小以 EFontSize 为准
     */
    public void setTextSize(EFontSize size) {
        this.contentAttr.setFontSize(size);
    }

    public void setHorizontalAlign(EAlign align) {
        this.contentAttr.setAlign(align);
    }

    /**
     *  设置字体加粗
     *
     * @param on 是否加粗
     */
    public void setBoldStyle(boolean on) {
        this.contentAttr.setBold(on);
    }


    /**
     * 设置文字内容规格
     *
     * @param data  文字数据
     */
    public ReceiptResult addText(String data) {
        // An empty string is refused before any entry or byte count is touched.
        if (data.isEmpty()) {
            return ReceiptResult.ERROR_CONTENT_EMPTY;
        }
        LineObject line = new LineObject();
        // Each text entry copies the formatting in force now, so later setter calls do not alter
        // it.
        line.configure(contentAttr.getFontPath(), contentAttr.getFontBoldPath(),
                contentAttr.getCharset(), contentAttr.getCopies());
        line.setFontSize(contentAttr.getFontSize());
        line.setAlign(contentAttr.getAlign());
        line.setBold(contentAttr.isBold());
        line.setLineSpacing(contentAttr.getLineSpacing());
        line.setGrayscale(contentAttr.getGrayscale());
        int dataSize = calculateTextLength(data);
        // 打印缓存上限 512KB
        if (totalBytes + dataSize > 524288){
            line.reset();
            return ReceiptResult.ERROR_CONTENT_SIZE;
        }
        line.setText(data);
        lines.add(line);
        totalBytes += dataSize;
        return ReceiptResult.RECEIPT_OK;
    }

    /**
     *  设置灰度
     */
    public void setGrayscale(EGrayscale grayscale) {
        this.contentAttr.setGrayscale(grayscale);
    }

    /**
     * 获取当前系统字体编码的一行打印的最大字节数
     * @return 一行最大容量
     */
    public int getCurrentLineMaxCap() {
        // 384 为打印纸宽度的点数
        if (contentAttr != null) {
            // Integer division truncates: with copies 2 and a font width of 24, the result is 2 *
            // 384 / 24 = 32.
            return contentAttr.getCopies() * 384 / contentAttr.getFontSize().getWidth();
        }
        // After a seek, contentAttr is null, so the current entry's own attributes are used.
        return currentLine.getContentAttr().getCopies() * 384
                / currentLine.getContentAttr().getFontSize().getWidth();

    }

    /**
     *  计算字符串在当前字体编码下的字节数
     * @param data 字符数据
     * @return int  字符的打印字节数
     */
    public int calculateTextLength(String data) {
        int result = 0;
        if (data.isEmpty()) {
            return result;
        } else {
            try {
                if (contentAttr != null) {
                    // The count is in bytes of the chosen charset, so characters that encode to
                    // several bytes count more than once.
                    result = data.getBytes(contentAttr.getCharset()).length;
                } else {
                    result = data.getBytes(currentLine.getContentAttr().getCharset()).length;
                }
            } catch (UnsupportedEncodingException e) {
                // An unknown charset is logged, and the method returns 0.
                ReceiptLogger.logError(e.getMessage(), e.getCause());
            }
        }
        return result;
    }


    /**
     * 设置位图规格
     *
     * @param leftMargin 左边原始点距离
     * @param bitmap     位图对象
     * @return 结果
     */
    public ReceiptResult addPicture(int leftMargin, Bitmap bitmap) {
        // The check runs before conversion, so a picture that is too wide costs no conversion
        // work.
        if (bitmap.getWidth() + leftMargin > 384) {
            return ReceiptResult.ERROR_PIC_WIDTH_POS;
        }
        LineObject line = new LineObject();
        // A failed conversion returns its own result, and the entry is discarded before it is ever
        // added.
        final ReceiptResult convertResult = line.convertBitmap(bitmap);
        if (convertResult != ReceiptResult.RECEIPT_OK) {
            line.reset();
            return convertResult;
        }
        int byteSize = line.getBitmapData().length;
        line.setCharSpacing(leftMargin);
        line.setLeftMargin(bitmap.getWidth());
        line.setRightMargin(bitmap.getHeight());
        line.setGrayscale(contentAttr.getGrayscale());
        // The line is added to the list before the size check. On overflow it is taken out
        // again, and totalBytes is unchanged.
        lines.add(line);
        int newTotal = totalBytes + byteSize;
        // 打印缓存上限 512KB
        if (newTotal > 524288){
            line.reset();
            lines.remove(line);
            return ReceiptResult.ERROR_CONTENT_SIZE;
        }
        totalBytes = newTotal;
        return ReceiptResult.RECEIPT_OK;
    }

    public int getFeedPaperMm() {
        return currentLine.getType();
    }

    /**
     * 定位到指定下标的打印数据.
     *
     * @param position 数组下标标识
     */
    public void seekLineObject(int position) {
        // An index outside 0 to size-1 is ignored, leaving the previous selection and contentAttr
        // unchanged.
        if ((position >= 0) && position < lines.size()) {
            // Clearing contentAttr switches calculateTextLength and getCurrentLineMaxCap over to
            // the selected entry's attributes.
            contentAttr = null;
            currentLine = (LineObject) lines.get(position);
        }
    }

    /**
     * Creator for the parceable interface member.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new ReceiptObject(in);
        }

        public Object[] newArray(int size) {
            return new ReceiptObject[size];
        }
    };

    /**
     * Only the entry list travels through the parcel; contentAttr and totalBytes do not, so an
     * unparcelled object is meant for reading through seekLineObject.
     */
    private ReceiptObject(Parcel in) {
        contentAttr = null;
        lines = Arrays.asList((LineObject[]) in.createTypedArray(LineObject.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes just the entries; the creator's constructor reads them back with
        // LineObject.CREATOR in the same order.
        out.writeTypedList(lines);
    }
}
