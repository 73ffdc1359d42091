/*
 * Builds the device stack for one manager. It loads the native library once per process under a
 * class lock, then creates a single GediService and hands it to the printer holder, card reader
 * controller, device monitor and printer. Broadcast receivers for card info, printer, screen-on
 * and battery events are registered before driver.initialize() binds the remote services. Worker
 * threads start around that call, and the device monitor thread starts only when initialize has
 * flagged an old system image.
 */
package gedi;

import android.content.Context;
import android.content.IntentFilter;

import androidx.transition.ViewUtilsBase;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.GediNative;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;

import java.util.ArrayList;
import java.util.HashMap;

public final class GediManager extends GEDI
{
	public final Context appContext;
	public final GediPrinter printer;
	
	public GediManager(Context application)
	{
		this.appContext = application.getApplicationContext();
		
		// Load the native library once
		GediNative nativeLib;
		// Checked again under the class lock so concurrent managers load and init the library at
		// most once; a load Error is logged and leaves instance null, so the next manager tries
		// again.
		synchronized (GediNative.class)
		{
			if (GediNative.instance == null)
			{
				try
				{
					GediNative gn = new GediNative();
					System.loadLibrary("gedi");
					gn.init(gn);
					// The instance is published only after loadLibrary and init both succeed.
					GediNative.instance = gn;
				}
				catch (Error err)
				{
					GediNative.logger.error("Error loading gedi lib: {}", err.toString());
				}
			}
			nativeLib = GediNative.instance;
		}
		// Without the native library the private dir is not set, but the rest of the setup still
		// runs; the files path gets a trailing "/" appended.
		if (nativeLib != null)
			nativeLib.setPrivateDir(application.getFilesDir().getAbsolutePath() + "/");
		
		DeviceMonitor deviceMonitor;
		CardReaderController cardReaderController;
		 
	    GediService driver = new GediService();
	    // Starts false; initialize may set it, and it decides at the end whether the monitor
	    // thread starts.
	    driver.oldImage = false;
	    driver.serviceConnection = new BinderServiceConnection(driver, 0);
	    driver.context = this.appContext;
	    
	    PrinterHolder printerHolder = new PrinterHolder();
	    // One holder feeds three receivers told apart by ids 0, 1 and 2: id 0 gets card info, id 2
	    // battery changes and id 1 printer card broadcasts.
	    PrinterStatusReceiver cardInfoReceiver = new PrinterStatusReceiver(printerHolder, 0);
	    PrinterStatusReceiver printerCardReceiver = new PrinterStatusReceiver(printerHolder, 1);
	    PrinterStatusReceiver batteryReceiver = new PrinterStatusReceiver(printerHolder, 2);
	    printerHolder.driver = driver;
	    // Card-info broadcasts reach both this receiver and cardDataReceiver further down.
	    this.appContext.registerReceiver(cardInfoReceiver, new IntentFilter("com.wpos.cardinfo.callback"));
	    this.appContext.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
	    this.appContext.registerReceiver(printerCardReceiver, new IntentFilter("com.wpos.printer_card"));

	    cardReaderController = new CardReaderController();
	    // The id 0 receiver is also stored on the controller, because EventReceiver unregisters
	    // owner.receiver after a failed call.
	    EventReceiver screenReceiver = cardReaderController.receiver = new EventReceiver(cardReaderController, 0);
	    EventReceiver readerBatteryReceiver = new EventReceiver(cardReaderController, 1);
	    cardReaderController.service = driver;
	    (new WorkerThread(cardReaderController, 5)).start();
	    this.appContext.registerReceiver(screenReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
	    // Battery changes reach three receivers: the holder's id 2 receiver, this one, and the
	    // printer's receiver below.
	    this.appContext.registerReceiver(readerBatteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
	    
	    deviceMonitor = new DeviceMonitor();
	    deviceMonitor.lock = new Object();
	    CardInfoReceiver cardDataReceiver = new CardInfoReceiver(deviceMonitor, 0);
	    deviceMonitor.transport = driver;
	    this.appContext.registerReceiver(cardDataReceiver, new IntentFilter("com.wpos.cardinfo.callback"));
	    
	    CryptoKeyHolder keyboardHandler = new CryptoKeyHolder();
	    // Touching the key table loads the key enum
	    HashMap keyMap = GEDI_KBD_e_Key.keyMap;
	    CryptoConfig keyboardConfig = new CryptoConfig(0);
	    keyboardConfig.buffer = new byte[16];
	    keyboardConfig.viewHelper = new ViewUtilsBase(8, 0);
	    new CryptoEngine(keyboardConfig);
	    keyboardConfig.session = keyboardHandler;
	    
	    GediPrinter printer = new GediPrinter();
	    printer.batteryLevel = 0;
	    // The printer gets battery broadcasts through a CardInfoReceiver with id 5; its picture
	    // list and driver are set before that receiver is registered.
	    CardInfoReceiver printerReceiver = new CardInfoReceiver(printer, 5);
	    printer.pendingPictures = new ArrayList<>();
	    printer.driver = driver;
	    this.appContext.registerReceiver(printerReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
	    this.printer = printer;
	    
	    // Binding runs only after every receiver is registered and every helper holds the driver;
	    // the printer holder thread starts right after it returns.
	    driver.initialize();
	    (new WorkerThread(printerHolder, 4)).start();
	    
	    // oldImage is true only when initialize matched one of the two image prefixes with a build
	    // date before 180820.
	    if (driver.oldImage)
	    	(new WorkerThread(deviceMonitor, 0)).start();
	}
}
