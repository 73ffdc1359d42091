/*
 * Registers a BroadcastReceiver on an AppCompatDelegateImpl's context for an IntentFilter that a
 * subclass supplies, and also serves as a Glide loader factory over a Context and a data class.
 * The constructor used decides what the shared host and receiver fields hold: setup and cleanup
 * need the delegate constructor, and build needs the context one.
 */
package br.com.alvonia.gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import gedi.CardInfoReceiver;

import java.io.File;

public abstract class BroadcastRegistrar implements ModelLoaderFactory {
    // Holds either the registered BroadcastReceiver or, for the loader factory, the data class.
    public Object receiver;
    // Either the AppCompatDelegateImpl or, for the loader factory, the Context.
    public final Object host;

    public BroadcastRegistrar(AppCompatDelegateImpl delegate) {
        this.host = delegate;
    }

    public BroadcastRegistrar(Context context, Class model) {
        this.host = context;
        this.receiver = model;
    }

    public final void setup() {
        // Cleanup runs first, so a second setup call unregisters the earlier receiver instead of
        // registering a second one.
        cleanup();
        IntentFilter iFilter = createIntentFilterForBroadcastReceiver();
        // With a null or action-less filter nothing is registered and receiver stays null after
        // the cleanup above.
        if (iFilter != null && iFilter.countActions() != 0) {
            if (this.receiver == null) {
                this.receiver = new CardInfoReceiver(this, 1);
            }

            ((AppCompatDelegateImpl)this.host).mContext.registerReceiver((BroadcastReceiver)this.receiver, iFilter);
        }
    }

    public final void cleanup() {
        if (this.receiver != null) {
            // Android throws IllegalArgumentException for a receiver it does not hold; ignoring it
            // lets cleanup run repeatedly, and the field is cleared either way.
            try {
                ((AppCompatDelegateImpl)this.host).mContext.unregisterReceiver((BroadcastReceiver)this.receiver);
            } catch (IllegalArgumentException ignored) {
            }

            this.receiver = null;
        }

    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Both inner loaders are built for the same data class held in receiver, one taking File
        // models and one taking Uri models.
        return new QMediaStoreUriLoader((Context)this.host, multiFactory.build(File.class, (Class)this.receiver), multiFactory.build(Uri.class, (Class)this.receiver), (Class)this.receiver);
    }

    public abstract int getApplyableNightMode();

    public abstract void onChange();

    public abstract IntentFilter createIntentFilterForBroadcastReceiver();

}
