/*
 * Drives HomeActivity through the Phone helpers: switching tabs by tap and by swipe, the two-press
 * back exit, the recent-play list and track count, the two settings pickers and whether their
 * choices persist, and the two spare fragments. Data is seeded straight through MusicDao and
 * JiluDao before the home screen opens, so the screen reads it while it is created.
 */
package com.cs.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.repeater.dao.JiluDao;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.mp3.BofangActivity;
import com.cs.repeater.mp3.Mymp3Activity;
import com.cs.repeater.object.Jilu;
import com.cs.repeater.object.Music;

import java.security.Permission;

import org.junit.Test;
import org.ralnolin.ui.UIViewSwitcher;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends Phone {

    /** Tracks named 1..n, each played once in that order. */
    private void played(int n) {
        for (int i = 1; i <= n; i++) {
            Music music = new Music();
            music.setYymc("" + i);
            music.setYydz("/mnt/sdcard/" + i + ".mp3");
            Jilu jilu = new Jilu();
            jilu.setYybh(new MusicDao(app).insert(music));
            jilu.setYymc("" + i);
            new JiluDao(app).insert(jilu);
        }
    }

    /**
     * Checks three things for the given page index: the pager is on it, the tab there shows the
     * provider's selected icon as the very same instance, and its title has the white color
     * resource.
     */
    private static void assertTab(HomeActivity home, int selected) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.ui_viewpager);
        ViewGroup tab = (ViewGroup) ((ViewGroup) home.findViewById(R.id.uiSwitcher)).getChildAt(selected);
        assertEquals(selected, pager.getCurrentItem());
        assertSame(((UIViewSwitcher.SwitchProvider) pager.getAdapter()).getIconSelectedDrawable(selected),
                ((ImageView) tab.getChildAt(0)).getDrawable());
        assertEquals(home.getResources().getColor(R.color.white), ((TextView) tab.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void tabsChangeByTapAndSwipe() {
        HomeActivity home = home();
        tap(home, "设置");
        assertTab(home, 1);
        View pager = home.findViewById(R.id.ui_viewpager);
        long t = SystemClock.uptimeMillis();
        // Seven events, DOWN at x=20, five MOVEs 50 px apart, and UP at x=320, make a 300 px
        // rightward drag over 120 ms that should page back from tab 1 to tab 0.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 20 + i * 50, 100, 0));
        }
        // Gives the pager's settle scroll a second of looper time to finish before the check.
        idle(1000);
        assertTab(home, 0);
    }

    @Test
    public void backTwiceEndsTheApp() {
        HomeActivity home = home();
        // The first back press must only show the toast, not close the screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出!", toast());
        // The second press is expected to reach System.exit: checkExit turns that call into a
        // SecurityException so the test JVM keeps running, and checkPermission allows everything
        // else, including installing this manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app goes on");
        } catch (SecurityException e) {
            assertTrue(home.isFinishing());
        } finally {
            // Removes the manager even when the assertion fails, so later tests are not affected.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void homeListsRecentPlaysOpensThemAndRefreshes() {
        played(4);
        HomeActivity home = home();
        ListView records = (ListView) home.findViewById(R.id.jiluList);
        // With nothing seeded the count reads 1首, as StartTest checks, so four seeded tracks make
        // 5首.
        assertEquals("5首", text(home, R.id.homeNum));
        // Only three of the four records appear, which matches the default record count of 3
        // checked in the settings test.
        assertEquals(3, records.getCount());
        // The list is newest first (4, 3, 2), so row 1 opens track "3".
        tap(records, 1);
        BofangActivity player = next(home, BofangActivity.class);
        assertNotNull(find(player.getWindow().getDecorView(), "3"));
        player.findViewById(R.id.boplay).performClick();
        player.findViewById(1992).performClick();
        back(home, player);
        // Playing track 3 moves its record to the top of the list.
        assertEquals("3", ((Jilu) records.getItemAtPosition(0)).getYymc());

        tap(home, "我的音乐");
        Mymp3Activity list = next(home, Mymp3Activity.class);
        // A track added while the music list is open must be counted once home receives the
        // result.
        new MusicDao(app).insert(new Music());
        list.findViewById(1992).performClick();
        back(home, list);
        assertEquals("6首", text(home, R.id.homeNum));
    }

    @Test
    public void settingsPicksAreShownSavedAndUsed() {
        played(6);
        HomeActivity home = home();
        tap(home, "设置");
        assertEquals("3", text(home, R.id.boNum));
        assertEquals("单曲完毕", text(home, R.id.moString));
        tap(home, "播放记录条数");
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // The four choices are joined into one string so their values and order are checked in a
        // single assert.
        assertEquals("3579", "" + choices.getItemAtPosition(0) + choices.getItemAtPosition(1)
                + choices.getItemAtPosition(2) + choices.getItemAtPosition(3));
        choose("5");
        tap(home, "循环模式");
        choose("段落循环");
        assertEquals("5", text(home, R.id.boNum));
        assertEquals("段落循环", text(home, R.id.moString));

        // A new HomeActivity instance shows that both choices were saved and not just displayed.
        home = home();
        ListView records = (ListView) home.findViewById(R.id.jiluList);
        assertEquals(5, records.getCount());
        tap(records, 0);
        assertEquals("循环模式：段落循环", text(next(home, BofangActivity.class), R.id.xunmo));
    }

    @Test
    public void spareTabsOpenWithTheirLayouts() {
        // Hosts both fragments in a plain FragmentActivity; executePendingTransactions makes their
        // views exist before the text search.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LuyinFragment())
                .add(android.R.id.content, new XiazaiFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(find(host.getWindow().getDecorView(), "录音"));
        assertNotNull(find(host.getWindow().getDecorView(), "下载"));
    }
}
