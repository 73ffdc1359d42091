package gedi;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;

/**
 * The GEDI printer: Init empties the print queue, DrawPictureExt queues a picture, Output prints
 * what is queued.
 */
public abstract class PrinterInterface {
    public abstract void Init() throws GediException;

    public abstract void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap image) throws GediException;

    /**
     * Output prints only what has been queued since the last Init.
     */
    public abstract void Output() throws GediException;
}
