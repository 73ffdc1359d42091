package com.cylalix.smartpos.tysmartposapi.modules.pos;

/**
 * Told how an app install or uninstall ended, with the terminal's answer or the reason.
 */
public interface InstallListener {
    /**
     * Receives the outcome of the listener overloads of installApp and uninstallApp in
     * PosTerminal.
     */
    void onResult(boolean success, String message);
}
