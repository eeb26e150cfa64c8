/*
 * Robolectric tests of IndexActivity's personal tab, which setUp opens after writing a 3000-byte
 * file into an images folder in the cache dir. They check the cache size shown and clearing it,
 * the version name, the share chooser, the update dialog's download link, and the pages that two
 * rows open. Rows are tapped through open, which asserts that the started intent is ACTION_VIEW
 * and returns its URL.
 */
package com.quadeno.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dataoke.shoppingguide.app548058.R;
import com.quadeno.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The personal tab of IndexActivity. */
public class PersonalTabTest extends UiTestBase {

    private IndexActivity activity;
    private Fragment me;

    @Before
    public void setUp() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        dir.mkdirs();
        // A file of known size gives the cache row a predictable value to format.
        Files.write(new File(dir, "a.jpg").toPath(), new byte[3000]);
        activity = index();
        click(activity.findViewById(R.id.tv_index_tab_personal));
        me = tab(activity, 2);
    }

    /** Taps a row and returns the URL of the ACTION_VIEW it started. */
    private String open(int row) {
        click(find(me, row));
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void cacheSizeAndClearCache() {
        View size = find(me, R.id.tv_personal_cache_size);
        // The expected text comes from Formatter itself, so it follows the same locale rules the
        // tab uses rather than a fixed string.
        assertEquals(Formatter.formatFileSize(activity, 3000), text(size));
        click(find(me, R.id.linear_personal_clear_cache));
        assertEquals(Formatter.formatFileSize(activity, 0), text(size));
        // Clearing removes the images folder too, leaving the cache dir with no entries at all.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionName() {
        assertEquals("v1.0.0", text(find(me, R.id.tv_personal_version_name)));
    }

    @Test
    public void shareOpensChooserOfSend() {
        click(find(me, R.id.linear_personal_share));
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newerVersionOnServerOffersItsLink() {
        click(find(me, R.id.linear_personal_update));
        // Tapping update must show a dialog, and its positive button must open the download link
        // the server offers.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://m.example.com/download/latest.apk", started(activity).getDataString());
    }

    @Test
    public void personalAndTradeRowsOpenTheirPages() {
        String[] personal = activity.getResources().getStringArray(R.array.personal_item_urls);
        String[] trade = activity.getResources().getStringArray(R.array.trade_page_urls);
        // Each row must open the entry at a fixed index of its URL array: suggestion is index 1 of
        // personal_item_urls, and logistics is index 2 of trade_page_urls.
        assertEquals(personal[1], open(R.id.linear_personal_suggestion));
        assertEquals(trade[2], open(R.id.linear_to_logistics));
    }
}
