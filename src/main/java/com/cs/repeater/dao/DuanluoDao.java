/*
 * Reads and writes the segment rows of cs_duanluo, each tied to a music row through yybh and keyed
 * by dlbh. Every method opens its own connection from one DBHelper on cs.db and closes it before
 * returning, so no connection is held between calls.
 */
package com.cs.repeater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cs.repeater.db.DBHelper;
import com.cs.repeater.object.DuanLuo;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐段落 数据操作类
 * 
 */
public class DuanluoDao {

	private DBHelper dbHelper;
	private Context context;

	public DuanluoDao(Context context) {
		this.context = context;
		dbHelper = new DBHelper(this.context, "cs.db");
	}

	/*
	 * 音乐段落 列表
	 */
	public List<DuanLuo> getDuanluoList(String yybh) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		List<DuanLuo> list = new ArrayList<DuanLuo>();// 返回值

		// The yybh argument is bound as a string. Rows come back ordered by dlpx, and no match
		// yields an empty list.
		Cursor c = db.rawQuery(
				"select * from cs_duanluo where 1=1 and yybh = ? order by dlpx",
				new String[] { yybh });
		while (c.moveToNext()) {
			DuanLuo luo = new DuanLuo();
			luo.setDlbh(c.getInt(c.getColumnIndex("dlbh")));
			luo.setDlmc(c.getString(c.getColumnIndex("dlmc")));
			luo.setDlpx(c.getInt(c.getColumnIndex("dlpx")));
			luo.setDlsj(c.getString(c.getColumnIndex("dlsj")));
			luo.setYybh(c.getInt(c.getColumnIndex("yybh")));
			list.add(luo);
		}
		c.close();
		db.close();
		return list;
	}

	/*
	 * 添加音乐段落
	 */
	public int insert(DuanLuo luo) {
		int mid = 0;
		// dlbh is left out of the values so that SQLite assigns it as the INTEGER primary key.
		SQLiteDatabase dd = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("dlpx", luo.getDlpx());// 段落排序
		cv.put("dlmc", luo.getDlmc());// 段落名称
		cv.put("dlsj", luo.getDlsj());// 段落时间
		cv.put("yybh", luo.getYybh());// 音乐编号

		dd.insert("cs_duanluo", null, cv);

		// last_insert_rowid is read on the same connection before it closes, and it returns the
		// new dlbh.
		Cursor c = dd.rawQuery("select last_insert_rowid()", new String[] {});
		while (c.moveToNext()) {
			mid = c.getInt(0);
		}

		c.close();
		dd.close();
		return mid;
	}

	/*
	 * 更新音乐段落
	 */
	public void update(DuanLuo luo) {
		SQLiteDatabase dd = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("dlbh", luo.getDlbh());// 段落编号
		cv.put("dlpx", luo.getDlpx());
		cv.put("dlmc", luo.getDlmc());// 段落名称
		cv.put("dlsj", luo.getDlsj());// 段落时间
		cv.put("yybh", luo.getYybh());// 音乐编号
		// Matches on dlbh and rewrites every column. An id with no row changes nothing and raises
		// no error.
		dd.update("cs_duanluo", cv, "dlbh=?",
				new String[] { luo.getDlbh() + "" });
		dd.close();
	}

	/*
	 * 音乐段落删除
	 */
	public void delete(String dlbh) {
		SQLiteDatabase dd = dbHelper.getWritableDatabase();
		dd.delete("cs_duanluo", "dlbh=?", new String[] { dlbh });
		dd.close();
	}
}
