/*
 * Read-only view over a built ReceiptObject for the printing side. A caller gets the entry count
 * with sizeofLineObjects, selects each index with lSeekLineObject, and then reads that entry's
 * text, picture, feed length and formatting. Every getter delegates to the shared ReceiptObject
 * and reflects whichever entry was selected last. The constructor keeps the reference rather than
 * a copy, so a seek here also changes the selection seen by any other holder of that object.
 */
package com.cylalix.smartpos.printerreceipt;

import java.util.List;

/*
       解析打印单数据  { 指向 ReceiptObject}
 */
public class ReceiptParser {
    private final ReceiptObject receiptObject;

    public ReceiptParser(ReceiptObject receiptObject) {
        this.receiptObject = receiptObject;
    }

    /**
     *  计算字符串在当前字体编码下的字节数
     *
     * @param text 字符串数据
     * @return  字节数
     */
    public int calculateTextLength(String text) {
        // Once a seek has happened, this counts bytes in the selected entry's charset.
        return receiptObject.calculateTextLength(text);
    }

    /**
     * 获取当前系统字体编码的一行打印的最大字节数
     * @return 一行最大容量
     */
    public int getCurrentLineMaxCap() {
        return receiptObject.getCurrentLineMaxCap();
    }

    /**
     *  获取走纸长度
     * @return  需要进纸的长度
     */
    public int getFeedPaperMm() {
        // Meaningful for feed entries, whose type field holds the millimetres given to
        // addFeedLine.
        return receiptObject.getFeedPaperMm();
    }

    /**
     * 流程一: 获取当前打印请求的加粗字体库绝对路径
     * 经过 lSeekLineObject 后的请求包含
     */
    public String getFontBoldLibAbsolutePath() {
        return this.receiptObject.getFontBoldLibAbsolutePath();
    }

    /**
     * 流程一: 获取当前打印请求的字体库绝对路径
     * 经过 lSeekLineObject 后的请求包含
     */
    public String getFontLibAbsolutePath() {
        return this.receiptObject.getFontLibAbsolutePath();
    }

    /**
     *  获取字体库编码
     *
     * @return String 字符编码类型
     */
    public String getFontLibCharsetName() {
        return receiptObject.getFontLibCharsetName();
    }

    public EGrayscale getGrayscale() {
        return receiptObject.getGrayscale();
    }

    /**
     * 获取对齐方向
     */
    public EAlign getHorizontalAlign() {
        return receiptObject.getHorizontalAlign();
    }

    public int getLeftMargin() {
        // For picture entries, this is the left offset in dots given to addPicture.
        return receiptObject.getLeftMargin();
    }

    public int getLineSpace() {
        return receiptObject.getLineSpace();
    }

    public int getPicHeight() {
        // Bitmap height of the current picture entry.
        return receiptObject.getPicHeight();
    }

    public int getPicWidth() {
        // Bitmap width of the current picture entry.
        return receiptObject.getPicWidth();
    }

    /**
     * 获取当前打印请求的图片数据
     */
    public byte[] getPicture() {
        return receiptObject.getPicture();
    }

    /**
     * 获取当前请求打印的字符串数据
     */
    public List getText() {
        return receiptObject.getText();
    }

    public EFontSize getTextSize() {
        return receiptObject.getTextSize();
    }

    public boolean isBoldStyle() {
        return receiptObject.isBoldStyle();
    }

    /**
     *  定位到指定下标的打印数据.
     *
     * @param index 当前请求下标
     */
    public void lSeekLineObject(int index) {
        // Out-of-range indexes are ignored, so the getters keep reporting the previous entry.
        this.receiptObject.seekLineObject(index);
    }

    /**
     *  获取打印请求的数量
     *
     * @return int
     */
    public int sizeofLineObjects() {
        return receiptObject.sizeofLineObjects();
    }
}
