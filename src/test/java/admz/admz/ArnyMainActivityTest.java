/*
 * Tests the static Print entry of a Bluetooth image printer and the PrintImage dithering under
 * Robolectric. Before each test a shadow RFCOMM socket to a fixed address is connected, and its
 * output stream is piped into an in-memory reader, so every byte Print writes can be read back on
 * the test thread. bandRows splits those bytes into raster commands and returns each command's row
 * count. The dithering test compares exact bytes for a tiny image and a dot count for a grey one.
 * Bad input must throw a RuntimeException with an IOException cause, and nothing may reach the
 * socket.
 */
package admz.admz;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArnyMainActivityTest {
    private BluetoothDevice dev;
    private BluetoothSocket socket;
    /**
     * Reading end of the pipe that the socket's output stream feeds; bandRows drains whatever it
     * has buffered.
     */
    private PipedInputStream received;

    @Before
    public void connect() throws IOException {
        dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        socket = dev.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket.connect();
        PipedOutputStream out = new PipedOutputStream();
        // A pipe writer blocks once the buffer is full, and nothing reads this pipe until Print
        // returns on the same thread, so the 1 << 20 byte buffer has to hold a whole print job.
        received = new PipedInputStream(out, 1 << 20);
        // From here on, whatever Print writes to this socket lands in the pipe instead of a real
        // connection.
        shadowOf(socket).setOutputStream(out);
    }

    /**
     * Walks the captured bytes as back-to-back raster commands: 0x1D 0x76, two more bytes, width
     * in bytes and height in rows as little-endian 16-bit values, then width * height dot bytes.
     * For the 9×2 image below that is width 2, height 2 and 8 + 2 * 2 = 12 bytes.
     */
    private List<Integer> bandRows() throws IOException {
        byte[] data = new byte[received.available()];
        received.read(data);
        List<Integer> rows = new ArrayList<>();
        for (int at = 0; at < data.length; ) {
            assertEquals(0x1D, data[at]);
            assertEquals(0x76, data[at + 1]);
            // Low byte first: bytes 0x30 and 0x01 give 0x0130 = 304.
            int width = (data[at + 4] & 0xFF) | (data[at + 5] & 0xFF) << 8;
            int height = (data[at + 6] & 0xFF) | (data[at + 7] & 0xFF) << 8;
            rows.add(height);
            // Skips the header and the dot bytes. A length that does not match what was written
            // would land the next loop pass off a 0x1D 0x76 header and fail its asserts.
            at += 8 + width * height;
        }
        return rows;
    }

    /**
     * Writes a uniformly grey PNG of the given size to ticket.png in the app cache and returns its
     * absolute path, the form Print takes.
     */
    private String png(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void printsEveryCopyOfAShortTicket() throws Exception {
        // Two copies of a 100-row image fit one band each, so two commands of 100 rows are
        // expected.
        ArnyMainActivity.Print(dev, socket, 2, RuntimeEnvironment.getApplication(), png(384, 100));
        assertEquals(List.of(100, 100), bandRows());
    }

    @Test
    public void splitsTheImageIntoBandsOfAtMost160Rows() throws Exception {
        ArnyMainActivity.Print(dev, socket, 1, RuntimeEnvironment.getApplication(), png(200, 400));
        // 400 rows at no more than 160 per band give 160 + 160 + 80.
        assertEquals(List.of(160, 160, 80), bandRows());
    }

    @Test
    public void dithersAgainstTheThreshold() {
        Bitmap bitmap = Bitmap.createBitmap(9, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.rgb(124, 124, 124));
        // x = 8 is the top bit of the row's second byte, which gives the second 0x80.
        bitmap.setPixel(8, 0, Color.BLACK);
        // Level 125 equals the threshold passed below, so this dot stays white and the second row
        // is all zero.
        bitmap.setPixel(3, 1, Color.rgb(125, 125, 125));
        PrintImage image = new PrintImage(bitmap);
        image.PrepareImage(PrintImage.dither.floyd_steinberg, 125);
        // header, 2 bytes a row, 2 rows; below the threshold is black, at it white, and the
        // error of the black dot pushes its right neighbour further into white
        assertArrayEquals(new byte[] {0x1D, 0x76, 0x30, 0, 2, 0, 2, 0,
                (byte) 0x80, (byte) 0x80, 0, 0}, image.getPrintImageData());

        // With 64 * 64 = 4096 dots at mid grey, about 2048 should come out black; the tolerance is
        // 4096 / 20 = 204 dots.
        Bitmap gray = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        gray.eraseColor(Color.rgb(128, 128, 128));
        PrintImage half = new PrintImage(gray);
        half.PrepareImage(PrintImage.dither.floyd_steinberg, 125);
        byte[] data = half.getPrintImageData();
        int black = 0;
        // Starts at index 8 to skip the raster header and counts the set bits, one per black dot.
        for (int i = 8; i < data.length; i++) black += Integer.bitCount(data[i] & 0xFF);
        assertTrue("half grey gives about half black dots: " + black, Math.abs(black - 64 * 64 / 2) < 64 * 64 / 20);
    }

    @Test
    public void refusesAMissingDeviceOrSocketAndAFileThatIsNoImage() throws Exception {
        String file = png(10, 10);
        try {
            ArnyMainActivity.Print(null, socket, 1, RuntimeEnvironment.getApplication(), file);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        try {
            ArnyMainActivity.Print(dev, null, 1, RuntimeEnvironment.getApplication(), file);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        // A text file with readable content, so the failure comes from decoding and not from a
        // missing file.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        try {
            ArnyMainActivity.Print(dev, socket, 1, RuntimeEnvironment.getApplication(), text.getAbsolutePath());
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
        // None of the three refused calls may have written even a header to the socket.
        assertEquals(0, received.available());
    }
}
