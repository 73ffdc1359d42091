// Stand-in for Glide's QMediaStoreUriLoader: a loader for media store uris that keeps the file
// and uri loaders it delegates to.
package com.bumptech.glide.load.model.stream;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;

public class QMediaStoreUriLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public QMediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        this.context = context;
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }
}
