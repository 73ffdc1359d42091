// Stand-in for Xamarin.Android's mono.android.IGCUserPeer (part of the Mono runtime, which can't be
// had here): the interface every Java peer of a managed object implements.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
