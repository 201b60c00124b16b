// Stand-in: the support library's view pager under its shrunk name v, with its page change
// listener f and page transformer g; the body is in android.support.v4.view.ViewPager.
package android.support.v4.h;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class v extends ViewPager {

    public v(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page change listener. */
    public interface f {
        /** The page at this position is selected. */
        void a(int position);

        /** The pages scrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** The scroll state changed. */
        void b(int state);
    }

    /** Page transformer: position is the page's place relative to the current page, 0 on it. */
    public interface g {
        void a(View page, float position);
    }
}
