package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support-library ViewPager under the name the code was written against; it is
 * the AndroidX ViewPager, with its page-change listener under the obfuscated name f.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** OnPageChangeListener: a(position, offset, offsetPixels), a(selected), b(scrollState). */
    public interface f {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }
}
