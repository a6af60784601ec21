/*
 * Drives the shared PlayerService2 player from a SeekBar: it pauses while the thumb is held, seeks
 * on each progress change, and restarts playback on release.
 */
package com.cs.repeater.mp3;

import android.widget.SeekBar;

import com.cs.repeater.service.PlayerService2;

class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This seek runs on every change, since fromUser is not checked.
		PlayerService2.mediaPlayer.seekTo(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		PlayerService2.mediaPlayer.pause();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		PlayerService2.mediaPlayer.start();
	}
}
