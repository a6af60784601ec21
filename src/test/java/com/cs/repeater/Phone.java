/*
 * Base for app tests that plays the system's part around the app: it opens the launcher, starts
 * the activity a screen requested, hands results back and runs the player service on request. next
 * records the consumed intent and the new controller in fields that back and the tests read later,
 * so back must follow the next that opened the finishing screen. The static helpers find views by
 * exact shown text and drive them by click, list-item click, a synthetic swipe, a dialog button or
 * a selector choice; each idles the main looper so posted work runs first.
 */
package com.cs.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.repeater.mp3.BofangActivity;
import com.cs.repeater.service.PlayerService2;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The test plays the phone's part: it starts screens and the service that the app asks for. */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The intent the last next call consumed; back sends it as the request the result answers.
     */
    protected Intent started;
    /** The controller of the screen that next opened. */
    protected ActivityController<?> screen;
    /**
     * Null while the service is not running; serve creates it on the first start request and
     * destroys it on a stop request.
     */
    private ServiceController<PlayerService2> service;

    @Before
    public void freshProcess() {
        BofangActivity.flag = 0;
        PlayerService2.mediaPlayer = new MediaPlayer();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Opens the launcher activity as the home screen does. */
    protected HomeActivity home() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher is anything other than HomeActivity.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Opens the screen that the last one started. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity is already showing.
        screen = Robolectric.buildActivity(type, started).setup();
        return type.cast(screen.get());
    }

    /** The finished screen's result goes back to the one that started it. */
    protected void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        // Delivers the finished screen's result code and data to the starter's onActivityResult,
        // matched by the recorded request intent.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Runs, or stops, the player service as the system does for the screen's last request. */
    protected void serve() {
        Intent intent;
        // Stop requests are applied before start requests, so a batch that holds both ends with a
        // freshly created, running service.
        while ((intent = shadowOf(app).getNextStoppedService()) != null && service != null) {
            service.destroy();
            service = null;
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Reuses a running service, so repeated start requests reach one instance's
            // onStartCommand, the way the system delivers them.
            service = service == null ? Robolectric.buildService(PlayerService2.class, intent).create() : service;
            service.withIntent(intent).startCommand(0, 1);
        }
        idle(0);
    }

    protected static void idle(long ms) {
        // Moves the looper's clock forward by ms and runs every task that falls due, so the app's
        // timers and posted callbacks fire in test time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The shown view whose text is the given one. */
    protected static View find(View root, String text) {
        // Searches depth-first with the parent before its children and returns the first shown
        // TextView whose whole text equals the given text; null if none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs to the nearest ancestor with a click listener, since the matched text is often a
        // label inside a clickable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    protected static void tap(ListView list, int row) {
        // getChildAt counts on-screen rows, so here row is both the position and the child index
        // only while the list is scrolled to the top.
        list.performItemClick(list.getChildAt(row), row, row);
        idle(0);
    }

    /** A left swipe on a row of the list. */
    protected static void swipe(ListView list, int row) {
        View view = list.getChildAt(row);
        float y = view.getTop() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Moves right to left: 10 px from the right edge, then the middle, then x=20, 10 ms apart
        // at the row's vertical center.
        float[] xs = {list.getWidth() - 10, list.getWidth() / 2f, 20};
        for (int i = 0; i < 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], y, 0));
        }
        idle(0);
    }

    /** Presses a button of the dialog that shows. */
    protected static void answer(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Picks a choice of the selector that shows. */
    protected static void choose(String text) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with equals against the given text, so they must be equal
            // Strings; every match is clicked, and no match clicks nothing without failing.
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        idle(0);
    }

    protected static String toast() {
        // Text of the most recent toast, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
