// Stand-in for the shrinker's _COROUTINE._BOUNDARY host class, where it merged a null check that
// br.com.alvonia.gedi.RecyclableLoaderBase calls.
package _COROUTINE;

public class _BOUNDARY {
    public static <T> T checkNotNull(T value) {
        if (value == null)
            throw new NullPointerException();
        return value;
    }
}
