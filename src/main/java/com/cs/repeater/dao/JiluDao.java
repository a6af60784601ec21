/*
 * Keeps a history of opened music in cs_jilu, with one row per yybh and higher jlbh for newer
 * rows. insert replaces any row for the same music, so reopening a piece moves it to the top of
 * getJiluList.
 */
package com.cs.repeater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cs.repeater.db.DBHelper;
import com.cs.repeater.object.Jilu;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐记录 数据操作类
 * 
 */
public class JiluDao {

	private DBHelper dbHelper;
	private Context context;

	public JiluDao(Context context) {
		this.context = context;
		dbHelper = new DBHelper(this.context, "cs.db");
	}

	/*
	 * 音乐记录 列表
	 */
	public List<Jilu> getJiluList(int num) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<Jilu> list = new ArrayList<Jilu>();// 返回值

		Cursor c = db
				.rawQuery("select * from cs_jilu order by jlbh desc", new String[] {});
		// m counts every row read, and only the first num rows, which are the newest, are kept.
		// For example, num 5 over 8 rows returns the 5 highest jlbh, and num 0 returns an empty
		// list.
		int m = 1;
		while (c.moveToNext()) {
			if (m <= num) {
				Jilu jl = new Jilu();
				jl.setJlbh(c.getInt(c.getColumnIndex("jlbh")));
				jl.setYybh(c.getInt(c.getColumnIndex("yybh")));
				jl.setYymc(c.getString(c.getColumnIndex("yymc")));
				list.add(jl);
			}
			m++;
		}
		c.close();
		db.close();
		return list;
	}

	/*
	 * 添加音乐记录
	 */
	public void insert(Jilu jilu) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from cs_jilu where yybh = ?",
				new String[] { jilu.getYybh() + "" });
		int num = 0;
		while (c.moveToNext()) {
			num++;
		}
		c.close();
		db.close();

		db = dbHelper.getWritableDatabase();
		// Old rows for this yybh are deleted before the insert, so the music appears once and gets
		// a new jlbh.
		if (num > 0) {
			db.delete("cs_jilu", "yybh=?",
					new String[] { jilu.getYybh() + "" });
		}

		ContentValues cv = new ContentValues();
		cv.put("yybh", jilu.getYybh());// 音乐编号
		cv.put("yymc", jilu.getYymc());
		db.insert("cs_jilu", null, cv);

		db.close();
	}
}
