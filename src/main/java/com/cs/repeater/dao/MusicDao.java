/*
 * Lists, counts, adds, updates and removes rows of cs_music, keyed by yybh. Each method makes a
 * new DBHelper on cs.db and stores it in dbHelper, and the read methods also store their
 * connection in db, so these fields only hold the last call's objects. Every connection is closed
 * before the method returns.
 */
package com.cs.repeater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cs.repeater.db.DBHelper;
import com.cs.repeater.object.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐 数据操作类
 * 
 */
public class MusicDao {

	private DBHelper dbHelper;
	private SQLiteDatabase db;
	private Context context;

	public MusicDao(Context context) {
		this.context = context;
	}

	/*
	 * 获取音乐总量
	 */
	public int getMusicSize() {
		dbHelper = new DBHelper(context, "cs.db");
		db = dbHelper.getReadableDatabase();
		int size = 0;
		Cursor cursor = db.query("cs_music", new String[] { "yybh", "yymc" },
				null, null, null, null, null, null);
		// Counts rows by stepping the cursor over every row of the table.
		while (cursor.moveToNext()) {
			size++;
		}
		cursor.close();
		db.close();
		return size;
	}

	/*
	 * 音乐 List
	 */
	public List<Music> getMusicList(String yylx) {
		dbHelper = new DBHelper(context, "cs.db");
		db = dbHelper.getReadableDatabase();
		List<Music> list = new ArrayList<Music>();// 返回值
		String p = "";
		String[] yy = null;
		// An empty yylx lists every type and passes null selection args. Any other value adds a
		// bound filter, so "1" keeps rows with yylx 1. yylx must not be null, since equals is
		// called on it.
		if (!yylx.equals("")) {
			p = " and yylx = ?";
			yy = new String[] { yylx };
		}
		Cursor c = db.rawQuery("select * from cs_music where 1=1 " + p
				+ " order by yybh", yy);
		while (c.moveToNext()) {
			Music music = new Music();
			music.setYybh(c.getInt(c.getColumnIndex("yybh")));
			music.setYymc(c.getString(c.getColumnIndex("yymc")));
			music.setCclx(c.getInt(c.getColumnIndex("cclx")));
			music.setYydz(c.getString(c.getColumnIndex("yydz")));
			music.setYylx(c.getInt(c.getColumnIndex("yylx")));
			music.setYytp(c.getString(c.getColumnIndex("yytp")));
			list.add(music);
		}
		c.close();
		db.close();
		return list;
	}

	/*
	 * 添加音乐
	 */
	public int insert(Music music) {
		int mid = 0;
		dbHelper = new DBHelper(context, "cs.db");
		SQLiteDatabase dd = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("yymc", music.getYymc());// 音乐名称
		cv.put("cclx", music.getCclx());// 存储类型
		cv.put("yydz", music.getYydz());// 地址
		cv.put("yylx", music.getYylx());// 音乐类型
		cv.put("yytp", music.getYytp());// 图片

		// yybh is omitted so SQLite assigns it, and last_insert_rowid on this connection returns
		// that new id.
		dd.insert("cs_music", null, cv);

		Cursor c = dd.rawQuery("select last_insert_rowid()", new String[] {});
		while (c.moveToNext()) {
			mid = c.getInt(0);
		}

		c.close();
		dd.close();
		return mid;
	}

	/*
	 * 删除音乐
	 */
	public void dele(int yybh) {
		dbHelper = new DBHelper(context, "cs.db");
		SQLiteDatabase dd = dbHelper.getWritableDatabase();

		// Deletes by yybh only, so segment and history rows with that yybh stay in their tables.
		dd.delete("cs_music", "yybh=?", new String[] { yybh + "" });
		dd.close();
	}

	/*
	 * 更新音乐
	 */
	public void update(Music music) {
		dbHelper = new DBHelper(context, "cs.db");
		SQLiteDatabase dd = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("yybh", music.getYybh());// 音乐编号
		cv.put("yymc", music.getYymc());// 音乐名称
		cv.put("cclx", music.getCclx());// 存储类型
		cv.put("yydz", music.getYydz());// 地址
		cv.put("yylx", music.getYylx());// 音乐类型
		cv.put("yytp", music.getYytp());// 图片
		// All columns are overwritten from music for the row whose yybh matches. A missing row
		// changes nothing.
		dd.update("cs_music", cv, "yybh=?", new String[] { music.getYybh() + "" });

		dd.close();
	}

}
