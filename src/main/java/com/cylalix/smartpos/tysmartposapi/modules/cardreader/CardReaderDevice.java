/*
 * The card reader module's calls in one interface. They search for and read cards, with separate
 * magnetic-stripe, IC and RF switches. They exchange raw commands with contact, contactless and
 * PSAM cards. They also do Mifare sector, block and value work and Ultralight block reads and
 * writes. Most calls return an int status or an OperationResult whose codes the interface does not
 * fix.
 */
package com.cylalix.smartpos.tysmartposapi.modules.cardreader;

import com.cylalix.smartpos.tysmartposapi.OperationResult;

/**
 * The card reader calls of TYSmartPosApi, one device module.
 */
public interface CardReaderDevice {
    int active();
    boolean cancelReadCard();
    int closePSAMCard(int id);
    int decreaseValue(int sectorIndex, int blockOfSector, int value);
    String getAtr();
    CardInfo getMagCardData();
    int halt();
    int increaseValue(int sectorIndex, int blockOfSector, int value);
    int isCardExists();
    int isRfCardExists();
    boolean isTrackEncrypt(boolean isEncrypt);
    int openPSAMCard(int id);
    int powerOff();
    OperationResult powerOn();
    OperationResult readBlock(int sectorIndex, int blockOfSector);
    /**
     * Returns a CardInfo and also takes a listener, whose two callbacks both receive a CardInfo.
     * The varargs tail carries further options of no fixed type.
     */
    CardInfo readCard(String amount, String tradeTime, byte tradeType, byte swipTime, CardReaderListener cardReaderListener, Object... otherParams);
    OperationResult readMifareUltralightCard(int blockIndex);
    OperationResult readValue(int sectorIndex, int blockOfSector);
    void setReadCardConfig(boolean msr, boolean ic, boolean rf);
    int startSearchCard(boolean msr, boolean ic, boolean rf, int timeout);
    int stopSearchCard();
    OperationResult transmitIC(byte[] cmd);
    OperationResult transmitPSAM(int id, byte[] cmd);
    OperationResult transmitRF(byte[] abApdu);
    int verifyKeyA(int secIndex, byte[] data);
    int verifyKeyB(int secIndex, byte[] data);
    int writeBlock(int sectorIndex, int blockOfSector, byte[] data);
    int writeMifareUltralightCard(int blockIndex, byte[] data);
    int writeValue(int sectorIndex, int blockOfSector, byte[] money);
    /**
     * An overload of getMagCardData that adds a key index. Both forms return the same CardInfo
     * type.
     */
    CardInfo getMagCardData(int keyIndex);
}
