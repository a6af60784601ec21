/*
 * Shows a count of the stored tracks and a list of Jilu records from JiluDao, with a hint layout
 * in place of the list when there are none. The boNum setting from Shared is read once at start
 * and passed to each getJiluList query. Tapping the mymp3 layout or a record opens another
 * activity for a result, and any return re-runs both queries and refreshes the same adapter, so
 * the count and list follow changes made there.
 */
package com.cs.repeater;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.repeater.dao.JiluDao;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.mp3.BofangActivity;
import com.cs.repeater.mp3.Mymp3Activity;
import com.cs.repeater.object.Jilu;
import com.cs.repeater.object.Music;
import com.cs.repeater.util.Shared;

import java.util.List;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UEFragment;
import org.ralnolin.ui.UIListView;
import org.ralnolin.utils.UEAdapter;
import org.ralnolin.utils.UESize;

/**
 * 首页
 */
@UEAnnotation.UELayout(R.layout.fudu_team)
public class FuduFragment extends UEFragment {
	
	@UEAnnotation.UEID(R.id.mymp3)
	@UEAnnotation.UEOnClick
	private RelativeLayout layout;
	@UEAnnotation.UEID(R.id.zhnaw)
	private TextView zhnaw;
	@UEAnnotation.UEID(R.id.jiluList)
	private UIListView listView;
	@UEAnnotation.UEID(R.id.jiluTishi)
	private RelativeLayout jiluTishi;
	@UEAnnotation.UEID(R.id.homeNum)
	private TextView homeNum;
	private int boNum;
	private myAdapter adapter;
	private List<Jilu> list;
	private JiluDao jiluDao;
	private MusicDao dao;

	@Override
	protected void initializeFinish() {
		// Parsing throws if boNum is empty or not a number; HomeActivity writes a default before
		// its pages are built.
		boNum = Integer.parseInt(new Shared(activity).read("cs", "boNum"));
		dao = new MusicDao(activity);
		int num = dao.getMusicSize();
		homeNum.setText(num + "首");
		UESize.autoTextSize(getActivity(), zhnaw, 720);
		setData();
	}
	
	private void setData(){
		jiluDao = new JiluDao(activity);
		list = jiluDao.getJiluList(boNum);
		// Only the empty case switches views here; onActivityResult sets both views either way.
		if(list.size() == 0){
			listView.setVisibility(View.GONE);
			jiluTishi.setVisibility(View.VISIBLE);
		}
		adapter = new myAdapter(list);
		listView.setAdapter(adapter);
		listView.setType(92);
		listView.setOnItemClickListener(new ItemListenter());
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not checked, so every return from a started activity
		// reloads the records and the track count.
		list.clear();
		list = jiluDao.getJiluList(boNum);
		int num = dao.getMusicSize();
		homeNum.setText(num + "首");
		if(list.size()>0){
			listView.setVisibility(View.VISIBLE);
			jiluTishi.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			jiluTishi.setVisibility(View.VISIBLE);
		}
		adapter.refresh(list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mymp3:
			Intent i = new Intent(getActivity(), Mymp3Activity.class);
			startActivityForResult(i, 1);
			break;
		}
	}
	
	class myAdapter extends UEAdapter{
		public myAdapter(List<?> datas) {
			super(datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Rows are recycled: a new row keeps its TextView in its tag so later calls skip
			// findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.home_ui_main_tem, null);
				textView = convertView.findViewById(R.id.listText);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			Jilu item = (Jilu) getItem(position);
			textView.setText(item.getYymc());
			return convertView;
		}
	}
	
	class ItemListenter implements AdapterView.OnItemClickListener{

		public void onItemClick(AdapterView<?> views, View view, int index,
				long id) {
			// The static list in Mymp3Activity is replaced with the full music list, and the index
			// sent as intStr points into it. If several tracks share the record's yybh the last
			// one wins; with no match the index stays 0.
			Mymp3Activity.list = dao.getMusicList("");
			Jilu jilu = list.get(index);
			int in=0;
			// position of the record's track in the full music list
			for(int i=0;i<Mymp3Activity.list.size();i++){
				Music mu = Mymp3Activity.list.get(i);
				if(mu.getYybh() == jilu.getYybh()){
					in = i;
				}
			}
			Intent intent = new Intent();
			intent.setClass(activity,BofangActivity.class);
			intent.putExtra("intStr",in+"");
			startActivityForResult(intent,1);
			
		}
		
	}

}
