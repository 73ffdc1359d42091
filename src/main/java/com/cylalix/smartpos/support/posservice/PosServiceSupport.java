/*
 * Wraps a remote POS system service behind one facade that works with two binder interfaces:
 * initPosService fetches the V30 handle on newer devices, or the older handle when
 * DeviceSupport.isOldVersion() is true. If the first lookup fails, it starts the service and tries
 * again after three seconds. Most public methods forward to the V30 handle if it is set and
 * otherwise to the old one, turning a RemoteException into a false, null or empty result; several
 * calls exist only on V30. The death recipient clears the dead handle, rebinds and re-attaches the
 * listener, and isBinderAlive/isOldBinderAlive let a few calls wait for that. initPosService must
 * run before any other call, since until then both handles are null and mContext is unset.
 */
package com.cylalix.smartpos.support.posservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cylalix.smartpos.service.ByteArray;
import com.cylalix.smartpos.service.IPosService;
import com.cylalix.smartpos.service.SmartPosService;
import com.cylalix.smartpos.service.info.BatteryInfo;
import com.cylalix.smartpos.service.info.CpuInfo;
import com.cylalix.smartpos.service.info.DeviceInfo;
import com.cylalix.smartpos.service.info.MemoryInfo;
import com.cylalix.smartpos.service.info.NetworkInfo;
import com.cylalix.smartpos.service.info.StorageInfo;
import com.cylalix.smartpos.service.info.TrafficInfo;
import com.cylalix.smartpos.support.DeviceSupport;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.Permission;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.APN;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.ArrayList;
import java.util.List;

public class PosServiceSupport {
    
    /**
     * recovery() broadcasts this action, with the two extras below, when only the old handle is
     * bound.
     */
    public static final String ACTION_MASTER_CLEAR = "android.intent.action.MASTER_CLEAR";
    public static final String EXTRA_REASON = "android.intent.extra.REASON";
    public static final String EXTRA_WIPE_EXTERNAL_STORAGE = "android.intent.extra.WIPE_EXTERNAL_STORAGE";

    
    /**
     * Set by initPosService. recovery's old path sends its broadcast through it and binderDied
     * rebinds with it, so it is null until the first initPosService call.
     */
    Context mContext;
    final String TAG = getClass().getSimpleName();
    /**
     * Volatile because binderDied replaces these handles on a binder thread while callers read
     * them without holding the lock. Each method that checks both handles tests the V30 one first.
     */
    volatile IPosService mPosService;
    volatile com.cylalix.smartpos.service.v30.IPosService mPosServiceV30;
    /**
     * The listener objects are kept so resetPosServiceListener can register them again on a fresh
     * binder. Only posServiceListenerV30 and securityChipListener are re-registered there; the
     * three card listeners are not.
     */
    private TYPosServiceListenerV30 posServiceListenerV30;
    private TYPosServiceListener securityChipListener;
    private TYPosServiceListener mscCardListener;
    private TYPosServiceListener icCardListener;
    private TYPosServiceListener nfcCardListener;
    
