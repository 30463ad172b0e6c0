package com.talvator.smart.utils;

import com.talvator.smart.R;

/**
 * 设备图标
 * deviceIconArrPre is indexed by the FbDeviceUtils type minus one, so type 1 uses entry 0. Types
 * of one kind share an icon colour: switches, lights, curtains, sensors, sockets and the rest.
 */
public class FbImagesUtils {

    public static int[] deviceIconArrPre = {
            R.mipmap.icon_device_switch_pre,  // 1 单路开关
            R.mipmap.icon_device_switch_pre,  // 2 两路开关
            R.mipmap.icon_device_switch_pre,  // 3 三路开关
            R.mipmap.icon_device_switch_pre,  // 4 四路开关
            R.mipmap.icon_device_switch_pre,  // 5 四键情景开关
            R.mipmap.icon_device_socket_pre,  // 6 插座
            R.mipmap.icon_device_socket_pre,  // 7 两位插座
            R.mipmap.icon_device_other_pre,   // 8 门锁
            R.mipmap.icon_device_other_pre,   // 9 冷水表
            R.mipmap.icon_device_other_pre,   // 10 电表
            R.mipmap.icon_device_other_pre,   // 11 中继器
            R.mipmap.icon_device_other_pre,   // 12 红外转发器
            R.mipmap.icon_device_curtain_pre, // 13 窗帘电机
            R.mipmap.icon_device_curtain_pre, // 14 双轨窗帘电机
            R.mipmap.icon_device_light_pre,   // 15 彩灯
            R.mipmap.icon_device_light_pre,   // 16 色温灯
            R.mipmap.icon_device_other_pre,   // 17 温控器
            R.mipmap.icon_device_sensor_pre,  // 18 温湿度传感器
            R.mipmap.icon_device_other_pre,   // 19 空调面板
            R.mipmap.icon_device_sensor_pre,  // 20 人体感应
            R.mipmap.icon_device_sensor_pre,  // 21 门磁
            R.mipmap.icon_device_sensor_pre,  // 22 烟雾报警器
            R.mipmap.icon_device_sensor_pre,  // 23 水浸传感器
            R.mipmap.icon_device_sensor_pre,  // 24 燃气报警器
            R.mipmap.icon_device_sensor_pre,  // 25 紧急按钮
            R.mipmap.icon_device_sensor_pre,  // 26 安防遥控器
            R.mipmap.icon_device_sensor_pre,  // 27 一氧化碳报警器
            R.mipmap.icon_device_sensor_pre,  // 28 声光报警器
            R.mipmap.icon_device_other_pre,   // 29 中央空调
            R.mipmap.icon_device_other_pre,   // 30 阀门
            R.mipmap.icon_device_sensor_pre,  // 31 PM2.5
            R.mipmap.icon_device_other_pre,   // 32 未使用
            R.mipmap.icon_device_other_pre,   // 33 未使用
            R.mipmap.icon_device_other_pre,   // 34 未使用
            R.mipmap.icon_device_other_pre,   // 35 燃气阀门
            R.mipmap.icon_device_switch_pre,  // 36 两键情景开关
            R.mipmap.icon_device_curtain_pre, // 37 单轨窗帘面板
            R.mipmap.icon_device_curtain_pre, // 38 双轨窗帘面板
            R.mipmap.icon_device_light_pre,   // 39 调光灯
            R.mipmap.icon_device_curtain_pre, // 40 晾衣架
            R.mipmap.icon_device_curtain_pre, // 41 推窗器
            R.mipmap.icon_device_light_pre,   // 42 彩灯200
            R.mipmap.icon_device_sensor_pre,  // 43 光照传感器
            R.mipmap.icon_device_socket_pre,  // 44 计量插座
            R.mipmap.icon_device_switch_pre,  // 45 调光面板
            R.mipmap.icon_device_other_pre,   // 46 热水表
            R.mipmap.icon_device_other_pre,   // 47 新风面板
            R.mipmap.icon_device_sensor_pre,  // 48 环境检测仪
            R.mipmap.icon_device_other_pre,   // 49 水表
            R.mipmap.icon_device_switch_pre,  // 50 三键情景开关
            R.mipmap.icon_device_sensor_pre,  // 51 红外幕帘
            R.mipmap.icon_device_other_pre,   // 52 VRV空调
            R.mipmap.icon_device_other_pre,   // 53 VRV地暖
            R.mipmap.icon_device_other_pre,   // 54 VRV空调面板
            R.mipmap.icon_device_switch_pre,  // 55 单键情景开关
            R.mipmap.icon_device_sensor_pre   // 56 耳温枪
    };
}
