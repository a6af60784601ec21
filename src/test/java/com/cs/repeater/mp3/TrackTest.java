/*
 * Robolectric tests for the track list screen and its import, edit and delete paths. Each test
 * seeds the music table through MusicDao, opens Mymp3Activity from the home screen and drives it
 * through the inherited Phone helpers, then compares what the list shows with what dbNames() reads
 * back. Local-import tests create empty files under DIR, build BenDiActivity from the captured
 * intent and poll until its scan finishes. edit() and local() set the inherited started field from
 * the captured intent before building the next activity, and clean() removes the test files after
 * every test.
 */
package com.cs.repeater.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.repeater.HomeActivity;
import com.cs.repeater.Phone;
import com.cs.repeater.R;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.object.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TrackTest extends Phone {
    /**
     * DIR sits under SD so clean() can remove just the test files, and then SD as well if this
     * class created it.
     */
    private static final File SD = new File("/mnt/sdcard"), DIR = new File(SD, "tracktest");
    /**
     * Set once any files() call has created SD, which tells clean() whether SD may be removed.
     */
    private boolean madeSd;

    @After
    public void clean() throws Exception {
        FileUtils.deleteDirectory(DIR);
        // File.delete on a directory only succeeds when it is empty, so SD stays if anything else
        // was put in it.
        if (madeSd) SD.delete();
    }

    private void files(String... names) throws Exception {
        // SD.mkdirs() runs first on every call and is true only when it creates the directory, so
        // the OR keeps madeSd true on later calls, such as the second files() in searchScansAgain.
        madeSd = SD.mkdirs() || madeSd;
        DIR.mkdirs();
        // The files are empty because the scan is tested on names alone: a.mp3, B.MP3 and d.Mp3
        // are listed and c.txt is not.
        for (String n : names) new File(DIR, n).createNewFile();
    }

    /**
     * The address is "/x/" plus the name, which editShowsTrackAndStoresType reads back, and yylx
     * picks the category the editor shows.
     */
    private void insert(String name, int yylx) {
        Music m = new Music();
        m.setYymc(name);
        m.setYydz("/x/" + name);
        m.setYylx(yylx);
        m.setYytp("");
        new MusicDao(app).insert(m);
    }

    /**
     * The tests index this list as if one row exists before any insert: a rejected add leaves size
     * 1, and inserted tracks start at index 1.
     */
    private List<Music> db() {
        return new MusicDao(app).getMusicList("");
    }

    private List<String> dbNames() {
        List<String> r = new ArrayList<>();
        for (Music m : db()) r.add(m.getYymc());
        return r;
    }

    private Mymp3Activity open() {
        HomeActivity home = home();
        tap(home, "我的音乐");
        return next(home, Mymp3Activity.class);
    }

    private static ListView trackRows(Mymp3Activity a) {
        return a.findViewById(R.id.uiList);
    }

    private static List<String> shown(ListView l) {
        // Lets pending layout run first, because only rows attached as children are read, not the
        // adapter's full count.
        idle(100);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < l.getChildCount(); i++)
            r.add(((TextView) l.getChildAt(i).findViewById(R.id.listText)).getText().toString());
        return r;
    }

    private AddMp3Activity edit(Mymp3Activity a, int row) {
        swipe(trackRows(a), row);
        tap(trackRows(a), "编辑");
        Parcel p = Parcel.obtain(); // a copy, as between processes
        // The intent comes from the row's swipe menu, so the editor sees only what survives
        // parcelling.
        shadowOf(a).getNextStartedActivity().writeToParcel(p, 0);
        // Rewinds the parcel, otherwise createFromParcel would start reading at its end.
        p.setDataPosition(0);
        started = Intent.CREATOR.createFromParcel(p);
        return Robolectric.buildActivity(AddMp3Activity.class, started).setup().get();
    }

    private AddMp3Activity fresh(Mymp3Activity a) {
        tap(a, "导入");
        tap(a, "网址");
        return next(a, AddMp3Activity.class);
    }

    private static void fill(AddMp3Activity a, String name, String url) {
        ((EditText) a.findViewById(R.id.ediName)).setText(name);
        ((EditText) a.findViewById(R.id.ediUrl)).setText(url);
        tap(a, "保存");
    }

    private ActivityController<BenDiActivity> local(Mymp3Activity a) {
        tap(a, "导入");
        tap(a, "本地");
        started = shadowOf(a).getNextStartedActivity();
        // Stops short of visible() so scanListsOnlyMp3Files can see the progress bar before the
        // screen is shown; bendi() adds visible() and waits.
        return Robolectric.buildActivity(BenDiActivity.class, started).create().start().postCreate(null).resume();
    }

    private BenDiActivity bendi(Mymp3Activity a) throws Exception {
        BenDiActivity b = local(a).visible().get();
        scanned(b);
        return b;
    }

    /** Waits for the scan's worker thread, then for its result on the screen. */
    private static void scanned(BenDiActivity b) throws Exception {
        View bar = b.findViewById(R.id.bendiTishi);
        // Polls at most 500 times, sleeping 10 ms and then running the looper, so it returns after
        // about five seconds of sleep whether or not the bar is gone, and the callers' assertions
        // see whatever is shown.
        for (int i = 0; i < 500 && bar.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    private static ListView fileRows(BenDiActivity b) {
        return b.findViewById(R.id.bendiList);
    }

    private static int row(ListView l, String name) {
        for (int i = 0; i < l.getCount(); i++)
            if (new File(DIR, name).equals(l.getItemAtPosition(i))) return i;
        return -1;
    }

    @Test
    public void listShowsAllTracksAndTapOpensPlayer() {
        insert("t2", 0);
        insert("t3", 2);
        Mymp3Activity a = open();
        assertEquals(dbNames(), shown(trackRows(a)));
        // Row 2 is t3, and the player receives the tapped position as the string extra "intStr".
        tap(trackRows(a), 2);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BofangActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("intStr"));
    }

    @Test
    public void menuEditSavesAndListShowsChange() {
        insert("t2", 0);
        insert("t3", 0);
        Mymp3Activity a = open();
        AddMp3Activity e = edit(a, 1);
        assertEquals("t2", text(e, R.id.ediName));
        fill(e, "new2", "/x/t2");
        back(a, e);
        // The edited track keeps its place at row 1 instead of moving, and the list matches the
        // table after returning.
        assertEquals(List.of(dbNames().get(0), "new2", "t3"), shown(trackRows(a)));
        assertEquals(dbNames(), shown(trackRows(a)));
    }

    @Test
    public void menuDeleteAsksThenRemoves() {
        insert("t2", 0);
        insert("t3", 0);
        Mymp3Activity a = open();
        swipe(trackRows(a), 1);
        tap(trackRows(a), "删除");
        answer("否");
        // Declining keeps all three rows: the existing entry plus t2 and t3.
        assertEquals(3, shown(trackRows(a)).size());
        swipe(trackRows(a), 1);
        tap(trackRows(a), "删除");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否删除？"));
        answer("是");
        List<String> n = dbNames();
        assertEquals(n, shown(trackRows(a)));
        // Only t2, which was at row 1, is gone.
        assertEquals(List.of("t3"), n.subList(1, n.size()));
    }

    @Test
    public void overlayAddsByAddressAndTapHides() {
        Mymp3Activity a = open();
        View quan = a.findViewById(R.id.quan);
        tap(a, "导入");
        // Import shows the quan overlay, and a click on it hides it; choosing an address import
        // afterwards leaves it hidden.
        assertEquals(View.VISIBLE, quan.getVisibility());
        quan.performClick();
        assertEquals(View.GONE, quan.getVisibility());
        AddMp3Activity e = fresh(a);
        assertEquals(View.GONE, quan.getVisibility());
        fill(e, "web", "http://h/w.mp3");
        back(a, e);
        assertEquals("web", shown(trackRows(a)).get(1));
        // The new track is appended at index 1 with the typed address.
        assertEquals("http://h/w.mp3", db().get(1).getYydz());
    }

    @Test
    public void addNeedsNameAndAddress() {
        Mymp3Activity a = open();
        AddMp3Activity e = fresh(a);
        fill(e, "", "http://h/w.mp3");
        // Each empty field gets its own toast, the editor stays open and nothing is written, so
        // the table keeps its one row.
        assertEquals("名称不能为空！", toast());
        fill(e, "web", "");
        assertEquals("地址不能为空！", toast());
        assertFalse(e.isFinishing());
        assertEquals(1, db().size());
    }

    @Test
    public void editShowsTrackAndStoresType() {
        insert("t2", 2);
        Mymp3Activity a = open();
        AddMp3Activity e = edit(a, 1);
        assertEquals("/x/t2", text(e, R.id.ediUrl));
        // yylx 2 shows as "娱乐"; after picking "学习" the stored yylx becomes 1 while the name stays
        // t2.
        assertEquals("娱乐", text(e, R.id.addYu));
        tap(e, "娱乐");
        choose("学习");
        assertEquals("学习", text(e, R.id.addYu));
        tap(e, "保存");
        Music m = db().get(1);
        assertEquals(1, m.getYylx());
        assertEquals("t2", m.getYymc());
    }

    @Test
    public void scanListsOnlyMp3Files() throws Exception {
        files("a.mp3", "B.MP3", "c.txt");
        ActivityController<BenDiActivity> c = local(open());
        View bar = c.get().findViewById(R.id.bendiTishi);
        // Before visible() the progress bar is up; scanned() waits for it to go.
        assertEquals(View.VISIBLE, bar.getVisibility());
        BenDiActivity b = c.visible().get();
        scanned(b);
        assertEquals(View.GONE, bar.getVisibility());
        List<String> s = shown(fileRows(b));
        assertTrue(s.containsAll(List.of("a.mp3", "B.MP3")) && !s.contains("c.txt"));
    }

    @Test
    public void selectedFilesAreImported() throws Exception {
        files("a.mp3", "B.MP3");
        Mymp3Activity a = open();
        BenDiActivity b = bendi(a);
        ListView l = fileRows(b);
        int r = row(l, "a.mp3");
        tap(l, r);
        idle(100);
        // A selected row turns action_green and the button counts the selection; a second tap
        // deselects the row and restores bendiButton.
        assertEquals(b.getResources().getColor(R.color.action_green),
                ((ColorDrawable) l.getChildAt(r).getBackground()).getColor());
        assertEquals("选中(1) > 导入", text(b, R.id.bendiBut));
        tap(l, r);
        assertEquals(b.getString(R.string.bendiButton), text(b, R.id.bendiBut));
        tap(l, row(l, "B.MP3"));
        tap(b, "选中(1) > 导入");
        assertTrue(b.isFinishing());
        // The import finishes with result code 4 and stores the file name as yymc and its full
        // path under DIR as yydz.
        assertEquals(4, shadowOf(b).getResultCode());
        assertEquals(List.of("B.MP3"), dbNames().subList(1, 2));
        assertEquals(DIR + "/B.MP3", db().get(1).getYydz());
        back(a, b);
        assertEquals(dbNames(), shown(trackRows(a)));
    }

    @Test
    public void searchScansAgain() throws Exception {
        files("a.mp3");
        BenDiActivity b = bendi(open());
        // d.Mp3 is added after the first scan, so finding it shows that search rescans instead of
        // reusing the old list.
        files("d.Mp3");
        tap(b, "搜索");
        assertEquals(View.VISIBLE, b.findViewById(R.id.bendiTishi).getVisibility());
        scanned(b);
        assertTrue(row(fileRows(b), "d.Mp3") >= 0);
        FileUtils.deleteDirectory(DIR);
        tap(b, "搜索");
        scanned(b);
        // With DIR deleted, a rescan leaves the list empty.
        assertEquals(0, fileRows(b).getCount());
    }

    @Test
    public void noMp3GivesToast() throws Exception {
        files("c.txt");
        bendi(open());
        // A scan that finds no .mp3 file reports this by toast.
        assertEquals("sd卡没有搜到.mp3格式文件！", toast());
    }
}
