/*
 * Plays one track chosen by index from Mymp3Activity.list, and manages that track's stored
 * segments, which are "start-end" millisecond ranges loaded through DuanluoDao. Playback runs in
 * PlayerService2 and is started with an intent, but this screen pauses, seeks and resumes the
 * service's static mediaPlayer directly. The rundian runnable posts a message to handian about
 * once a second. Each tick updates the time label and applies the chosen loop mode (moInt 1 to 6):
 * it restarts or advances the track, or stops, loops or chains the current segment. Segment rows
 * in the list are edited through the addRe panel, and sDuan must run after every change to list,
 * so that the duan array and the adapter rows stay in step with it.
 */
package com.cs.repeater.mp3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cs.repeater.R;
import com.cs.repeater.dao.DuanluoDao;
import com.cs.repeater.dao.JiluDao;
import com.cs.repeater.object.DuanLuo;
import com.cs.repeater.object.Jilu;
import com.cs.repeater.object.Music;
import com.cs.repeater.service.AppConstant;
import com.cs.repeater.service.PlayerService2;
import com.cs.repeater.util.ImgUtil;
import com.cs.repeater.util.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralnolin.annotation.UEAnnotation.UEConfig;
import org.ralnolin.annotation.UEAnnotation.UEID;
import org.ralnolin.annotation.UEAnnotation.UELayout;
import org.ralnolin.annotation.UEAnnotation.UEOnClick;
import org.ralnolin.base.UENavigationActivity;
import org.ralnolin.ui.UIDataSelector;
import org.ralnolin.ui.UIDataSelector.OnItemSelectListener;
import org.ralnolin.ui.UIListView;
import org.ralnolin.ui.UINavigationView;
import org.ralnolin.ui.UIToast;

@UEConfig(R.xml.comfig)
@UELayout(R.layout.bofang)
public class BofangActivity extends UENavigationActivity implements OnItemClickListener{
	/**
	 * Read by the click handlers, the seek bar and both pollers: 0 takes the not-playing branches
	 * and any other value is treated as playing; in this class only the stop listener assigns it.
	 */
	public static int flag =0;//0,未播放，1播放
	@UEID(R.id.Lodi)
	private LinearLayout ladi;
	@UEID(R.id.boList)
	private UIListView listView;
	@UEID(R.id.boplay)
	@UEOnClick
	private LinearLayout play;
	@UEID(R.id.playimg)
	private ImageView playImg;
	@UEID(R.id.timeText)
	public TextView time;
	@UEID(R.id.skbProgress)
	public static SeekBar audioSeekBar;
	/**
	 * Row maps for the SimpleAdapter; sDuan appends to it, so each caller clears it first to avoid
	 * duplicate rows.
	 */
	List<Map<String, Object>> listItems;
	private Music music;
	@UEID(R.id.xiaduan)
	@UEOnClick
	private LinearLayout xiaD;
	@UEID(R.id.shangduan)
	@UEOnClick
	private LinearLayout shangD;
	@UEID(R.id.bbImg)
	private ImageView bbimg;
	
	private BaseAdapter adapter;
	private JiluDao jiluDao;
	

	
	/**
	 * Callers must pass the track index as a decimal string extra "intStr"; musicSuan reads it, so
	 * it is parsed before that call.
	 */
	@Override
	protected void initializeFinish() {
		addDuan.getBackground().setAlpha(80);
		addRe.getBackground().setAlpha(80);
		startD.setBackgroundColor(Color.BLUE);
		endD.setBackgroundColor(Color.RED);
		quxiao.setBackgroundColor(Color.RED);
		saveT.setBackgroundColor(Color.GREEN);
		xunmo.setBackgroundColor(Color.BLUE);
		xunmo.getBackground().setAlpha(80);
		/**控制器布局位置*/
		ladi.getBackground().setAlpha(80);		
		setSelect();
		DisplayMetrics dm = getResources().getDisplayMetrics();  
		int H= dm.heightPixels;
		// The control bar takes 24% of the screen height; for example, 1920 px gives 460.8, which
		// is truncated to 460.
		float b=H*0.24f;
		ViewGroup.LayoutParams params = ladi.getLayoutParams(); 
		params.height = (int) b;
		ladi.setLayoutParams(params);
		music = new Music();
		String cnt = getIntent().getStringExtra("intStr");
		muint = Integer.parseInt(cnt);
		/**专辑赋值*/
		musicSuan();
		/**标头设置*/
		setStatusType(UINavigationView.STATUSBAR_LIGHT);
		setLeftImageResource(R.drawable.back);
		setLeftImageOnClickListener(this);
		setRightImageResource(R.drawable.tingzhi);
		setRightOnClickListener(new OnCListener());
		setDataSelector();
		// 设置seek监听  
		audioSeekBar
				.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		setData();
	}

