package gedi;

import android.os.IInterface;

/**
 * Marker interface for the base binder pool.
 */
public interface IBinderPool extends IInterface
{

}
