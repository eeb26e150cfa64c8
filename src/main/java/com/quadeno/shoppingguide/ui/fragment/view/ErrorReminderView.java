/*
 * Gives a presenter the host activity plus the image, title, subtitle and container views of an
 * error reminder.
 */
package com.quadeno.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface ErrorReminderView {

    Activity getHostActivity();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getContainer();

    ImageView getImage();
}
