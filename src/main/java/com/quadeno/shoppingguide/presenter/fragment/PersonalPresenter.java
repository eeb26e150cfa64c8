/*
 * Backs the personal-centre page. It shows the logo, the cache size and the installed version
 * name, clears the app cache directory, and shares a text. It also checks the server's "version"
 * object for a newer build and opens item and trade pages through URL string arrays indexed by
 * code. Every method reads the host activity from the view at call time. sizeOf and deleteContents
 * walk the cache directory recursively to measure and clear it.
 */
package com.quadeno.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.Toast;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.data.ApiClient;
import com.quadeno.shoppingguide.presenter.fragment.contract.IPersonalPresenter;
import com.quadeno.shoppingguide.ui.fragment.view.ErrorReminderView;

import org.json.JSONObject;

import java.io.File;

/**
 * 个人中心 Presenter。
 * View 的 getTitleView 为缓存大小，getSubtitleView 为版本号，getImage 为顶部 Logo。
 */
public class PersonalPresenter implements IPersonalPresenter {

    private final ErrorReminderView view;

    public PersonalPresenter(ErrorReminderView view) {
        this.view = view;
    }

    @Override
    public void loadPageData() {
        Activity activity = view.getHostActivity();
        view.getImage().setImageResource(R.drawable.logo);
        showCacheSize();
        view.getSubtitleView().setText(activity.getString(R.string.personal_version, packageInfo().versionName));
    }

    @Override
    public void clearCache() {
        // Deletes the children but keeps the cache directory itself. The size is then measured
        // again, so any files that failed to delete still count.
        deleteContents(view.getHostActivity().getCacheDir());
        showCacheSize();
        Toast.makeText(view.getHostActivity(), R.string.personal_cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareApp() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        // The chooser always appears, titled with share_title.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        ApiClient.getObject(activity, "version", new ApiClient.Callback<JSONObject>() {
            @Override
            @SuppressWarnings("deprecation")
            public void onSuccess(JSONObject version) {
                // A missing version_code counts as 0, which reports the app as current. A server
                // code of 12 against an installed 11 offers the update; 11 against 11 does not.
                // versionCode is the deprecated int field, hence the suppression.
                if (version.optInt("version_code") <= packageInfo().versionCode) {
                    Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
                    return;
                }
                final String link = version.optString("link");
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.update_title)
                        .setMessage(activity.getString(R.string.update_message, version.optString("version_name")))
                        .setPositiveButton(R.string.update_download, (dialog, which) -> open(link))
                        .setNegativeButton(R.string.update_cancel, null)
                        .show();
            }

            @Override
            public void onFailure(Exception e) {
                // Network errors and non-zero server codes both show the same toast.
                Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 20005 我的足迹，20006 意见反馈，20007 在线客服，20008 关于我们
     */
    @Override
    public void openPersonalItem(int code) {
        // The code becomes an array index: 20005 gives 0 and 20008 gives 3. A code outside the
        // array throws ArrayIndexOutOfBoundsException.
        open(view.getHostActivity().getResources().getStringArray(R.array.personal_item_urls)[code - 20005]);
    }

    /**
     * 30001 购物车，30002 我的订单，30003 物流信息，30004 售后维权
     */
    @Override
    public void openTradePage(int code) {
        // 30001 gives index 0 and 30004 gives 3; other codes fall outside the array.
        open(view.getHostActivity().getResources().getStringArray(R.array.trade_page_urls)[code - 30001]);
    }

    private void open(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void showCacheSize() {
        Activity activity = view.getHostActivity();
        // formatFileSize renders the byte total in readable units.
        view.getTitleView().setText(Formatter.formatFileSize(activity, sizeOf(activity.getCacheDir())));
    }

    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this case is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A plain file gives its length, and a non-existent file reports 0. A directory sums its
     * children recursively, and one that cannot be listed adds 0.
     */
    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file, which ends the recursion there.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied first because File.delete fails on a non-empty directory. A
            // failed delete is ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
