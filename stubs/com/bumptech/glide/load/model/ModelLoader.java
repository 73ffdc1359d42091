// Stand-in for Glide's ModelLoader, here only the type the merged loader factories in
// br.com.alvonia.gedi build.
package com.bumptech.glide.load.model;

/**
 * Glide's ModelLoader declares buildLoadData and handles; this stub declares no method.
 */
public interface ModelLoader {
}
