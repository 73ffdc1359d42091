/*
 * Tests an activity's static Print against the terminal printer library. Before each test the
 * library's page folder is set to a fresh temporary folder, and the printer object is fetched
 * through getInstance().getDal(context).getPrinter(). Print takes an absolute path, prints one
 * page per copy and then deletes the file. A missing file throws, and the printer receives
 * nothing.
 */
package admz.admz;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.pax.neptunelite.api.NeptuneLiteUser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PaxMainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private NeptuneLiteUser.Printer printer;

    @Before
    public void printer() throws Exception {
        NeptuneLiteUser.setFolder(tmp.newFolder("pages"));
        // The cast to the nested Printer type gives access to its received and pages lists, which
        // the tests read.
        printer = (NeptuneLiteUser.Printer) NeptuneLiteUser.getInstance().getDal(context).getPrinter();
    }

    @Test
    public void printsEachCopyAsAPageThenDeletesTheFile() throws Exception {
        File ticket = tmp.newFile("ticket.png");
        Bitmap bitmap = Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(ticket)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the device is given; the socket is null.
        PaxMainActivity.Print(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                null, 2, context, ticket.getAbsolutePath());

        // One page per copy, each at the ticket's full 384×120 size. A black centre pixel shows
        // the page holds the image and is not blank.
        assertEquals(2, printer.pages.size());
        for (File page : printer.pages) {
            Bitmap printed = BitmapFactory.decodeFile(page.getAbsolutePath());
            assertEquals(384, printed.getWidth());
            assertEquals(120, printed.getHeight());
            assertEquals(Color.BLACK, printed.getPixel(200, 60));
        }
        assertFalse(ticket.exists());
    }

    @Test
    public void aMissingFileThrowsAndPrintsNothing() {
        try {
            // A missing file throws a RuntimeException whose cause message starts with "Ticket
            // error", before anything is sent to the printer.
            PaxMainActivity.Print(null, null, 1, context, new File(tmp.getRoot(), "none.png").getAbsolutePath());
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause().getMessage().startsWith("Ticket error"));
        }
        assertTrue(printer.received.isEmpty());
        assertTrue(printer.pages.isEmpty());
    }
}
