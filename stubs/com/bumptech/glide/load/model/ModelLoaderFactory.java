// Stand-in for Glide's ModelLoaderFactory, implemented by br.com.alvonia.gedi.BroadcastRegistrar
// and RecyclableLoaderBase.
package com.bumptech.glide.load.model;

/**
 * Glide's factory also declares teardown(); this stub has only build.
 */
public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
