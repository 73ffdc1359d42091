/*
 * Java peer of a managed broadcast receiver. The static block registers the class and its native
 * method table with the Mono runtime, and each onReceive call is passed unchanged to the native
 * handler.
 */
package dortatia;

public class showInstallOption
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("AdmzMobile.Droid.Services.showInstallOption, AdmzMobile", showInstallOption.class, __md_methods);
	}


	public showInstallOption ()
	{
		super ();
		// Activation runs only for an instance of exactly this class; subclass peers skip this
		// call.
		if (getClass () == showInstallOption.class)
			mono.android.TypeManager.Activate ("AdmzMobile.Droid.Services.showInstallOption, AdmzMobile", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		n_onReceive (p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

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
