// Stand-in for the PAX terminal's printer (com.pax.dal.IPrinter): init resets it, printBitmap
// queues a bitmap, start prints what was queued. NeptuneLiteUser's printer implements it.
package com.pax.dal;

import android.graphics.Bitmap;

import java.io.IOException;

public interface IPrinter {
    void init();

    void printBitmap(Bitmap bitmap);

    void start() throws IOException;
}
