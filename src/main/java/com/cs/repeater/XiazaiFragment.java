/*
 * Binds the xiazai_team layout as a fragment and does nothing after that.
 */
package com.cs.repeater;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UEFragment;

/**
 * 下载
 */
@UEAnnotation.UELayout(R.layout.xiazai_team)
public class XiazaiFragment extends UEFragment {

	@Override
	protected void initializeFinish() {
	}

}
