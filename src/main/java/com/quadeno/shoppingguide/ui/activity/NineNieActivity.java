/*
 * Shows one CategoryFragment chosen by an Intent extra, and publishes the activity's
 * floating-button views through static getters so they can be reached without a reference to the
 * activity. onCreate fills the static fields from the layout before adding the fragment, and
 * onDestroy clears them again. Because the fields are static, a later instance of this activity
 * overwrites them, which is why onDestroy compares before clearing.
 */
package com.quadeno.shoppingguide.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.ui.fragment.CategoryFragment;

/**
 * 分类商品页：承载 Intent 中分类标签的 CategoryFragment（默认九块九第一个 Tab），持有其悬浮按钮
 */
public class NineNieActivity extends FragmentActivity {

    /**
     * The key read in onCreate; a missing or empty value falls back to the first entry of the
     * nine_nine_tab_name array.
     */
    public static final String EXTRA_CATEGORY_TAG = "categoryTag";

    /**
     * Static so the getters work without an instance. They hold the views of the most recently
     * created instance and are null before any onCreate or after that instance's onDestroy.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    // 悬浮按钮容器
    public static RelativeLayout getTopLayout() {
        return relativeFloatBtn;
    }

    // 计数
    public static LinearLayout getBottomLayout() {
        return linearFloatBtnNum;
    }

    /**
     * Returns the TextView that holds the current-position number of the float counter.
     */
    public static TextView getTitleView() {
        return tvFloatBtnNumCurrent;
    }

    /**
     * Returns the TextView that holds the total of the float counter.
     */
    public static TextView getSubtitleView() {
        return tvFloatBtnNumTotal;
    }

    // 返回顶部
    public static LinearLayout getErrorLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复旧的 Fragment：下面总是新建
        super.onCreate(null);
        setContentView(R.layout.activity_nine_nie);
        // All five fields are assigned before the fragment transaction is committed.
        relativeFloatBtn = findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        String categoryTag = getIntent().getStringExtra(EXTRA_CATEGORY_TAG);
        if (TextUtils.isEmpty(categoryTag)) {
            // For example, with no extra, the fragment gets the first name in nine_nine_tab_name.
            categoryTag = getResources().getStringArray(R.array.nine_nine_tab_name)[0];
        }
        CategoryFragment fragment = CategoryFragment.newInstance(categoryTag);
        // Marks the single hosted fragment as visible, the same way IndexActivity marks its
        // current tab.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_host_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放悬浮按钮，除非已被新打开的同类页替换
        if (relativeFloatBtn == findViewById(R.id.relative_float_btn)) {
            relativeFloatBtn = null;
            linearFloatBtnNum = linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        }
    }
}
