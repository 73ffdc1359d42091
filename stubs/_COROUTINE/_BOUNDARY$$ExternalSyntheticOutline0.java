// Stand-in for an outlined helper the shrinker generated; gedi.BinderDeathHandler (the merged
// Play integrity branch) hands it the service it held when the binder died.
package _COROUTINE;

public class _BOUNDARY$$ExternalSyntheticOutline0 {
    /** Drops the reference it is given; the merged caller uses no result. */
    public static void m(Object value) {
    }
}