	int muint;

	private String[] duan = null;
	/**
	 * Loads the track at muint and its segments, so it must run again whenever muint changes,
	 * followed by clearing listItems and calling sDuan.
	 */
	private void musicSuan() {
		music= Mymp3Activity.list.get(muint);
		
		
		String tp=music.getYytp();
		// A null or empty image name falls back to the bundled asset "xuexi.jpg".
		if(tp==null||tp.equals("")){
			tp="xuexi.jpg";
		}
		bbimg.setImageBitmap(ImgUtil.getImageFromAssetsFile(this, tp));
		setTitle(music.getYymc());
		
		DuanluoDao dao=new DuanluoDao(this);
		list=dao.getDuanluoList(music.getYybh()+"");
	}
	private void setData() {
		listItems = new ArrayList<Map<String, Object>>();
		
		/** 初始化数组ListItem **/
		sDuan();
		
		adapter = new SimpleAdapter(this,
				listItems, R.layout.bo_ui_main_tem,
				new String[] { "Txt", "Txt2","Txt3" },
				new int[] { R.id.listText, R.id.listText2,R.id.listText3 });
		listView.setAdapter(adapter);
		listView.setType(92);
		listView.setOnItemClickListener(this);
		
		/** 长按弹出 菜单 **/
		listView.setItemControl(new UIListView.ItemControl() {
			@SuppressLint("NewApi")
			@Override
			public void createMenu(UIListView.Menu menu) {
				UIListView.Item item = new UIListView.Item("修改");
				item.setBackgroundColor(UIListView.Item.COLOR_BLUE);
				menu.addMenuItem(item);
				
				UIListView.Item item1 = new UIListView.Item("删除");
				item1.setBackgroundColor(UIListView.Item.COLOR_RED);
				menu.addMenuItem(item1);
			}
		});
		
		/** 长按 菜单的点击事件 */
		listView.setOnMenuClickListener(new UIListView.OnMenuClickListener() {
			@Override
			public boolean onMenuClick(int position, UIListView.Menu menu,
					int index) {
				// Menu index 0 opens the panel in edit mode. del remembers the row, and baoInt=1
				// makes the save button update that row instead of inserting a new one.
				if(index==0){
					del=position;
					addDuan.setVisibility(View.GONE);
					addRe.setVisibility(View.VISIBLE);
					DuanLuo duanLuo=list.get(position);
					addTi.setText(duanLuo.getDlmc());
					// dlsj is stored as "start-end" in milliseconds, so sj[0] and sj[1] fill the
					// raw fields, and zhanTime formats the labels shown in brackets.
					String [] sj=duanLuo.getDlsj().split("-");
					startT.setText(sj[0]);
					startTT.setText("("+zhanTime(Integer.parseInt(sj[0]))+")");
					endT.setText(sj[1]);
					endTT.setText("("+zhanTime(Integer.parseInt(sj[1]))+")");
					saveT.setText("修改");
					baoInt=1;
				}
				// Menu index 1 deletes the row from the database and from list, and then rebuilds
				// the rows so that duan indices match the list again.
				if(index==1){
					DuanluoDao dao=new DuanluoDao(activity);
					dao.delete(list.get(position).getDlbh()+"");
					list.remove(position);
					// A segment being edited keeps its row: deleting it ends the edit, and
					// deleting an earlier one moves del up by one.
					if(baoInt==1&&del==position){
						ShuClear();
					}else if(del>position){
						del--;
					}
					listItems.clear();
					sDuan();
					adapter.notifyDataSetChanged();
					
				}
				return false;
			}
		});
	}
	private int del;
	/**
	 * Holds the segment being played: start ms, end ms and its row index. The poll compares
	 * against these values, and mode 6 uses the index to find the next row.
	 */
	private int [] duanInt=new int [3];
	List<DuanLuo> list;
	/**
	 * 断落赋值
	 */
	private void sDuan() {
		duan=new String[list.size()];
		for(int i = 0; i < list.size(); i++) {
			Map<String, Object>  item = new HashMap<String, Object>();
			DuanLuo duanLuo=list.get(i);
			duan[i]=duanLuo.getDlsj();
			item.put("Txt", (i+1)+".");
			item.put("Txt2", duanLuo.getDlmc());
			String mc=duanLuo.getDlsj().split("-")[0];
			String s3=zhanTime(Integer.parseInt(mc));
			item.put("Txt3",s3);
			listItems.add(item);
		}
	}
	
	


