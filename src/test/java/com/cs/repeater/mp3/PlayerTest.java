/*
 * Exercises BofangActivity, reached from home through Mymp3Activity with a second track seeded
 * first. Playback is read from PlayerService2's static MediaPlayer, whose position moves only as
 * the looper is idled, and from the activity's static flag and seek bar. Any action that asks for
 * the service must be followed by serve, or nothing plays. The tests cover opening a track, play
 * and pause, seeking, stepping between tracks, the bar's controls, adding, editing and deleting
 * segments, and the loop modes at the end of a track or a segment.
 */
package com.cs.repeater.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.cs.repeater.HomeActivity;
import com.cs.repeater.Phone;
import com.cs.repeater.R;
import com.cs.repeater.dao.DuanluoDao;
import com.cs.repeater.dao.JiluDao;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.object.DuanLuo;
import com.cs.repeater.object.Music;
import com.cs.repeater.service.PlayerService2;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayerTest extends Phone {
    /**
     * ONE is the track that row 0 opens and TWO the one open seeds, which appears at row 1.
     */
    static final String ONE = "新概念英语第一册(第一课)(例子)", TWO = "Lesson 2";
    BofangActivity player;
    ListView segments;

    /**
     * Row 0 opens ONE, which has seven segments; row 1 opens TWO, which has none.
     */
    void open(int row) {
        Music m = new Music();
        m.setYymc(TWO);
        m.setYydz("/mnt/sdcard/CSMusic/I-002.mp3");
        new MusicDao(app).insert(m);
        HomeActivity home = home();
        tap(home, "我的音乐");
        Mymp3Activity list = next(home, Mymp3Activity.class);
        tap((ListView) list.findViewById(R.id.uiList), row);
        player = next(list, BofangActivity.class);
        segments = player.findViewById(R.id.boList);
    }

    void click(int id) {
        player.findViewById(id).performClick();
        idle(0);
    }

    /**
     * The play button only requests the service, so serve must run before anything plays.
     */
    void play() {
        click(R.id.boplay);
        serve();
    }

    static boolean playing() {
        return PlayerService2.mediaPlayer.isPlaying();
    }

    static int pos() {
        return PlayerService2.mediaPlayer.getCurrentPosition();
    }

    boolean shows(String t) {
        return find(player.getWindow().getDecorView(), t) != null;
    }

    void mode(String m) {
        click(R.id.xunmo);
        choose(m);
    }

    void type(int id, String s) {
        ((EditText) player.findViewById(id)).setText(s);
    }

    /**
     * Presses a capture button and expects the field to hold the player position within 50 ms.
     */
    void takes(int button, int field) {
        int p = pos();
        click(button);
        assertEquals(p, Integer.parseInt(text(player, field)), 50);
    }

    /**
     * Presses at 0.5, moves to 0.7 and lifts at 0.9 of the bar width, so with a 60000 ms max the
     * drop lands in the last part of the track.
     */
    static void drag() {
        SeekBar bar = BofangActivity.audioSeekBar;
        long t = SystemClock.uptimeMillis();
        int[] a = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, a[i], bar.getWidth() * (.5f + i * .2f), bar.getHeight() / 2f, 0));
        }
        idle(0);
    }

    @Test
    public void opensPickedTrack() {
        open(0);
        assertTrue(shows(ONE));
        assertNotNull(((BitmapDrawable) ((ImageView) player.findViewById(R.id.bbImg)).getDrawable()).getBitmap());
        // ONE comes with seven stored segments.
        assertEquals(7, segments.getCount());
        assertEquals("循环模式：单曲完毕", text(player, R.id.xunmo));
    }

    @Test
    public void playsPausesResumesAndSeeks() {
        open(0);
        play();
        assertEquals(1, BofangActivity.flag);
        assertTrue(playing());
        // Playing writes a play record whose yybh is 1, the id of track ONE.
        assertEquals(1, new JiluDao(app).getJiluList(3).get(0).getYybh());
        idle(2000);
        // Two seconds of looper time show as both seconds and milliseconds.
        assertEquals("00:02(2000毫秒)", text(player, R.id.timeText));
        click(R.id.boplay);
        assertFalse(playing());
        click(R.id.boplay);
        assertTrue(playing());
        assertEquals(60000, BofangActivity.audioSeekBar.getMax());
        drag();
        assertTrue(playing());
        assertTrue(pos() + "", pos() > 40000);
    }

    @Test
    public void dragBeforePlayingStartsTheTrack() {
        open(0);
        // Switches invalid-state calls from the shadow's default silent handling to emulated
        // device behaviour, so the drag has to start the unprepared track properly.
        shadowOf(PlayerService2.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        drag();
        serve();
        assertEquals(1, BofangActivity.flag);
        assertTrue(playing());
    }

    @Test
    public void goesToNextAndPreviousTrack() {
        open(0);
        click(R.id.shangduan);
        // Stepping back from the first track is refused with a toast and changes nothing.
        assertEquals("已经是第一首", toast());
        click(R.id.xiaduan);
        assertTrue(shows(TWO));
        assertEquals(0, segments.getCount());
        click(R.id.xiaduan);
        assertEquals("已经是最后一首", toast());
        click(R.id.shangduan);
        assertTrue(shows(ONE));
    }

    @Test
    public void barImagesStop() {
        open(0);
        play();
        // Finds the image by layout position: view 1992's parent, then its third child, then that
        // child's second child; the assert then confirms it was made from tingzhi.
        ImageView stop = (ImageView) ((ViewGroup) ((ViewGroup) player.findViewById(1992).getParent()).getChildAt(2)).getChildAt(1);
        assertEquals(R.drawable.tingzhi, shadowOf(stop.getDrawable()).getCreatedFromResId());
        stop.performClick();
        serve();
        assertEquals(0, BofangActivity.flag);
        assertFalse(playing());
        play();
        // Clicking 1992 stops playback and also finishes the screen.
        click(1992);
        serve();
        assertFalse(playing());
        assertTrue(player.isFinishing());
    }

    @Test
    public void addsAndEditsSegment() {
        open(0);
        click(R.id.addDuan);
        assertTrue(player.findViewById(R.id.addRe).isShown());
        click(R.id.startD);
        assertEquals("未开始播放,请播放再点击,或者手动输入", toast());
        play();
        type(R.id.startT, "5000");
        click(R.id.saveT);
        assertEquals("还没有设置结束时间呢", toast());
        type(R.id.endT, "5000");
        click(R.id.saveT);
        // Equal start and end times (5000 and 5000) are refused the same way as an end before the
        // start.
        assertEquals("结束时间不能小于等于开始时间", toast());
        idle(1000);
        takes(R.id.startD, R.id.startT);
        idle(2000);
        takes(R.id.endD, R.id.endT);
        type(R.id.addTi, "New");
        click(R.id.saveT);
        assertEquals(8, segments.getCount());
        assertEquals("New", new DuanluoDao(app).getDuanluoList("1").get(7).getDlmc());
        segments.setSelection(7);
        idle(0);
        // Scrolls the new eighth row into view, then converts position 7 to an on-screen child
        // index, since swipe uses getChildAt.
        swipe(segments, 7 - segments.getFirstVisiblePosition());
        tap(player, "修改");
        assertEquals("New", text(player, R.id.addTi));
        type(R.id.addTi, "Edited");
        click(R.id.saveT);
        List<DuanLuo> d = new DuanluoDao(app).getDuanluoList("1");
        assertEquals(8, d.size());
        assertEquals("Edited", d.get(7).getDlmc());
        click(R.id.quxiao);
        assertFalse(player.findViewById(R.id.addRe).isShown());
    }

    @Test
    public void deletesSegment() {
        open(0);
        swipe(segments, 0);
        tap(player, "删除");
        assertEquals(6, segments.getCount());
        List<DuanLuo> d = new DuanluoDao(app).getDuanluoList("1");
        assertEquals(6, d.size());
        // After deleting row 0, the first stored segment is the former second one, whose time
        // string is this.
        assertEquals("16000-17555", d.get(0).getDlsj());
    }

    /**
     * After leaving in a repeat mode, passing the 60000 ms track end must not queue a service
     * start.
     */
    @Test
    public void leavingEndsThePoll() {
        open(0);
        mode("单曲循环");
        play();
        player.onBackPressed();
        screen.pause().stop().destroy();
        idle(61500);
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void editFollowsItsSegmentThroughDeletes() {
        open(0);
        List<DuanLuo> d = new DuanluoDao(app).getDuanluoList("1");
        swipe(segments, 2);
        tap(player, "修改");
        swipe(segments, 0);
        tap(player, "删除");
        type(R.id.addTi, "Edited");
        click(R.id.saveT);
        List<DuanLuo> e = new DuanluoDao(app).getDuanluoList("1");
        assertEquals("Edited", e.get(1).getDlmc());
        assertEquals(d.get(2).getDlsj(), e.get(1).getDlsj());
        swipe(segments, 1);
        tap(player, "修改");
        swipe(segments, 1);
        tap(player, "删除");
        click(R.id.saveT);
        assertEquals("还没有设置结束时间呢", toast());
        e = new DuanluoDao(app).getDuanluoList("1");
        assertEquals(5, e.size());
        // Of seven, two are gone, so five remain and the old row 3 now sits at row 1.
        assertEquals(d.get(3).getDlmc(), e.get(1).getDlmc());
    }

    @Test
    public void trackModesAtTrackEnd() {
        open(0);
        play();
        // In the default mode, passing the track end clears the flag and resets the time text.
        idle(61500);
        assertEquals(0, BofangActivity.flag);
        assertEquals("00:00", text(player, R.id.timeText));
        mode("单曲循环");
        assertEquals("循环模式：单曲循环", text(player, R.id.xunmo));
        play();
        idle(61500);
        // In 单曲循环 mode, the track end asks for the service again and serve restarts from the
        // beginning.
        assertNotNull(shadowOf(app).peekNextStartedService());
        serve();
        assertTrue(playing());
        assertTrue(pos() < 1000);
        idle(61000);
        // Requests are drained without serving, so the count covers only the 61000 ms just idled:
        // exactly one restart request.
        int starts = 0;
        while (shadowOf(app).getNextStartedService() != null) starts++;
        assertEquals(1, starts);
        mode("单曲顺序");
        idle(61500);
        serve();
        assertTrue(shows(TWO));
        assertTrue(playing());
    }

    @Test
    public void segmentModesAtSegmentEnd() {
        open(0);
        mode("段落完毕");
        tap(segments, 0);
        serve();
        idle(10);
        assertEquals(14000, pos());
        idle(2000);
        assertFalse(playing());
        mode("段落循环");
        tap(segments, 0);
        idle(2000);
        assertTrue(playing());
        assertEquals(14000, pos(), 100);
        mode("段落顺序");
        tap(segments, 2);
        idle(3000);
        assertEquals(21000, pos(), 100);
        idle(13000);
        assertFalse(playing());
        assertEquals(33000, pos(), 500);
    }

    @Test
    public void segmentModeRefusedWithoutSegments() {
        open(1);
        mode("段落循环");
        assertEquals("还没有段落，无法选择段落模式", toast());
        assertEquals("循环模式：单曲完毕", text(player, R.id.xunmo));
    }
}
