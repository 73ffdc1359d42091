/*
 * Client for the device's base and key manager services over Binder. initialize connects the
 * static base service in BinderPoolClient, registers the calling package, binds the key manager
 * pool, sets up the device cores and checks the image date; device calls depend on it having run,
 * since each one reads BinderPoolClient.mService. Each device method writes the base token and its
 * arguments, runs a numbered transaction, rethrows a remote exception and reads an int reply while
 * holding this object's lock, so calls on one instance never interleave. printAndNotify chains a
 * print transaction with readInfo and broadcasts the paper counter.
 */
package gedi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import br.com.alvonia.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jalrarix.sdk4.libbasebinder.Core;
import jalrarix.sdk4.libbasebinder.BinderPoolClient;

public final class GediService
{
	public static final Logger logger = new Logger(GediService.class.getName());
	
	public Context context;
	/**
	 * Set by initialize when the image build date is before 180820; GediManager reads it to decide
	 * whether the monitor thread starts.
	 */
	public boolean oldImage;
	public Core sdkCore;
	/**
	 * Stays null if android.os.JalraRixManager cannot be found or created.
	 */
	public Object jalraRixManager; 
	public Core core;
	/**
	 * Connection passed to bindService by bindFactoryService.
	 */
	public BinderServiceConnection serviceConnection;
	
    /**
     * Sends item and then value with transaction 6 and returns the int the service replies with;
     * EventReceiver calls it with item 2 and values 2 then 1.
     */
    public final synchronized int setParams(int item, int value) throws RemoteException
    {
    	// The cast throws if the stub returned a local interface rather than a proxy, and
    	// BinderPoolClient.mService is null before initialize.
    	BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
    	Parcel data = Parcel.obtain();
    	Parcel reply = Parcel.obtain();
    	try
    	{
    		data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
    		data.writeInt(item);
    		data.writeInt(value);
    		service.remote.transact(6, data, reply, 0);
    		reply.readException();
    		return reply.readInt();
    	}
    	finally
    	{
    		// Both parcels go back to the pool even when transact or readException throws.
    		reply.recycle();
    		data.recycle();
    	}
    }
	
    /**
     * Runs transaction 100 with the fixed arguments 5 and 0, then reads four status bytes and
     * broadcasts the paper counter only when readInfo returns 0; the transaction result is
     * returned whatever readInfo gives. readInfo is synchronized on the same object, so calling it
     * here re-enters the lock already held.
     */
    public final synchronized int printAndNotify() throws RemoteException
    {
    	BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
    	Parcel data = Parcel.obtain();
    	Parcel reply = Parcel.obtain();
    	int ret;
    	try
    	{
    		data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
    		data.writeInt(5);
    		data.writeInt(0);
    		service.remote.transact(100, data, reply, 0);
    		reply.readException();
    		ret = reply.readInt();
    	}
    	finally
    	{
    		reply.recycle();
    		data.recycle();
    	}
		
		byte[] status = new byte[4];
		if (readInfo(status) == 0)
		{
				Intent intent = new Intent();
	            intent.setAction("br.com.alvonia.gedi.printinfo");
	            intent.putExtra("PACKGENAME", context.getPackageName());
	            
	            // Big-endian paper usage counter
	            int paper = 0;
	            for (int i = 0; i < status.length; ++i)
	            	paper += (status[i] & 0xff) << (8 * (3 - i));
	            
	            intent.putExtra("USEPAPER", paper);
	            // Receivers in stopped apps get it too.
	            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				context.sendBroadcast(intent);
		}
		
        return ret;
    }
	
    /**
     * Sends 1 and the buffer length with transaction 97, reads the int result first and then fills
     * status in place from the reply; readByteArray throws if the reply array's length differs
     * from status.length.
     */
    public final synchronized int readInfo(byte[] status) throws RemoteException
    {
    	BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
    	Parcel data = Parcel.obtain();
    	Parcel reply = Parcel.obtain();
    	int ret;
    	try
    	{
    		data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
    		data.writeInt(1);
    		data.writeInt(status.length);
    		service.remote.transact(97, data, reply, 0);
    		reply.readException();
    		ret = reply.readInt();
    		reply.readByteArray(status);
    	}
    	finally
    	{
    		reply.recycle();
    		data.recycle();
    	}
    	return ret;
    }
    
    /**
     * Transaction 74 carries only the token; its int reply is read but not returned, so callers
     * see failure only as a RemoteException.
     */
    public final synchronized void closeDevice() throws RemoteException
    {
    	BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
    	Parcel data = Parcel.obtain();
    	Parcel reply = Parcel.obtain();
    	try
    	{
    		data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
    		service.remote.transact(74, data, reply, 0);
    		reply.readException();
    		reply.readInt();
    	}
    	finally
    	{
    		reply.recycle();
    		data.recycle();
    	}
    }
    
