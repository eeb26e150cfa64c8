/*
 * Robolectric tests of IndexActivity's nine-nine tab, each starting with the tab opened in setUp.
 * They check the two tag pages and that tapping a tab moves the pager. They check that the first
 * page's list loads by tag and reorders on a sort choice. They also check that detaching and
 * reattaching the fragment rebuilds the same pages and tabs.
 */
package com.quadeno.shoppingguide;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;

/** The nine-nine tab of IndexActivity: its two tag pages and their lists. */
public class NineNineTest extends UiTestBase {

    private Fragment nine;
    private ViewPager pager;

    @Before
    public void setUp() {
        IndexActivity activity = index();
        // Clicked first so the tab's pager and first page are visible and loaded before the tests
        // read them.
        click(activity.findViewById(R.id.tv_index_tab_nine));
        nine = tab(activity, 1);
        pager = pager(nine);
    }

    @Test
    public void twoPagesAndTabTapSwitches() {
        ViewGroup strip = find(nine, R.id.custom_smart_text_tab);
        assertEquals(asList("九块九包邮", "十九块九"), texts(strip));
        assertEquals(2, pager.getAdapter().getCount());
        // The strip's first child holds the tabs, and its child 1 is the second tab.
        ViewGroup second = (ViewGroup) strip.getChildAt(0);
        click(second.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(second.getChildAt(1).isSelected());
        assertEquals(11, count(page(pager, 1)));
    }

    @Test
    public void listLoadsByTagAndOrder() {
        Fragment list = page(pager, 0);
        assertEquals(12, count(list));
        assertEquals(asList("冰丝打底衫 女 短袖", "女士船袜 5双装"), titles(list, 2));
        // Sort choice 1 re-sorts the same list and changes its first two titles.
        click(((ViewGroup) find(list, R.id.order_view_nine_nine_list)).getChildAt(1));
        assertEquals(asList("辣条大礼包 30包", "发圈头绳 20个装"), titles(list, 2));
    }

    @Test
    public void recreatedViewKeepsTwoPagesAndTabs() {
        FragmentManager manager = nine.getParentFragmentManager();
        // Detach and attach with commitNow tear down and rebuild the fragment's view
        // synchronously; the wait then lets the new loads finish.
        manager.beginTransaction().detach(nine).commitNow();
        manager.beginTransaction().attach(nine).commitNow();
        StubServer.waitForLoads();
        pager = pager(nine);
        assertEquals(asList("九块九包邮", "十九块九"), texts(find(nine, R.id.custom_smart_text_tab)));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(12, count(page(pager, 0)));
    }
}
