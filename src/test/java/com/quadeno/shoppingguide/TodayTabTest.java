/*
 * Checks the first bottom tab of IndexActivity against what the local server returns. Each test
 * gets a fresh activity from index(), which has already waited for the home loads, then takes the
 * tab's fragment and its category ViewPager. Tests act on views directly, via click, select, touch
 * events or listener calls, and each action is followed by a wait so assertions see the settled
 * state. The expected texts, counts and order all depend on the server script's responses, so
 * changing those responses means changing the literals here.
 */
package com.quadeno.shoppingguide;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.data.GoodsAdapter;
import com.quadeno.shoppingguide.ui.activity.IndexActivity;
import com.quadeno.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.quadeno.shoppingguide.ui.fragment.TodayNewsArrivalFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The today tab of IndexActivity: home data, its pages, popup, search, ad; new arrivals and category pages. */
public class TodayTabTest extends UiTestBase {

    /**
     * Tab labels in pager order: page 0 is the new-arrivals page and pages 1 to 4 are category
     * pages, so the tab strip, the popup grid and the adapter count of 5 are all checked against
     * this list.
     */
    private static final List<String> PAGES = asList("新品上市", "女装", "男装", "美食", "数码");

    private IndexActivity activity;
    private Fragment today;
    private ViewPager pager;

    @Before
    public void setUp() {
        // JUnit runs the base class's startServer before this, so the server is up when the
        // activity issues its first requests.
        activity = index();
        today = tab(activity, 0);
        pager = pager(today);
    }

    @Test
    public void hotSearchTitleAndCategoryPages() {
        assertEquals("夏季清凉好物", text(find(today, R.id.tv_title_today_hot_search_desc)));
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(page(pager, 0) instanceof TodayNewsArrivalFragment);
        assertTrue(page(pager, 4) instanceof TodayCategoryFragment);
        // texts unwraps the strip's inner container and reads each tab label in order.
        assertEquals(PAGES, texts(find(today, R.id.custom_smart_text_tab)));
    }

    @Test
    public void deployPopupListsPagesAndJumps() {
        click(find(today, R.id.linear_today_deploy));
        View popup = find(today, R.id.layout_today_pop);
        assertTrue(popup.isShown());
        GridView grid = find(today, R.id.grid_today_deploy_pop);
        for (int i = 0; i < PAGES.size(); i++) {
            assertEquals(PAGES.get(i), grid.getAdapter().getItem(i));
        }
        // Picks position 3, the fourth label; the view may be null here because only the position
        // and id are passed on, and the pager is then expected to move to that page and hide the
        // popup.
        grid.performItemClick(null, 3, 3);
        StubServer.waitForLoads();
        assertEquals(3, pager.getCurrentItem());
        assertFalse(popup.isShown());
        // 9 is the goods count the server returns for that category page.
        assertEquals(9, count(page(pager, 3)));
    }

    @Test
    public void backKeyClosesPopup() {
        click(find(today, R.id.linear_today_deploy));
        // A true return means the key was consumed, and isFinishing staying false shows that back
        // closed the popup instead of leaving the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        StubServer.waitForLoads();
        assertFalse(find(today, R.id.layout_today_pop).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchHandsHotSearchToWebSearch() {
        click(find(today, R.id.linear_title_search_rec));
        // started hands back the next queued start intent, which should carry the hot-search text
        // as its query.
        Intent search = started(activity);
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("夏季清凉好物", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void floatingAdOpensItsLinkOnTapAndFollowsADrag() {
        View ad = find(today, R.id.drag_float_view_index_ad);
        assertTrue(shown(ad));
        // Down and up at the same point (10, 10), 50 ms apart, count as a tap and should open the
        // ad's link in a VIEW intent.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.example.com/activity/summer", view.getDataString());

        // Moving from (10, 10) to (-90, 110) is dx -100 and dy 100, so the view is expected to
        // shift by exactly those offsets; the queue is empty after the tap's intent was read, so a
        // null start shows the drag opened nothing.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, -90, 110, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, -90, 110, 0));
        assertEquals(-100f, ad.getTranslationX(), 0.01f);
        assertEquals(100f, ad.getTranslationY(), 0.01f);
        assertNull("a drag is no tap", started(activity));
    }

    @Test
    public void newArrivalsLoadAndPullToRefresh() {
        TodayNewsArrivalFragment news = (TodayNewsArrivalFragment) page(pager, 0);
        // 8 goods come from the load that ran during launch.
        assertEquals(8, count(news));
        assertEquals(asList("雪纺碎花连衣裙 中长款", "莫代尔吊带背心 2件装"), titles(news, 2));
        ((GoodsAdapter) news.getRecyclerView().getAdapter()).setData(Collections.emptyList());
        SwipeToLoadLayout swipe = find(news, R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // onRefresh is called directly instead of through a swipe gesture; afterwards the fragment
        // is expected to refill the list and clear the refreshing state.
        news.onRefresh();
        StubServer.waitForLoads();
        assertEquals(8, count(news));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void categoryLoadsInChosenSortOrder() {
        // Switching to page 1 and waiting lets that page's fragment load its first category before
        // counting.
        select(pager, 1);
        Fragment women = page(pager, 1);
        assertEquals(9, count(women));
        // The third child of the order bar is one sort option; after the reload, the first three
        // laid-out titles must appear in that sort's order.
        click(((ViewGroup) find(women, R.id.order_view_today_category)).getChildAt(2));
        assertEquals(asList("发圈头绳 20个装", "女士船袜 5双装", "冰丝打底衫 女 短袖"), titles(women, 3));
    }
}
