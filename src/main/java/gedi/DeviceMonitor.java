/*
 * State shared with CardInfoReceiver and WorkerThread: card data written under lock, and a
 * transport that is polled until it accepts parameters.
 */
package gedi;

import admz.admz.S30MainActivity$1$1;

import br.com.alvonia.Logger;

import okio._JvmPlatformKt;

public final class DeviceMonitor extends _JvmPlatformKt
{
    public volatile S30MainActivity$1$1 cardData;
    public GediService transport;
    public static final Logger logger;
    public Object lock;

    static {
        logger = new Logger(DeviceMonitor.class.getName());
    }
}
