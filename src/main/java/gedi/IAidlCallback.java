/*
 * Binder interface for callbacks; it adds nothing to IInterface.
 */
package gedi;

import android.os.IInterface;

public interface IAidlCallback extends IInterface 
{
}
