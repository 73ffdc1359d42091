/*
 * Each test builds a PosServiceSupport over a Terminal registered as either generation of
 * posservice, then puts TerminalApi or DeviceApi on top of it. The file, property, AID and CAPK
 * tests loop over both generations on the same Terminal object. Each check is a call on the API
 * answered through the registered binder. The DeviceApi tests cover the configuration it copies
 * from the secure element and raw APDU exchange.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.device.SecureElement;
import com.cylalix.smartpos.device.Terminal;
import com.cylalix.smartpos.tysmartposapi.AppOnTerminal;
import com.cylalix.smartpos.tysmartposapi.ccid.model.CommandApdu;
import com.cylalix.smartpos.tysmartposapi.ccid.port.CommonSubAppConfigParams;
import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's base layer against the terminal stand-in, on the old (P20L) and the v30 (P30)
 * posservice, joined as BasePos joins it: PosServiceSupport, then TerminalApi and DeviceApi on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PosServiceSupportTest {
    /**
     * One Terminal per test instance; connect registers it again on every call, so later
     * connections reach the same state.
     */
    private final Terminal terminal = new Terminal();

    /**
     * register has to come first, since initPosService looks up the posservice binder that
     * register publishes.
     */
    private PosServiceSupport connect(boolean old) {
        AppOnTerminal.register(terminal, old);
        PosServiceSupport support = new PosServiceSupport();
        support.initPosService(RuntimeEnvironment.getApplication());
        return support;
    }

    @Test
    public void findsTheServiceOfEitherGeneration() {
        // The old generation reports the terminal's apiLevel as its version name, v30 reports its
        // versionName.
        assertEquals(terminal.apiLevel, connect(true).getVersionName());
        assertEquals(terminal.versionName, connect(false).getVersionName());
    }

    @Test
    public void deviceApiReadsTheSecureElementsConfig() {
        // Values placed in the secure element before DeviceApi is built, so its constructor can
        // read them.
        terminal.se.randomLen = 8;
        terminal.se.downgradeLen = 1;
        terminal.se.encTrackType = 1;
        // Building DeviceApi is enough: the values are read through CommonSubAppConfigParams'
        // static getters.
        new DeviceApi(connect(false));
        assertEquals(PrivateCmd.CommonSubCmdMscData.getIns(), CommonSubAppConfigParams.getSwipeCardIns());
        assertEquals(PrivateCmd.CommonSubCmdUpdateMasterKey.getIns(), CommonSubAppConfigParams.getMasterKeyUpdateIns());
        assertEquals(8, CommonSubAppConfigParams.getSwipeCardRandomLen());
        // The encrypted-data random length follows the same randomLen of 8.
        assertEquals(8, CommonSubAppConfigParams.getEncrytDataRandomLen());
        assertEquals(1, CommonSubAppConfigParams.getSwipeCardDownGradeTransactionLen());
        assertEquals(1, CommonSubAppConfigParams.getEncTrackType());
        assertEquals(7, CommonSubAppConfigParams.getBatchflowTag());
    }

    @Test
    public void systemFilesAreSavedLoadedListedAndDeleted() {
        for (boolean old : new boolean[]{true, false}) {
            TerminalApi api = new TerminalApi(connect(old));
            String path = "/data/system/" + (old ? "old" : "v30") + ".txt";
            // The second save appends, so the load returns both lines joined.
            assertTrue(api.saveSystemFile(path, "key=1\n", false));
            assertTrue(api.saveSystemFile(path, "pin=2\n", true));
            assertEquals("key=1\npin=2\n", api.loadSystemFile(path));
            assertTrue(api.isFileExist(path));
            // The listing gives bare file names, without the directory.
            assertTrue(Arrays.asList(api.querySystemFile("/data/system")).contains(old ? "old.txt" : "v30.txt"));
            assertTrue(api.deleteSystemFile(path));
            assertFalse(api.isFileExist(path));
            // Once the file is deleted, loading it returns null rather than an empty string.
            assertNull(api.loadSystemFile(path));
        }
    }

    @Test
    public void propertiesAreSetAndRead() {
        for (boolean old : new boolean[]{true, false}) {
            TerminalApi api = new TerminalApi(connect(old));
            assertTrue(api.setProperties("persist.sys.ty.lang", old ? "en" : "zh"));
            assertEquals(old ? "en" : "zh", api.getProperties("persist.sys.ty.lang", null));
            // An unset key returns the default passed in.
            assertEquals("none", api.getProperties("persist.sys.ty.unset", "none"));
        }
    }

    @Test
    public void aidAndCapkEntriesAreAddedListedAndCleared() {
        for (boolean old : new boolean[]{true, false}) {
            PosServiceSupport support = connect(old);
            TerminalApi api = new TerminalApi(support);
            support.addAid("9f0607a0000000031010");
            support.addAid("9f0607a0000000041010");
            support.addIcAid("9f0607a0000003330101");
            support.addCapk("9f0605a0000000039f220101");
            List<byte[]> aids = api.getAids();
            assertEquals(2, aids.size());
            // Entries keep their insertion order: index 1 is the second AID added.
            assertArrayEquals(GPMethods.str2bytes("9f0607a0000000041010"), aids.get(1));
            assertEquals(1, api.getIcAids().size());
            assertEquals(0, api.getRfAids().size());
            assertArrayEquals(GPMethods.str2bytes("9f0605a0000000039f220101"), api.getCapks().get(0));
            // Clearing the AID list leaves the IC AID list alone, which still holds one entry
            // below.
            support.clearAIDParam();
            support.clearCAPKParam();
            assertEquals(0, api.getAids().size());
            assertEquals(0, api.getCapks().size());
            assertEquals(1, api.getIcAids().size());
        }
    }

    @Test
    public void aRawApduIsAnsweredThroughTransceive() throws Exception {
        DeviceApi deviceApi = new DeviceApi(connect(true));
        // A 300-byte body of 0x31 bytes.
        byte[] data = new byte[300];
        Arrays.fill(data, (byte) 0x31);
        byte[] apdu = new CommandApdu(PrivateCmd.EmvGetSha1Hash.getCls(), PrivateCmd.EmvGetSha1Hash.getIns(),
                (byte) 0, (byte) 0, data).toByteArray();
        byte[] answer = deviceApi.transceive(apdu);
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
        // The answer is the 20-byte SHA-1 of the body followed by status word 9000.
        assertArrayEquals(sha1, Arrays.copyOf(answer, 20));
        assertEquals("9000", GPMethods.bytesToHexString(Arrays.copyOfRange(answer, 20, answer.length)));

        // A bare 4-byte header with CLA 00 is answered with SW_CLA_UNKNOWN and no data.
        CommandResponseData unknown = deviceApi.transmit(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00});
        assertEquals(SecureElement.SW_CLA_UNKNOWN, unknown.getStatusCode());
        assertNull(unknown.getData());
    }
}
