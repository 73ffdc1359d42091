package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;

/**
 * How a picture is laid on the paper: a width or height of 0 or less means the bitmap's own,
 * offset is in dots from the aligned edge.
 */
public class GEDI_PRNTR_st_PictureConfig {
    public GEDI_PRNTR_e_Alignment alignment;
    public int height;
    public int offset;
    public int width;

    public GEDI_PRNTR_st_PictureConfig() {
    }

    /**
     * Copies the four fields one by one; afterwards a change to either object leaves the other as
     * it was.
     */
    public GEDI_PRNTR_st_PictureConfig getCopy() {
        GEDI_PRNTR_st_PictureConfig copy = new GEDI_PRNTR_st_PictureConfig();
        copy.alignment = alignment;
        copy.height = height;
        copy.offset = offset;
        copy.width = width;
        return copy;
    }
}
