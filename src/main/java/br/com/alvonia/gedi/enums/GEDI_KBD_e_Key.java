package br.com.alvonia.gedi.enums;

import java.util.HashMap;

/**
 * Enumerator of keyboard keys, looked up by key code. The tree hands key codes to the native
 * side as plain ints and names no key, so none is declared here.
 */
public enum GEDI_KBD_e_Key {
    ;

    /**
     * Nothing here adds entries, so get on any key code returns null.
     */
    public static final HashMap<Integer, GEDI_KBD_e_Key> keyMap = new HashMap<>();
}
