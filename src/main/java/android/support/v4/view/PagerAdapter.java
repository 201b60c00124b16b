/*
 * Base class for the objects that supply a pager's pages. A subclass reports the page count,
 * creates and destroys the object for each position, and tells which view belongs to which object.
 * A pager wraps each round of changes in startUpdate and finishUpdate. Between those calls it
 * creates and destroys items and marks the shown one with setPrimaryItem, as ViewPager.populate
 * does. A subclass may leave the defaults that do nothing, but it must override instantiation and
 * destruction.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Both overloads of each lifecycle step forward from the ViewGroup form to the View form, so a
 * subclass may override either one.
 */
public abstract class PagerAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();
    private DataSetObserver mViewPagerObserver;

    /**
     * Positions run from 0 to getCount() - 1, and ViewPager never instantiates a position outside
     * that range.
     */
    public abstract int getCount();

    @Deprecated
    public void startUpdate(View view) {
    }

    public void startUpdate(ViewGroup viewGroup) {
        startUpdate((View) viewGroup);
    }

    @Deprecated
    public Object instantiateItem(View view, int position) {
        // A subclass must override this or its ViewGroup overload. The ViewGroup form forwards
        // here, and this throws.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return instantiateItem((View) viewGroup, position);
    }

    @Deprecated
    public void destroyItem(View view, int position, Object object) {
        // Same rule as for instantiation: if neither destroy overload is overridden, this throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        destroyItem((View) viewGroup, position, object);
    }

    @Deprecated
    public void finishUpdate(View view) {
    }

    public void finishUpdate(ViewGroup viewGroup) {
        finishUpdate((View) viewGroup);
    }

    @Deprecated
    public void setPrimaryItem(View view, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        setPrimaryItem((View) viewGroup, position, object);
    }

    /**
     * ViewPager calls this with each child view to find the position of the object that owns it,
     * and then places the child at that position.
     */
    public abstract boolean isViewFromObject(View view, Object object);

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    void setViewPagerObserver(DataSetObserver dataSetObserver) {
        // Replaces any earlier observer, because only one is held at a time.
        synchronized (this) {
            this.mViewPagerObserver = dataSetObserver;
        }
    }

    public float getPageWidth(int position) {
        return 1.0f;
    }
}
