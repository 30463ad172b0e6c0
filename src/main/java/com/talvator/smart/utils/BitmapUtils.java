package com.talvator.smart.utils;

/**
 * 图片文件名：都放在 AppUtils.SAVE_REAL_PATH 下，每次覆盖
 */
public class BitmapUtils {

    /**
     * 裁剪后的图片
     */
    public static String fileName = "crop_picture.jpg";
    /**
     * 拍照得到的原图
     */
    public static String fileName2 = "camera_picture.jpg";
}
