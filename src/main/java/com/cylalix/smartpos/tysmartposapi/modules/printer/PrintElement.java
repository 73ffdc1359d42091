/*
 * A mutable description of one receipt element. Constructors cover a bitmap alone, text alone,
 * text with alignment, and text with alignment, size and bold. Setters change the text, the
 * alignment, the size, bold, and the three-part line with its ratio. Anything left unset keeps its
 * Java default: align and textSize are 0 (0 is none of the 1 to 3 alignments), strings and the
 * bitmap are null, and styles are false.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer;

import android.graphics.Bitmap;

/**
 * One element of a receipt: a picture, or a text with its alignment (1 left, 2 center, 3 right),
 * size and style; a line may also be split in left, center and right texts at a width ratio such
 * as "1:2:1".
 */
public class PrintElement {
    /**
     * There is no setter for the bitmap, so only the bitmap constructor can set it.
     */
    private Bitmap bitmap;
    private String text;
    private int align;
    private int textSize;
    private boolean bold;
    /**
     * italic, underline and strikeout have getters but no setters, and no constructor sets them,
     * so they always read false.
     */
    private boolean italic;
    private boolean underline;
    private boolean strikeout;
    private String leftText;
    private String centerText;
    private String rightText;
    /**
     * The ratio is kept as the given String. Nothing here parses it or checks that it matches the
     * three texts.
     */
    private String ratio;

    public PrintElement() {
    }

    public PrintElement(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * align stays 0 and textSize stays 0 here, so whatever prints the element has to handle those
     * values.
     */
    public PrintElement(String text) {
        this.text = text;
    }

    public PrintElement(String text, int align) {
        this.text = text;
        this.align = align;
    }

    public PrintElement(String text, int align, int textSize, boolean bold) {
        this.text = text;
        this.align = align;
        this.textSize = textSize;
        this.bold = bold;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikeout() {
        return strikeout;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        // When a bitmap is set, only its size is shown, for example "bitmap 384x120". Otherwise
        // text, align, size and bold are shown. The three-part texts, the ratio and the other
        // styles never appear.
        return "PrintElement{" + (bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight()
                : "text=" + text + ", align=" + align + ", textSize=" + textSize + ", bold=" + bold) + '}';
    }
}
