/*
 * Sets up the connection to the POS service and hands out the terminal API, the device API and the
 * hardware modules. The Context constructor stores the context and both APIs in static fields, so
 * every BasePos instance reads the same shared state. The last Context construction sets that
 * state. The device getters do not touch this state; each returns the singleton from its
 * implementation class.
 */
package com.cylalix.smartpos.tysmartposapi.base;

import android.content.Context;

import com.cylalix.smartpos.support.DeviceSupport;
import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.impl.BeeperDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.CardReaderDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.EMVDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.LedDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PinPadDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PosTerminalImpl;
import com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.ScannerDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.TagDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.impl.UpgradeDeviceImpl;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.modules.beeper.BeeperDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerDevice;
import com.cylalix.smartpos.tysmartposapi.modules.tag.TagDevice;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;

public class BasePos {
    /**
     * Static, so each call to the Context constructor replaces the context and APIs seen by all
     * earlier instances.
     */
    private static Context mContext;
    private static DeviceApi mDeviceApi;
    protected final String TAG = "BasePos";
    private static TerminalApi mTerminalApi;

    /**
     * Sets up nothing, so the getters below return whatever an earlier Context construction
     * stored, or null if none ran.
     */
    public BasePos() {
    }

    public BasePos(Context context) {
        mContext = context;
        // One PosServiceSupport is created, initialised with the context, and then given to both
        // APIs so they share a single service connection.
        PosServiceSupport posServiceSupport = new PosServiceSupport();
        posServiceSupport.initPosService(mContext);
        mTerminalApi = new TerminalApi(posServiceSupport);
        // the device API is only available when a secure element is present
        if (DeviceSupport.isSeExist()) {
            mDeviceApi = new DeviceApi(posServiceSupport);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns null if no Context constructor has run. It also stays null if the element check
     * failed in every construction so far.
     */
    public DeviceApi getDeviceApi() {
        return mDeviceApi;
    }

    public TerminalApi getTerminalApi() {
        return mTerminalApi;
    }

    /**
     * Each device getter returns its implementation's getInstance() singleton, which works even if
     * no Context constructor has run.
     */
    public CardReaderDevice getCardReaderDevice() {
        return CardReaderDeviceImpl.getInstance();
    }

    /**
     * LED接口
     *
     * @return LedDevice
     */
    public LedDevice getLedDevice() {
        return LedDeviceImpl.getInstance();
    }

    public PrinterDevice getPrinterDevice() {
        return PrinterDeviceImpl.getInstance();
    }

    public BeeperDevice getBeeperDevice() {
        return BeeperDeviceImpl.getInstance();
    }

    public PinPadDevice getPinPadDevice() {
        return PinPadDeviceImpl.getInstance();
    }

    public EMVDevice getEMVDevice() {
        return EMVDeviceImpl.getInstance();
    }

    public TagDevice getTagDevice() {
        return TagDeviceImpl.getInstance();
    }

    public ScannerDevice getScannerDevice() {
        return ScannerDeviceImpl.getInstance();
    }

    public PosTerminal getPosTerminal() {
        return PosTerminalImpl.getInstance();
    }

    public UpgradeDevice getUpgradeDevice() {
        return UpgradeDeviceImpl.getInstance();
    }
}
