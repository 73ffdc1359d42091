// Stand-in for Xamarin.Android's mono.android.Runtime (the Mono runtime, which can't be had here):
// instead of binding a peer's native methods to managed code, it keeps what each peer registers.
package mono.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Runtime {
    /** A Java peer's registration: its managed type, its Java class and its native method list. */
    public record Registration(String managedType, Class<?> peer, String methods) {
    }

    public static final List<Registration> registered = new CopyOnWriteArrayList<>();

    public static void register(String managedType, Class<?> peer, String methods) {
        registered.add(new Registration(managedType, peer, methods));
    }
}
