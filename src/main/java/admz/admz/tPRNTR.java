package admz.admz;

import android.graphics.Bitmap;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;

import gedi.GediPrinter;

/**
 * The ticket's picture on the GEDI printer.
 */
public class tPRNTR {
    /**
     * Queues the picture at its own size, centred; it is printed by the printer's next Output.
     */
    public static void DrawPicture(Bitmap bmp, GediPrinter printer) throws GediException {
        GEDI_PRNTR_st_PictureConfig config = new GEDI_PRNTR_st_PictureConfig();
        config.alignment = GEDI_PRNTR_e_Alignment.CENTER;
        // The bitmap's own size is passed, so the picture prints at its pixel size without
        // scaling.
        config.width = bmp.getWidth();
        config.height = bmp.getHeight();
        // No shift away from the centred position.
        config.offset = 0;
        printer.DrawPictureExt(config, bmp);
    }
}
