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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Terminal {
    /** Where the old service keeps the files it is given by bare name. */
    public static final String SYSTEM_DIR = "/data/system/";

    public final SecureElement se = new SecureElement();
    /** The secure element's keys, crypto and keypad; the card readers behind it. */
    public final SecureKeys keys = new SecureKeys(this);
    public final CardReader reader = new CardReader(this);
    public final PosServiceV30 v30 = new PosServiceV30(this);
    public final OldPosService old = new OldPosService(this);
    public String versionName = "3.0.1";
    public String apiLevel = "20";
    /** The system's serial number (the v30 service's device info). */
    public String androidSN;

    /** The apps on the terminal: package name to enabled. */
    public final Map<String, Boolean> apps = new TreeMap<>();
    /** The APK files installed, in order. */
    public final List<String> installed = new ArrayList<>();
    /** The packages whose cache was cleared. */
    public final Set<String> cacheCleared = new TreeSet<>();
    /** LED number to on. */
    public final Map<Integer, Boolean> leds = new TreeMap<>();
    /** Settings switch (0-25) to on. */
    public final Map<Integer, Boolean> settings = new TreeMap<>();
    public boolean gps;
    /** The system clock as last set (ms since 1970), 0 if never. */
    public long clock;
    /** The system languages, first one first. */
    public final List<String> languages = new ArrayList<>();
    /** The access points added: name, apn, mcc, mnc. */
    public final List<String[]> apns = new ArrayList<>();

    /** Path to content. */
    public final Map<String, String> files = new TreeMap<>();
    /** The old service's lists: "aid", "rf_aid", "ic_aid", "capk". */
    final Map<String, List<byte[]>> params = new TreeMap<>();

    com.cylalix.smartpos.service.v30.PosServiceListener posListener;
    com.cylalix.smartpos.service.v30.CcidListener ccidListenerV30;
    com.cylalix.smartpos.service.PosServiceListener chipListener;
    com.cylalix.smartpos.service.CcidListener ccidListener;
    /** The old service's card listeners: magnetic stripe, contact card, contactless card. */
    com.cylalix.smartpos.service.PosServiceListener mscListener, icListener, nfcListener;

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

    /** The names of the files directly in the folder; a folder the host has (external storage) is listed too. */
    synchronized String[] list(String folder) {
        String dir = folder.endsWith("/") ? folder : folder + "/";
        List<String> names = new ArrayList<>();
        String[] real = new File(folder).list();
        if (real != null) names.addAll(Arrays.asList(real));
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

    /** An APK is a zip: a file that is not gives the package manager's failure. */
    synchronized String install(String apkPath) {
        byte[] magic = new byte[2];
        try (FileInputStream in = new FileInputStream(apkPath)) {
            if (in.read(magic) != 2 || magic[0] != 'P' || magic[1] != 'K') {
                return "Failure [INSTALL_FAILED_INVALID_APK]";
            }
        } catch (IOException e) {
            return "Failure [INSTALL_FAILED_INVALID_URI]";
        }
        installed.add(apkPath);
        return "Success";
    }

    synchronized String uninstall(String packageName) {
        return apps.remove(packageName) != null ? "Success" : "Failure [DELETE_FAILED_INTERNAL_ERROR]";
    }

    synchronized boolean enable(String packageName, boolean enable) {
        if (!apps.containsKey(packageName)) return false;
        apps.put(packageName, enable);
        return true;
    }

    synchronized boolean clearCache(String[] packages) {
        for (String p : packages) {
            if (!apps.containsKey(p)) return false;
        }
        for (String p : packages) cacheCleared.add(p);
        return true;
    }

    /** yyyyMMddHHmmss, or yyyyMMddHHmm, in the terminal's time zone. */
    synchronized boolean setClock(String time) {
        if (time == null || (time.length() != 14 && time.length() != 12)) return false;
        SimpleDateFormat format = new SimpleDateFormat(time.length() == 14 ? "yyyyMMddHHmmss" : "yyyyMMddHHmm", Locale.US);
        format.setLenient(false);
        try {
            clock = format.parse(time).getTime();
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** A language tag such as "en-US"; first starts the list anew, otherwise it is added after. */
    synchronized boolean setLanguage(String language, boolean first) {
        if (language == null || Locale.forLanguageTag(language).getLanguage().isEmpty()) return false;
        if (first) languages.clear();
        languages.add(language);
        return true;
    }

    synchronized boolean addApn(String name, String apn, String mcc, String mnc) {
        if (name == null || name.isEmpty() || apn == null || apn.isEmpty()) return false;
        apns.add(new String[]{name, apn, mcc, mnc});
        return true;
    }

    synchronized boolean setting(int item, boolean on) {
        if (item < 0 || item > 25) return false;
        settings.put(item, on);
        return true;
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
