/*
 * Declares an empty final subclass of Okio__OkioKt that adds nothing.
 */
package gedi;

import okio.Okio__OkioKt;

public final class CryptoKeyHolder extends Okio__OkioKt {
}
