/*
 * Hosts the three bottom-bar pages in one activity. onCreate creates all three fragments, adds
 * them in one transaction and wires each bar label to showTab. showTab shows one page, hides the
 * other two, and updates their visibility hints and label colours. The arrays fragments and
 * tabViews are indexed in the same order: 0 today, 1 nine-nine, 2 personal. currentTab is an index
 * into both, and onKeyDown reads it to decide how the back key is handled.
 */
package com.quadeno.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.ui.fragment.base.BaseFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.quadeno.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：今日、九块九、我的 三个 Tab，底部栏切换，同一时间只显示一个
 */
public class IndexActivity extends FragmentActivity {

    private final BaseFragment[] fragments = new BaseFragment[3];
    private TextView[] tabViews;
    /**
     * Starts at -1 so the first showTab(0) from onCreate is not skipped by the equality check.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复旧的 Fragment：下面总是新建
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        tabViews = new TextView[]{findViewById(R.id.tv_index_tab_today),
                findViewById(R.id.tv_index_tab_nine), findViewById(R.id.tv_index_tab_personal)};
        fragments[0] = IndexTodayNewsFragment.newInstance("today");
        fragments[1] = IndexNineNineFragment.newInstance("nine");
        fragments[2] = IndexPersonalFragment.newInstance("personal");
        // All three fragments are added up front and are later only shown or hidden, so each keeps
        // its view and state while another tab is on screen.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            final int index = i;
            transaction.add(R.id.frame_index_content, fragments[i]);
            tabViews[i].setOnClickListener(v -> showTab(index));
        }
        transaction.commit();
        // Runs after the add transaction is committed, and its own transaction hides the two
        // fragments just added that are not tab 0.
        showTab(0);
    }

    /**
     * 显示一个 Tab，其余隐藏；显示的 setUserVisibleHint(true)，隐藏的 false
     */
    private void showTab(int index) {
        // A tap on the current tab does nothing, so hints and colours are not re-sent.
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // Goes over every index so that exactly one fragment gets a true hint and one label is
        // marked; for example, showTab(2) gives hints false, false, true.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setUserVisibleHint(i == index);
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_unselected, null));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On tab 0 the event is swallowed only when IndexTodayNewsFragment.handleBackKey consumes
        // it; otherwise it falls through to the default handling.
        if (currentTab == 0) {
            // 今日 Tab：返回键先关闭展开列表
            if (keyCode == KeyEvent.KEYCODE_BACK && IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
                return true;
            }
        } else if (currentTab == 1 ? !IndexNineNineFragment.isNotBackKey(keyCode, event)
                : !IndexPersonalFragment.isNotBackKey(keyCode, event)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
