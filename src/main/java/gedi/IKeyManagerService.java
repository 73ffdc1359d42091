/*
 * Binder interface for the key manager service; it adds nothing to IInterface.
 */
package gedi;

import android.os.IInterface;

public interface IKeyManagerService extends IInterface
{
}
