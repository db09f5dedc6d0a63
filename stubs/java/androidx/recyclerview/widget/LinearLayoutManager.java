// Stand-in for androidx's LinearLayoutManager: the RecyclerView stand-in always lays out vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
