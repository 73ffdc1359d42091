/*
 * Abstract Binder base for IAidlCallback implementations; it declares nothing of its own.
 */
package gedi;

import android.os.Binder;

public abstract class CallbackStub extends Binder implements IAidlCallback
{
}
