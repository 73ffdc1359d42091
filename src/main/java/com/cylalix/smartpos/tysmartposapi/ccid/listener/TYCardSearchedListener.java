package com.cylalix.smartpos.tysmartposapi.ccid.listener;

/**
 * Called when the terminal finds a card while its readers are open.
 */
public interface TYCardSearchedListener {
    /**
     * One callback per reader: magnetic, contact and contactless.
     */
    void onMAGCardSearched(byte[] data);

    void onICCardSearched(int status);

    void onRFCardSearched(int status);
}
