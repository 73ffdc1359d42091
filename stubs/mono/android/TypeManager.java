// Stand-in for Xamarin.Android's mono.android.TypeManager (the Mono runtime, which can't be had
// here): instead of creating the managed object behind a Java peer, it keeps each activation.
package mono.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TypeManager {
    /** An activation: the managed type, its constructor signature, the Java peer and the arguments. */
    public record Activation(String managedType, String signature, Object peer, Object[] args) {
    }

    public static final List<Activation> activated = new CopyOnWriteArrayList<>();

    public static void Activate(String managedType, String signature, Object peer, Object[] args) {
        activated.add(new Activation(managedType, signature, peer, args));
    }
}
