/*
 * Base for the UI tests: runs each test under Robolectric with a fixed screen configuration and
 * starts the shared server before each test. Its static helpers launch real activities, find views
 * inside fragments, act on them and read back results. Every helper that acts (launch, click,
 * select) then calls StubServer.waitForLoads, so callers always assert after the resulting
 * requests and main-looper work are done; the rest only read views.
 */
package com.quadeno.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.adapter.BaseFragmentAdapter;
import com.quadeno.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Shared set-up and helpers: the real activities against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class UiTestBase {

    @Before
    public void startServer() throws Exception {
        // As a superclass @Before this runs ahead of any subclass set-up that launches an
        // activity.
        StubServer.start();
    }

    /** Starts the activity (extra may be null) and waits for its loads. */
    static <T extends Activity> T launch(Class<T> type, String key, Object extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extra instanceof Integer) {
            intent.putExtra(key, (Integer) extra);
        } else if (extra != null) {
            intent.putExtra(key, (String) extra);
        }
        // setup() takes the activity through create, start, resume and making it visible, so
        // fragment views exist before the wait.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StubServer.waitForLoads();
        return activity;
    }

    static IndexActivity index() {
        return launch(IndexActivity.class, null, null);
    }

    /** The index fragment of bottom tab i (0 today, 1 nine-nine, 2 personal). */
    static Fragment tab(IndexActivity activity, int i) {
        // Assumes the fragment manager lists the bottom-tab fragments in tab order.
        return activity.getSupportFragmentManager().getFragments().get(i);
    }

    static void click(View view) {
        view.performClick();
        StubServer.waitForLoads();
    }

    static <T extends View> T find(Fragment fragment, int id) {
        // The fragment's view must already exist; the result is null when the id is absent, and
        // the cast to T happens at the caller.
        return fragment.getView().findViewById(id);
    }

    static ViewPager pager(Fragment fragment) {
        return find(fragment, R.id.viewpager);
    }

    static Fragment page(ViewPager pager, int i) {
        // Asks the adapter for position i directly instead of searching the pager's children.
        return ((BaseFragmentAdapter) pager.getAdapter()).getItem(i);
    }

    static void select(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        StubServer.waitForLoads();
    }

    /** Goods count of a list fragment's adapter, -1 when it has none. */
    static int count(Fragment list) {
        // swipe_target is the RecyclerView id that list layouts use.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) find(list, R.id.swipe_target)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Titles of the first n goods as laid out in a list fragment. */
    static List<String> titles(Fragment list, int n) {
        RecyclerView recycler = find(list, R.id.swipe_target);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // findViewByPosition returns null for rows not laid out, so n must not exceed the rows
            // that fit on the configured 360x640 dp screen.
            View item = recycler.getLayoutManager().findViewByPosition(i);
            titles.add(((TextView) item.findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    /** Texts of the TextView children of a tab strip (CustomTabLayout) or a row. */
    static List<String> texts(ViewGroup row) {
        // A tab strip wraps its tabs in one inner ViewGroup, while a plain row holds its TextViews
        // directly; every child read must be a TextView.
        if (row.getChildAt(0) instanceof ViewGroup) {
            row = (ViewGroup) row.getChildAt(0);
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static boolean shown(View view) {
        // Checks only this view's own visibility, unlike isShown, which also needs every ancestor
        // visible.
        return view.getVisibility() == View.VISIBLE;
    }

    static Intent started(Activity activity) {
        // Each call takes one intent off Robolectric's queue of started activities and returns
        // null once the queue is empty.
        return shadowOf(activity).getNextStartedActivity();
    }
}
