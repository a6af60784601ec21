/*
 * Scans the SD card for mp3 files and imports the ones the user picks as music rows. Opening the
 * screen and pressing the right-hand search text both show the loading bar and post mTasks. That
 * task lists files on a worker thread and hands the result back to the main thread, which fills
 * listFile and rebuilds the adapter. Clicking a row toggles its index in muList, the adapter
 * colours rows from that list, and the button shows the count. The import button inserts one Music
 * per selected index and finishes with result code 4.
 */
package com.cs.repeater.mp3;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.cs.repeater.R;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.object.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UENavigationActivity;
import org.ralnolin.ui.UIListView;
import org.ralnolin.ui.UILoadingBar;
import org.ralnolin.ui.UINavigationView;
import org.ralnolin.ui.UIToast;
import org.ralnolin.utils.UEAdapter;

@UEAnnotation.UEConfig(R.xml.comfig)
@UEAnnotation.UELayout(value = R.layout.bendi_main)
public class BenDiActivity extends UENavigationActivity {

	/**
	 * Null until the first scan completes. muList indexes point into this list.
	 */
	private List<File> listFile;

	@UEAnnotation.UEID(R.id.bendiList)
	private UIListView listView;
	@UEAnnotation.UEID(R.id.bendiTishi)
	private UILoadingBar bendiTishi;

	@UEAnnotation.UEID(R.id.bendiBut)
	@UEAnnotation.UEOnClick
	private Button button;

	private MyAdapter adapter;

	/**
	 * Holds positions in listFile in click order, each at most once, since onLi only adds a
	 * position it did not find.
	 */
	private List<Integer> muList;

	/**
	 * Built when the activity object is constructed, with the activity as context.
	 */
	private MusicDao dao = new MusicDao(BenDiActivity.this);

	@Override
	protected void initializeFinish() {
		muList = new ArrayList<Integer>();
		this.setTitle("本地导入");
		this.setLeftImageResource(R.drawable.back);
		this.setLeftOnClickListener(this);
		this.setRightText("搜索");
		this.setStatusType(UINavigationView.STATUSBAR_LIGHT);
		this.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				muList.clear();
				bendiTishi.setVisibility(View.VISIBLE);
				// The scan is posted rather than called directly, so the loading bar is shown
				// first.
				objHandler.postDelayed(mTasks, 1);
			}
		});
		this.setNavigationTextColor(getResources().getColor(R.color.white));

		muList.clear();
		bendiTishi.setVisibility(View.VISIBLE);
		// The first scan starts as the screen opens, the same way as the search button.
		objHandler.postDelayed(mTasks, 1);

		// These run before the scan task, because the posted runnable waits until this method has
		// returned on the main thread.
		bendiTishi.setSpeed(800);
		bendiTishi.setType(4);
	}

	private Handler objHandler = new Handler();

	private Runnable mTasks = new Runnable() {
		@Override
		public void run() {
			// Recursively scans /mnt/sdcard for all four case spellings of the mp3 extension, on a
			// worker thread. The result is shown on the main thread, and any selection made in the
			// meantime is dropped, because it refers to the previous list.
			new Thread() {
				@Override
				public void run() {
					final List<File> files = (List<File>) FileUtils.listFiles(
							new File("/mnt/sdcard/"), new String[] { "mp3", "MP3",
									"Mp3", "mP3" }, true);
					objHandler.post(new Runnable() {
						@Override
						public void run() {
							muList.clear();
							listFile = files;
							setData();
							bendiTishi.setVisibility(View.GONE);
						}
					});
				}
			}.start();
		}
	};

	private void setData() {
		// An empty result shows a toast and an empty list, so no earlier row stays selectable.
		if (listFile.size() == 0) {
			UIToast.show(this, "sd卡没有搜到.mp3格式文件！");
			listView.setAdapter(new MyAdapter(listFile));
		} else {
			// adapter is stored for onLi, which is only attached when rows exist, so the empty
			// branch can leave it unset.
			adapter = new MyAdapter(listFile);
			listView.setAdapter(adapter);
			listView.setType(92);
			listView.setOnItemClickListener(new onLi());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bendiBut) {
			if (muList.size() > 0) {
				for (int i = 0; i < muList.size(); i++) {
					// Each selected index picks its file, and rows are inserted in click order
					// with cclx 1, yylx 0 and the file's name and path. With nothing selected, the
					// click does nothing.
					File file = listFile.get(muList.get(i));
					Music music = new Music();
					music.setYymc(file.getName());
					music.setYydz(file.getPath());
					music.setCclx(1);
					music.setYylx(0);
					music.setYytp("");
					dao.insert(music);
				}
				Intent intent = new Intent();
				setResult(4, intent);
				this.finish();
			}
		} else if (v.getId() == 1992) {// 导航栏左侧返回按钮
			this.finish();
		}
	}

	class MyAdapter extends UEAdapter {

		private List<Integer> mList;

		public MyAdapter(List<?> datas) {
			super(datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.home_ui_main_tem, null);
				view = convertView.findViewById(R.id.listText);
				convertView.setTag(view);
			} else {
				view = (TextView) convertView.getTag();
			}

			File file = (File) getItem(position);
			view.setText(file.getName());

			// Row colours are only set once setSelectItem has supplied a list: green for a
			// selected position and white for the rest.
			if (mList != null) {

				int num = 0;
				for (int i = 0; i < mList.size(); i++) {
					if (position == mList.get(i)) {
						num = 1;
					}
				}
				if (num == 1) {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.action_green));
				} else {
					convertView.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
			}
			return convertView;
		}

		/**
		 * Keeps a reference to muList itself, so later clicks show up after notifyDataSetChanged.
		 */
		public void setSelectItem(List<Integer> selected) {
			mList = selected;
		}

	}

	class onLi implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int num = 0;
			for (int i = 0; i < muList.size(); i++) {
				// muList holds Integer and position is an int, so the values are compared after
				// unboxing. A selected row is removed on click; an unselected row is added.
				if (muList.get(i) == position) {
					num = 1;
					muList.remove(i);
				}
			}

			if (num == 0) {
				muList.add(position);
			}

			adapter.setSelectItem(muList);

			adapter.notifyDataSetChanged();

			// The button text shows the count, so three picks give 选中(3) > 导入. With no picks it
			// goes back to the red default label.
			if (muList.size() > 0) {
				button.setBackgroundColor(getResources().getColor(
						R.color.action_bar_bg));
				button.setText("选中(" + muList.size() + ") > 导入");
			} else {
				button.setBackgroundColor(getResources().getColor(
						R.color.action_red));
				button.setText(getResources().getString(R.string.bendiButton));
			}
		}
	}

}
