/*
 * Abstract base whose single backing field holds a different object for each role, chosen by the
 * constructor: a file opener for the Glide factory, a text-direction algorithm for isRtl, a
 * bounded Poolable queue, an identity set of objects in use, or a zzgd service for drain. Each
 * method casts backing to the type it needs. An instance built for one role therefore throws
 * ClassCastException from the methods of another.
 */
package br.com.alvonia.gedi;

import _COROUTINE._BOUNDARY;

import android.content.Context;

import androidx.core.text.TextDirectionHeuristicsCompat$TextDirectionAlgorithm;
import androidx.transition.ViewUtilsBase;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.FileLoader$FileOpener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.Util;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.firebase.auth.zzq;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Queue;
import java.util.Set;

public abstract class RecyclableLoaderBase implements ModelLoaderFactory, zzgy {
    public Object backing;

    public RecyclableLoaderBase(Object object) {
        this.backing = object;
    }

    // The argument selects which backing store is created.
    public RecyclableLoaderBase(int flags) {
        // Flag 8 leaves backing null, so isRtl falls back to defaultIsRtl. Flag 9 builds an
        // identity set, so updateObjectInUse compares objects by reference, not equals. Flag 5
        // builds the pool queue, and any other value builds a ViewUtilsBase.
        switch (flags) {
            case 8:
                break;
            case 9:
                this.backing = Collections.newSetFromMap(new IdentityHashMap());
                break;
            case 5:
                char[] hexChars = Util.HEX_CHAR_ARRAY;
                this.backing = new ArrayDeque(20);
                break;
            default:
                this.backing = new ViewUtilsBase(8, (char)0);
                break;
        }

    }

    public RecyclableLoaderBase(zzgd service) {
        Object obj = service;
        _BOUNDARY.checkNotNull(obj);
        this.backing = obj;
    }

    public RecyclableLoaderBase() {}

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Requires backing to be a FileLoader$FileOpener passed through the Object constructor.
        return new FileLoader((FileLoader$FileOpener)this.backing, (byte)0);
    }

    public final boolean isRtl(CharSequence str, int i) {
        // Valid offsets run from 0 through str.length(): for "abc", i = 3 passes and i = 4 throws.
        if (str != null && i >= 0 && str.length() - i >= 0) {
            if (this.backing == null) {
                return this.defaultIsRtl();
            } else {
                // A checkRtl result of 0 gives true and 1 gives false; any other result, such as
                // 2, falls back to defaultIsRtl.
                switch (((TextDirectionHeuristicsCompat$TextDirectionAlgorithm)this.backing).checkRtl(str, i)) {
                    case 1:
                        return false;
                    case 0:
                        return true;
                    default:
                        return this.defaultIsRtl();
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public abstract boolean defaultIsRtl();

    public final void offer(Poolable poolable) {
        // Caps the pool at 20: when 20 are already queued, the poolable is dropped without notice.
        if (((Queue)this.backing).size() < 20) {
            ((Queue)this.backing).offer(poolable);
        }

    }

    public final void updateObjectInUse(Object object, boolean inUse) {
        // Size is read before the change. handleInUse fires only on the move from empty to one
        // object, and handleNotInUse only when the last tracked object is removed. Adding an
        // object already present, or removing one never added, fires neither callback.
        int size = ((Set)this.backing).size();
        if (inUse) {
            ((Set)this.backing).add(object);
            if (size == 0) {
                this.handleInUse();
            }
        } else if (((Set)this.backing).remove(object) && size == 1) {
            this.handleNotInUse();
        }

    }

    public abstract void handleInUse();

    public abstract void handleNotInUse();

    @Override
    public final zzet zzaA() {
        throw null;
    }

    @Override
    public final zzga zzaB() {
        throw null;
    }

    @Override
    public final Context zzaw() {
        throw null;
    }

    @Override
    public final Clock zzax() {
        throw null;
    }

    @Override
    public final zzq zzay() {
        throw null;
    }

    public void drain() {
        // Requires the zzgd constructor; the zzn component is passed to zzgd.zzR before zzg is
        // called on it.
        zzga component = ((zzgd) this.backing).zzn;
        zzgd.zzR(component);
        component.zzg();
    }

}
