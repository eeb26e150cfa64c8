/*
 * Hosts one DdqGoodsListFragment for the session number in the intent extra, 0 if absent, and
 * exposes that fragment's floating-button widgets through static getters for the presenter to read
 * when binding. The statics are set in onCreate and cleared in onDestroy only if they still belong
 * to this instance. An older instance's teardown therefore leaves a newer instance's widgets in
 * place.
 */
package com.quadeno.shoppingguide.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.ui.fragment.DdqGoodsListFragment;

/**
 * 限时抢购页：承载 Intent 中场次的 DdqGoodsListFragment（默认 0），持有其悬浮按钮
 */
public class DdqActivity extends FragmentActivity {

    /**
     * Key of the int session extra, read with a default of 0.
     */
    public static final String EXTRA_TYPE_TAG = "typeTag";

    /**
     * These statics hold the views of the most recently created instance, so the fragment's side
     * can reach them without an activity reference.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    // 悬浮按钮容器
    public static RelativeLayout getTopLayout() {
        return relativeFloatBtn;
    }

    // 计数
    public static LinearLayout getFooterLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getTitleView() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getSubtitleView() {
        return tvFloatBtnNumTotal;
    }

    // 返回顶部
    public static LinearLayout getEmptyLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复旧的 Fragment：下面总是新建
        super.onCreate(null);
        setContentView(R.layout.activity_ddq);
        relativeFloatBtn = findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);
        DdqGoodsListFragment fragment = DdqGoodsListFragment.newInstance(getIntent().getIntExtra(EXTRA_TYPE_TAG, 0));
        // Marks the fragment visible directly, because no pager here calls setUserVisibleHint.
        fragment.setUserVisibleHint(true);
        // Added fresh each time; the saved state was discarded, so no earlier copy is restored
        // alongside it.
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
