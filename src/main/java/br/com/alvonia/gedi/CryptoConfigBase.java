package br.com.alvonia.gedi;

/**
 * Base class of gedi.CryptoConfig; the value it is built with is not used by its subclasses.
 */
public class CryptoConfigBase {
    /**
     * value is discarded; the base class keeps no state.
     */
    public CryptoConfigBase(int value) {
    }
}
