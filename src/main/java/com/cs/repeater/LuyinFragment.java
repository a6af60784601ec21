/*
 * Binds the luyin_team layout as a fragment and adds no setup after it.
 */
package com.cs.repeater;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UEFragment;

/**
 * 录音
 */
@UEAnnotation.UELayout(R.layout.luyin_team)
public class LuyinFragment extends UEFragment {

	@Override
	protected void initializeFinish() {
	}

}
