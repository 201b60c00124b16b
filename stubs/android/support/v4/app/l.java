// Stand-in for the support library's fragment manager (shrunk name l), over the activity's
// framework FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class l {
    private final FragmentManager manager;

    public l(FragmentManager manager) {
        this.manager = manager;
    }

    FragmentTransaction a() {
        return manager.beginTransaction();
    }
}
