package com.cylalix.smartpos.tysmartposapi.modules.cardreader;

/**
 * Told of a card read: its type as soon as the card is found, then the card read (or why not).
 */
public interface CardReaderListener {
    /**
     * Also called when no card could be read; the CardInfo then says why.
     */
    void onReadCard(CardInfo cardInfo);

    void onReadCardType(CardInfo cardInfo);
}
