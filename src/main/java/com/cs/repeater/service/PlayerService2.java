/*
 * Plays one audio address at a time through a shared static MediaPlayer and feeds its position to
 * the playback screen's seek bar. A start command carrying the play message resets the player,
 * loads the "url" extra and prepares it asynchronously. onPrepared then seeks to the "hm" offset,
 * starts playback, sets the seek bar maximum, sets BofangActivity.flag to 1 and begins a 500 ms
 * progress loop on the handler. Completion and destruction stop that loop and set the flag back to
 * 0.
 */
package com.cs.repeater.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.cs.repeater.mp3.BofangActivity;

import java.io.IOException;

/**
 * 播放服务：extras "url" 音频地址，"MSG" 为 AppConstant.PlayerMag.PLAY_MAG 时播放，"hm" 起始毫秒
 */
public class PlayerService2 extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    /**
     * 播放界面暂停、继续与跳转所用的播放器；服务未运行时为空闲状态
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Start offset in milliseconds from the last play command; onPrepared reads it, so it must be
     * set before prepareAsync.
     */
    private int hm;
    private final Handler handler = new Handler();
    // 播放时每 500 毫秒把进度写到播放界面的进度条
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                BofangActivity.audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
            // Reposts itself even while paused, so the loop runs until a removeCallbacks call
            // stops it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getIntExtra("MSG", 0) == AppConstant.PlayerMag.PLAY_MAG) {
            // Stops any earlier progress loop, so only one is running once the new track is
            // prepared.
            handler.removeCallbacks(progress);
            hm = intent.getIntExtra("hm", 0);
            try {
                // reset is needed before setDataSource because the player may still hold the
                // previous track.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(intent.getStringExtra("url"));
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A bad data source stops the service, which runs onDestroy and resets the player.
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.seekTo(hm);
        mp.start();
        BofangActivity.audioSeekBar.setMax(mp.getDuration());
        BofangActivity.flag = 1;
        handler.post(progress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progress);
        BofangActivity.flag = 0;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progress);
        // 放下曲目，回到空闲状态
        mediaPlayer.reset();
        BofangActivity.flag = 0;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
