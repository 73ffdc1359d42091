// Stand-in for a shrinker outline in androidx.camera that gives the values of an int enum;
// gedi.AlignmentSwitchMap sizes its switch table by it.
package androidx.camera.camera2.internal;

public class AndroidRZoomImpl$$ExternalSyntheticOutline2 {
    /** The values 1..count of an int enum of count constants. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++)
            values[i] = i + 1;
        return values;
    }
}
