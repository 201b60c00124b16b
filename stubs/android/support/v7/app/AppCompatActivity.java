// Stand-in for the support library's compat activity. It hands on to the framework's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Each call gives a new wrapper, where the library returns one manager.
        return new FragmentManager(getFragmentManager());
    }
}
