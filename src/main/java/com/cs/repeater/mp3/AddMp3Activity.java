/*
 * Form that adds a music row or edits an existing one, chosen by the launching intent's "int"
 * extra, where 1 means add. On the add button it checks that name and address are not empty and
 * writes through MusicDao. It then finishes with result code 2 and the new Music under "mus", or
 * with code 3 and the edited Music; the back button finishes with code 1. The type picker only
 * writes text into addYu, and that text is mapped back to yylx when editing.
 */
package com.cs.repeater.mp3;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.repeater.R;
import com.cs.repeater.dao.MusicDao;
import com.cs.repeater.object.Music;

import java.util.List;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UENavigationActivity;
import org.ralnolin.ui.UIDataSelector;
import org.ralnolin.ui.UINavigationView;
import org.ralnolin.ui.UIToast;

/**
 * 添加音乐 界面
 * 
 */
@UEAnnotation.UELayout(value = R.layout.add_update_mp3)
public class AddMp3Activity extends UENavigationActivity {

	@UEAnnotation.UEID(R.id.ediName)
	private EditText ediName;

	@UEAnnotation.UEID(R.id.ediUrl)
	private EditText ediUrl;

	@UEAnnotation.UEID(R.id.addYu)
	@UEAnnotation.UEOnClick
	private TextView addYu;

	@UEAnnotation.UEID(R.id.addBu)
	@UEAnnotation.UEOnClick
	private Button button;

	private int type;// 1为添加

	private UIDataSelector selector;

	/**
	 * Set only in edit mode, from the "mu" extra.
	 */
	private Music mu;

	@Override
	protected void initializeFinish() {
		this.setBackgroundColor(getResources().getColor(R.color.action_bar_bg));
		this.setStatusType(UINavigationView.STATUSBAR_LIGHT);
		this.setNavigationTextColor(getResources().getColor(R.color.white));

		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras is dereferenced directly.
		type = intent.getExtras().getInt("int");

		if (type == 1) {
			this.setTitle("添加");
		} else {
			this.setTitle("修改");
			mu = (Music) intent.getSerializableExtra("mu");
			ediName.setText(mu.getYymc());
			ediUrl.setText(mu.getYydz());
			// yylx 1 and 2 map to the picker's 学习 and 娱乐 labels, and any other value maps to 全部.
			// The submit branch maps the text back the same way.
			switch (mu.getYylx()) {
			case 1:
				addYu.setText("学习");
				break;
			case 2:
				addYu.setText("娱乐");
				break;

			default:
				addYu.setText("全部");
				break;
			}
		}
		this.setTitleColor(getResources().getColor(R.color.white));
		this.setLeftImageResource(R.drawable.back);
		this.setLeftImageOnClickListener(this);

		setDataSelector();
	}

	/*
	 * 音乐类型 筛选框
	 */
	private void setDataSelector() {
		selector = new UIDataSelector(this,
				new UIDataSelector.OnItemSelectListener() {

					@Override
					public void OnItemSelect(UIDataSelector dataSelector,
							int index, String text, List<?> datas, int itemId) {
						addYu.setText(text);
						selector.dismiss();
					}
				});
		// 音乐类型
		String[] xunx = { "全部", "学习", "娱乐" };

		selector.refreshAdapterData(0, xunx);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 1992) {// 导航栏左侧返回按钮
			setResult(1, null);
			this.finish();
		} else if (v.getId() == R.id.addYu) {
			selector.show();
		} else if (v.getId() == R.id.addBu) {// 添加
			String name = ediName.getText().toString();
			String url = ediUrl.getText().toString();
			if (name == null || name.equals("")) {
				UIToast.show(this, "名称不能为空！");
			} else if (url == null || url.equals("")) {
				UIToast.show(this, "地址不能为空！");
			} else {

				// In add mode the picked type is not read: the new row always gets yylx 0 and cclx
				// 2, while files imported in BenDiActivity get cclx 1.
				if (type == 1) {
					Music music = new Music();
					music.setCclx(2);
					music.setYydz(url);
					music.setYylx(0);
					music.setYymc(name);
					music.setYytp("");
					MusicDao dao = new MusicDao(this);
					int mid = dao.insert(music);
					// The id from insert is copied into music so the caller receives the stored
					// row's key.
					music.setYybh(mid);
					UIToast.show(this, "添加成功");
					Intent intent = new Intent();
					intent.putExtra("mus", music);
					setResult(2, intent);
				} else {
					mu.setYymc(name);// 音乐名称
					mu.setYydz(url);// 地址

					if (addYu.getText().toString().equals("学习")) {
						mu.setYylx(1);// 音乐类型
					} else if (addYu.getText().toString().equals("娱乐")) {
						mu.setYylx(2);
					} else {
						mu.setYylx(0);
					}

					MusicDao dao = new MusicDao(this);
					dao.update(mu);
					Intent intent = new Intent();
					intent.putExtra("mus", mu);
					setResult(3, intent);
				}

				this.finish();
			}
		}
	}
}
