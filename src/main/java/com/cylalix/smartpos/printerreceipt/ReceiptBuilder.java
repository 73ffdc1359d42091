/*
 * Collects receipt content into one ReceiptObject through chained calls, then hands it over with
 * build. Format setters such as bold, size, align, grayscale, line space and font library change
 * the attributes that later writeToBuf text calls copy, so they must come before the text they
 * apply to. Only the add calls (writeToBuf and setFeedPaperMm) update result. build checks that
 * field: if nothing has been added it raises ERROR_CONTENT_EMPTY, and if the latest outcome is not
 * OK it raises that outcome.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;

public class ReceiptBuilder {

    private ReceiptObject receiptObject = new ReceiptObject();
    /**
     * Holds the outcome of the most recent add call only; it is null until the first add, and
     * clearBuilder resets it to null.
     */
    private ReceiptResult result = null;

    public ReceiptObject build() throws ReceiptException {
        if (null == result) {
            // The exception carries ordinal(), not getError(): for ERROR_CONTENT_EMPTY that is 2
            // rather than -1003.
            throw new ReceiptException(ReceiptResult.ERROR_CONTENT_EMPTY.ordinal(),
                    ReceiptResult.ERROR_CONTENT_EMPTY.getMessage(),
                ReceiptResult.ERROR_CONTENT_EMPTY.getCause());
        } else if (result != ReceiptResult.RECEIPT_OK) {
            throw new ReceiptException(result.ordinal(), result.getMessage(), result.getCause());
        } else {
            return receiptObject;
        }
    }

    /**
     * 计算字符串在当前字体编码下的字节数
     * @param text 字符串数据
     * @return 字节数
     */
    public int calculateTextLength(String text) {
        // The count uses the charset currently set on the receipt object, so it changes after
        // setFontLibrary.
        return receiptObject.calculateTextLength(text);
    }

    public ReceiptBuilder clearBuilder() {
        // A new ReceiptObject drops every added entry and the byte total, and also returns all
        // formatting to ContentAttr's defaults.
        receiptObject = new ReceiptObject();
        result = null;
        return this;
    }

    public int getCurrentLineMaxCap() {
        // The result is derived from the current copies value and font width; see
        // ReceiptObject.getCurrentLineMaxCap.
        return receiptObject.getCurrentLineMaxCap();
    }

    /**
     * 设置字体加粗
     *
     * @param isBold  字体加粗 true : 加粗 false : 常规
     */
    public ReceiptBuilder setBoldStyle(boolean isBold) {
        this.receiptObject.setBoldStyle(isBold);
        return this;
    }

    public ReceiptBuilder setFeedPaperMm(int mm) {
        // Feed entries always report RECEIPT_OK and do not count toward the byte limit, so this
        // call replaces whatever an earlier add left in result.
        result = receiptObject.addFeedLine(mm);
        return this;
    }

    /**
     * 设置字体库
     *
     * @param normalLibPath 字体库的绝对路径,
     * @param boldLibPath   加粗字体库的绝对路径
     * @param fontCharset   字符编码
     * @param charWidth     字宽度
     */
    public ReceiptBuilder setFontLibrary(String normalLibPath, String boldLibPath,
                                       String fontCharset, int charWidth) {
        // Invalid arguments are ignored without an error, and the previous font settings stay in
        // force.
        if (normalLibPath.isEmpty() || fontCharset.isEmpty() || charWidth <= 0) {
            return this;
        }
        receiptObject.setFontLibrary(normalLibPath, boldLibPath, fontCharset, charWidth);
        return this;
    }

    public ReceiptBuilder setGrayscale(EGrayscale grayscale) {
        this.receiptObject.setGrayscale(grayscale);
        return this;
    }

    /**
     * 设置行间距
     *
     * @param height 高度
     */
    public ReceiptBuilder setLineSpace(int height) {
        this.receiptObject.setLineSpace(height);
        return this;
    }

    public ReceiptBuilder setHorizontalAlign(EAlign align) {
        this.receiptObject.setHorizontalAlign(align);
        return this;
    }

    /**
     * 设置文字的字体尺寸,字符大小以 EFontSize 为准
     */
    public ReceiptBuilder setTextSize(EFontSize size) {
        this.receiptObject.setTextSize(size);
        return this;
    }

    /**
     *  把text保存至打印缓存
     * @param text  字符串文字
     */
    public ReceiptBuilder writeToBuf(String text) {
        // An empty string yields ERROR_CONTENT_EMPTY, and text that would push the total past
        // 524288 bytes yields ERROR_CONTENT_SIZE; build raises either one unless a later add
        // succeeds.
        this.result = receiptObject.addText(text);
        return this;
    }

    /**
     * 把要打印的图片保存至打印缓存
     *     图片格式必须为ARGB_8888
     * @param leftMargin 左边原始点距离
     * @param picture    位图对象
     */
    public ReceiptBuilder writeToBuf(int leftMargin, Bitmap picture) {
        // Fails with ERROR_PIC_WIDTH_POS when leftMargin plus the bitmap width passes 384 dots,
        // for example 100 + 300 = 400.
        this.result = receiptObject.addPicture(leftMargin, picture);
        return this;
    }
}