    // Rebinds to the service when it dies and wakes threads waiting in isBinderAlive/isOldBinderAlive
    IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        // Runs on a binder thread. It holds the same monitor that isBinderAlive and
        // isOldBinderAlive wait on, so those waiters can only wake after the rebind and listener
        // reset below have finished.
        @Override
        public void binderDied() {
            synchronized (PosServiceSupport.this) {
                TYLog.w(TAG, "binderDied, get PosService again!");
                if (mPosServiceV30 != null){
                    mPosServiceV30.asBinder().unlinkToDeath(deathRecipient, 0);
                    mPosServiceV30 = null;
                }else if(mPosService != null){
                    mPosService.asBinder().unlinkToDeath(deathRecipient, 0);
                    mPosService = null;
                }
            	initPosService(mContext);
            	resetPosServiceListener();
            	PosServiceSupport.this.notifyAll();
            }
        }
    
    };
    
    /**
     * Returns true at once if the V30 binder is alive and answers a ping. If the handle is set but
     * dead, it waits up to 5 s on this object's monitor, which wait releases so binderDied can
     * take it, rebind and call notifyAll, and then tests the handle again. It returns false
     * without waiting when the V30 handle is null, as it is on old devices, so callers fall
     * through to isOldBinderAlive.
     */
    private synchronized boolean isBinderAlive() {
		if (mPosServiceV30 != null) {
			if (mPosServiceV30.asBinder().isBinderAlive() && mPosServiceV30.asBinder().pingBinder())
				return true;
			else {
				TYLog.w(TAG, "binder not alive, wait 5s");
				try {
					// The timeout bounds the wait when no death notification arrives. An interrupt
					// is only logged, and the recheck below still runs.
					wait(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				TYLog.w(TAG, "thread notify");
				// Re-read after waking because binderDied may have replaced the handle, or left it
				// null when the restart failed.
				if (mPosServiceV30 != null) {
					if (mPosServiceV30.asBinder().isBinderAlive() && mPosServiceV30.asBinder().pingBinder())
						return true;
				}
			}
		}
		return false;
	}
    
    /**
     * Same wait-and-recheck logic as isBinderAlive, applied to the old handle; it returns false at
     * once when that handle is null.
     */
    private synchronized boolean isOldBinderAlive() {
		if (mPosService != null) {
			if (mPosService.asBinder().isBinderAlive() && mPosService.asBinder().pingBinder())
				return true;
			else {
				TYLog.w(TAG, "binder not alive, wait 5s");
				try {
					wait(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				TYLog.w(TAG, "thread notify");
				if (mPosService != null) {
					if (mPosService.asBinder().isBinderAlive() && mPosService.asBinder().pingBinder())
						return true;
				}
			}
		}
		return false;
	}

    /**
     * Not synchronized itself, but binderDied calls it while holding the monitor, so a rebind that
     * takes the restart path keeps isBinderAlive waiters blocked for at least the three-second
     * sleep. A handle that is already non-null is kept and not looked up again.
     */
    public void initPosService(Context context) {
        TYLog.d(TAG, "--------initPosService execute-----");
        try {
        	mContext = context;
        		// The device generation decides which single handle this call fills; the other
        		// handle is left untouched.
        		if(DeviceSupport.isOldVersion()){
        			if (mPosService == null) {
                        mPosService = SmartPosService.get();
                    }
        			if (mPosService == null) {
                        TYLog.e(TAG,"------posservice is dead and restart it");
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.cylalix.smartpos.posservice",
                                "com.cylalix.smartpos.posservice.PosService"));
                        context.startService(intent);
                        // Gives the started service time to publish itself before the second
                        // lookup. If the lookup still returns null, the handle stays null, no
                        // death link is made and later calls get default results.
                        Thread.sleep(3000);
                        mPosService = SmartPosService.get();
                    }
                    if (null != mPosService) {
                        // Linking the recipient is what lets binderDied rebind when the service
                        // process dies.
                        mPosService.asBinder().linkToDeath(deathRecipient, 0);
                    }
                }else{
                	if (mPosServiceV30 == null) {
                        mPosServiceV30 = com.cylalix.smartpos.service.v30.SmartPosService.get(); 
                    }
        			if (mPosServiceV30 == null) {
                        TYLog.e(TAG,"------posservice is dead and restart it");
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.cylalix.smartpos.posservice",
                                "com.cylalix.smartpos.posservice.PosService"));
                        context.startService(intent);
                        Thread.sleep(3000);
                        mPosServiceV30 = com.cylalix.smartpos.service.v30.SmartPosService.get();
                    }
                    if (null != mPosServiceV30) {
                        mPosServiceV30.asBinder().linkToDeath(deathRecipient, 0);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        TYLog.d(TAG, "--------initPosService finish-----");
    }
    
    /**
     * binderDied calls this after a rebind to register, on the new binder, the stored listener
     * that fits the current handle. That stored listener may still be null if no listener was ever
     * set.
     */
    public void resetPosServiceListener(){
        try{
        	if (mPosServiceV30 != null){
        		mPosServiceV30.setPosServiceListener(posServiceListenerV30);
        	}else if(mPosService != null){
        		mPosService.setSecurityChipListener(securityChipListener);
        	}
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }
    
    
    /**
     * Passes the int array to hideNavigation on whichever handle is set; it does nothing if
     * neither handle is set.
     */
    public void disableStatusBar(int[] apis){
        try {
        	if (mPosServiceV30 != null){
                  mPosServiceV30.hideNavigation(apis);
              }else if(mPosService != null){
            	  mPosService.hideNavigation(apis);
              }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public void setLed(int ledNo, boolean isOn){
        try {
            if (mPosServiceV30 != null){
                mPosServiceV30.setLed(ledNo,isOn);
            }else if(mPosService != null){
            	mPosService.setLed(ledNo, isOn);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * V30 only; returns false when just the old handle is bound or the call throws
     * RemoteException.
     */
    public boolean switchSettingsConfig(int item,boolean isEnable){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.switchSettingsConfig(item,isEnable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public boolean switchGPS(boolean isEnable){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.switchGPS(isEnable);
            }else if(mPosService != null){
            	return mPosService.switchGPS(isEnable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public boolean switchAppEnable(String pkgName,boolean isEnable){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.switchAppEnable(pkgName,isEnable);
            }else if(mPosService != null){
            	return mPosService.switchAppEnable(pkgName,isEnable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * V30 only; returns false on old devices.
     */
    public boolean clearAppCache(String[] packageNames){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.clearAppCache(packageNames);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public void reboot(){
        try {
            if (mPosServiceV30 != null){
                mPosServiceV30.reboot();
            }else if(mPosService != null){
            	mPosService.reboot();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public boolean setSystemClock(String timeStr){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.setSystemClock(timeStr);
            }else if(mPosService != null){
            	return mPosService.setSystemClock(timeStr);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Unlike most methods, this checks liveness first, so it may block up to 5 s while a dead V30
     * binder is rebound, then cancel on the new binder.
     */
    public void cancel(){
        try {
        	if(isBinderAlive()){
        		mPosServiceV30.cancel();
        	}else if(isOldBinderAlive()){
            	mPosService.cancel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * This and the info getters below are V30 only and return null on old devices or on
     * RemoteException.
     */
    public TrafficInfo getTrafficInfo(long startTime,long endTime){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getTrafficInfo(startTime, endTime);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public CpuInfo getCpuInfo(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getCpuInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public MemoryInfo getMemoryInfo(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getMemoryInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public StorageInfo getStorageInfo(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getStorageInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public NetworkInfo getNetworkInfo(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getNetworkInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public DeviceInfo getDeviceInfo(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getDeviceInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public BatteryInfo getBatteryInfo(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getBatteryInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Each Permission is sent as its getValue() string. On V30 devices the permissions list must
     * be non-null, because only RemoteException is caught here.
     */
    public boolean setPermissions(String pkgName,List<Permission> permissions){
        try {
            if (mPosServiceV30 != null){
                List<String> list = new ArrayList<>();
                for(Permission p:permissions){
                    list.add(p.getValue());
                }
                return mPosServiceV30.setPermissions(pkgName, list);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * The first language is sent with true and every later one with false, and the loop stops at
     * the first false. For example ("en","fr") calls setLanguage("en",true) then ("fr",false) and
     * returns the second result, while a failure on "en" returns false without sending "fr". Null
     * or empty input returns false without a call.
     */
    public boolean setLanguage(String...language){
        try {
            if (mPosServiceV30 != null && language != null && language.length > 0){
                boolean flag = false;
                for(int i = 0; i < language.length; i++){
                    if(i == 0){
                        flag = mPosServiceV30.setLanguage(language[0],true);
                    }else{
                        flag = mPosServiceV30.setLanguage(language[i],false);
                    }
                    if(!flag)
                        break;
                }
                return flag;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * V30 has a dedicated call. The old path instead broadcasts the master-clear intent through
     * mContext with a reason string and the wipe-external-storage extra set to true.
     */
    public void recovery(){
        try {
            if (mPosServiceV30 != null){
                mPosServiceV30.recovery();
            }else if(mPosService != null){
            	Intent _intent = new Intent(ACTION_MASTER_CLEAR);
    			// NEW_TASK is added because the broadcast is sent from mContext, which need not be
    			// an Activity.
    			_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			_intent.putExtra(EXTRA_REASON, "MasterClearConfirm");
    			_intent.putExtra(EXTRA_WIPE_EXTERNAL_STORAGE, true);
    			mContext.sendBroadcast(_intent);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * V30 only; returns false on old devices.
     */
    public boolean lockDevice(String password){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.lockDevice(password);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * V30 only, like lockDevice.
     */
    public boolean unlockDevice(){
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.unlockDevice();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * V30 only; returns null on old devices or on RemoteException.
     */
    public List getAppInfo() {
        try {
            if (mPosServiceV30 != null){
                return mPosServiceV30.getAppInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Sends the command bytes and returns the reply. Like cancel, it may wait up to 5 s for a
     * rebind when the binder is dead, and it returns null if neither handle is alive afterwards.
     */
    public byte[] transceive(byte[] apduCommand){
    	try {
    		if(isBinderAlive()){
    			return mPosServiceV30.transceive(apduCommand);
    		}else if(isOldBinderAlive()){
    			return mPosService.transceive(apduCommand);
    		}
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public boolean saveSystemFile(String filePath, String data, boolean isAppend){
    	try {
    		// Also goes through the liveness checks, so a write may wait for a rebind before it is
    		// sent.
    		if(isBinderAlive()){
    			return mPosServiceV30.writeFile(filePath, data, isAppend);
    		}else if(isOldBinderAlive()){
    			// The old interface takes a bare file name, so everything up to the last slash is
    			// dropped: "/data/system/a.txt" becomes "a.txt". A path with no slash is used
    			// whole, because lastIndexOf gives -1 and the substring starts at 0.
    			String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
    			// Append is emulated by reading the current content and saving old plus new in one
    			// write. When the current content is null or empty, data is saved alone.
    			if(isAppend){
    				String oldData = mPosService.loadSystemFile(fileName);
    				if(!TextUtils.isEmpty(oldData)){
    					data = oldData + data;
    				}
    			}
    			return mPosService.saveSystemFile(fileName, data);
    		}
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      return false;
    }
    
    public String loadSystemFile(String filePath){
    	try {
    		if (mPosServiceV30 != null){
    			return mPosServiceV30.readFile(filePath);
    		}else if(mPosService != null){
    			// Same name-only mapping as saveSystemFile, so the directories in the path are
    			// ignored on this path.
    			String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
    			return mPosService.loadSystemFile(fileName);
    		}
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      return null;
    }
    
    public boolean deleteSystemFile(String filePath){
    	try {
    		if (mPosServiceV30 != null){
    			return mPosServiceV30.deleteFile(filePath);
    		}else if(mPosService != null){
    			// Same name-only mapping; only the file name reaches the old delete call.
    			String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
    			return mPosService.deleteSystemFile(fileName);
    		}
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      return false;
    }
    
    public boolean isFileExist(String filePath){
    	try {
    		if (mPosServiceV30 != null){
    			return mPosServiceV30.isFileExist(filePath);
    		}else if(mPosService != null){
    			String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
    			// Existence is tested by reading the file, so on this path a file whose content is
    			// empty reports false.
    			return !TextUtils.isEmpty(mPosService.loadSystemFile(fileName));
    		}
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      return false;
    }
    
    public String installApp(String apkPath){
    	try {
    		if (mPosServiceV30 != null){
                return mPosServiceV30.appInstall(apkPath);
            }else if(mPosService != null){
            	// Returns only the last line of the old interface's output: "x\nSuccess" yields
            	// "Success", and a trailing newline is ignored because split drops trailing empty
            	// strings. Null or blank output returns null.
            	String result = mPosService.appInstall(apkPath);
            	if(result != null && result.trim().length() > 0){
            		String[] resp = result.split("\n");
            		if(resp.length > 0)
            			return resp[resp.length-1];
            	}
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public String appUninstall(String pkgName){
    	try {
    		if (mPosServiceV30 != null){
                return mPosServiceV30.appUninstall(pkgName);
            }else if(mPosService != null){
            	// Same last-line extraction as installApp.
            	String result = mPosService.appUninstall(pkgName);
            	if(result != null && result.trim().length() > 0){
            		String[] resp = result.split("\n");
            		if(resp.length > 0)
            			return resp[resp.length-1];
            	}
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public String getVersionName(){
    	try {
    		if (mPosServiceV30 != null){
                return mPosServiceV30.getVersionName();
            }else if(mPosService != null){
            	// On the old interface the API level string is returned in place of a version
            	// name.
            	return mPosService.getAPILevel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public String[] querySystemFiles(String folderPath){
    	try {
    		if (mPosServiceV30 != null){
                return mPosServiceV30.querySystemFiles(folderPath);
            }else if(mPosService != null){
            	return mPosService.querySystemFiles(folderPath);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
      return null;
    }
    
    public void setCcidListener(TYCcidListener listener){
    	try {
    		if (mPosServiceV30 != null){
    			// Wraps the caller's listener in a delegate for the matching interface; the
    			// delegate returns whatever the listener returns. Each call registers a new
    			// delegate.
    			mPosServiceV30.setCcidListener(new TYCcidDelegateV30() {
					@Override
					public byte[] onCcidReceived(byte bSlotId, byte bCmd, byte[] value) {
						return listener.onCcidReceived(bSlotId, bCmd, value);
					}
				});
            }else if(mPosService != null){
            	mPosService.setCcidListener(new TYCcidDelegate() {
					@Override
					public byte[] onCcidReceived(byte bSlotId, byte bCmd, byte[] value) {
						return listener.onCcidReceived(bSlotId, bCmd, value);
					}
				});
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * One shared listener object per handle is created and registered on first use. Later calls
     * only swap the callback inside it, so it is not registered again, and on V30 the same object
     * also carries the card-searched callback. Catches Exception rather than only RemoteException.
     */
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener){
        try{
        	if (mPosServiceV30 != null){
                if(posServiceListenerV30 == null){
                    posServiceListenerV30 = new TYPosServiceListenerV30();
                    mPosServiceV30.setPosServiceListener(posServiceListenerV30);
                }
                posServiceListenerV30.setSecurityChipStartedListener(listener);
            }else if(mPosService != null){
            	if(securityChipListener == null){
            		securityChipListener = new TYPosServiceListener();
            		mPosService.setSecurityChipListener(securityChipListener);
            	}
            	securityChipListener.setSecurityChipStartedListener(listener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
  	}
      
      /**
       * Registers the shared listener without setting any callback, creating it on first use. A
       * repeat call does nothing while the object exists.
       */
      public void setPosServiceListener(){
          try{
        	  if (mPosServiceV30 != null){
                  if(posServiceListenerV30 == null){
                      posServiceListenerV30 = new TYPosServiceListenerV30();
                      mPosServiceV30.setPosServiceListener(posServiceListenerV30);
                  }
              }else if(mPosService != null){
              	if(securityChipListener == null){
              		securityChipListener = new TYPosServiceListener();
              		mPosService.setSecurityChipListener(securityChipListener);
              	}
              }
          }catch (RemoteException e){
              e.printStackTrace();
          }
    	}
    
    public void setCardSearchedListener(TYCardSearchedListener listener){
        try{
        	if (mPosServiceV30 != null){
                // Shares the lazily created V30 listener with setSecurityChipStartedListener, so
                // setting one callback leaves the other in place.
                if(posServiceListenerV30 == null){
                    posServiceListenerV30 = new TYPosServiceListenerV30();
                    mPosServiceV30.setPosServiceListener(posServiceListenerV30);
                }
                posServiceListenerV30.setCardSearchedListener(listener);
            }else if(mPosService != null){
	    		// The old interface has separate MSC, IC and NFC registrations, so three new
	    		// listener objects are created on every call, each forwarding to the same
	    		// callback.
	    		mscCardListener = new TYPosServiceListener();
	    		mscCardListener.setCardSearchedListener(listener);
	    		mPosService.setMscCardListener(mscCardListener);
	    		icCardListener = new TYPosServiceListener();
	    		icCardListener.setCardSearchedListener(listener);
	    		mPosService.setICCardListener(icCardListener);
	    		nfcCardListener = new TYPosServiceListener();
	    		nfcCardListener.setCardSearchedListener(listener);
	    		mPosService.setNFCCardListener(nfcCardListener);
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }
    
    /**
     * On V30 the AIDs are kept one per line in a text file, appended with a trailing newline. On
     * the old interface the value is converted with GPMethods.str2bytes and handed to setAIDParam.
     */
    public void addAid(String value){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/aid.txt", value+"\n", true);
    		}else if(mPosService != null){
				byte[] bytes = GPMethods.str2bytes(value);
				mPosService.setAIDParam(bytes);
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    public void clearAIDParam(){
    	try {
    		if(mPosServiceV30 != null){
    			// Writing an empty string with append set to false empties the file, which getAids
    			// then reads as no entries.
    			mPosServiceV30.writeFile("/data/system/aid.txt", "", false);
    		}else if(mPosService != null){
				mPosService.clearAIDParam();
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Starts with an empty list, which is returned unchanged when no handle is set, nothing is
     * stored or the call fails. For example, on V30 after addAid("A1") and addAid("B2") the file
     * holds "A1\nB2\n"; that splits into two strings, because the trailing empty string is
     * dropped, and yields two byte arrays.
     */
    public List getAids(){
    	List aids = new ArrayList();
    	try {
    		
    		if(mPosServiceV30 != null){
    			String data = mPosServiceV30.readFile("/data/system/aid.txt");
    			if(!TextUtils.isEmpty(data)){
    				String[] values = data.split("\n");
    				for(String value:values){
    					byte[] bytes = GPMethods.str2bytes(value);
    					aids.add(bytes);
    				}
    			}
    		}else if(mPosService != null){
				ByteArray bytes = mPosService.getAIDParam();
				if(bytes != null){
					// Replaces the list with the one held by the ByteArray, so on this path the
					// elements come from the old interface.
					aids = bytes.getByteArray(); 
				}
			}
		}catch (RemoteException e) {
				e.printStackTrace();
		}
    	
    	return aids;
    }
    
    /**
     * Same scheme as addAid, using its own rf_aid file on V30 and setRFAIDParam on the old
     * interface.
     */
    public void addRfAid(String value){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/rf_aid.txt", value+"\n", true);
    		}else if(mPosService != null){
				byte[] rfAid = GPMethods.str2bytes(value);
				mPosService.setRFAIDParam(rfAid);
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Empties the RF file on V30, like clearAIDParam.
     */
    public void clearRfAIDParam(){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/rf_aid.txt", "", false);
    		}else if(mPosService != null){
				mPosService.clearRFAIDParam();
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Same parsing as getAids, applied to the RF file or getRFAIDParam.
     */
    public List getRfAids(){
    	List aids = new ArrayList();
    	try {
    		
    		if(mPosServiceV30 != null){
    			String data = mPosServiceV30.readFile("/data/system/rf_aid.txt");
    			if(!TextUtils.isEmpty(data)){
    				String[] values = data.split("\n");
    				for(String value:values){
    					byte[] bytes = GPMethods.str2bytes(value);
    					aids.add(bytes);
    				}
    			}
    		}else if(mPosService != null){
    			ByteArray bytes = mPosService.getRFAIDParam();
    			if(bytes != null){
					aids = bytes.getByteArray(); 
				}
			}
		}catch (RemoteException e) {
				e.printStackTrace();
		}
    	
    	return aids;
    }
    
    /**
     * Same scheme as addAid, using its own ic_aid file on V30 and setICAIDParam on the old
     * interface.
     */
    public void addIcAid(String value){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/ic_aid.txt", value+"\n", true);
    		}else if(mPosService != null){
				byte[] icAid = GPMethods.str2bytes(value);
				mPosService.setICAIDParam(icAid);
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Empties the IC file on V30, like clearAIDParam.
     */
    public void clearIcAIDParam(){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/ic_aid.txt", "", false);
    		}else if(mPosService != null){
				mPosService.clearICAIDParam();
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Same parsing as getAids, applied to the IC file or getICAIDParam.
     */
    public List getIcAids(){
    	List aids = new ArrayList();
    	try {
    		
    		if(mPosServiceV30 != null){
    			String data = mPosServiceV30.readFile("/data/system/ic_aid.txt");
    			if(!TextUtils.isEmpty(data)){
    				String[] values = data.split("\n");
    				for(String value:values){
    					byte[] bytes = GPMethods.str2bytes(value);
    					aids.add(bytes);
    				}
    			}
    		}else if(mPosService != null){
    			ByteArray bytes = mPosService.getICAIDParam();
    			if(bytes != null){
					aids = bytes.getByteArray(); 
				}
			}
		}catch (RemoteException e) {
				e.printStackTrace();
		}
    	
    	return aids;
    }
    
    /**
     * Same line-per-entry file scheme for CAPK data on V30; the old interface uses setCAPKParam.
     */
    public void addCapk(String value){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/capk.txt", value+"\n", true);
    		}else if(mPosService != null){
				byte[] capks = GPMethods.str2bytes(value);
				mPosService.setCAPKParam(capks);
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Empties the CAPK file on V30, like clearAIDParam.
     */
    public void clearCAPKParam(){
    	try {
    		if(mPosServiceV30 != null){
    			mPosServiceV30.writeFile("/data/system/capk.txt", "", false);
    		}else if(mPosService != null){
				mPosService.clearCAPKParam();
			}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * Same parsing as getAids, applied to the CAPK file or getCAPKParam.
     */
    public List getCapks(){
    	List capks = new ArrayList();
    	try {
    		
    		if(mPosServiceV30 != null){
    			String data = mPosServiceV30.readFile("/data/system/capk.txt");
    			if(!TextUtils.isEmpty(data)){
    				String[] values = data.split("\n");
    				for(String value:values){
    					byte[] bytes = GPMethods.str2bytes(value);
    					capks.add(bytes);
    				}
    			}
    		}else if(mPosService != null){
				ByteArray bytes = mPosService.getCAPKParam();
				if(bytes != null){
					capks = bytes.getByteArray(); 
				}
			}
		}catch (RemoteException e) {
				e.printStackTrace();
		}
    	
    	return capks;
    }
    
    /**
     * Forwards to whichever handle is set and returns false if neither is set.
     */
    public boolean setProperties(String key,String value){
    	try {
    		if(mPosServiceV30 != null){
    			return mPosServiceV30.setProperties(key, value);
    		}else if(mPosService != null){
    			return mPosService.setProperties(key, value);
    		}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}
    	return false;
    }
    
    /**
     * Returns null, not defValue, when no handle is set or the V30 call throws RemoteException.
     */
    public String getProperties(String key,String defValue){
    	try {
    		if(mPosServiceV30 != null){
    			return mPosServiceV30.getProperties(key, defValue);
    		}else if(mPosService != null){
    			// On old devices the value is read locally through GPMethods.getProperty instead
    			// of over the binder.
    			return GPMethods.getProperty(key, defValue);
    		}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}
    	return null;
    }
    
    /**
     * The context parameter is used only on the old path.
     */
    public boolean setAPN(Context context, String name, String apn, String proxy, String port){
    	try {
    		if(mPosServiceV30 != null){
    			return mPosServiceV30.setAPN(name, apn, proxy, port);
    		}else if(mPosService != null){
    			// On old devices the APN is added through the APN helper with the given context.
    			// It is made current only when addAPN returns an id other than -1, and -1 yields
    			// false.
    			APN sysApn = new APN(context);
    	        int id = sysApn.addAPN(name, apn, proxy, port);
    	        if (id == -1){
    	        	return false;
    	        }
    	        sysApn.setAPN(id);
    	        return true;
    		}
    	}catch (RemoteException e) {
			e.printStackTrace();
		}
    	return false;
    }
}