	/***********************************
	 * 监听器
	 *****************************************
	 */
	public void onClick(View v) {
		// The view with id 1992 stops the service and the poll, then closes the screen.
		if (v.getId() ==1992) {
			Intent intent = new Intent(this, PlayerService2.class);
			stopService(intent);
			handian.removeCallbacks(rundian);
			finish();
		}else if(v.getId()==R.id.boplay){
			if(flag==0){
				musicStart();
			}else {
			// While playing, the button toggles pause and resume. The poll is stopped on pause and
			// restarted on resume, because the poll stops itself when it finds the player idle.
			if(PlayerService2.mediaPlayer.isPlaying()){
				playImg.setImageResource(R.drawable.play_up_down);
				PlayerService2.mediaPlayer.pause();
				handian.removeCallbacks(rundian);
			}else {
				playImg.setImageResource(R.drawable.zanting_up_down);
				PlayerService2.mediaPlayer.start();
				handian.postDelayed(rundian,1000);
			}
		  }
		}else if(v.getId()==R.id.xunmo){
			selector.show();
		}else if(v.getId()==R.id.addDuan){
			addDuan.setVisibility(View.GONE);
			addRe.setVisibility(View.VISIBLE);
		}else if(v.getId()==R.id.startD){
			if (flag ==0) {
				UIToast.show(this, "未开始播放,请播放再点击,或者手动输入");
			}else{
				// Capturing a start resets the end to "0", so a previously set end must be
				// captured again.
				int hao =PlayerService2.mediaPlayer.getCurrentPosition();
				startT.setText(hao+"");
				startTT.setText("("+zhanTime(hao)+")");
				endT.setText("0");
				endTT.setText("");
			}
		}else if(v.getId()==R.id.endD){
			if (flag ==0) {
				UIToast.show(this, "未开始播放,请播放再点击,或者手动输入");
			}else{
				int hao =PlayerService2.mediaPlayer.getCurrentPosition();
				endT.setText(hao+"");
				endTT.setText("("+zhanTime(hao)+")");
			}
		}else if(v.getId()==R.id.saveT){
			// "0" in the end field means no end has been set yet. Text that is not a decimal
			// integer makes parseInt throw NumberFormatException.
			if(endT.getText().toString().equals("0")){
				UIToast.show(this, "还没有设置结束时间呢");
			}else {
				int startTime=Integer.parseInt(startT.getText().toString());
				int endTime=Integer.parseInt(endT.getText().toString());
				// The end must be strictly later than the start; for example, 1500 and 1500 are
				// rejected, while 1500 and 4200 are saved.
				if(endTime<=startTime){
					UIToast.show(this, "结束时间不能小于等于开始时间");
				}else {
					DuanluoDao dao=new DuanluoDao(this);
					DuanLuo luo=new DuanLuo();
					// Add mode appends the new segment with order size+1 and keeps the id that
					// insert returns, so that a later delete can find the row.
					if(baoInt==0){
					luo.setDlmc(addTi.getText().toString());
					luo.setDlpx(list.size()+1);
					luo.setYybh(music.getYybh());
					luo.setDlsj(startTime+"-"+endTime);
					int did=dao.insert(luo);
					luo.setDlbh(did);
					list.add(luo);
					listItems.clear();
					sDuan();
					}else if(baoInt==1){
						DuanLuo luo1=list.get(del);
						luo1.setDlmc(addTi.getText().toString());
						luo1.setDlsj(startTime+"-"+endTime);
						dao.update(luo1);
						duan[del]=luo1.getDlsj();
						list.remove(del);
						list.add(del, luo1);
						listItems.clear();
						sDuan();
					}
					adapter.notifyDataSetChanged();
					// Returns the fields to add mode but leaves the panel open; only the cancel
					// button hides it.
					ShuClear();
				}
			}
		}else if(v.getId()==R.id.quxiao){
			addRe.setVisibility(View.GONE);
			addDuan.setVisibility(View.VISIBLE);
			ShuClear();
		}else if(v.getId()==R.id.xiaduan){
			// The next and previous buttons stay within the bounds of Mymp3Activity.list, and
			// shangxia loads the new track without starting it.
			if(muint==Mymp3Activity.list.size()-1){
				UIToast.show(this, "已经是最后一首");
			}else{
				muint++;
				shangxia();
			}
		}else if(v.getId()==R.id.shangduan){
			if(muint==0){
				UIToast.show(this, "已经是第一首");
			}else{
				muint--;
				shangxia();
			}
		}
	}
	
