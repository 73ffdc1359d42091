/*
 * Exercises the card functions of TYSmartPosApi, started through AppOnTerminal on a new Terminal.
 * Each test puts a card on terminal.reader with swipe, insert, tap or psam before calling the API.
 * Results are checked through CardInfo and OperationResult text, status codes and
 * terminal.reader.pipes, the reader's count of open pipes. Searches that block run on a separate
 * executor while the test thread waits for the pipes and then cancels or moves the Robolectric
 * clock.
 */
package com.cylalix.smartpos.tysmartposapi;

import com.cylalix.smartpos.device.CardReader;
import com.cylalix.smartpos.device.MifareCard;
import com.cylalix.smartpos.device.SmartCard;
import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static com.cylalix.smartpos.tysmartposapi.PinPadTest.tdes;
import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.str2HexStr;
import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.str2bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Card search and reading through the SDK's facade on the terminal stand-in's readers: a swiped
 * stripe, a contact card, a contactless card, a PSAM card, Mifare cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {
    private static final String TRACK1 = "B6225880012345678^LI/SI^25121010000000000000";
    private static final String TRACK2 = "6225880012345678=25121010000012345678";
    /**
     * A file name as hex, 28 digits or 14 bytes, which the test cards answer on SELECT.
     */
    private static final String PPSE = "325041592e5359532e4444463031";
    /**
     * The content the cards return for that file, before their 9000 status word.
     */
    private static final String FCI = "6f10840e325041592e5359532e4444463031";
    /**
     * Replaced for each generation below, so no card or key state carries over from one run to the
     * next.
     */
    private Terminal terminal = new Terminal();

    @Test
    public void readsASwipedStripeOnBothGenerations() throws Exception {
        for (boolean old : new boolean[]{true, false}) {
            terminal = new Terminal();
            TYSmartPosApi api = AppOnTerminal.start(terminal, old);
            terminal.reader.swipe(TRACK1, TRACK2, "996225880012345678=156156000000");
            List<String> told = new ArrayList<>();
            CardInfo card = api.readCard("100", "20240101120000", (byte) 0, (byte) 5, new CardReaderListener() {
                @Override public void onReadCard(CardInfo c) { told.add("card"); }
                @Override public void onReadCardType(CardInfo c) { told.add("type " + c.getCardType()); }
            });
            // Track 1 comes back as ASCII hex. Tracks 2 and 3 are hex with '=' as 'd' and an 'f'
            // pad to even length: track 2's 37 characters become 38. cardNo is the part before
            // '=', cardValidThru the next four digits, and serviceCode the next three plus an 'f'
            // pad.
            assertEquals("CardInfo{cardType=01, cardStatus=0, responseCode=00, responseStatus=00, cardNo=6225880012345678,"
                    + " cardValidThru=2512, serviceCode=101f, encTrack1=" + str2HexStr(TRACK1) + ", encTrack2=6225880012345678d2512101"
                    + "0000012345678f, encTrack3=996225880012345678d156156000000f, icData55=null, cardSequence=null, cardHolderName=null}", card.toString());
            // The listener hears the card type before the card itself.
            assertEquals("[type 01, card]", told.toString());
            // Every pipe the read opened is closed again.
            assertEquals(0, terminal.reader.pipes);
        }
        // with track encryption on, the tracks come encrypted with the group's track key (1 + group * 5)
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // Key index 6 = 1 + 1 * 5, the track key of group 1.
        assertEquals(0, api.updateWorkKey(6, PinPadTest.PIK));
        assertTrue(api.isTrackEncrypt(true));
        terminal.reader.swipe(null, TRACK2, null);
        // The plain track is padded with 'f' to 48 hex digits, 24 bytes, a whole number of 8-byte
        // DES blocks. The regex cuts encTrack2's hex out of the CardInfo text for comparison.
        assertEquals(tdes(PinPadTest.PIK, "6225880012345678d25121010000012345678fffffffffff"), api.readCard("100",
                "20240101120000", (byte) 0, (byte) 5, null).toString().replaceAll(".*encTrack2=([0-9a-f]*).*", "$1"));
    }

    @Test
    public void stripeDataRules() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // an odd PAN comes padded with f, which the SDK drops
        terminal.reader.swipe(null, "622588001234567=2512101", null);
        assertTrue(api.readCard("1", "20240101120000", (byte) 0, (byte) 5, null).toString()
                .contains("responseStatus=00, cardNo=622588001234567, cardValidThru=2512"));
        // fewer than 4 items (no expiry, no service code) is no card data
        terminal.reader.swipe(null, "6225880012345678", null);
        assertTrue(api.readCard("1", "20240101120000", (byte) 0, (byte) 5, null).toString()
                .contains("responseCode=01, responseStatus=04, cardNo=null"));
        // encrypted tracks need the track key
        assertTrue(api.isTrackEncrypt(true));
        // Encryption is on and this test loaded no track key, so the magnetic card data comes back
        // with status 04.
        assertTrue(api.getMagCardData().toString().contains("responseStatus=04"));
    }

    @Test
    public void contactContactlessAndPsamCardsAnswerApdus() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // A contact card with an ATR and no UID, holding the FCI under the PPSE name.
        terminal.reader.insert(new SmartCard("3b6800000073c84013009000", null).file(PPSE, FCI));
        // 16 is what the search returns for the inserted contact card.
        assertEquals(16, api.startSearchCard(false, true, false, 5));
        assertEquals("3b6800000073c84013009000", api.getAtr());
        assertEquals("OperationResult{statusCode=0, data=3b6800000073c84013009000}", api.powerOn().toString());
        assertEquals(0, api.isCardExists());
        // the card's own status word comes back inside the data, after its answer
        assertEquals(FCI + "9000", api.transmitIC(str2bytes("00a404000e" + PPSE + "00")).getData());
        // A name the card does not hold gives 6a82.
        assertEquals("6a82", api.transmitIC(str2bytes("00a4040007a000000333010100")).getData());
        // An instruction the card does not handle gives 6d00.
        assertEquals("6d00", api.transmitIC(str2bytes("0088000000")).getData());
        assertEquals(0, api.powerOff());
        // After power off the reader refuses the APDU itself: 0x6985 is the status code, not part
        // of the data.
        assertEquals(0x6985, api.transmitIC(str2bytes("00a404000e" + PPSE)).getStatusCode());

        terminal.reader.tap(new SmartCard("3b8f8001804f0ca0000003060300030000000068", "04a1b2c3").file(PPSE, FCI));
        // 32 is what the search returns for the tapped contactless card.
        assertEquals(32, api.startSearchCard(false, false, true, 5));
        assertEquals(FCI + "9000", api.transmitRF(str2bytes("00a404000e" + PPSE + "00")).getData());
        // After halt, APDUs fail with 0x6985 until active() wakes the card again.
        assertEquals(0, api.halt());
        assertEquals(0x6985, api.transmitRF(str2bytes("00a404000e" + PPSE)).getStatusCode());
        assertEquals(0, api.active());
        assertEquals(0, api.stopSearchCard());
        assertEquals(0, api.isRfCardExists());
        // Taking the card away makes the presence check return SW_NO_CARD.
        terminal.reader.tap(null);
        assertEquals(CardReader.SW_NO_CARD, api.isRfCardExists());

        // A PSAM card in slot 2 holding one file.
        terminal.reader.psam(2, new SmartCard("3b0000", null).file("a0000003330101", "6f09840701020304050607"));
        assertEquals(0, api.openPSAMCard(2));
        assertEquals("6f098407010203040506079000", api.transmitPSAM(2, str2bytes("00a4040007a0000003330101")).getData());
        assertEquals(0, api.closePSAMCard(2));
        // Once the slot is closed, the reader answers SW_PIPE_CLOSED.
        assertEquals(CardReader.SW_PIPE_CLOSED, api.transmitPSAM(2, str2bytes("00a4040007a0000003330101")).getStatusCode());
    }

    @Test
    public void aTerminalWithoutTheSecureElementFailsCardCalls() throws Exception {
        // The property reports no secure element. BasePos's static mDeviceApi is not in
        // AppOnTerminal's list, so it is cleared here to make start build one under the new
        // property.
        ShadowSystemProperties.override("ro.config.se_exists", "false");
        Field deviceApi = BasePos.class.getDeclaredField("mDeviceApi");
        deviceApi.setAccessible(true);
        deviceApi.set(null, null);
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // Without the secure element, powerOn fails with status 1.
        assertEquals(1, api.powerOn().getStatusCode());
    }

    @Test
    public void mifareClassicBlocksAndValuesAndUltralightPages() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, true);
        // A Mifare Classic card; the second argument is false here and true for the 7-byte-UID
        // Ultralight card below.
        terminal.reader.tap(new MifareCard("04a1b2c3", false));
        assertEquals(32, api.startSearchCard(false, false, true, 5));
        // Reading before any key is verified gives 0x6982.
        assertEquals(0x6982, api.readBlock(1, 0).getStatusCode());
        // A key A that does not match gives 0x6300, while key B of six 0xff bytes is accepted.
        assertEquals(0x6300, api.verifyKeyA(1, str2bytes("a0a1a2a3a4a5")));
        assertEquals(0, api.verifyKeyB(1, str2bytes("ffffffffffff")));
        assertEquals(0, api.writeBlock(1, 0, str2bytes("00112233445566778899aabbccddeeff")));
        assertEquals("OperationResult{statusCode=0, data=00112233445566778899aabbccddeeff}", api.readBlock(1, 0).toString());
        assertEquals(0, api.writeValue(1, 1, new byte[]{100}));
        assertEquals(0, api.increaseValue(1, 1, 50));
        assertEquals(0, api.decreaseValue(1, 1, 30));
        // 100 + 50 - 30 = 120 = 0x78, read back little-endian as 78000000.
        assertEquals("OperationResult{statusCode=0, data=78000000}", api.readValue(1, 1).toString());
        assertEquals(0, api.increaseValue(1, 1, 1000));
        assertEquals(0, api.decreaseValue(1, 1, 300));
        // 120 + 1000 - 300 = 820 = 0x0334, so 34030000.
        assertEquals("OperationResult{statusCode=0, data=34030000}", api.readValue(1, 1).toString());
        // Block 0 was written as plain data, not as a value, so reading it as a value gives
        // 0x6981.
        assertEquals(0x6981, api.readValue(1, 0).getStatusCode());

        terminal.reader.tap(new MifareCard("04d5e6f7a1b2c3", true));
        assertEquals(32, api.startSearchCard(false, false, true, 5));
        // Writes 4 bytes to page 4; the read returns 16 bytes starting at that page, with the
        // later pages still zero.
        assertEquals(0, api.writeMifareUltralightCard(4, str2bytes("cafebabe")));
        assertEquals("OperationResult{statusCode=0, data=cafebabe000000000000000000000000}",
                api.readMifareUltralightCard(4).toString());
    }

    @Test
    public void searchesEndOnCancelStopAndTimeout() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        ExecutorService app = Executors.newSingleThreadExecutor();
        // startSearchCard blocks until something ends the search, so it runs off the test thread.
        // Timeout 0 is passed here and ends only by cancel.
        Future<Integer> search = app.submit(() -> api.startSearchCard(true, true, true, 0));
        while (terminal.reader.pipes != 7) Thread.sleep(5);
        assertTrue(api.cancelReadCard());
        // A cancelled search returns 64 and closes every pipe.
        assertEquals(64, (int) search.get());
        assertEquals(0, terminal.reader.pipes);
        search = app.submit(() -> api.startSearchCard(false, true, false, 1));
        while (terminal.reader.pipes != 2) Thread.sleep(5);
        // Moves the Robolectric clock 2 s, past the 1-second timeout, and the search returns 48.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertEquals(48, (int) search.get());
        assertEquals(0, api.stopSearchCard());
        CardInfo timedOut = api.readCard("1", "20240101120000", (byte) 0, (byte) 1, null);
        // With no card, a read with a 1-second timeout gives responseCode 01 and responseStatus
        // 01.
        assertTrue(timedOut.toString().contains("responseCode=01, responseStatus=01"));
        // With the date cut to "2024" the read does not succeed either.
        assertFalse(api.readCard("1", "2024", (byte) 0, (byte) 1, null).toString().contains("responseStatus=00"));
        app.shutdown();
    }
}
