/*
 * Tests a printer activity's private static Print entry, called by reflection with a device and a
 * null socket. Pages go to a temporary folder set through BC.setFolder and are read back through
 * BC.build(context). Print resolves the given name in the public Downloads folder. On success it
 * prints one page per copy and deletes the file. A failure is written to a log file under the
 * app's external Downloads files directory, or reported per copy to the Android log under the tag
 * "Newland". The last test checks how the print callback trims stack traces.
 */
package admz.admz;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import br.com.avatek.bc.BC;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewlandMainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The Robolectric application; the log file lives under its external files directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private File downloads;

    @Before
    public void printer() throws Exception {
        // A new folder per test, so the page lists read back through BC.build start empty.
        BC.setFolder(tmp.newFolder("pages"));
        // Print looks names up here: the not-found message in the second test carries a path
        // inside this folder.
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the folder so that ticket() and the text-file case can write into it.
        downloads.mkdirs();
    }

    /** The entry is private: the managed side reaches it through JNI, which ignores access. */
    private void print(int qty, String name) throws Exception {
        // The parameter types must match the declaration exactly, or getDeclaredMethod throws
        // NoSuchMethodException.
        Method print = NewlandMainActivity.class.getDeclaredMethod("Print", android.bluetooth.BluetoothDevice.class,
                android.bluetooth.BluetoothSocket.class, int.class, Context.class, String.class);
        print.setAccessible(true);
        // Static method, so the target is null; the socket argument is null too.
        print.invoke(null, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), null, qty, context, name);
    }

    /**
     * Writes a 384×80 all-black PNG into Downloads and returns it; each printed page is checked
     * against this size.
     */
    private File ticket() throws Exception {
        File ticket = new File(downloads, "ticket.png");
        Bitmap bitmap = Bitmap.createBitmap(384, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(ticket)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return ticket;
    }

    /**
     * Returns the log file's text, or "" when nothing was ever logged, so an empty result means no
     * failure was recorded.
     */
    private String log() throws Exception {
        File log = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "logAdmzPrinterNewland.txt");
        return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
    }

    @Test
    public void printsEachCopyThenDeletesTheFile() throws Exception {
        File ticket = ticket();
        // Three copies should give three pages, each at the ticket's full 384×80 size.
        print(3, "ticket.png");

        BC bc = BC.build(context);
        assertEquals(3, bc.pages.size());
        for (File page : bc.pages) {
            Bitmap printed = BitmapFactory.decodeFile(page.getAbsolutePath());
            assertEquals(384, printed.getWidth());
            assertEquals(80, printed.getHeight());
        }
        // The ticket is deleted once every copy is printed, and the log stays empty.
        assertFalse(ticket.exists());
        assertEquals("", log());
    }

    @Test
    public void failuresAreLoggedAndTheFileStaysUntilAllCopiesWereSent() throws Exception {
        // The log line for a missing file names the full path inside Downloads.
        print(1, "none.png");
        assertTrue(log().contains("Arquivo n\u00e3o encontrado: " + new File(downloads, "none.png")));

        File text = new File(downloads, "ticket.txt");
        // Text content cannot be decoded as a bitmap: the error is logged, the file is kept and
        // nothing reaches the printer.
        Files.write(text.toPath(), "not an image".getBytes());
        print(1, "ticket.txt");
        assertTrue(log().contains("Erro ao decodificar Bitmap"));
        assertTrue(text.exists());
        assertTrue(BC.build(context).received.isEmpty());

        // a page the printer can't print reaches the copy's callback; the loop goes on
        BC.setFolder(tmp.newFile("not-a-folder"));
        print(2, ticket().getName());
        List<String> errors = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Newland")) {
            // The first 22 characters, for example "Erro na impressao 1: 2", hold the copy number
            // and the error code, and leave out whatever text follows.
            if (item.msg.startsWith("Erro na impressao")) errors.add(item.msg.substring(0, 22));
        }
        // Both copies were attempted, each with its own error line, in order.
        assertEquals(List.of("Erro na impressao 1: 2", "Erro na impressao 2: 2"), errors);
    }

    /**
     * Builds one frame per letter, with the letter as method name. StackTraceElement equality
     * compares class, method, file and line, so two traces are equal when their letters match.
     */
    private static StackTraceElement[] frames(String names) {
        StackTraceElement[] frames = new StackTraceElement[names.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new StackTraceElement("C", names.substring(i, i + 1), "C.java", 1);
        }
        return frames;
    }

    @Test
    public void trimsStackTraces() {
        // classId 3 keeps the head and the tail of a trace longer than the limit
        StackTraceElement[] trace = frames("abcdefghijkl");
        // Limit 5, classId 3: twelve frames become the first three and the last two, five in all.
        assertArrayEquals(frames("abckl"), new NewlandPrintCallback(5, 3, 0).getTrimmedStackTrace(trace));
        StackTraceElement[] shortTrace = frames("abcd");
        // A trace of no more than the limit comes back as the same array instance, not a copy.
        assertSame(shortTrace, new NewlandPrintCallback(5, 3, 0).getTrimmedStackTrace(shortTrace));

        // the others collapse each run of repeated frame sequences to the limit
        assertArrayEquals(frames("xababyzcdcdz"),
                new NewlandPrintCallback(2, 0, 0).getTrimmedStackTrace(frames("xababababyzcdcdcdz")));
        StackTraceElement[] plain = frames("abcabd");
        // No sequence repeats back to back, so the same array is returned unchanged.
        assertSame(plain, new NewlandPrintCallback(2, 1, 0).getTrimmedStackTrace(plain));
    }
}
