/*
 * Stand-in for the cylalix terminal behind its "posservice" system service (a device that cannot
 * be had here). It keeps the terminal's state in memory: the system files, the old service's EMV
 * parameter lists, the registered listeners and the secure element; its properties are the
 * system's (android.os.SystemProperties). PosServiceV30 and OldPosService are its two binder
 * faces. A test or the example registers one of them from outside, through Robolectric's
 * ServiceManager shadow, behind remote(): a plain binder, so the SDK's proxies run as on a device.
 */
package com.cylalix.smartpos.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Terminal {
    /** Where the old service keeps the files it is given by bare name. */
    public static final String SYSTEM_DIR = "/data/system/";

    public final SecureElement se = new SecureElement();
    public final PosServiceV30 v30 = new PosServiceV30(this);
    public final OldPosService old = new OldPosService(this);
    public String versionName = "3.0.1";
    public String apiLevel = "20";

    /** Path to content. */
    final Map<String, String> files = new TreeMap<>();
    /** The old service's lists: "aid", "rf_aid", "ic_aid", "capk". */
    final Map<String, List<byte[]>> params = new TreeMap<>();

    com.cylalix.smartpos.service.v30.PosServiceListener posListener;
    com.cylalix.smartpos.service.v30.CcidListener ccidListenerV30;
    com.cylalix.smartpos.service.PosServiceListener chipListener;
    com.cylalix.smartpos.service.CcidListener ccidListener;

    /** A binder as another process's would be seen: it passes each transaction to the face and has no local interface. */
    public static IBinder remote(Binder face) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return face.transact(code, data, reply, flags);
            }

            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }
        };
    }

    synchronized boolean write(String path, String content, boolean append) {
        String old = files.get(path);
        files.put(path, append && old != null ? old + content : content);
        return true;
    }

    synchronized String read(String path) {
        return files.get(path);
    }

    synchronized boolean delete(String path) {
        return files.remove(path) != null;
    }

    synchronized boolean exists(String path) {
        return files.containsKey(path);
    }

    /** The names of the files directly in the folder. */
    synchronized String[] list(String folder) {
        String dir = folder.endsWith("/") ? folder : folder + "/";
        List<String> names = new ArrayList<>();
        for (String path : files.keySet()) {
            if (path.startsWith(dir) && path.indexOf('/', dir.length()) < 0) {
                names.add(path.substring(dir.length()));
            }
        }
        return names.toArray(new String[0]);
    }

    synchronized List<byte[]> param(String list) {
        return params.computeIfAbsent(list, k -> new ArrayList<>());
    }

    /** The security chip has started: the registered listeners are told. */
    public void startSecurityChip(byte[] data) throws RemoteException {
        if (posListener != null) posListener.onPosEvent(11, data);
        if (chipListener != null) chipListener.onSecurityChipStarted(data);
    }

    /** A CCID message from the card slot: the registered listener answers it. */
    public byte[] ccid(byte slot, byte cmd, byte[] data) throws RemoteException {
        if (ccidListenerV30 != null) return ccidListenerV30.onCcidReceived(slot, cmd, data);
        if (ccidListener != null) return ccidListener.onCcidReceived(slot, cmd, data);
        return null;
    }
}
