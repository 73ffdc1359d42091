package _COROUTINE;

/**
 * Stand-in for kotlinx-coroutines' _COROUTINE._BOUNDARY (package-private there), holding the
 * null check the shrinker merged into it.
 */
public class _BOUNDARY {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
