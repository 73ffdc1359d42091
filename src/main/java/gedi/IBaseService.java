/*
 * Binder interface for the base service; it adds nothing to IInterface.
 */
package gedi;

import android.os.IInterface;

public interface IBaseService extends IInterface 
{

}
