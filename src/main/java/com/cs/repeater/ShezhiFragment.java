/*
 * Shows and edits two Shared settings under the cs key: boNum, picked from 3, 5, 7 or 9, and
 * moNum, a mode picked from the mo labels. Each row opens its own selector, and a pick writes the
 * setting, updates its label and closes the selector.
 */
package com.cs.repeater;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.repeater.util.Shared;

import java.util.List;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UEFragment;
import org.ralnolin.ui.UIDataSelector;

/**
 * 设置
 */
@UEAnnotation.UELayout(R.layout.shezhi_team)
public class ShezhiFragment extends UEFragment {
	
	@UEAnnotation.UEID(R.id.bofangNum)
	@UEAnnotation.UEOnClick
	private RelativeLayout boNum;
	@UEAnnotation.UEID(R.id.boNum)
	private TextView num;
	@UEAnnotation.UEID(R.id.moInt)
	@UEAnnotation.UEOnClick
	private RelativeLayout moInt;
	@UEAnnotation.UEID(R.id.moString)
	private TextView moString;
	private Shared shared;
	private String[] mo;
	private UIDataSelector selector;
	private UIDataSelector moSelector;

	@Override
	protected void initializeFinish() {
		mo = new String[]{"单曲完毕","单曲循环","单曲顺序","段落完毕","段落循环","段落顺序"};
		shared = new Shared(activity);
		num.setText(shared.read("cs", "boNum"));
		// moNum holds an index into mo, so it must stay between 0 and 5; HomeActivity seeds it
		// with 0.
		moString.setText(mo[Integer.parseInt(shared.read("cs", "moNum"))]);
		setDataSelector();
		setMoSelector();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bofangNum:
			selector.show();
			break;

		case R.id.moInt:
			moSelector.show();
			break;
		}
	}
	
	private void setDataSelector() {
		selector = new UIDataSelector(activity,
				new UIDataSelector.OnItemSelectListener() {
					@Override
					public void OnItemSelect(UIDataSelector dataSelector, int index, String text, List<?> items, int column) {
						num.setText(text);
						// boNum is stored as the chosen text itself, which FuduFragment later
						// parses as an integer.
						shared.writ("cs", "boNum", text);
						selector.dismiss();
					}
		});
		String[] xunx = {"3","5","7","9"};
		selector.refreshAdapterData(0, xunx);
	}
	
	private void setMoSelector() {
		moSelector = new UIDataSelector(activity,
				new UIDataSelector.OnItemSelectListener() {
					@Override
					public void OnItemSelect(UIDataSelector dataSelector, int index, String text, List<?> items, int column) {
						moString.setText(text);
						// The index, not the label, is stored: picking 单曲循环 saves "1".
						shared.writ("cs", "moNum", index+"");
						moSelector.dismiss();
					}
		});
		moSelector.refreshAdapterData(0, mo);
	}

}
