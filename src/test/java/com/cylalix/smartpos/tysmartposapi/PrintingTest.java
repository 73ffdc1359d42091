/*
 * Drives printing through TYSmartPosApi against a PrinterManager, whose old and v30 binders
 * Robolectric hands back when the SDK binds the printer-manager app. start wires both bindings,
 * runs initPrinter and consumes its callback. The printing tests then append content and call
 * startPrint, checking the listener events collected in heard, the page images the printer writes
 * (with the QR code read back by ZXing), the feeds and the status codes. Other tests exercise
 * PrintUtils script parsing, conversion to template XML and XmlUtil parsing, all without a
 * printer.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Base64;

import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.device.printer.PrinterManager;
import com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.BitmapUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintLine;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.Template;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.XmlUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Printing through the SDK's facade as an app does it, on the printer-manager stand-in of either
 * generation (old IPrinter, v30 IPrinterInterface).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    private static final String PKG = "com.cylalix.smartpos.typrintermanager";
    /**
     * Each PrinterManager writes its pages into its own new folder, and JUnit deletes the folders
     * after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Terminal terminal = new Terminal();
    /**
     * Both the listener and the initPrinter callback append to this list, so start removes the
     * init entry before returning.
     */
    private final List<String> heard = new ArrayList<>();
    private final PrinterListener listener = new PrinterListener() {
        @Override public void onPrinterStart(String key) { heard.add("start " + key); }
        @Override public void onPrinterEnd(String key) { heard.add("end " + key); }
        @Override public void onPrinterOutOfPaper() { heard.add("out of paper"); }
        @Override public void onPrinterError(int code, String message) { heard.add(code + " " + message); }
    };

    /** The printer-manager app on the terminal, bound as the SDK binds it; the facade's printer is ready. */
    private TYSmartPosApi start(PrinterManager printer, boolean old) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The old binder answers the action intent limited to the package, and the v30 binder
        // answers the explicit class intent. Robolectric returns a binder only when the SDK's bind
        // intent equals one of these.
        app.setComponentNameAndServiceForBindServiceForIntent(new Intent(PKG + ".PRINT_SERVICE").setPackage(PKG),
                new ComponentName(PKG, PKG + ".PrintService"), Terminal.remote(printer.old));
        app.setComponentNameAndServiceForBindServiceForIntent(new Intent(PKG + ".PrinterService.ACTION_BIND")
                .setClassName(PKG, PKG + ".PrinterService"), new ComponentName(PKG, PKG + ".PrinterService"), Terminal.remote(printer.v30));
        TYSmartPosApi api = AppOnTerminal.start(terminal, old);
        api.setTypeface(Typeface.DEFAULT);
        api.initPrinter(ok -> heard.add("init " + ok));
        // The init callback arrives through the main looper, so the looper is idled before
        // checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("init true", heard.remove(0));
        return api;
    }

    /** The QR code a page carries, read back as a scanner would. */
    private static String qr(File page) throws Exception {
        Bitmap b = BitmapFactory.decodeFile(page.getPath());
        // Pages are 384 pixels wide. decode throws if no QR code is found, which fails the test.
        assertEquals(384, b.getWidth());
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void printsAReceiptOnEachGeneration() throws Exception {
        for (boolean old : new boolean[]{true, false}) {
            PrinterManager printer = new PrinterManager(tmp.newFolder());
            TYSmartPosApi api = start(printer, old);
            // Text is appended at size 2; the QR text is appended with the barcode appender using
            // type 9.
            api.appendText("TOTAL 12,50", 2, 3, true);
            api.appendBarcode(9, "https://shop.example/r/42");
            api.startPrint(listener);
            assertEquals("[start printer, end printer]", heard.toString());
            assertEquals(1, printer.pages.size());
            assertEquals("https://shop.example/r/42", qr(printer.pages.get(0)));
            assertEquals(0, api.feedPaper(5));
            // The printer records each feed amount in call order.
            assertEquals("[5]", printer.feeds.toString());
            heard.clear();
        }
    }

    @Test
    public void thePrintersStateReachesTheListener() throws Exception {
        for (boolean old : new boolean[]{true, false}) {
            PrinterManager printer = new PrinterManager(tmp.newFolder());
            TYSmartPosApi api = start(printer, old);
            List<Integer> status = new ArrayList<>();
            // Exactly one fault is set in each round: out of paper, then overheating, then low
            // power. getPrinterStatus reads -2, -4 and -3, and none of the three prints produce a
            // page.
            for (int state = 0; state < 3; state++) {
                printer.outOfPaper = state == 0;
                printer.overheated = state == 1;
                printer.lowPower = state == 2;
                status.add(api.getPrinterStatus());
                api.appendText("x", 1, 3, false);
                api.startPrint(listener);
            }
            assertEquals("[-2, -4, -3]", status.toString());
            // Out of paper comes through its own callback; the other faults come through
            // onPrinterError with a code and message.
            assertEquals("[start printer, out of paper, start printer, -4 temperature is too high,"
                    + " start printer, -3 battery is too low]", heard.toString());
            assertEquals(0, printer.pages.size());
            heard.clear();
        }
    }

    @Test
    public void aDeadPrinterIsNotReported() throws Exception {
        PrinterManager printer = new PrinterManager(tmp.newFolder());
        TYSmartPosApi api = start(printer, true);
        // Once the printer process has died, the status read returns -1.
        printer.died = true;
        assertEquals(-1, api.getPrinterStatus());
    }

    @Test
    public void longTextAndNarrowColumnsWrapToTheirWidth() throws Exception {
        PrinterManager printer = new PrinterManager(tmp.newFolder());
        TYSmartPosApi api = start(printer, true);
        // four lines' worth of text at size 5, then four lines given
        api.appendText("Thank you for shopping with us. Goods may be returned within thirty days with this receipt.", 1, 5, false);
        api.startPrint(listener);
        api.appendText("a\nb\nc\nd", 1, 5, false);
        api.startPrint(listener);
        // a left column narrower than one char
        PrintElement columns = new PrintElement();
        columns.setTextSize(6);
        columns.setLeftText("AB");
        columns.setRightText("12,50");
        // A 1:30 ratio at size 6 makes the left column narrower than one character, and printing
        // must still produce the third page.
        columns.setRatio("1:30");
        api.appendPrintElement(columns);
        api.startPrint(listener);
        assertEquals(3, printer.pages.size());
        assertEquals(BitmapFactory.decodeFile(printer.pages.get(1).getPath()).getHeight(),
                BitmapFactory.decodeFile(printer.pages.get(0).getPath()).getHeight());
    }

    @Test
    public void pictureHelpersKeepBlankLinesAndBlackOnWhite() {
        // Text that is only a newline still yields a bitmap 2 pixels tall.
        Bitmap blank = BitmapUtils.text2Bitmap(RuntimeEnvironment.getApplication(), "\n", 3, 1, Typeface.DEFAULT);
        assertEquals(2, blank.getHeight());
        Bitmap picture = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        picture.setPixel(1, 0, Color.BLACK);
        // The white pixel must stay white and the black pixel black after lineGrey.
        Bitmap bw = BitmapUtils.lineGrey(picture);
        assertEquals(Color.WHITE, bw.getPixel(0, 0));
        assertEquals(Color.BLACK, bw.getPixel(1, 0));
    }

    @Test
    public void aScriptPrintsEachGroupOnceWithItsOwnSettings() throws Exception {
        // Settings lines ('!') apply to the following '*' lines in turn: the '!hz' before SHOP
        // sets its size to 5, and after '!hz n' and '!gray 3' the next text comes out at size 3.
        // Alignment letters map l→1, c→2, r→3. '*line' becomes 32 dashes, '*feedline 1' a
        // three-space element, and the QR code a 250x250 bitmap.
        String script = "!hz l\n*text c SHOP\n*line\n!hz n\n!gray 3\n*text l Coffee 2,50\n*feedline 1\n"
                + "!qrcode 200 2\n*qrcode c https://shop.example/r/42";
        assertEquals("[PrintElement{text=SHOP, align=2, textSize=5, bold=false},"
                + " PrintElement{text=--------------------------------, align=2, textSize=0, bold=false},"
                + " PrintElement{text=Coffee 2,50, align=1, textSize=3, bold=false},"
                + " PrintElement{text=   , align=0, textSize=0, bold=false}, PrintElement{bitmap 250x250}]",
                PrintUtils.parsePrintLines(script).toString());
        assertEquals("[PrintElement{text=TOTAL, align=3, textSize=0, bold=false}]",
                PrintUtils.parsePrintLines("*text r TOTAL").toString());
        // The blank line and the '!NLPRNOVER' setting produce no element, so only A and B remain.
        assertEquals("[PrintElement{text=A, align=1, textSize=0, bold=false}, PrintElement{text=B, align=3, textSize=0, bold=false}]",
                PrintUtils.parsePrintLines("*text l A\n\n!NLPRNOVER\n*text r B").toString());
        // as template XML: the QR code's text is kept in the impl's map, by the line's name
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = "\n*image c 16*16 png;" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // In template form, '!yspace' becomes a line's feedpaper value. Images and the QR code get
        // names (Image1, Image2, Barcode) with their own feedpaper values, and the separator is 24
        // dashes rather than 32.
        script = "!hz l\n!yspace 4\n*text c SHOP\n*line" + image + "\n!hz n\n!yspace 2\n*text l Coffee 2,50\n"
                + "!qrcode 200 2\n*qrcode c https://shop.example/r/42" + image;
        Template template = XmlUtil.sax(new ByteArrayInputStream(
                PrintUtils.convertCmdToTemplateFormat(script).getBytes(StandardCharsets.UTF_8)));
        StringBuilder lines = new StringBuilder();
        for (Object o : template.getPrintLineList()) {
            PrintLine line = (PrintLine) o;
            lines.append(line.getName()).append(':').append(line.getTitle().trim()).append(':').append(line.getTextsize()).append(':').append(line.getFeedpaper()).append(' ');
        }
        assertEquals("null:SHOP:5:4 null:------------------------:5:1000 Image1::3:10000 null:Coffee 2,50:3:2 Barcode::3:6000"
                + " Image2::3:10000 ", lines.toString());
        // printerMap is a static map, so the QR text stored under "Barcode" stays there for the
        // rest of the JVM.
        assertEquals("https://shop.example/r/42", PrinterDeviceImpl.printerMap.get("Barcode"));
        // a line with no size or line space set
        assertEquals(true, PrintUtils.convertCmdToTemplateFormat("*text r TOTAL").endsWith("<PrintLine title=\"TOTAL\" align=\"3\" gray=\"0\" /></PrintTemplate>"));
    }

    @Test
    public void aNamedTemplateIsFilledFromThePrintData() throws Exception {
        String xml = "<PrintTemplate name=\"SALE\" version=\"1\">"
                + "<PrintLine name=\"Merchant\" textsize=\"5\" align=\"2\" gray=\"6\">SHOP</PrintLine>"
                + "<PrintLine name=\"Amount\" title=\"TOTAL: \" textsize=\"3\" align=\"1\">0,00</PrintLine>"
                + "<PrintLine name=\"Barcode\" textsize=\"3\" align=\"2\"/>"
                + "<PrintLine name=\"Footer\" textsize=\"1\" align=\"2\">Thanks &amp; bye</PrintLine></PrintTemplate>";
        // Parsing keeps each line's element text as its text, apart from the title, and defaults
        // gray to 0. A line with no content gets null text, and &amp; is unescaped.
        Template template = XmlUtil.sax(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        StringBuilder lines = new StringBuilder(template.getName() + " ");
        for (Object o : template.getPrintLineList()) {
            PrintLine line = (PrintLine) o;
            lines.append(line.getName()).append('=').append(line.getText()).append('/').append(line.getGray()).append(' ');
        }
        assertEquals("SALE Merchant=SHOP/6 Amount=0,00/0 Barcode=null/0 Footer=Thanks & bye/0 ", lines.toString());

        PrinterManager printer = new PrinterManager(tmp.newFolder());
        TYSmartPosApi api = start(printer, false);
        Map<String, String> data = new HashMap<>();
        // The "SALE" entry holds the template XML itself, and the other keys fill the template's
        // lines by name. printTemplate reports the template name as its key, and its two feed
        // arguments are recorded in order as [4, 6].
        data.put("SALE", xml);
        data.put("Merchant", "Corner Shop");
        data.put("Barcode", "https://shop.example/r/42");
        api.printTemplate(data, "SALE", 0, 4, 6, listener);
        assertEquals("[start SALE, end SALE]", heard.toString());
        assertEquals("[4, 6]", printer.feeds.toString());
        assertEquals("https://shop.example/r/42", qr(printer.pages.get(0)));
    }
}
