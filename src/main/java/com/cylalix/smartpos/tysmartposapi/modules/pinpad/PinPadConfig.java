package com.cylalix.smartpos.tysmartposapi.modules.pinpad;

import android.os.Bundle;

/**
 * How the PIN pad app is to ask for the PIN: its timeout (seconds), key sound, offline or online
 * PIN, and whether it shows its bar. Handed to the app as the extras of its intent.
 */
public class PinPadConfig {
    /**
     * The key names are the names of the extras, so each must match the name the PIN pad app looks
     * up.
     */
    private final Bundle config = new Bundle();

    public static PinPadConfig create() {
        return new PinPadConfig();
    }

    public PinPadConfig setTimeout(int timeout) {
        config.putInt("timeout", timeout);
        return this;
    }

    /**
     * Despite the "is" prefix, these set the flag and return this.
     */
    public PinPadConfig isTurnOnSound(boolean sound) {
        config.putBoolean("sound", sound);
        return this;
    }

    public PinPadConfig isOfflinePin(boolean offlinePin) {
        config.putBoolean("offlinePin", offlinePin);
        return this;
    }

    public PinPadConfig isDisplayBar(boolean displayBar) {
        config.putBoolean("displayBar", displayBar);
        return this;
    }

    /**
     * Returns the live Bundle, not a copy, so later setter calls change what was already handed
     * out.
     */
    public Bundle getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return "PinPadConfig" + config;
    }
}
