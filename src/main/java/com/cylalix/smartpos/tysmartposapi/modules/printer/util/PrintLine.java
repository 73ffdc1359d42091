/*
 * A mutable holder for one template line, filled through its setters and read back through its
 * getters, with nothing checked or converted either way. Every field but gray is a String, so
 * size, alignment and feed come as text that a reader must parse, and any String field never set
 * reads back as null.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

/**
 * One line of a print template: its name (the key its value is filled from), title, text size, alignment, gray level, paper feed, type and content (text, a base64 picture or barcode text).
 */
public class PrintLine {
    private String name;
    private String title;
    private String textsize;
    private String align;
    /**
     * The one int field: when never set it reads as 0, not null, so a missing gray cannot be told
     * from an explicit 0.
     */
    private int gray;
    private String feedpaper;
    private String type;
    private String text;
    /**
     * Only the encoded text is held; no decoding happens in this class.
     */
    private String bitmap;
    private String barcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextsize() {
        return textsize;
    }

    public void setTextsize(String textsize) {
        this.textsize = textsize;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public int getGray() {
        return gray;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public String getFeedpaper() {
        return feedpaper;
    }

    public void setFeedpaper(String feedpaper) {
        this.feedpaper = feedpaper;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
