/*
 * Loads transport, main and work keys into the terminal's secure element through TYSmartPosApi,
 * then checks PIN blocks, MACs, encryption and KCVs against values computed locally by tdes and
 * kcv with javax.crypto. The keys form a chain: the transport key wraps the main key and the main
 * key wraps the work key, so each update needs the one before it in the right slot. Further tests
 * cover the status words for bad input, DUKPT against the X9.24-1 vector, PIN entry through
 * PinPadApp and the K21 keypad, RSA keys on the chip, and file-based key pairs and certificates.
 * Each test starts a fresh api on its own Terminal, and logged checks that PANs and plaintext
 * never reach the log.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.os.Looper;

import com.cylalix.smartpos.device.PinPadApp;
import com.cylalix.smartpos.device.SecureElement;
import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadConfig;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResult;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.bytesToHexString;
import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.str2HexStr;
import static com.cylalix.smartpos.tysmartposapi.utils.GPMethods.str2bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Keys, PIN blocks, MACs, DUKPT, RSA and PIN entry through the SDK's facade, on the terminal
 * stand-in's secure element and PIN-pad app; expected values come from javax.crypto here or from
 * the ANSI X9.24-1 test data.
 */
@RunWith(RobolectricTestRunner.class)
public class PinPadTest {
    /**
     * TK, MK and PIK are double-length 3DES keys that tdes expands to K1K2K1.
     */
    static final String TK = "11111111111111112222222222222222";
    static final String MK = "0123456789abcdeffedcba9876543210";
    static final String PIK = "89abcdef0123456776543210fedcba98";
    private static final String DATA = "0102030405060708";
    private final Terminal terminal = new Terminal();

    @Test
    public void loadsKeysAndFormsPinBlocksMacsAndCiphertext() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        // The main key goes to slot 2 wrapped under transport slot 1 with its full 8-byte KCV; the
        // work key goes to slot 7 under main slot 2 with a 4-byte KCV. getKcv's last argument is
        // the KCV length in bytes, so 3 gives 6 hex characters.
        assertEquals(0, api.updateTransKey(1, TK));
        assertEquals(0, api.updateMainKey(1, 2, tdes(TK, MK), kcv(MK)));
        assertEquals(0, api.updateWorkKey(2, 7, tdes(MK, PIK), kcv(PIK).substring(0, 8)));
        assertEquals(kcv(PIK).substring(0, 6), api.getKcv(1, 7, 3).getData());
        // ISO 9564 format 0: the PIN field XOR the PAN's 12 digits before the check digit
        assertEquals(tdes(PIK, "041274edcba9876f"), api.getEncPinBlock(7, "041234ffffffffff", "4012345678909", 0).getData());
        // the group's PIN key (1 * 5 + 2 = 7)
        assertEquals(tdes(PIK, "041274edcba9876f"), api.getEncPinBlock("041234ffffffffff", 0, 0, null, "4012345678909").getData());
        // The PAN passed above must not appear in any log line.
        assertFalse(logged("4012345678909"));
        // One 8-byte block under MAC mode 1 equals a single 3DES encryption, since there is only
        // one block to chain.
        assertEquals(tdes(PIK, DATA), api.calculateMac(7, str2bytes(DATA), 1).getData());
        assertEquals(tdes(PIK, DATA), api.encryptData(7, 0, str2bytes(DATA)).getData());
        // After switching to CBC with IV 1111111111111111, the data is XORed first:
        // 0102030405060708 ^ 1111111111111111 = 1013121514171619, which is then encrypted.
        assertEquals(0, api.setCipherMode(1));
        assertEquals(0, api.setInitVector(str2bytes("1111111111111111")));
        assertEquals(tdes(PIK, "1013121514171619"), api.encryptData(7, 0, str2bytes(DATA)).getData());
        // CBC data encryption with a 16-byte vector sends the vector, then the data (echoed here)
        terminal.se.on(PrivateCmd.CommonSubCmdEncryptDataCbc, a -> SecureElement.ok(a.data));
        PosServiceSupport support = new PosServiceSupport();
        support.initPosService(RuntimeEnvironment.getApplication());
        assertEquals(TK + DATA, new DeviceApi(support).encryptData(7, str2bytes(DATA), 0, str2bytes(TK)).getData());
        // With algorithm 1, the expected block is single DES under PIK's first 8 bytes, since tdes
        // treats an 8-byte key as DES.
        assertEquals(0, api.setEnAlgorithm(1));
        assertEquals(tdes(PIK.substring(0, 16), "041274edcba9876f"),
                api.getEncPinBlock(7, "041234ffffffffff", "4012345678909", 0).getData());
        assertNotEquals(api.getRandom().getData(), api.getRandom().getData());

