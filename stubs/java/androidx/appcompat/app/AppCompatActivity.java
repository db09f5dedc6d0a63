// Stand-in for androidx.appcompat's AppCompatActivity: the framework Activity with the toolbar as its action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support action bar. */
    public ActionBar getSupportActionBar() {
        // Never null; AppCompat's may be null.
        return new ActionBar(getActionBar());
    }
}
