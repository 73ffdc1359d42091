// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl: only the context that
// br.com.alvonia.gedi.BroadcastRegistrar registers its receiver on.
package androidx.appcompat.app;

import android.content.Context;

public class AppCompatDelegateImpl {
    public Context mContext;

    public AppCompatDelegateImpl(Context context) {
        this.mContext = context;
    }
}
