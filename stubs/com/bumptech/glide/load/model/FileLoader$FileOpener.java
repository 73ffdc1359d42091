// Stand-in for Glide's FileLoader.FileOpener, here only the type FileLoader keeps.
package com.bumptech.glide.load.model;

/**
 * Glide's FileOpener declares open, close and getDataClass; this stub declares none.
 */
public interface FileLoader$FileOpener {
}
