/*
 * Tests behaviour that Mymp3Activity gets from its base classes: the title bar's colours, the view
 * that closes the screen, startActivity with closing, and font propagation. Each test opens the
 * track list from the home screen through the inherited Phone helpers and acts on that one
 * activity.
 */
package org.ralnolin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.cs.repeater.HomeActivity;
import com.cs.repeater.Phone;
import com.cs.repeater.R;
import com.cs.repeater.mp3.AddMp3Activity;
import com.cs.repeater.mp3.Mymp3Activity;

import org.junit.Test;

public class FrameworkTest extends Phone {

    private Mymp3Activity openTrackList() {
        HomeActivity home = home();
        tap(home, "我的音乐");
        return next(home, Mymp3Activity.class);
    }

    @Test
    public void barShowsTitleInConfiguredColours() {
        Mymp3Activity list = openTrackList();
        // The title is found by its text, home_b; it is drawn in opaque white, and its parent
        // carries the action_bar_bg colour.
        TextView title = (TextView) find(list.getWindow().getDecorView(), list.getString(R.string.home_b));
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        assertEquals(list.getResources().getColor(R.color.action_bar_bg),
                ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
    }

    @Test
    public void leftImageGoesBack() {
        Mymp3Activity list = openTrackList();
        // Clicking the view with id 1992 finishes the activity.
        list.findViewById(1992).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void startActivityClosesThisOne() {
        Mymp3Activity list = openTrackList();
        // The true flag makes the call finish the current activity as well as start the new one.
        list.startActivity(AddMp3Activity.class, true);
        assertEquals(AddMp3Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void fontReachesBoundTextViews() {
        Mymp3Activity list = openTrackList();
        // xiaoTis is one of the text views that receives the passed typeface.
        list.initializeFont(Typeface.MONOSPACE);
        assertEquals(Typeface.MONOSPACE, ((TextView) list.findViewById(R.id.xiaoTis)).getTypeface());
    }
}
