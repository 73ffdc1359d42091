package admz.admz;

/**
 * The card data of a card-info broadcast (gedi.CardInfoReceiver), in its three segments.
 */
public class S30MainActivity$1$1 {
    public byte[] val$isPrinterReady;
    public byte[] val$latch;
    public byte[] this$0;

    public S30MainActivity$1$1(int classId) {
    }
}
