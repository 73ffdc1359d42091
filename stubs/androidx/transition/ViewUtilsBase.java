// Stand-in for the shrinker-merged androidx.transition.ViewUtilsBase the GEDI SDK uses as a
// holder: gedi.CryptoConfig keeps one, and gedi.CryptoEngine hands key presses to the native
// GEDI object kept in mMatrixValues.
package androidx.transition;

public class ViewUtilsBase {
    public Object mMatrixValues;

    public ViewUtilsBase(int kind, int value) {
    }
}
