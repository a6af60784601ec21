/*
 * Lists the Music rows from MusicDao in a UIListView and keeps that list in step with the database
 * and the screens it opens. Swiping a row shows an edit/delete menu, the right navigation text
 * shows an import overlay, and tapping a row opens BofangActivity. Edit and both import choices
 * start activities for a result, and onActivityResult applies the returned Music to the static
 * list and refreshes the adapter. The field dele carries the swiped position from the menu click
 * to the delete dialog and to a later edit result.
 */
package com.cs.repeater.mp3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.repeater.R;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.object.Music;

import java.util.List;

import org.ralnolin.annotation.UEAnnotation.UEConfig;
import org.ralnolin.annotation.UEAnnotation.UEID;
import org.ralnolin.annotation.UEAnnotation.UELayout;
import org.ralnolin.annotation.UEAnnotation.UEOnClick;
import org.ralnolin.base.UENavigationActivity;
import org.ralnolin.ui.UIAlertDialog;
import org.ralnolin.ui.UIListView;
import org.ralnolin.ui.UIListView.Item;
import org.ralnolin.ui.UIListView.ItemControl;
import org.ralnolin.ui.UIListView.Menu;
import org.ralnolin.ui.UIListView.OnMenuClickListener;
import org.ralnolin.ui.UINavigationView;
import org.ralnolin.utils.UEAdapter;
import org.ralnolin.utils.UESize;

/**
 * 此类描述的是：列表界面
 */
