// Stand-in for okio.Okio as the shrinker left it in the app: a plain base class (the real one is a
// final Kotlin facade). gedi.CardReaderController extends it and uses none of its members.
package okio;

public class Okio {
    public Okio() {
    }
}
