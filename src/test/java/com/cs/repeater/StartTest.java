/*
 * Checks that the launcher screen shows both tab titles, a track count of 1首 and the empty-record
 * message when nothing is seeded.
 */
package com.cs.repeater;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;

public class StartTest extends Phone {

    @Test
    public void launcherShowsTabsAndHomeTab() {
        View screen = home().getWindow().getDecorView();
        assertNotNull(find(screen, "首页"));
        assertNotNull(find(screen, "设置"));
        assertNotNull(find(screen, "1首"));
        assertNotNull(find(screen, "还没有播放记录"));
    }
}
