/*
 * Checks each overload of ActionBarUtils.wrapCustomActionBar against one activity's framework
 * action bar, reading back the custom view each call returns. shown() packs that view into "home
 * image present|title|next-step image visibility|next-step text visibility", so a single string
 * compares four facts.
 */
package com.cs.repeater.util;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.repeater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActionBarUtilsTest {

    /**
     * Visibility prints as an int: 8 is View.GONE and 0 is View.VISIBLE.
     */
    private static String shown(ActionBar bar) {
        View view = bar.getCustomView();
        return (((ImageView) view.findViewById(R.id.actionbar_home_btn)).getDrawable() != null) + "|"
                + ((TextView) view.findViewById(R.id.actionbar_title_layout)).getText() + "|"
                + view.findViewById(R.id.iv_next_step).getVisibility() + "|"
                + view.findViewById(R.id.tv_next_step).getVisibility();
    }

    @Test
    public void eachFormShowsTheCustomBar() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup() so the activity is created with an action bar to wrap.
        controller.get().setTheme(android.R.style.Theme_Material_Light);
        Activity activity = controller.setup().get();
        ActionBar bar = activity.getActionBar();
        assertEquals("true|复读机|8|8", shown(ActionBarUtils.wrapCustomActionBar(activity, bar, R.string.app_name)));
        // Of the three display flags, only DISPLAY_SHOW_CUSTOM stays set.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions() & (ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME));
        assertEquals("true|标题|8|8", shown(ActionBarUtils.wrapCustomActionBar(activity, bar, "标题")));
        // A null first argument leaves the home image empty; a null drawable shows the next-step
        // text, and a drawable shows the image and hides the text.
        assertEquals("false|下一步|8|0", shown(ActionBarUtils.wrapCustomActionBar(activity, bar, null, "下一步", "好", null)));
        assertEquals("false|图|0|8", shown(ActionBarUtils.wrapCustomActionBar(activity, bar, null, "图", "", new ColorDrawable())));
    }
}
