/*
 * Robolectric tests of the three host activities, run against the stub server. They check that
 * IndexActivity's bottom bar keeps exactly one page visible and finishes on back from the personal
 * tab. They check that NineNieActivity and DdqActivity list what their Intent extras select, and
 * that destroying each host nulls the static float-button fields. The last test checks that
 * opening a second host does not change the activity an index page reports as its host.
 */
package com.quadeno.shoppingguide;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.ui.activity.DdqActivity;
import com.quadeno.shoppingguide.ui.activity.IndexActivity;
import com.quadeno.shoppingguide.ui.activity.NineNieActivity;
import com.quadeno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.quadeno.shoppingguide.ui.fragment.view.HomeTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The hosts: IndexActivity's bottom bar, NineNieActivity and DdqActivity with their Intent extras. */
public class HostActivitiesTest extends UiTestBase {

    /**
     * Returns the first fragment in the activity's manager, which for the single-fragment hosts is
     * the list they add.
     */
    private static Fragment hosted(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void bottomTabsShowOnePageAtATime() {
        IndexActivity activity = index();
        int[] tabs = {R.id.tv_index_tab_today, R.id.tv_index_tab_nine, R.id.tv_index_tab_personal};
        // Visits tabs in the order 1, 2, 0, so every click changes the current tab and the
        // starting tab is checked last.
        for (int shown : new int[]{1, 2, 0}) {
            click(activity.findViewById(tabs[shown]));
            for (int i = 0; i < tabs.length; i++) {
                Fragment page = tab(activity, i);
                // Both the view's shown state and the user-visible hint must match, which checks
                // showTab's show/hide transaction and its hint loop together.
                assertEquals(i == shown, page.getView().isShown());
                assertEquals(i == shown, page.getUserVisibleHint());
            }
        }
        // On the personal tab, the back key must be reported as handled and must finish the
        // activity.
        click(activity.findViewById(tabs[2]));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nineNieActivityListsTheCategoryOfItsIntent() {
        Fragment list = hosted(launch(NineNieActivity.class, NineNieActivity.EXTRA_CATEGORY_TAG, "十九块九"));
        assertEquals(11, count(list));
        assertEquals(asList("防晒开衫 薄款透气", "莫代尔吊带背心 2件装"), titles(list, 2));
    }

    @Test
    public void ddqActivityListsTheSessionOfItsIntentOrEmptyPanel() {
        Fragment list = hosted(launch(DdqActivity.class, DdqActivity.EXTRA_TYPE_TAG, 1));
        assertEquals(12, count(list));
        assertEquals(asList("冰丝打底衫 女 短袖", "莫代尔吊带背心 2件装"), titles(list, 2));
        // Session 1 has items, so the empty panel stays hidden; session 3 yields none and shows
        // it.
        assertFalse(shown(find(list, R.id.relative_empty_base)));

        list = hosted(launch(DdqActivity.class, DdqActivity.EXTRA_TYPE_TAG, 3));
        assertEquals(0, count(list));
        assertTrue(shown(find(list, R.id.relative_empty_base)));
    }

    @Test
    public void destroyedHostsReleaseTheirFloatButtons() {
        // Each host is built, allowed to finish loading, then taken through pause, stop and
        // destroy before the static getters are checked.
        for (Class<? extends FragmentActivity> type : asList(IndexActivity.class, NineNieActivity.class, DdqActivity.class)) {
            ActivityController<? extends FragmentActivity> host = Robolectric.buildActivity(type).setup();
            StubServer.waitForLoads();
            host.pause().stop().destroy();
        }
        // All four static getters must return null afterwards, including the ones on the index
        // fragments.
        assertNull(IndexTodayNewsFragment.getRelativeFloatBtn());
        assertNull(IndexNineNineFragment.getFloatBtnLayout());
        assertNull(NineNieActivity.getTopLayout());
        assertNull(DdqActivity.getTopLayout());
    }

    @Test
    public void fragmentsKeepTheirOwnHostWhenAnotherHostOpens() {
        IndexActivity activity = index();
        // Opening NineNieActivity rewrites its static fields, yet the today page must still report
        // the first activity as its host.
        launch(NineNieActivity.class, null, null);
        assertSame(activity, ((HomeTabView) tab(activity, 0)).getHostActivity());
    }
}