@UEConfig(R.xml.comfig)
@UELayout(R.layout.mymp3_main)
public class Mymp3Activity extends UENavigationActivity implements
		OnItemClickListener {

	@UEID(R.id.uiList)
	private UIListView listView; // 点播列表
	/**
	 * Static, so every instance shares the same rows; setData and resultCode 4 replace it, while
	 * delete, append and edit change it in place.
	 */
	public static List<Music> list;
	private MusicDao dao;
	/**
	 * Shown only by the right navigation text, and hidden by a tap on itself or after either
	 * import option is picked.
	 */
	@UEID(R.id.quan)
	@UEOnClick
	private RelativeLayout quanlayout; // 蒙版
	@UEID(R.id.bendi)
	@UEOnClick
	private TextView bendi; // 蒙版本地
	@UEID(R.id.wangzhi)
	@UEOnClick
	private TextView wangz; // 蒙版网址
	@UEID(R.id.xiaoTis)
	private TextView tishi;

	private Myadapter adapter;
	/**
	 * Position of the last swiped row, set on every menu click; the delete confirm and resultCode
	 * 3 both read it later, so it must still point at that row when they run.
	 */
	private int dele;
	/**
	 * Created once and reused; each delete prompt sets its title and buttons again before show.
	 */
	UIAlertDialog dialog;

	@Override
	protected void initializeFinish() {
		dialog = new UIAlertDialog(this);
		quanlayout.setBackgroundColor(UINavigationView.STATUSBAR_DARK);
		bendi.setBackgroundColor(UINavigationView.STATUSBAR_LIGHT);
		wangz.setBackgroundColor(UINavigationView.STATUSBAR_LIGHT);
		UESize.autoTextSize(this, tishi, 720);
		setStatusType(UINavigationView.STATUSBAR_LIGHT);
		setTitle(getString(R.string.home_b));
		setRightText("导入");
		setRightOnClickListener(new onRightClick());
		setNavigationTextColor(getResources().getColor(R.color.white));
		setLeftImageResource(R.drawable.back);
		setLeftImageOnClickListener(this);
		setData();
	}

	private void setData() {
		dao = new MusicDao(this);
		list = dao.getMusicList("");
		adapter = new Myadapter(list);
		listView.setAdapter(adapter);
		listView.setType(92);
		listView.setOnItemClickListener(Mymp3Activity.this);
		// The order of addMenuItem calls fixes the index onMenuClick receives: edit is 0 and
		// delete is 1.
		listView.setItemControl(new ItemControl() {

			@Override
			public void createMenu(Menu menu) {
				Item editItem = new Item("编辑");
				editItem.setBackgroundColor(Item.COLOR_BLUE);
				menu.addMenuItem(editItem);
				Item deleteItem = new Item("删除");
				deleteItem.setBackgroundColor(Item.COLOR_RED);
				menu.addMenuItem(deleteItem);
			}
		});

		listView.setOnMenuClickListener(new OnMenuClickListener() {

			@Override
			public boolean onMenuClick(int position, Menu menu, int index) {
				// Stored before branching because the dialog callback and onActivityResult run
				// later and can only find the row through this field.
				dele = position;
				if (index == 1) {
					dialog.setTitle("是否删除？");
					dialog.setCancelButton("否");
					dialog.setActionButton("是", new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The database row is deleted by its yybh before the list entry is
							// removed; removing first would make list.get(dele) return the
							// following row.
							dao.dele(list.get(dele).getYybh());
							list.remove(dele);
							adapter.refresh(Mymp3Activity.list);
							dialog.dismiss();
						}
					});
					dialog.setActionTitleColor(Color.RED);
					dialog.show();
				}
				if (index == 0) {
					Intent intent = new Intent();
					intent.setClass(activity, AddMp3Activity.class);
					intent.putExtra("int", 2);
					// Music is Serializable, so the row travels as an extra; a resultCode 3 reply
					// later puts the returned copy back at dele.
					intent.putExtra("mu", list.get(dele));
					startActivityForResult(intent, 1);
				}
				return false;
			}
		});

		// Checked only here at load, so later adds or deletes leave the hint text as it is.
		if (list.size() > 0)
			tishi.setText("小提示：左滑列表可以编辑删除哦！");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 1992 is the id of the navigation bar's left image
		if (id == 1992) {
			finish();
		} else if (id == R.id.quan) {
			quanlayout.setVisibility(View.GONE);
			return;
		} else if (id == R.id.wangzhi) {
			Intent intent = new Intent();
			intent.setClass(this, AddMp3Activity.class);
			// Mode 1 is used for this option, and mode 2 for editing a row.
			intent.putExtra("int", 1);
			startActivityForResult(intent, 1);
			quanlayout.setVisibility(View.GONE);
		} else if (id == R.id.bendi) {
			Intent intent = new Intent(this, BenDiActivity.class);
			startActivityForResult(intent, 1);
			quanlayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, BofangActivity.class);
		// The position is sent as a string, so the third row is passed as "2".
		intent.putExtra("intStr", position + "");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Code 2 appends the returned Music, 3 swaps it in at dele, and 4 reloads everything from
		// the DAO; any other code leaves the list untouched.
		if (resultCode == 2) {
			Music music = (Music) data.getSerializableExtra("mus");
			list.add(music);
			adapter.refresh(Mymp3Activity.list);
		} else if (resultCode == 3) {
			Music music = (Music) data.getSerializableExtra("mus");
			// Remove then insert at the same index keeps row order: editing row 1 of 3 leaves the
			// new copy at index 1.
			list.remove(dele);
			list.add(dele, music);
			adapter.refresh(Mymp3Activity.list);
		} else if (resultCode == 4) {
			// Assigns a new list to the static field, so the adapter must be refreshed with this
			// new list and not the old one.
			Mymp3Activity.list = dao.getMusicList("");
			adapter.refresh(Mymp3Activity.list);
		}
	}

	class Myadapter extends UEAdapter {

		public Myadapter(List<?> datas) {
			super(datas);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Inflates only when no view is recycled and keeps the TextView in the tag, so reused
			// views skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.ui_main_tem, null);
				textView = convertView.findViewById(R.id.listText);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			Music music = (Music) getItem(position);
			textView.setText(music.getYymc());
			return convertView;
		}
	}

	class onRightClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			quanlayout.setVisibility(View.VISIBLE);
		}

	}
}
