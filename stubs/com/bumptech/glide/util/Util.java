// Stand-in for Glide's Util: the hex digits table that br.com.alvonia.gedi.RecyclableLoaderBase
// touches.
package com.bumptech.glide.util;

public class Util {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
}
