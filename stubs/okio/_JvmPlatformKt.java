// Stand-in for okio._JvmPlatformKt as the shrinker left it in the app: a plain base class (the
// real one is final). gedi.DeviceMonitor extends it and uses none of its members.
package okio;

public class _JvmPlatformKt {
    public _JvmPlatformKt() {
    }
}
