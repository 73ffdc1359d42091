/*
 * Carries the text attributes of one receipt line across process boundaries as a Parcelable. These
 * are font file paths, charset, copies, font size, alignment, char and line spacing, margins, bold
 * and grayscale. The no-arg constructor and the Parcel constructor apply the same defaults: GBK, 2
 * copies, 24x24, LEFT and GRADE_NORMAL. The Parcel constructor applies them whenever a read value
 * is empty, null or not positive. writeToParcel and the private Parcel constructor must keep the
 * same field order, or every later field is read from the wrong slot.
 */
package com.cylalix.smartpos.printerreceipt;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentAttr implements Parcelable {
    /**
     * Both constants hold the same path string, so by default normal and bold text load the same
     * font file.
     */
    public static final String FONT_LIBRARY_PATH;
    public static final String FONT_BOLD_LIBRARY_PATH;
    static {
        FONT_LIBRARY_PATH       = "/system/fonts/FONT_TP30LM_V01.00.00.R9440.bin";
        FONT_BOLD_LIBRARY_PATH  = "/system/fonts/FONT_TP30LM_V01.00.00.R9440.bin";
    }

    private String fontPath;
    private String fontBoldPath;
    private String charset;
    private int copies;
    private EFontSize fontSize;
    private EAlign align;
    private int charSpacing;
    private int lineSpacing;
    private int rightMargin;
    private int leftMargin;
    private boolean bold;
    private EGrayscale grayscale;

    /**
     * Spacing, margins and bold are not set here, so they keep Java's 0 and false defaults.
     */
    public ContentAttr() {
        fontPath   = FONT_LIBRARY_PATH;
        fontBoldPath = FONT_BOLD_LIBRARY_PATH;
        charset    = "GBK";
        copies     = 2;
        fontSize   = EFontSize.FONT_24_24;
        align      = EAlign.LEFT;
        grayscale  = EGrayscale.GRADE_NORMAL;
    }

    public void setCharSpacing(int charSpacing) {
        this.charSpacing = charSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setAlign(EAlign align) {
        this.align = align;
    }

    public void setFontSize(EFontSize fontSize) {
        this.fontSize = fontSize;
    }

    public void setGrayscale(EGrayscale grayscale) {
        this.grayscale = grayscale;
    }

    /**
     * The creator argument is ignored; this public overload only exists so ContentAttrCreator can
     * reach the private Parcel constructor.
     */
    public ContentAttr(Parcel in, ContentAttrCreator creator) {
        this(in);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them and replaces unusable values
     * with the defaults, e.g. a parceled copies of 0 or -3 becomes 2.
     */
    private ContentAttr(Parcel in){
        fontPath = in.readString();
        if(null == fontPath || fontPath.isEmpty()){
            fontPath = FONT_LIBRARY_PATH;
        }

        fontBoldPath = in.readString();
        if(null == fontBoldPath || fontBoldPath.isEmpty()){
            fontBoldPath = FONT_BOLD_LIBRARY_PATH;
        }

        charset = in.readString();
        if(null == charset || charset.isEmpty()){
            charset = "GBK";
        }

        copies = in.readInt();
        if(copies <= 0){
            copies = 2;
        }

        fontSize = in.readParcelable(EFontSize.class.getClassLoader());
        if(null == fontSize){
            fontSize = EFontSize.FONT_24_24;
        }

        align = in.readParcelable(EAlign.class.getClassLoader());
        if(null == align){
            align = EAlign.LEFT;
        }

        // writeToParcel stores bold with writeInt; any nonzero value read back counts as bold.
        bold = in.readByte() != 0;

        // The four ints come in the order line spacing, char spacing, left margin, right margin,
        // matching writeToParcel.
        lineSpacing = in.readInt();
        charSpacing = in.readInt();
        leftMargin = in.readInt();
        rightMargin = in.readInt();

        grayscale = in.readParcelable(EGrayscale.class.getClassLoader());
        if(null == grayscale){
            grayscale = EGrayscale.GRADE_NORMAL;
        }
    }
    /**
     * Unlike the Parcel constructor, paths and charset are stored as given with no fallback for
     * null or empty; only copies is clamped, e.g. -1 becomes 2.
     */
    public void configure(String fontPath,String fontBoldPath,String charset,int copies){
        this.fontPath = fontPath;
        this.fontBoldPath = fontBoldPath;
        this.charset = charset;
        this.copies = copies <= 0 ? 2 : copies;
    }
    public void setBold(boolean bold) {
        this.bold = bold;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontPath);
        dest.writeString(fontBoldPath);
        dest.writeString(charset);
        dest.writeInt(copies);
        dest.writeParcelable(fontSize,0);
        dest.writeParcelable(align,0);
        dest.writeInt(bold ? 1 : 0);
        dest.writeInt(lineSpacing);
        dest.writeInt(charSpacing);
        dest.writeInt(leftMargin);
        dest.writeInt(rightMargin);
        dest.writeParcelable(grayscale,0);
    }
    /**
     * Android looks up this static CREATOR field by name when unmarshalling a ContentAttr.
     */
    public static final Parcelable.Creator CREATOR;
    static {
        CREATOR = new ContentAttrCreator();
    }
    public int getCopies(){
        return  copies;
    }
    public String getFontBoldPath(){
        return fontBoldPath;
    }
    public String getFontPath(){
        return fontPath;
    }
    public String getCharset(){
        return charset;
    }
    public EGrayscale getGrayscale() {
        return grayscale;
    }
    public EAlign getAlign() {
        return align;
    }
    public int getCharSpacing() {
        return charSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public EFontSize getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

}
