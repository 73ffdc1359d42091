// Stand-in for Glide's Poolable: an object a pool can take back (br.com.alvonia.gedi
// .RecyclableLoaderBase.offer).
package com.bumptech.glide.load.engine.bitmap_recycle;

/**
 * Glide's Poolable declares offer(); this stub declares no method.
 */
public interface Poolable {
}
