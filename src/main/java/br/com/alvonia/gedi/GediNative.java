package br.com.alvonia.gedi;

import br.com.alvonia.Logger;

/**
 * The Java side of the native GEDI library (libgedi.so, loaded by gedi.GediManager). The
 * instance is set only once the library has loaded and init has run.
 */
public class GediNative {
    public static GediNative instance;
    /**
     * Static and shared; the tag is the full class name, br.com.alvonia.gedi.GediNative.
     */
    public static Logger logger = new Logger(GediNative.class.getName());

    public GediNative() {
    }

    public native void init(GediNative callbacks);

    public native void setPrivateDir(String path);

    public native void onKeyPress(int key);
}
