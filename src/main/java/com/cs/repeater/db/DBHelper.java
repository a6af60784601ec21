/*
 * Opens the app's SQLite database at schema version 1. When the file is first created, onCreate
 * builds the music, segment and history tables and seeds one music row with seven segments.
 * onUpgrade is empty, so a higher version runs no schema change.
 */
package com.cs.repeater.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DBHelper(Context context, String name) {
		// Passes no cursor factory and version 1, and every DAO here opens the database through
		// this constructor.
		this(context, name, null, 1);
	}

	/*
	 * 数据库建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		/*
		 * 音乐表建立
		 */
		String sql = "create table cs_music(yybh INTEGER primary key," + // 音乐编号
				"yymc varchar(30) ," + // 音乐名称
				"cclx int ," + // 存储类型
				"yydz varchar(100) ," + // 音乐地址
				"yylx int ," + // 音乐类型
				"yytp varchar(100))"; // 音乐图片
		// The seed row goes into the empty table with a null key, so it gets yybh 1, which is the
		// value the seeded segments use.
		db.execSQL(sql);
		// 在表中插入默认音乐
		db.execSQL("insert into cs_music values (null ,'新概念英语第一册(第一课)(例子)',1,'/mnt/sdcard/CSMusic/I-001.mp3',1,'' )");

		/*
		 * 音乐段落
		 */
		String sql2 = "create table cs_duanluo(" + // 创建音乐段落表
				"dlbh INTEGER primary key," + // 段落编号
				"dlpx INTEGER ," + // 段落排序
				"dlmc varchar(30) ," + // 段落名称
				"dlsj varchar(100) ," + // 段落时间
				"yybh INTEGER)"; // 音乐编号

		// 创建段落表
		db.execSQL(sql2);
		// 给新概念第一册，第一课创建段落
		db.execSQL("insert into cs_duanluo values (null ,1,'Excuse me! (对不起)','14000-15998',1 )");
		// The segments set dlpx 1 to 7 for their order and store dlsj as text made of two numbers
		// joined by a hyphen.
		db.execSQL("insert into cs_duanluo values (null ,2,'Yes?(什么事？)','16000-17555',1 )");
		db.execSQL("insert into cs_duanluo values (null ,3,'Is this your handbag?(这是您的手提包吗?)','17888-20555',1 )");
		db.execSQL("insert into cs_duanluo values (null ,4,'Pardon?(对不起，请再说一遍.)','21000-22000',1 )");
		db.execSQL("insert into cs_duanluo values (null ,5,'Is this your handbag?(这是您的手提包吗?)','22555-26000',1 )");
		db.execSQL("insert into cs_duanluo values (null ,6,'Yes, it is.(是的，是我的.)','26000-29000',1 )");
		db.execSQL("insert into cs_duanluo values (null ,7,'Thank you very much.(非常感谢！)','29555-32555',1 )");

		/*
		 * 音乐操作记录，（列表中的最新打开歌曲）
		 */
		String sql3 = "create table cs_jilu(jlbh INTEGER primary key,"
				+ // 记录编号
				"yybh INTEGER , " + // 音乐编号
				"yymc varchar(30))"; // 音乐名称
		db.execSQL(sql3);

	}

	/*
	 * 数据库升级
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
