// Stand-in for androidx.core.text.TextDirectionHeuristicsCompat.TextDirectionAlgorithm, which
// br.com.alvonia.gedi.RecyclableLoaderBase.isRtl asks: 0 right-to-left, 1 left-to-right, other
// values unknown.
package androidx.core.text;

public interface TextDirectionHeuristicsCompat$TextDirectionAlgorithm {
    int checkRtl(CharSequence text, int start);
}
