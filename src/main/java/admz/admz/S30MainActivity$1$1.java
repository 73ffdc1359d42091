package admz.admz;

/**
 * The card data of a card-info broadcast (gedi.CardInfoReceiver), in its three segments.
 */
public class S30MainActivity$1$1 {
    public byte[] firstSegment;
    public byte[] secondSegment;
    public byte[] thirdSegment;

    /**
     * classId is not stored; all three segments start as null.
     */
    public S30MainActivity$1$1(int classId) {
    }
}
