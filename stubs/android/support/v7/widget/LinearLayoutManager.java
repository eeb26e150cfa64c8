package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support-library LinearLayoutManager under the name the code was written
 * against; m() is findFirstVisibleItemPosition.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public int m() {
        return findFirstVisibleItemPosition();
    }
}
