// Stand-in for androidx.fragment's Fragment: the framework Fragment, with the shrunk names that the
// app calls and overrides mapped onto the framework's members and callbacks.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** The context. */
    public Context w() {
        return getContext();
    }

    /** Starts an activity. */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** A string resource. */
    public final String a(int resId) {
        return getString(resId);
    }

    /** The resources. */
    public final Resources M() {
        return getResources();
    }

    /** Sets the arguments. */
    public void m(Bundle arguments) {
        setArguments(arguments);
    }

    /** The arguments. */
    public final Bundle u() {
        return getArguments();
    }

    /** The host activity. */
    public final Activity o() {
        return getActivity();
    }

    /** The fragment manager. */
    public final FragmentManager C() {
        return getFragmentManager();
    }

    /** Attached to its context. */
    public void a(Context context) {
    }

    /** Created. */
    public void c(Bundle savedInstanceState) {
    }

    /** Creates the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view was created. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** Started. */
    public void y0() {
    }

    /** Stopped. */
    public void z0() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        y0();
    }

    @Override
    public final void onStop() {
        super.onStop();
        z0();
    }
}
