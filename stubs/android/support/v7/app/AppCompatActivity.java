// Stand-in for the support library's compat activity. It hands on to the framework's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.l;

public class AppCompatActivity extends Activity {

    /** The fragment manager, over the activity's framework FragmentManager. */
    public l f() {
        return new l(getFragmentManager());
    }
}
