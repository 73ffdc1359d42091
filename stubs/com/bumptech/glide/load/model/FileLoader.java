// Stand-in for Glide's FileLoader in the shrinker's shape (a constructor with a byte tag): a
// loader that keeps the opener it reads files with.
package com.bumptech.glide.load.model;

public class FileLoader implements ModelLoader {
    public final FileLoader$FileOpener opener;

    public FileLoader(FileLoader$FileOpener opener, byte tag) {
        this.opener = opener;
    }
}
