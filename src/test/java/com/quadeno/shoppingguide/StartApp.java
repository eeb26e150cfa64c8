/*
 * Runs one activity under Robolectric on a fixed 360x640 dp xhdpi screen, using native graphics so
 * that drawing produces real pixels. start resolves the class name, builds an Intent carrying the
 * extra typed for that host, and starts the stub server. It then runs the activity through setup,
 * prints and draws its window, and stops the server. printTexts walks the view tree depth-first.
 */
package com.quadeno.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadeno.shoppingguide.ui.activity.DdqActivity;
import com.quadeno.shoppingguide.ui.activity.NineNieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric is the Android host. Starts the stub server, boots
 * an activity (-Dactivity=IndexActivity|NineNieActivity|DdqActivity, -Dextra=its category tag or
 * session), waits for its loads, prints the visible texts and writes target/screenshot-NAME.png.
 * Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "IndexActivity");
        String extra = System.getProperty("extra");
        // Names are resolved inside the activity package. Class.forName throws if the class does
        // not exist, and asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName("com.quadeno.shoppingguide.ui.activity." + name)
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // DdqActivity takes an int session, so the string is parsed and a non-number throws
        // NumberFormatException. NineNieActivity takes the string as is, and any other activity
        // ignores the extra.
        if (extra != null && type == DdqActivity.class) {
            intent.putExtra(DdqActivity.EXTRA_TYPE_TAG, Integer.parseInt(extra));
        } else if (extra != null && type == NineNieActivity.class) {
            intent.putExtra(NineNieActivity.EXTRA_CATEGORY_TAG, extra);
        }
        StubServer.start();
        // setup runs the activity through create, start and resume and makes it visible, so the
        // window has a size before the bitmap is made.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StubServer.waitForLoads();
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + name + " ====");
        printTexts(root);
        // The bitmap is sized to the decor view; for example, 720x1280 px for 360x640 dp at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target in the working directory;
        // FileOutputStream throws if that folder does not exist.
        File file = new File("target/screenshot-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        StubServer.stop();
    }

    private static void printTexts(View view) {
        // Hidden views are skipped with their whole subtree, so only text on screen is printed.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped so the printout lists only real text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
