/*
 * Receives card-detection callbacks from the reader helper and records the first card found on the
 * owning CardReaderDeviceImpl, which readCardInfo and startSearchCard poll. Each callback locks
 * cardDetectLock and checks mCardFound, so only the first detection writes a card type; later ones
 * are ignored until a new read clears the flag.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

/**
 * 卡片检测监听
 */
class MyCardSearchedListener implements TYCardSearchedListener{
    final CardReaderDeviceImpl reader;
    public MyCardSearchedListener(CardReaderDeviceImpl reader) {
        this.reader=reader;
    }



    @Override
    public void onICCardSearched(int status) {
        synchronized (reader.cardDetectLock) {
            if(!reader.mCardFound) {
                TYLog.i("CardReaderDeviceImpl", "found ic card!!!");

                // IC detection closes RF and magnetic and leaves IC open; the RF callback leaves
                // only RF open, and the magnetic callback closes all three. Channels are closed
                // before mCardFound is set.
                reader.closeChannel(false,true,true);
                reader.mCardFound = true;
                if (reader.mCardInfo != null) {
                    reader.mCardInfo.setCardType("02");
                    reader.mCardInfo.setCardStatus(status);
                }
            }
        }
    }

    @Override
    public void onMAGCardSearched(byte[] track) {
        synchronized (reader.cardDetectLock) {
            if(!reader.mCardFound) {
                TYLog.i("CardReaderDeviceImpl", "found mag card!!!");

                reader.closeChannel(true,true,true);
                reader.mCardFound = true;
                if (reader.mCardInfo != null) {
                    reader.mCardInfo.setCardType("01");
                }
            }
        }
    }

    @Override
    public void onRFCardSearched(int status) {
        synchronized (reader.cardDetectLock) {
            if(!reader.mCardFound) {
                TYLog.i("CardReaderDeviceImpl", "found rf card!!!");

                reader.closeChannel(true,false,true);
                reader.mCardFound = true;
                if (reader.mCardInfo != null) {
                    reader.mCardInfo.setCardType("03");
                    reader.mCardInfo.setCardStatus(status);
                }
            }
        }
    }
}
