// Stand-in for androidx.fragment's DialogFragment: the framework DialogFragment.
package androidx.fragment.app;

import android.app.FragmentManager;

public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog. */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