        // the group's keys: transport and main key 12, work key 12 * 5 + n
        assertEquals(0, api.selectKeyGroup(12));
        // With group 12 selected, the group overloads use work key index 12 * 5 + n, for example n
        // = 2 gives 62. Slots 60 and 63 are loaded in clear with no KCV.
        assertEquals(0, api.updateTransKey(TK));
        assertEquals(0, api.updateMainKey(tdes(TK, MK), kcv(MK)));
        assertEquals(0, api.updateWorkKey(2, tdes(MK, PIK), kcv(PIK)));
        assertEquals(kcv(PIK).substring(0, 8), api.getKcv(1, 62, 4).getData());
        assertEquals(0, api.updateWorkKey(60, PIK));
        assertEquals(tdes(PIK, "1013121514171619"), api.calculateMac(str2bytes(DATA), 1, "1111111111111111").getData());
        assertEquals(0, api.updateWorkKey(63, PIK));
        // The KSN text "TY0012345" + "01" is taken as 11 ASCII bytes and padded with five zero
        // bytes to 16. The two blocks are encrypted ECB under slot 63, and the result is compared
        // in upper case.
        assertEquals(tdes(PIK, str2HexStr("TY001234501") + "0000000000").toUpperCase(),
                api.encryptKSN("TY0012345", "01").getData());
    }

    @Test
    public void keyChecksRefuseWrongKeysAndData() throws Exception {
        // Each call below must fail with its own status: a wrong KCV (6988), a transport slot
        // never loaded (6a88), and a 2-byte work key, which returns 2 rather than a status word.
        TYSmartPosApi api = AppOnTerminal.start(terminal, true);
        assertEquals(0, api.updateTransKey(1, TK));
        assertEquals(0x6988, api.updateMainKey(1, 2, tdes(TK, MK), "00000000"));
        assertEquals(0x6a88, api.updateMainKey(5, 2, tdes(TK, MK), kcv(MK)));
        assertEquals(2, api.updateWorkKey(2, 7, "0123", null));
        // Slot 7 is still empty here, because the short work key above was refused.
        assertEquals(0x6a88, api.getEncPinBlock(7, "041234ffffffffff", "4012345678909", 0).getStatusCode());
        assertEquals(0, api.updateWorkKey(7, PIK));
        assertEquals(0x6a80, api.getEncPinBlock(7, "0d1234ffffffffff", "4012345678909", 0).getStatusCode());
        assertEquals(0x6b00, api.calculateMac(7, str2bytes(DATA), 5).getStatusCode());
        assertEquals(0x6700, api.setInitVector(str2bytes("1111")));
        assertEquals(0x6a80, api.selectKeyGroup(16));
    }

    @Test
    public void dukptEncryptsWithTheKsnsKey() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        String bdk = "0123456789abcdeffedcba9876543210";
        assertEquals(0, api.updateTransKey(3, TK));
        // The BDK arrives wrapped under transport slot 3 with an initial KSN ending in E00000.
        // After one increase the KSN reads ...E00001, returned in lower case.
        assertEquals(0, api.dukptUpdateKey(3, 1, 1, tdes(TK, bdk), "FFFF9876543210E00000"));
        assertEquals(0, api.dukptKsnIncrease(1));
        assertEquals("ffff9876543210e00001", api.dukptGetKsn(1).getData());
        // ANSI X9.24-1: PIN 1234, PAN 4012345678909 under the PIN key of KSN ...E00001
        assertEquals("1b9c1845eb993a7a", api.dukptEncrypt(1, 0, str2bytes("041274edcba9876f")).getData());
        // DUKPT slot 2 was never loaded.
        assertEquals(0x6a88, api.dukptGetKsn(2).getStatusCode());
    }

    @Test
    public void pinPadAppAnswersWithThePinBlockOrCancel() throws Exception {
        // The app installed here answers the SDK's start request as the cardholder set on it, and
        // each idle() delivers its broadcasts to the listener.
        PinPadApp pad = new PinPadApp(terminal);
        pad.install(ShadowInstrumentation.getInstrumentation(), RuntimeEnvironment.getApplication());
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        assertEquals(0, api.updateWorkKey(7, PIK));
        List<String> heard = new ArrayList<>();
        PinPadResultListener listener = new PinPadResultListener() {
            @Override public void onGetPinPadResult(PinPadResult result) { heard.add(result.toString()); }
            @Override public void onKeyDown(int count) { heard.add("key " + count); }
        };
        pad.cardholder("1234");
        api.startPinPad(PinPadConfig.create().setTimeout(30), listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Four digits give four key events. With no PAN given, the block is the plain format-0 PIN
        // field under PIK.
        assertEquals("[key 1, key 2, key 3, key 4, PinPadResult{resultCode=0, pinBlock=" + tdes(PIK, "041234ffffffffff") + "}]",
                heard.toString());
        heard.clear();
        // Cancelling right after the start yields result -1; the following bypass and timeout
        // answers yield 1 and -2.
        api.startPinPad(PinPadConfig.create(), new ArrayList<>(), listener);
        api.cancelPinPad();
        shadowOf(Looper.getMainLooper()).idle();
        for (String action : new String[]{"bypass", "timeout"}) {
            pad.cardholder(action);
            api.startPinPad(PinPadConfig.create(), listener);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[PinPadResult{resultCode=-1, pinBlock=null}, PinPadResult{resultCode=1, pinBlock=null},"
                + " PinPadResult{resultCode=-2, pinBlock=null}]", heard.toString());
        assertEquals(4, pad.started.size());
    }

    @Test
    public void k21KeypadEntryFeedsThePinBlock() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, false);
        assertEquals(0, api.updateWorkKey(7, PIK));
        // Polling before the keypad is switched to K21 returns 6985.
        assertEquals("6985", api.getSignNum().getResCode());
        assertTrue(api.switchScreenControlToK21(new String[]{"0a0b"}, 30, 4, 6));
        terminal.keys.cardholderPresses("12#34#");
        StringBuilder polls = new StringBuilder();
        GetSignResponseEntity poll;
        // The loop polls until needLoop is no longer 1. The sign count follows the digits typed,
        // and each '#' shows as its own code in the sequence asserted below.
        do {
            poll = api.getSignNum();
            polls.append(poll.getSignCount()).append(':').append(poll.getResCode()).append(' ');
        } while (poll.getNeedLoop() == 1);
        assertEquals("1:8900 2:8900 2:8903 3:8900 4:8900 4:9000 ", polls.toString());
        // An empty PIN makes the SE use the digits typed on the keypad, giving the same format-0
        // block as before. A second call gets 6985, so the typed PIN serves only one block.
        assertEquals(tdes(PIK, "041274edcba9876f"), api.getEncPinBlock(7, "", "4012345678909", 0).getData());
        assertEquals(0x6985, api.getEncPinBlock(7, "", "4012345678909", 0).getStatusCode());
        assertTrue(api.releaseK21ScreenControl());
        assertTrue(api.switchScreenControlToK21(new String[0], 30, 4, 6));
        // A key that is not a digit ends the entry with 8005 on the poll after the first digit.
        terminal.keys.cardholderPresses("1X");
        assertEquals("8900", api.getSignNum().getResCode());
        assertEquals("8005", api.getSignNum().getResCode());
    }

    @Test
    public void rsaKeysOnTheChipAndKeyPairsAsFiles() throws Exception {
        TYSmartPosApi api = AppOnTerminal.start(terminal, true);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded gives X.509 for the public key and PKCS#8 for the private one; slot 0 takes
        // the public key and slot 1 the private one.
        assertEquals(0, api.saveRSAKey(0, pair.getPublic().getEncoded()));
        assertEquals(0, api.saveRSAKey(1, pair.getPrivate().getEncoded()));
        // The SE returns hex, and it must decrypt under PKCS#1 v1.5 with the local private key.
        byte[] sealed = str2bytes((String) api.encryptDataRSA("secret".getBytes()).getData());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("secret", new String(rsa.doFinal(sealed)));
        assertEquals(str2HexStr("secret"), api.decryptDataRSA(sealed).getData());
        assertFalse(logged(str2HexStr("secret")));
        byte[] signature = str2bytes((String) api.signRSA("order 42".getBytes()).getData());
        // Verification returns 0 when the signature matches and 1 when the data differs.
        assertEquals(0, api.verifyRSASignature("order 42".getBytes(), signature));
        assertEquals(1, api.verifyRSASignature("order 43".getBytes(), signature));
        assertEquals(0, api.clearRSAKeys());
        assertEquals(0x6a88, api.signRSA("order 42".getBytes()).getStatusCode());

        // Named key pairs and certificates are stored by alias. After deletion, encrypt, decrypt
        // and getCertificate return null instead of throwing.
        api.generateKeyPair("client", 1, 2048);
        byte[] cipher = api.encrypt(0, "client", "hello".getBytes());
        assertEquals("hello", new String(api.decrypt(0, "client", cipher)));
        assertTrue(api.deleteKeyPair("client"));
        assertNull(api.decrypt(0, "client", cipher));
        assertNull(api.encrypt(0, "client", "hello".getBytes()));
        assertTrue(api.injectRootCertificate(0, "root", "-----BEGIN CERTIFICATE-----".getBytes(), 0));
        assertEquals("-----BEGIN CERTIFICATE-----", new String(api.getCertificate(0, "root", 0)));
        assertTrue(api.deleteCertificate(0, "root"));
        assertNull(api.getCertificate(0, "root", 0));
    }

    /** Whether a line of the device log holds the text. */
    private static boolean logged(String text) {
        // Scans every message ShadowLog has captured so far in this test.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    /** DES or 3DES (8, 16, 24-byte key) ECB encryption, hex in and out. */
    static String tdes(String key, String data) throws Exception {
        byte[] k = str2bytes(key);
        if (k.length == 16) k = str2bytes(key + key.substring(0, 16));
        String alg = k.length == 8 ? "DES" : "DESede";
        Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, alg));
        return bytesToHexString(c.doFinal(str2bytes(data)));
    }

    private static String kcv(String key) throws Exception {
        // Encrypts a zero block; callers keep the first 3, 4 or 8 bytes as needed.
        return tdes(key, "0000000000000000");
    }
}
