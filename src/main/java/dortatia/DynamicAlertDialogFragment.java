/*
 * Java peer of a managed dialog fragment. The static block registers the class and its native
 * method table with the Mono runtime, and onCreateDialog hands the Bundle to the native side,
 * which returns the dialog.
 */
package dortatia;

public class DynamicAlertDialogFragment
	extends android.app.DialogFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateDialog:(Landroid/os/Bundle;)Landroid/app/Dialog;:GetOnCreateDialog_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("AdmzMobile.Droid.Services.DynamicAlertDialogFragment, AdmzMobile", DynamicAlertDialogFragment.class, __md_methods);
	}


	public DynamicAlertDialogFragment ()
	{
		super ();
		// Activation runs only for an instance of exactly this class; subclass peers skip this
		// call.
		if (getClass () == DynamicAlertDialogFragment.class)
			mono.android.TypeManager.Activate ("AdmzMobile.Droid.Services.DynamicAlertDialogFragment, AdmzMobile", "", this, new java.lang.Object[] {  });
	}

	@Override
	public android.app.Dialog onCreateDialog (android.os.Bundle p0)
	{
		return n_onCreateDialog (p0);
	}

	private native android.app.Dialog n_onCreateDialog (android.os.Bundle p0);

	/**
	 * Created on the first add; keeps the added objects referenced until monodroidClearReferences
	 * empties it.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
