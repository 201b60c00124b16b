package android.support.v4.h;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Both overloads of each lifecycle step forward from the ViewGroup form to the View form, so a
 * subclass may override either one.
 */
public abstract class q {
    private final DataSetObservable a = new DataSetObservable();
    private DataSetObserver b;

    public abstract int b();

    @Deprecated
    public void a(View view) {
    }

    public void a(ViewGroup viewGroup) {
        a((View) viewGroup);
    }

    @Deprecated
    public Object a(View view, int i) {
        // A subclass must override this or its ViewGroup overload. The ViewGroup form forwards
        // here, and this throws.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object a(ViewGroup viewGroup, int i) {
        return a((View) viewGroup, i);
    }

    @Deprecated
    public void a(View view, int i, Object obj) {
        // Same rule as for instantiation: if neither destroy overload is overridden, this throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void a(ViewGroup viewGroup, int i, Object obj) {
        a((View) viewGroup, i, obj);
    }

    @Deprecated
    public void b(View view) {
    }

    public void b(ViewGroup viewGroup) {
        b((View) viewGroup);
    }

    @Deprecated
    public void b(View view, int i, Object obj) {
    }

    public void b(ViewGroup viewGroup, int i, Object obj) {
        b((View) viewGroup, i, obj);
    }

    public abstract boolean a(View view, Object obj);

    public Parcelable a() {
        return null;
    }

    public void a(Parcelable parcelable, ClassLoader classLoader) {
    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int a(Object obj) {
        return -1;
    }

    void a(DataSetObserver dataSetObserver) {
        // Replaces any earlier observer, because only one is held at a time.
        synchronized (this) {
            this.b = dataSetObserver;
        }
    }

    public float b(int i) {
        return 1.0f;
    }
}
