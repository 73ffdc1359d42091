/*
 * Abstract Binder base for IKeyManagerService implementations; it declares nothing of its own.
 */
package gedi;

import android.os.Binder;

public abstract class KeyManagerServiceStub extends Binder implements IKeyManagerService
{
}
