// Stand-in for Glide's MultiModelLoaderFactory: builds the loader for a model class and a data
// class, here one that names the pair it loads.
package com.bumptech.glide.load.model;

public class MultiModelLoaderFactory {
    /**
     * Glide's build throws when no loader is registered for the pair; this stub always returns
     * one.
     */
    public ModelLoader build(Class model, Class data) {
        return new Loader(model, data);
    }

    public static final class Loader implements ModelLoader {
        public final Class model;
        public final Class data;

        Loader(Class model, Class data) {
            this.model = model;
            this.data = data;
        }
    }
}
