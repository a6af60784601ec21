/*
 * Loads an image from the app's assets folder as a Bitmap. The try-with-resources closes the
 * stream, and an asset that cannot be opened yields null instead of an exception.
 */
package com.cs.repeater.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 */
public class ImgUtil {

    /**
     * assets 中图片的 Bitmap，读不到时为 null
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
