package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support-library RecyclerView under the name the code was written against; it
 * is the AndroidX RecyclerView, with addItemDecoration under its obfuscated name a.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
