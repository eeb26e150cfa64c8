/*
 * Robolectric tests of the rules the lists rely on. With the stub server down, the home and list
 * pages show error panels, and reload recovers them. Lists load only when both their tab and their
 * page are visible. DdqActivity's float counter tracks the first visible item, and to-top scrolls
 * back. A sort choice reloads only when it differs from the current one.
 */
package com.quadeno.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.data.ApiClient;
import com.quadeno.shoppingguide.ui.activity.DdqActivity;
import com.quadeno.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;

/** Rules the lists rest on: error panel and reload, lazy load, float counter and to-top, sort change. */
public class ListRulesTest extends UiTestBase {

    @Test
    public void serverDownShowsErrorPanelsAndReloadRecovers() throws Exception {
        // Stopped before index() so the very first loads fail.
        StubServer.stop();
        IndexActivity activity = index();
        Fragment today = tab(activity, 0);
        click(activity.findViewById(R.id.tv_index_tab_nine));
        View homeError = find(today, R.id.linear_error_reload);
        Fragment nineList = page(pager(tab(activity, 1)), 0);
        View listError = find(nineList, R.id.linear_error_reload);
        assertTrue(shown(homeError));
        // The today pager gets no adapter while its category data has failed to load.
        assertNull(pager(today).getAdapter());
        assertTrue(shown(listError));
        assertFalse(shown(find(nineList, R.id.linear_loading)));
        // A count of -1 marks a list with nothing loaded, unlike the 0 of a loaded empty list.
        assertEquals(-1, count(nineList));

        // Restarted before the reload taps so both retries succeed: home then has five category
        // pages and the first nine-nine page has twelve items.
        StubServer.start();
        click(homeError.findViewById(R.id.btn_error_reload));
        click(listError.findViewById(R.id.btn_error_reload));
        assertFalse(shown(homeError));
        assertEquals(5, pager(today).getAdapter().getCount());
        assertFalse(shown(listError));
        assertEquals(12, count(nineList));
    }

    @Test
    public void listsLoadOnlyWhenVisibleAndViewed() {
        IndexActivity activity = index();
        View version = find(tab(activity, 2), R.id.tv_personal_version_name);
        click(activity.findViewById(R.id.tv_index_tab_nine));
        ViewPager pager = pager(tab(activity, 1));
        // The second page already has a view but no data, because it is not the selected page.
        Fragment second = page(pager, 1);
        assertTrue(second.getView() != null && count(second) == -1);
        // The personal tab's version text stays empty until that tab is shown.
        assertEquals("", text(version));

        // Selecting the page is what triggers its load, which brings eleven items.
        select(pager, 1);
        assertEquals(11, count(second));
        click(activity.findViewById(R.id.tv_index_tab_personal));
        assertFalse(text(version).isEmpty());
    }

    @Test
    public void floatCounterFollowsScrollAndToTopReturns() {
        DdqActivity activity = launch(DdqActivity.class, DdqActivity.EXTRA_TYPE_TAG, 0);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls 1500 px and waits for any load that triggers, so the first visible position ends
        // up past 1.
        list.scrollBy(0, 1500);
        StubServer.waitForLoads();
        int first = layout.findFirstVisibleItemPosition();
        assertTrue(first > 1);
        // The counter's current value must equal the first visible position, and its total must
        // equal the list size of 12.
        assertEquals(String.valueOf(first), text(activity.findViewById(R.id.tv_float_btn_num_current)));
        assertEquals("12", text(activity.findViewById(R.id.tv_float_btn_num_total)));
        assertTrue(shown(activity.findViewById(R.id.relative_float_btn)));

        click(activity.findViewById(R.id.linear_float_btn_to_top));
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void sortChangeReloadsOnlyOnANewChoice() {
        ViewPager pager = pager(tab(index(), 0));
        select(pager, 1);
        Fragment women = page(pager, 1);
        ViewGroup order = find(women, R.id.order_view_today_category);
        View loading = find(women, R.id.linear_loading);
        // Choice 3 differs from the default 0, so it becomes selected, shows the loading view and
        // leaves a request running.
        order.getChildAt(3).performClick();
        assertTrue(order.getChildAt(3).isSelected());
        assertFalse(order.getChildAt(0).isSelected());
        assertTrue(shown(loading));
        assertFalse(ApiClient.isIdle());
        StubServer.waitForLoads();
        assertFalse(shown(loading));

        // A second tap on the same choice must leave the client idle, which means no new request
        // started.
        order.getChildAt(3).performClick();
        assertTrue(ApiClient.isIdle());
    }
}
