/*
 * Runs EMV sales through TYSmartPosApi against a Terminal whose reader holds the EmvCard that
 * start builds, and checks both what the Heard listener is told and the TLV values the kernel
 * keeps afterwards. Most tests call start, which loads one AID entry and a CAPK built from a
 * lazily generated RSA CA key, inserts a card whose second record carries static data signed over
 * its first, and searches for it. emvProcess then runs a sale built by sale(...), and
 * tradeResponse feeds in the host's answer, whose ARPC arpc derives from the ARQC currently held
 * by the kernel. The CA and issuer keys are static and shared by every test, while the terminal
 * and api belong to one test instance.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.app.ActivityManager;
import android.os.Looper;

import com.cylalix.smartpos.device.EmvCard;
import com.cylalix.smartpos.device.PinPadApp;
import com.cylalix.smartpos.device.SecureElement;
import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.bytesToHexString;
import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.str2bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EMV through the SDK's facade on the terminal stand-in: the kernel stand-in runs the transaction
 * with a contact card (EmvCard) in the reader, the terminal's AIDs and CAPKs, the host's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvTest {
    /**
     * KEY is the card's 16-byte key; arpc makes a 24-byte 3DES key of it by appending its first 8
     * bytes, so it must stay 32 hex characters.
     */
    private static final String AID = "a0000003330101", KEY = "0123456789abcdeffedcba9876543210";
    /** The AID with its floor limit, 100.00. */
    private static final String AID_ENTRY = "9f0607" + AID + "9f1b0400002710";
    /**
     * These are generated once, on the first start, and every later test reuses them because the
     * fields are static.
     */
    private static KeyPair ca, issuer;
    /**
     * JUnit makes a new instance for each test method, so each test gets its own terminal with an
     * empty reader, files and handlers.
     */
    private final Terminal terminal = new Terminal();
    private TYSmartPosApi api;

    /** The app's side: what the kernel asked and told; PINs typed in turn (none left: the PIN pad's). */
    static class Heard implements EMVTransListener {
        final List<String> told = new ArrayList<>();
        final Deque<String> pins = new ArrayDeque<>();
        /**
         * The offered list is recorded and 1 is always answered; the cards here have one AID, so
         * the single-AID flows never record a "select" line.
         */
        @Override public int onWaitAppSelect(List<String> apps, boolean first) { told.add("select " + apps); return 1; }
        @Override public int onConfirmCardNo(String cardNo) { told.add("card " + cardNo); return 0; }
        @Override public void onOffLinePinVerify(boolean ok) { told.add("offline pin " + ok); }
        @Override public void onOffLinePinLastTimeVerify(int times) { told.add("last try"); }
        /**
         * An online prompt is always answered with the same fixed PIN data. An offline prompt
         * takes the next queued block, and once the queue is empty it returns null, which the
         * PIN-pad-app test relies on.
         */
        @Override public PINResult onCardHolderPwd(boolean online, int tries) {
            told.add(online ? "online pin" : "offline pin, tries " + tries);
            if (!online && pins.isEmpty()) return null;
            PINResult pin = new PINResult();
            pin.setPindata(str2bytes(online ? "1122334455667788" : pins.poll()));
            return pin;
        }
        @Override public int onCertVerfiy(String type, String no) { return 0; }
        @Override public long onInputAmount() { return 0; }
        @Override public int onConfirmEC() { return 0; }
        @Override public void onEmvTerGetInputDisp(byte[] message) { }
        @Override public void onTransResult(int status, TransResult r) {
            // The result code is cut out of TransResult.toString() with a regex. If that text ever
            // lacks "resultCode=<int>", the whole string is recorded and the expected lists no
            // longer match.
            told.add("status " + status + " code " + r.toString().replaceAll(".*resultCode=(-?\\d+).*", "$1"));
        }
    }

    /**
     * Builds tag + one-byte length + value, with the length taken as hex characters / 2. For
     * example, tlv("5f34", "01") gives "5f340101"; the value must be even-length hex.
     */
    private static String tlv(String tag, String value) {
        return tag + String.format("%02x", value.length() / 2) + value;
    }

    /**
     * The v30 terminal knows the AID and the CA key; a card with static data authentication (its
     * CVM list given) is in the slot and found.
     */
    private void start(String cvmList) throws Exception {
        if (ca == null) {
            KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
            // F0 is public exponent 3; the CA key is 1024 bits and the issuer key 768.
            rsa.initialize(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F0));
            ca = rsa.generateKeyPair();
            rsa.initialize(new RSAKeyGenParameterSpec(768, RSAKeyGenParameterSpec.F0));
            issuer = rsa.generateKeyPair();
        }
        api = AppOnTerminal.start(terminal, false);
        assertTrue(api.updateAID(str2bytes(AID_ENTRY)));
        // BigInteger.toByteArray adds a 0x00 sign byte when the top bit is set, which it is for a
        // generated 1024-bit modulus. substring(2) drops that byte, so exactly 128 bytes follow
        // the length header before them.
        String modulus = bytesToHexString(((RSAPublicKey) ca.getPublic()).getModulus().toByteArray()).substring(2);
        assertTrue(api.updateCAPK(str2bytes("9f0605a000000333" + "9f220101" + "df028180" + modulus + "df040103")));
        // Record 1 is template 70 holding track 2, PAN, expiry, PAN sequence number, CDOL1 (8c),
        // CDOL2 (8d) and the CVM list (8e). The CVM list is eight zero bytes of amounts followed
        // by the rules each test passes in.
        String record = tlv("70", tlv("57", "6225880012345678d301220112345678") + tlv("5a", "6225880012345678")
                + tlv("5f24", "301231") + tlv("5f34", "01") + tlv("8c", "9f02069f03069f1a0295055f2a029a039c019f3704")
                + tlv("8d", "8a0295059f3704") + tlv("8e", "0000000000000000" + cvmList));
        // The same record string is given to EmvCard.sda for the signed record 2, so changing
        // record 1 keeps static data authentication consistent. The PIN 1234 is what the offline
        // PIN test checks against, and data 9F79/9F51 are what queryECBalance reports later.
        terminal.reader.insert(new EmvCard("3b6800000073c84013009000", null, AID, "UNIONPAY", "5800", "0801010110010100", KEY)
                .pin("1234").data(0x9F79, "000000005000").data(0x9F51, "0156").record(1, 1, record).record(2, 1, EmvCard.sda(ca, 1, issuer, record)));
        // Every test that uses start begins only after this search result has been asserted.
        assertEquals(16, api.startSearchCard(false, true, false, 5));
    }

    /**
     * The date, time and trace number are fixed so that tags 9A, 9F21 and 9F41 can be compared
     * exactly. A null ext adds no extra tags.
     */
    private static EMVTransData sale(long amount, boolean forceOnline, Map<String, String> ext) {
        EMVTransData data = new EMVTransData();
        data.setFlow(1);
        data.setAmount(amount);
        data.setForceOnline(forceOnline);
        data.setTransDate("20240102");
        data.setTransTime("133000");
        data.setTraceNo("000123");
        data.setExtField(ext);
        return data;
    }

    /** The issuer's answer to the ARQC: 3DES(card key, ARQC XOR ARC). */
    private String arpc(String arc) throws Exception {
        // The first two bytes of the ARQC are XORed with the two ASCII characters of the answer
        // code; for example, arc "00" XORs 0x30 into each. The 8-byte block is then 3DES-ECB
        // encrypted under K1K2K1, giving the 8-byte ARPC, so arc must have two characters.
        byte[] x = api.getTlvValue(0x9F26);
        x[0] ^= arc.charAt(0);
        x[1] ^= arc.charAt(1);
        Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(str2bytes(KEY + KEY.substring(0, 16)), "DESede"));
        return bytesToHexString(des.doFinal(x));
    }

    @Test
    public void saleGoesOnlineAndTheHostsAnswerApprovesIt() throws Exception {
        // This first sale asks for an online PIN, and the floor-limit TVR bit is set because
        // 123.45 is over the limit.
        start("42031f00");
        Heard heard = new Heard();
        api.emvProcess(sale(12345, false, null), heard);
        assertEquals("[card 6225880012345678, online pin, status 48 code 1]", heard.told.toString());
        // field 55: the card's ARQC; TVR: static data authenticated, online PIN entered, over the floor limit
        assertTrue(bytesToHexString(api.getTlvList(new int[]{0x9F26, 0x9F27, 0x9F36, 0x95, 0x9F02, 0x9A}))
                .matches("9f2608[0-9a-f]{16}9f2701809f3602000195050000048000" + "9f0206000000012345" + "9a03240102"));
        // Tag 91 is sent with length 08, carrying only the ARPC; the kernel itself appends the
        // answer code (see the later 910a check).
        assertEquals(16, api.tradeResponse("00", "9108" + arpc("00")));
        assertEquals("9f270140", bytesToHexString(api.getTlv(0x9F27)));
        assertEquals("0000048000", bytesToHexString(api.getTlvValue(0x95)));
        // the secure element fails the random request: no unpredictable number, no cryptogram
        terminal.se.on(PrivateCmd.GetEmvRandom, a -> SecureElement.sw(SecureElement.SW_FAILED));
        heard.told.clear();
        api.emvProcess(sale(12345, false, null), heard);
        assertEquals("[card 6225880012345678, online pin, status 0 code -1]", heard.told.toString());
    }

    @Test
    public void aidCapkListsAndTermConfigOnBothGenerations() throws Exception {
        // Both generations run in turn on the same terminal, in the same order each time.
        for (boolean old : new boolean[]{true, false}) {
            TYSmartPosApi api = AppOnTerminal.start(terminal, old);
            // The AID, IC AID, RF AID and CAPK lists are kept apart: each getter returns only what
            // its own update stored, and hex joins them in that order.
            assertTrue(api.updateAID(str2bytes(AID_ENTRY)) && api.updateIcAID(str2bytes("9f0607a0000003330103"))
                    && api.updateRfAID(str2bytes("9f0607a0000003330106")) && api.updateCAPK(str2bytes("9f0605a0000003339f220101df0203c0ffeedf040103")));
            assertEquals(AID_ENTRY + " 9f0607a0000003330103 9f0607a0000003330106 9f0605a0000003339f220101df0203c0ffeedf040103",
                    hex(api.getAID(), api.getIcAID(), api.getRfAID(), api.getCAPK()));
            assertTrue(api.clearAID() && api.clearIcAID() && api.clearRfAID() && api.clearCAPK());
            assertEquals("", hex(api.getAID(), api.getIcAID(), api.getRfAID(), api.getCAPK()));
            // the app's asset until the terminal has its own
            assertEquals("9F3501229F330360D8C89F40056000F020019F1A0201565F2A020156", api.getTermConfig().getTermConfig());
            assertTrue(api.setTermConfig(new EMVTermConfig("9f1a0200765f2a020986")));
            assertEquals("9f1a0200765f2a020986", api.getTermConfig().getTermConfig());
            // The terminal's files are cleared so the next generation starts from nothing stored
            // and sees the default config again at the first getTermConfig assert.
            terminal.files.clear();
        }
    }

    /**
     * Flattens lists of byte[] into space-separated hex, and all-empty lists give "". Raw lists
     * are used and each element is cast, so a non-byte[] element throws ClassCastException.
     */
    private static String hex(List... lists) {
        List<String> s = new ArrayList<>();
        for (List list : lists) for (Object b : list) s.add(bytesToHexString((byte[]) b));
        return String.join(" ", s);
    }

    @Test
    public void approvedUnderTheFloorLimitOnlineAtItOrForcedDeclinedByTheHost() throws Exception {
        // Three sales follow on one card: 9999 is approved offline with no tradeResponse; 10000
        // goes online and gets an ARPC for another answer code; and a forced-online sale is
        // declined.
        start("1f00");
        assertTrue(api.setTermConfig(new EMVTermConfig("9f1a0200765f2a020986")));
        Heard heard = new Heard();
        api.emvProcess(sale(9999, false, null), heard);
        // The config set just before reaches the kernel's country and currency code tags.
        assertEquals("9f1a0200765f2a020986", bytesToHexString(api.getTlvList(new int[]{0x9F1A, 0x5F2A})));
        api.emvProcess(sale(10000, false, null), heard);
        assertEquals(16, api.tradeResponse("00", "9108" + arpc("05")));
        // the ARPC answered another code: issuer authentication failed, kept in the TVR
        assertEquals(0x40, api.getTlvValue(0x95)[4]);
        // Forcing online sends even a 0.01 sale to the host. The host's "05" with no tag 91 yields
        // 32 and an AAC (9F27 = 00).
        api.emvProcess(sale(1, true, null), heard);
        assertEquals(32, api.tradeResponse("05", null));
        assertEquals("9f270100", bytesToHexString(api.getTlv(0x9F27)));
        // Reads the balance and currency the card was given in start through tags 9F79 and 9F51.
        assertEquals("Balance{currencyCode=0156, balance=5000, limit=-1}", api.queryECBalance(0).toString());
        assertEquals("[card 6225880012345678, status 16 code 0, card 6225880012345678, status 48 code 1,"
                + " card 6225880012345678, status 48 code 1]", heard.told.toString());
    }

    @Test
    public void theBlocksFieldsAndTheHostsTagsReachTheKernel() throws Exception {
        // Every ext entry should come back as a kernel tag. The first queued offline PIN block
        // does not match the card's PIN, so the card reports one try fewer, and the second block
        // does match.
        start("01001f00");
        Map<String, String> ext = new HashMap<>();
        ext.put("9F16", "313233343536373839303132333435");
        ext.put("9F1C", "3132333435363738");
        ext.put("5F2A", "0978");
        ext.put("5F36", "02");
        // %0308d of 0 gives 308 zeros, which is 154 bytes and still fits in the block alongside
        // the other fields (asserted as 154 below). The later %0310d, 155 bytes, does not fit.
        ext.put("DF7F", String.format("%0308d", 0));
        Heard heard = new Heard();
        heard.pins.add("241111ffffffffff");
        heard.pins.add("241234ffffffffff");
        api.emvProcess(sale(12345, false, ext), heard);
        assertEquals("[card 6225880012345678, offline pin, tries 3, offline pin false, offline pin, tries 2, offline pin true,"
                + " status 48 code 1]", heard.told.toString());
        assertEquals("9f02060000000123459f0306000000000000" + "9a032401029f21031330009c01009f4103000123" + "5f2a0209785f360102"
                + "9f160f3132333435363738393031323334359f1c083132333435363738" + "9f3403010002", bytesToHexString(api.getTlvList(
                new int[]{0x9F02, 0x9F03, 0x9A, 0x9F21, 0x9C, 0x9F41, 0x5F2A, 0x5F36, 0x9F16, 0x9F1C, 0x9F34})));
        assertEquals(154, api.getTlvValue(0xDF7F).length);
        // the host's 91 of 8 bytes gets the answer code; templates 71 and 72 go whole, other tags not
        String script = "9f18040000000186058424000000", arpc = arpc("00");
        // 71 and 72 script templates are appended whole after tag 91, along with a host 9F36 of
        // 01ff. The asserts below show 91 extended by the ARC bytes (910a), the scripts kept, 8A
        // set to "3030", and 9F36 left as the card's 0002.
        assertEquals(16, api.tradeResponse("00", "9108" + arpc + tlv("71", script) + tlv("72", script) + "9f360201ff"));
        assertEquals("910a" + arpc + "3030", bytesToHexString(api.getTlv(0x91)));
        assertEquals(tlv("71", script) + tlv("72", script) + "8a023030", bytesToHexString(api.getTlvList(new int[]{0x71, 0x72, 0x8A})));
        assertEquals("0002", bytesToHexString(api.getTlvValue(0x9F36)));
        // a TLV too long for the block is left out (it ran past the 256 bytes)
        ext.put("DF7F", String.format("%0310d", 0));
        heard.told.clear();
        heard.pins.add("241234ffffffffff");
        // Only one PIN is queued, and it matches on the first try.
        api.emvProcess(sale(12345, false, ext), heard);
        assertEquals("[card 6225880012345678, offline pin, tries 3, offline pin true, status 48 code 1]", heard.told.toString());
        assertNull(api.getTlv(0xDF7F));
        // a currency exponent the block's byte cannot take: the sale fails, and the app hears so
        ext.put("5F36", "80");
        heard.told.clear();
        api.emvProcess(sale(12345, false, ext), heard);
        // The failure comes before the card-number callback, so the listener hears only the final
        // status.
        assertEquals("[status 0 code -1]", heard.told.toString());
    }

    /** The sale on a worker thread, as an app runs it, while broadcasts reach the main thread and time passes. */
    private void saleOnAWorker(Heard heard) throws Exception {
        // The thread is a daemon so that a sale stuck waiting cannot keep the JVM alive after the
        // test.
        Thread worker = new Thread(() -> api.emvProcess(sale(12345, false, null), heard));
        worker.setDaemon(true);
        worker.start();
        // Up to 200 rounds run; each advances the main looper's clock by one second, letting
        // broadcasts and timeouts fire, then waits 20 ms of real time for the worker. If the
        // worker is still alive after 200 rounds, the method returns anyway and the asserts
        // decide.
        for (int i = 0; i < 200 && worker.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            worker.join(20);
        }
    }

    @Test
    public void offlinePinOnThePinPadAppInTheForegroundOrNeverAnswering() throws Exception {
        // No PIN is queued in Heard, so the offline PIN prompt returns null and entry goes to the
        // installed PIN-pad app.
        start("01001f00");
        PinPadApp pad = new PinPadApp(terminal);
        pad.install(ShadowInstrumentation.getInstrumentation(), RuntimeEnvironment.getApplication());
        // the PIN-pad app runs in the foreground, where it is not killed; the cardholder bypasses the PIN
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(
                List.of(new ActivityManager.RunningAppProcessInfo("com.cylalix.tysecuritypin", 4321, null)));
        pad.cardholder("bypass");
        Heard heard = new Heard();
        saleOnAWorker(heard);
        // then nothing comes back from it: the entry ends after its time, the PIN not entered
        saleOnAWorker(heard);
        assertEquals("[card 6225880012345678, offline pin, tries 3, status 48 code 1, card 6225880012345678, offline pin,"
                + " tries 3, status 48 code 1]", heard.told.toString());
        // After the second, unanswered entry, the TVR's third byte is read as unsigned and
        // checked.
        assertEquals(0x88, api.getTlvValue(0x95)[2] & 0xFF);
        // The app was launched once per sale.
        assertEquals(2, pad.started.size());
    }

    @Test
    public void readCardRunsTheEmvFlowOnAChipCard() throws Exception {
        start("42031f00");
        // readCard takes the amount as a decimal string, which shows up as 9f02 000000012345
        // inside icData55, next to the card number, expiry and sequence number.
        assertTrue(api.readCard("12345", "20240102133000", (byte) 0, (byte) 5, null).toString().matches(".*responseCode=00,"
                + " responseStatus=00, cardNo=6225880012345678, cardValidThru=3012, .* icData55=9f2608[0-9a-f]{16}9f3704.*"
                + "9f0206000000012345.*, cardSequence=01, .*"));
    }
}
