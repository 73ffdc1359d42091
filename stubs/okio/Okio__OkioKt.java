// Stand-in for okio.Okio__OkioKt as the shrinker left it in the app: a plain base class (the real
// one is package-private and final). gedi.CryptoKeyHolder extends it and uses none of its members.
package okio;

public class Okio__OkioKt {
    public Okio__OkioKt() {
    }
}
