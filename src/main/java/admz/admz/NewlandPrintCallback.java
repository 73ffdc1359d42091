/*
 * Carries a copy number and a classId into three callback roles. For printing, onError logs the
 * error code and message together with the copy number. As a stack trace trimmer it either keeps
 * only the first and last frames (classId 3) or collapses repeated runs of frames (any other
 * classId). Both trimming modes use currentIdx as their limit. zza returns currentIdx and zzb
 * returns 0 in every case.
 */
package admz.admz;

import android.content.Context;
import android.util.Log;

import br.com.avatek.bc.BC;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.firebase.auth.zzq$$ExternalSynthetic$IA0;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.util.HashMap;

// Shared implementation whose behaviour is selected by classId:
// print error callback, version policy and stack trace trimming.
public final class NewlandPrintCallback implements DynamiteModule.VersionPolicy.IVersions, StackTraceTrimmingStrategy, BC.PrintCallback {
    /**
     * Fixed per instance: 3 selects head-and-tail trimming, and any other value selects the
     * repetition collapse.
     */
    private final int classId;
    /**
     * Serves as the copy number in error logs, as the frame or repetition limit in trimming, and
     * as the value returned by zza.
     */
    private final int currentIdx;

    /**
     * The two-argument form always uses classId 1, which falls into the default trimming branch;
     * its second argument is dropped.
     */
    public NewlandPrintCallback(int currentIdx, int ignored) {
        this.classId = 1;
        this.currentIdx = currentIdx;
    }

    public NewlandPrintCallback(int currentIdx, int classId, int ignored) {
        this.classId = classId;
        this.currentIdx = currentIdx;
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        StackTraceElement[] result = stackTrace;
        switch (classId) {
            case 3: {
                // keep the first and last frames, dropping the middle ones
                int length = stackTrace.length;
                int maxFrames = this.currentIdx;
                // Example: 10 frames with currentIdx 5 give tailCount 2 and headCount 3, keeping
                // frames 0, 1, 2, 8 and 9. A trace no longer than the limit comes back as the same
                // array.
                if (length > maxFrames) {
                    int tailCount = maxFrames / 2;
                    int headCount = maxFrames - tailCount;
                    result = new StackTraceElement[maxFrames];
                    System.arraycopy(stackTrace, 0, result, 0, headCount);
                    System.arraycopy(stackTrace, stackTrace.length - tailCount, result, headCount, tailCount);
                }
                return result;
            }
            default: {
                // collapse repeated frame sequences, keeping at most currentIdx repetitions
                int maxRepetitions = this.currentIdx;
                HashMap hashMap = new HashMap();
                StackTraceElement[] buffer = new StackTraceElement[stackTrace.length];
                int repeatCount = 1;
                int index = 0;
                int trimmedCount = 0;
                while (index < stackTrace.length) {
                    StackTraceElement element = stackTrace[index];
                    // The map holds the latest index recorded for each frame, so a repeat is
                    // measured against its nearest earlier recorded occurrence.
                    Integer previousIndex = (Integer) hashMap.get(element);
                    boolean repeating = false;
                    if (previousIndex != null) {
                        int start = previousIndex.intValue();
                        int span = index - start;
                        // A repeat counts only when the whole span from the earlier occurrence up
                        // to index appears again starting at index and fits inside the trace.
                        if (index + span <= stackTrace.length) {
                            int offset = 0;
                            while (true) {
                                if (offset >= span) {
                                    repeating = true;
                                    break;
                                } else if (!stackTrace[start + offset].equals(stackTrace[index + offset])) {
                                    break;
                                } else {
                                    offset++;
                                }
                            }
                        }
                    }
                    int next;
                    if (repeating) {
                        // Example with frames A B A B A B and limit 2: at index 2 the window A B
                        // matches and is copied, so repeatCount becomes 2. At index 4 it matches
                        // again but is skipped, which gives A B A B.
                        int windowSize = index - previousIndex.intValue();
                        if (repeatCount < maxRepetitions) {
                            System.arraycopy(stackTrace, index, buffer, trimmedCount, windowSize);
                            trimmedCount += windowSize;
                            repeatCount++;
                        }
                        // Jumps past the whole matched window; only the window's first frame has
                        // its index updated in the map.
                        next = index + windowSize - 1;
                    } else {
                        buffer[trimmedCount] = stackTrace[index];
                        trimmedCount++;
                        // Any frame that does not repeat restarts the count, so a later run of
                        // repeats may again keep up to maxRepetitions copies.
                        repeatCount = 1;
                        next = index;
                    }
                    hashMap.put(element, Integer.valueOf(index));
                    index = next + 1;
                }
                StackTraceElement[] trimmed = new StackTraceElement[trimmedCount];
                System.arraycopy(buffer, 0, trimmed, 0, trimmedCount);
                // When nothing was dropped, including for an empty trace, the original array is
                // returned instead of the copy.
                if (trimmedCount < stackTrace.length) {
                    result = trimmed;
                }
                return result;
            }
        }
    }

    public void onError(int code, String message) {
        // The message combines the copy number, the code passed through stringValueOf$6, and the
        // text supplied with the error.
        Log.d("Newland", "Erro na impressao " + this.currentIdx + ": " + zzq$$ExternalSynthetic$IA0.stringValueOf$6(code) + " - " + message);
    }

    @Override
    public int zza(Context context, String moduleId) {
        return this.currentIdx;
    }

    @Override
    public int zzb(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
