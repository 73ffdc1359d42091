/*
 * Lookup tables that turn an enum constant's position into a 1-based case number, the form a
 * switch over that enum reads from. All three arrays are filled in the static initializer. Callers
 * index them by ordinal, and any entry left unset reads 0.
 */
package gedi;

import android.graphics.Paint;

import androidx.camera.camera2.internal.AndroidRZoomImpl$$ExternalSyntheticOutline2;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;

public abstract class AlignmentSwitchMap {
    public static final int[] zoomMap;
    public static final int[] $SwitchMap$br$com$alvonia$gedi$enums$GEDI_PRNTR_e_Alignment;
    public static final int[] $SwitchMap$android$graphics$Paint$Align;

    static {
        // Sized from the 17-argument values call. Indices 0 through 16 receive 1 through 17, so
        // that array needs at least 17 entries; a shorter one makes the initializer throw an index
        // error, which the NoSuchFieldError catches do not handle.
        zoomMap = new int[AndroidRZoomImpl$$ExternalSyntheticOutline2.values(17).length];
        try {
            // Each store sits in its own try, so a NoSuchFieldError skips only that one entry and
            // the remaining entries are still filled.
            zoomMap[0] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try {
            zoomMap[1] = 2;
        }
        catch (NoSuchFieldError ex2) {}
        try {
            zoomMap[2] = 3;
        }
        catch (NoSuchFieldError ex3) {}
        try {
            zoomMap[3] = 4;
        }
        catch (NoSuchFieldError ex4) {}
        try {
            zoomMap[4] = 5;
        }
        catch (NoSuchFieldError ex5) {}
        try {
            zoomMap[5] = 6;
        }
        catch (NoSuchFieldError ex6) {}
        try {
            zoomMap[6] = 7;
        }
        catch (NoSuchFieldError ex7) {}
        try {
            zoomMap[7] = 8;
        }
        catch (NoSuchFieldError ex8) {}
        try {
            zoomMap[8] = 9;
        }
        catch (NoSuchFieldError ex9) {}
        try {
            zoomMap[9] = 10;
        }
        catch (NoSuchFieldError ex10) {}
        try {
            zoomMap[10] = 11;
        }
        catch (NoSuchFieldError ex11) {}
        try {
            zoomMap[11] = 12;
        }
        catch (NoSuchFieldError ex12) {}
        try {
            zoomMap[12] = 13;
        }
        catch (NoSuchFieldError ex13) {}
        try {
            zoomMap[13] = 14;
        }
        catch (NoSuchFieldError ex14) {}
        try {
            zoomMap[14] = 15;
        }
        catch (NoSuchFieldError ex15) {}
        try {
            zoomMap[15] = 16;
        }
        catch (NoSuchFieldError ex16) {}
        try {
            zoomMap[16] = 17;
        }
        catch (NoSuchFieldError ex17) {}
        // Indexed by literal position rather than by named constants: positions 0, 1 and 2 become
        // cases 1, 2 and 3.
        $SwitchMap$br$com$alvonia$gedi$enums$GEDI_PRNTR_e_Alignment = new int[GEDI_PRNTR_e_Alignment.values().length];
        try {
            $SwitchMap$br$com$alvonia$gedi$enums$GEDI_PRNTR_e_Alignment[0] = 1;
        }
        catch (NoSuchFieldError ex18) {}
        try {
            $SwitchMap$br$com$alvonia$gedi$enums$GEDI_PRNTR_e_Alignment[1] = 2;
        }
        catch (NoSuchFieldError ex19) {}
        try {
            $SwitchMap$br$com$alvonia$gedi$enums$GEDI_PRNTR_e_Alignment[2] = 3;
        }
        catch (NoSuchFieldError ex20) {}
        // Keyed by each constant's ordinal, so the table follows whatever order Paint.Align
        // declares; for example, CENTER's slot holds 2.
        $SwitchMap$android$graphics$Paint$Align = new int[Paint.Align.values().length];
        try {
            $SwitchMap$android$graphics$Paint$Align[Paint.Align.LEFT.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex21) {}
        try {
            $SwitchMap$android$graphics$Paint$Align[Paint.Align.CENTER.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex22) {}
        try {
            $SwitchMap$android$graphics$Paint$Align[Paint.Align.RIGHT.ordinal()] = 3;
        }
        catch (NoSuchFieldError ex23) {}
    }
}
