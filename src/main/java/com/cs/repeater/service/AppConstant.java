/*
 * Holds integer codes for player states: 0x01 for play, 0x02 for pause.
 */
package com.cs.repeater.service;

/**
 * 常量类
 */
public interface AppConstant {

    /**
     * 播放状态
     */
    public static class PlayerMag {
        public static final int PLAY_MAG = 0x01;
        public static final int PAUSE = 0x02;
    }
}
