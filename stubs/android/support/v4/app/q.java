// Stand-in for the support library's fragment pager adapter (shrunk name q): each page is the
// fragment that a(int) gives, added to the pager through the fragment manager l.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

public abstract class q extends android.support.v4.h.q {
    private final l fragmentManager;
    private FragmentTransaction transaction;

    public q(l fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at this position. */
    public abstract g a(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        g fragment = a(position);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        transaction().remove((g) object);
    }

    @Override
    public void b(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNow();
            transaction = null;
        }
    }

    @Override
    public boolean a(View view, Object object) {
        return ((g) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.a();
        }
        return transaction;
    }
}
