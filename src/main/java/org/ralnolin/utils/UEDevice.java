package org.ralnolin.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class UEDevice {

    /**
     * 系统 SDK 版本
     */
    public static int getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }
}