	/**
	 * Order matters: BASE service first, then the key manager pool, then the device cores; later
	 * steps reuse BinderPoolClient.mService.
	 */
	public final void initialize()
	{
		Context app = this.context;
		
        // Connect to BASE
        new Core();
        // getInstance prepares the BinderPoolClient for this context before the base binder is
        // queried; a null binder makes asInterface leave mService null.
        BinderPoolClient.getInstance(app);
        BinderPoolClient.mService = BaseServiceStub.asInterface(BinderPoolClient.queryBinder());
        // Outside an incoming binder call the calling uid is this process's own, so this names
        // this app's uid.
        String packageName = app.getPackageManager().getNameForUid(Binder.getCallingUid());
        // No registration without the base service (its pool could not be bound).
        if (BinderPoolClient.mService != null)
        {
            try
            {
            	BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
            	Parcel data = Parcel.obtain();
            	Parcel reply = Parcel.obtain();
            	try
            	{
            		data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
            		data.writeString(packageName);
            		// Transaction 118 sends the package name; only the exception status is read
            		// from the reply.
            		service.remote.transact(118, data, reply, 0);
            		reply.readException();
            	}
            	finally
            	{
            		reply.recycle();
            		data.recycle();
            	}
            }
            catch (RemoteException ex)
            {
            	// A failed registration is printed and the key manager setup still runs.
            	ex.printStackTrace();
            }
        }
        
        // Connect to KMS
        Context kmsContext = this.context;
        KeyManagerSession session = new KeyManagerSession();
        session.connected = false;
        session.serviceConnection = new BinderServiceConnection(session, 2);
        session.deathRecipient = new BinderDeathHandler(session, 0);
        // packageName starts empty and is replaced once the key manager lookup is done.
        session.packageName = "";
        IKeyManagerBinderPool pool = BinderPoolConnection.binderPool;
        IKeyManagerService keyManager = null;
        if (pool == null)
        {
        	// Checked again under the class lock, so concurrent callers create at most one
        	// connection while the static pool is empty.
        	synchronized (BinderPoolConnection.class)
        	{
        		if (BinderPoolConnection.binderPool == null)
        		{
        			BinderPoolConnection connection = new BinderPoolConnection();
        			connection.connected = false;
        			connection.serviceConnection = new BinderServiceConnection(connection, 2);
        			connection.deathRecipient = new BinderDeathHandler(connection, 0);
        			connection.context = kmsContext;
        			BinderPoolConnection.binderPool = null;
        			connection.connect();
        		}
        	}
        }
        // The pool is read again because connect may have filled it; if it is still null, binder
        // stays null and so does the key manager.
        IKeyManagerBinderPool connectedPool = BinderPoolConnection.binderPool;
        IBinder binder;
        if (connectedPool != null)
        {
        	try
        	{
        		KeyManagerBinderPoolProxy proxy = (KeyManagerBinderPoolProxy) connectedPool;
        		Parcel data = Parcel.obtain();
        		Parcel reply = Parcel.obtain();
        		try
        		{
        			data.writeInterfaceToken("jalrarix.sdk4.keymanager.IBinderPool");
        			// Id -1 goes through the key manager pool's transaction 1, laid out like
        			// BinderPoolProxy.queryBinder but with the key manager pool token.
        			data.writeInt(-1);
        			proxy.remote.transact(1, data, reply, 0);
        			reply.readException();
        			binder = reply.readStrongBinder();
        		}
        		finally
        		{
        			reply.recycle();
        			data.recycle();
        		}
        	}
        	catch (RemoteException ex)
        	{
        		// A failed query is printed and treated the same as no binder.
        		ex.printStackTrace();
        		binder = null;
        	}
        }
        else
        {
        	binder = null;
        }
        if (binder != null)
        {
        	// Same choice as the stubs' asInterface: a local object registered under the service
        	// token is used directly, and any other binder is wrapped in a KeyManagerServiceProxy.
        	IInterface iin = binder.queryLocalInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        	if (iin != null && iin instanceof IKeyManagerService)
        	{
        		keyManager = (IKeyManagerService) iin;
        	}
        	else
        	{
        		KeyManagerServiceProxy proxy = new KeyManagerServiceProxy();
        		keyManager = proxy;
        		proxy.remote = binder;
        	}
        }
        session.keyManager = keyManager;
        session.packageName = kmsContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        // The key manager stays null when its pool could not be bound.
        if (keyManager != null)
        {
            // Each remote call has its own catch, so a failed getVersion does not stop sendCommand
            // from sending the package name.
            try
            {
            	((KeyManagerServiceProxy) keyManager).getVersion();
            }
            catch (RemoteException ex)
            {
            	ex.printStackTrace();
            }
            try
            {
            	session.sendCommand(session.packageName);
            }
            catch (RemoteException ex)
            {
            	ex.printStackTrace();
            }
        }

        // Open BASE Dev
        Context sdkContext = this.context;
        Core baseCore = new Core();
        BinderPoolClient.getInstance(sdkContext);
        // The static mService is queried and replaced again for each core; sdkCore and core get
        // separate Core objects, but both steps reset the same shared service.
        BinderPoolClient.mService = BaseServiceStub.asInterface(BinderPoolClient.queryBinder());
        sdkCore = baseCore;
        Context coreContext = this.context;
        Core deviceCore = new Core();
        BinderPoolClient.getInstance(coreContext);
        BinderPoolClient.mService = BaseServiceStub.asInterface(BinderPoolClient.queryBinder());
        this.core = deviceCore;
		
        try
        {
			// Any failure to find or create the class is printed and leaves jalraRixManager null.
			jalraRixManager = Class.forName("android.os.JalraRixManager").newInstance();
        }
        catch (Exception err)
        {
        	err.printStackTrace();
        }
        
		try
		{
			// The factory service is bound only when the PPComp class is on the classpath;
			// otherwise the ClassNotFoundException skips the bind.
			Class.forName("br.com.alvonia.ppcomp.PPComp");
	        this.bindFactoryService();
		}
		catch (ClassNotFoundException ex)
		{
		}
		
		try
		{
			logger.error("Sign Level {}", this.getSignLevel());
			logger.info("[Kms] Image version=%s", Build.DISPLAY);
			
			// Only display strings starting with one of the two prefixes and an underscore
			// followed by six digits are checked; any other string leaves oldImage as it was.
			Pattern pattern = Pattern.compile("^(WPOS-3_V1.01|WPOS-MINI_P0_V00.01)_(\\d{6}).*");
			Matcher matcher = pattern.matcher(Build.DISPLAY);
			
			if (matcher.matches())
			{
				String date = matcher.group(2);
				// The six digits compare as strings, which orders equal-length numbers correctly:
				// "180715" sorts before "180820", so oldImage becomes true, while "180820" or
				// later leaves it unchanged.
				if (date.compareTo("180820") < 0)
					oldImage = true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
    
	/**
	 * Transaction 25 with only the token; the int reply is read but not returned.
	 */
	public final synchronized void resetDevice() throws RemoteException
	{
		BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
			service.remote.transact(25, data, reply, 0);
			reply.readException();
			reply.readInt();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Transaction 23 with only the token; the int reply is read but not returned.
	 */
	public final synchronized void enableDevice() throws RemoteException
	{
		BaseServiceProxy service = (BaseServiceProxy) BinderPoolClient.mService;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("jalrarix.sdk4.base.IBaseService");
			service.remote.transact(23, data, reply, 0);
			reply.readException();
			reply.readInt();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}
	
	/**
	 * Returns a copy of the intent pinned to the only service that matches it, or null when none
	 * or more than one matches; for example, two packages answering the same action give null.
	 */
	public static Intent resolveService(final Context context, final Intent intent)
	{
		final PackageManager packageManager = context.getPackageManager();
		final List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);

		if (services != null && services.size() == 1)
		{
			final ResolveInfo service = services.get(0);
			final String packageName = service.serviceInfo.packageName;
			final String className = service.serviceInfo.name;
			final ComponentName component = new ComponentName(packageName, className);
			final Intent serviceIntent = new Intent(intent);
			serviceIntent.setComponent(component);

			return serviceIntent;
		}

		return null;
	}

	/**
	 * When resolveService returns null the Intent copy constructor throws, and the catch logs a
	 * warning, so no bind is attempted without exactly one matching service.
	 */
	public final void bindFactoryService()
	{
		Context app = this.context;

		try
		{
			Intent intent = new Intent();
			intent.setAction("br.com.alvonia.service.FactoryService");
			intent = new Intent(resolveService(app, intent));
			
        	app.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
		catch (Exception ex)
		{
			logger.warn(ex);
		}		
	}
	
	/**
	 * Looks up getInstallKey(String) by reflection on the runtime PackageManager class and calls
	 * it with the calling package's name. It returns "" when the method is missing or the call
	 * fails, and otherwise the method's own result, which may be null.
	 */
	public final String getSignLevel()
	{
        String signlevel = "";
        Context app = this.context;
        
        try
        {
        	PackageManager pm = app.getPackageManager();
			String pkgName = pm.getNameForUid(Binder.getCallingUid());
			
			Method gifMethod = pm.getClass().getMethod("getInstallKey", String.class);
			signlevel = (String) gifMethod.invoke(pm, pkgName);
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        
        return signlevel;
	}
}