	/**
	 * 上下首
	 */
	private void shangxia() {
		// Switching tracks stops the service and the poll, reloads the track and its segments,
		// cancels any edit and resets the controls.
		Intent intent = new Intent(this, PlayerService2.class);
		stopService(intent);
		handian.removeCallbacks(rundian);
		audioSeekBar.setProgress(0);
		musicSuan();
		listItems.clear();
		sDuan();
		ShuClear();
		adapter.notifyDataSetChanged();
		playImg.setImageResource(R.drawable.play_up_down);
		time.setText("00:00");
	}


	/**
	 * Returns the panel to add mode with empty fields; the "0" values mean that no times have been
	 * captured.
	 */
	private void ShuClear() {
		baoInt=0;
		startT.setText("0");
		startTT.setText("");
		endT.setText("0");
		endTT.setText("");
		addTi.setText("");
		saveT.setText("添加");
	}


	/**
	 * Builds a row whose Txt3 shows the whole range; for example, "1500-4200" becomes
	 * "00:01-00:04".
	 */
	private Map<String, Object> addItem(DuanLuo luo) {
		Map<String, Object>  item = new HashMap<String, Object>();
		item.put("Txt2", luo.getDlmc());
		String [] sss=luo.getDlsj().split("-");
		String s3=zhanTime(Integer.parseInt(sss[0]))+"-"+zhanTime(Integer.parseInt(sss[1]));
		item.put("Txt3", s3);
		return item;
	}

	
	@SuppressLint("ResourceAsColor")
	class OnCListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(BofangActivity.this, PlayerService2.class);
			stopService(intent);
			handian.removeCallbacks(rundian);
			time.setText("00:00");
			playImg.setImageResource(R.drawable.play_up_down);
			flag=0;
			audioSeekBar.setProgress(0);
		}	
	}
	
	@Override
	protected void onDestroy() {
		// Leaving the screen ends its polls, which would otherwise keep updating it and restart
		// or move playback from it.
		handian.removeCallbacks(rundian);
		hanjian.removeCallbacks(runjian);
		super.onDestroy();
	}

	/**
	 * Reposts itself every 1000 ms until it is removed. Each caller removes it before posting,
	 * because two chains would double the tick rate.
	 */
	private Runnable rundian = new Runnable() {
		public void run() {
			handian.obtainMessage(1).sendToTarget();
			handian.postDelayed(this, 1000);
		}
	};

	/**
	 * One poll tick. Segment ends are checked only once per tick, so playback can run past
	 * duanInt[1] by up to about a second.
	 */
	public Handler handian = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// When not playing, mode 2 restarts the track and mode 1 resets the controls. Mode 3
			// moves to the next track and starts it, or resets the controls on the last track.
			if(flag==0){
				if(moInt==2){
					musicStart();
				}else if(moInt==1){
					time.setText("00:00");
					playImg.setImageResource(R.drawable.play_up_down);
					audioSeekBar.setProgress(0);
					handian.removeCallbacks(rundian);
				}else if(moInt==3){
					handian.removeCallbacks(rundian);
					audioSeekBar.setProgress(0);
					if(muint!=Mymp3Activity.list.size()-1){
						muint++;
						musicSuan();
						listItems.clear();
						sDuan();
						adapter.notifyDataSetChanged();
						musicStart();
					}else {
						time.setText("00:00");
						playImg.setImageResource(R.drawable.play_up_down);
					}
				}
			}else{
				if (PlayerService2.mediaPlayer != null) {
					if ( PlayerService2.mediaPlayer.isPlaying() ) {
						int hao =PlayerService2.mediaPlayer.getCurrentPosition();
						time.setText(zhanTime(hao) +"("+hao+"毫秒)"  );
						// The segment modes act only after a row was tapped (duanFlag=1). Mode 4
						// pauses at the end and clears duanFlag, so later ticks ignore the
						// segment.
						if(duanFlag==1){
							switch (moInt) {//断落播放
							case 4:
								if(hao>=duanInt[1]){
									handian.removeCallbacks(rundian);
									PlayerService2.mediaPlayer.pause();
									playImg.setImageResource(R.drawable.play_up_down);
									duanFlag=0;
								}
								break;
							// Loops the segment by seeking back to its start whenever the end is
							// reached.
							case 5:
								if(hao>=duanInt[1]){
									PlayerService2.mediaPlayer.pause();
									PlayerService2.mediaPlayer.seekTo(duanInt[0]);
									PlayerService2.mediaPlayer.start();
								}
								break;
							// Chains to the next row; for example, with 3 segments, reaching the
							// end of index 1 plays index 2, and reaching the end of index 2
							// pauses.
							case 6:
								if(hao>=duanInt[1]&&duanInt[2]+1<duan.length){
									bof(duanInt[2]+1);
								}else if(hao>=duanInt[1]&&duanInt[2]+1>=duan.length){
									handian.removeCallbacks(rundian);
									PlayerService2.mediaPlayer.pause();
									playImg.setImageResource(R.drawable.play_up_down);
								}
								break;
							}
						}
					}else {
						// When the player is idle the poll stops itself, so resuming playback must
						// post rundian again.
						handian.removeCallbacks(rundian);
					}
				}
			}
		}
	};
	
	/**
	 * Maps selector positions 0 to 5 onto moInt 1 to 6. A rejected segment mode leaves moInt
	 * unchanged and the selector open, and pauses playback if it is running.
	 */
	class OnListener implements OnItemSelectListener {
		@Override
		public void OnItemSelect(UIDataSelector dataSelector, int position, String text,
				List<?> items, int mode) {
			if(position==3||position==4||position==5){//段落模式需要已有段落
				if(list==null||list.size()==0){
					UIToast.show(activity, "还没有段落，无法选择段落模式");
					if(flag==1){
						handian.removeCallbacks(rundian);
						PlayerService2.mediaPlayer.pause();
						playImg.setImageResource(R.drawable.play_up_down);
					}
				}else{
					moInt=1+position;
					xunmo.setText("循环模式："+text);
					selector.dismiss();
				}
			}else{
				moInt=1+position;
				xunmo.setText("循环模式："+text);
				selector.dismiss();
			}
		}
	}
	

	//断落播放添加&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
	//加区间
	@UEID(R.id.addDuan)
	@UEOnClick
	public TextView addDuan;
	@UEID(R.id.addRe)
	private RelativeLayout addRe;
	@UEID(R.id.quxiao)
	@UEOnClick
	public TextView quxiao;
	@UEID(R.id.startD)
	@UEOnClick
	public TextView startD;
	@UEID(R.id.endD)
	@UEOnClick
	public TextView endD;
	@UEID(R.id.startT)
	private EditText startT;
	@UEID(R.id.startTT)
	private TextView startTT;
	@UEID(R.id.endT)
	private EditText endT;
	@UEID(R.id.endTT)
	private TextView endTT;
	@UEID(R.id.saveT)
	@UEOnClick
	public TextView saveT;
	@UEID(R.id.addTi)
	private EditText addTi;
	
	private int baoInt=0;//0添加1修改

	//循环模式
	@UEID(R.id.xunmo)
	@UEOnClick
	public TextView xunmo;
	private UIDataSelector selector;
	/**
	 * Loop mode 1 to 6; it is overwritten from stored preferences by setSelect.
	 */
	private int moInt=1;
	
	
	//断落播放变量
	private int duanFlag=0;//是否随时间停止
	



	/**
	 * duan[i] has the form "start-end" in milliseconds. For example, "1500-4200" at index 2 gives
	 * duanInt {1500, 4200, 2}. If position is out of range, duanInt keeps the previous segment.
	 */
	public void bof(int position) {
		// Pauses before seeking, so that playback jumps straight to the segment start; the poll is
		// restarted after the start.
		handian.removeCallbacks(rundian);
    	PlayerService2.mediaPlayer.pause();
		// Scans for the matching index, so an out-of-range position changes nothing.
		for(int i = 0; i < duan.length; i++) {
			if(i==position){
			duanInt[0]=Integer.parseInt(duan[i].split("-")[0]);
			duanInt[1]=Integer.parseInt(duan[i].split("-")[1]);
			duanInt[2]=position;
			}
		}
    	PlayerService2.mediaPlayer.seekTo(duanInt[0]);
    	PlayerService2.mediaPlayer.start();
    	handian.postDelayed(rundian,1000);
	}


	/***
	 * 播放函数
	 * */
	public void musicStart() {
		// Starts the service from position 0 ("hm" 0) with the track's URL. It restarts the poll
		// without duplicating it, and records one history row for each start.
		playImg.setImageResource(R.drawable.zanting_up_down);
		Intent intent = new Intent();
		intent.putExtra("url", music.getYydz());
		intent.putExtra("MSG", AppConstant.PlayerMag.PLAY_MAG);
		intent.putExtra("hm", 0);
		intent.setClass(BofangActivity.this, PlayerService2.class);
		startService(intent);
		handian.removeCallbacks(rundian);
		handian.postDelayed(rundian,1000);
		saveJi();
	}
	
	
	/****进度条控制器 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
				// Only user drags seek, and progress is used directly as milliseconds for both the
				// label and seekTo.
				if (fromUser) {
					time.setText(zhanTime(progress));
					PlayerService2.mediaPlayer.seekTo(progress);
				}
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Touching the bar when nothing is playing starts the track first. Playback and the
			// poll are held while the user drags, and onStopTrackingTouch resumes both.
			if(flag==0){
				musicStart();
			}
			handian.removeCallbacks(rundian);
			PlayerService2.mediaPlayer.pause();
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			PlayerService2.mediaPlayer.start();
			handian.postDelayed(rundian,1000);
		}
	}
	
	

	//等待开始播放后再播放所选段落
	private int itemIndex;
	/**
	 * Checks every 10 ms whether playback has begun, because the service starts asynchronously and
	 * bof needs a running player.
	 */
	private Runnable runjian = new Runnable() {
		public void run() {
			hanjian.obtainMessage(1).sendToTarget();
			hanjian.postDelayed(this, 10);
		}
	};
	/**
	 * When flag becomes 1, this plays the remembered row once and stops the 10 ms check.
	 */
	public Handler hanjian = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(flag==1){
				bof(itemIndex);
				hanjian.removeCallbacks(runjian);
			}
		}
	};
	
	/**
	 * Inserts a history record with the track's id and name; it is called from musicStart, so each
	 * start adds a record.
	 */
	private void saveJi() {
		jiluDao=new JiluDao(this);
		Jilu jilu=new Jilu();
		jilu.setYybh(music.getYybh());
		jilu.setYymc(music.getYymc());
		jiluDao.insert(jilu);
	}
	
	
	public Handler hunq=new Handler();
	/**
	 * Runs musicStart when it is posted to hunq.
	 */
	private Runnable runq=new Runnable() {
		@Override
		public void run() {
			musicStart();
		}
	};
	
	/**
	 * 设置循环位置模式默认
	 */
	private void setSelect(){
		// The stored "moNum" under "cs" must be a decimal 0 to 5. For example, 4 selects label
		// index 4 and sets moInt 5 (segment loop), matching the selector's order.
		Shared select=new Shared(activity);
		String [] str={"单曲完毕","单曲循环","单曲顺序","段落完毕","段落循环","段落顺序"};
		int num=Integer.parseInt(select.read("cs", "moNum"));
		xunmo.setText("循环模式："+str[num]);
		moInt=1+num;
	}
	

	/**
	 * 设置循环位置模式
	 */
	private void setDataSelector(){
		// The labels are the same and in the same order as in setSelect, so a selector position
		// plus 1 gives the same moInt.
		selector = new UIDataSelector(this,new OnListener());
			String [] str={"单曲完毕","单曲循环","单曲顺序","段落完毕","段落循环","段落顺序"};
			selector.refreshAdapterData(0, str);
		
	}
	
	
	/**
	 * Formats milliseconds as minutes:seconds with two-digit padding; for example, 125000 gives
	 * 125 s, which is "02:05". Minutes are not capped, so 6000000 gives "100:00".
	 */
	private String zhanTime(int millis) {
		String time="";
		int seconds=millis/1000;
		int fen=seconds/60;
		int miao=seconds-(seconds/60*60);
		if(fen<10){
			time=time+"0"+fen+":";
		}else{
			time=time+fen+":";
		}
		if(miao<10){
			time=time+"0"+miao;
		}else{
			time=time+miao;
		}
		return time;
	}
	
	
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Enables segment enforcement in the poll. If nothing is playing yet, the track is started
		// first, and the row is played once hanjian sees flag set to 1.
		duanFlag=1;
		if(flag==0){
			musicStart();
			itemIndex=position;
			hanjian.postDelayed(runjian,10);
		}else{
			bof(position);
		}
	}
	

}
