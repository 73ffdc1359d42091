/*
 * Binder interface for the key manager pool; it adds nothing to IInterface.
 */
package gedi;

import android.os.IInterface;

public interface IKeyManagerBinderPool extends IInterface
{
}
