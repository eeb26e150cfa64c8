package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support-library GridLayoutManager under the name the code was written against;
 * m() is findFirstVisibleItemPosition.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public int m() {
        return findFirstVisibleItemPosition();
    }
}
