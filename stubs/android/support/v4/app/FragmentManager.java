// Stand-in for the support library's fragment manager, over the activity's framework
// FragmentManager.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * This method is package-private here, whereas the support library's beginTransaction is
     * public.
     */
    FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
