package com.talvator.smart.utils;

/**
 * 判断设备能否被控制（开关、灯、插座、窗帘、门锁、报警器等）
 * The deviceId is the ZigBee device id the gateway reports.
 */
public class JudgingControllableDeviceUtils {

    public static final int CONTROLLABLE = 1;
    public static final int NOT_CONTROLLABLE = 0;

    /**
     * @return CONTROLLABLE for devices that take commands, NOT_CONTROLLABLE for sensors and the rest
     */
    public static int device(int deviceId) {
        switch (deviceId) {
            case 0x0000: // 开关
            case 0x0002: // 开关
            case 0x0009: // 智能插座
            case 0x000A: // 智能门锁
            case 0x0051: // 计量插座
            case 0x0100: // 灯
            case 0x0101: // 调光灯
            case 0x010C: // 色温灯
            case 0x010D: // 彩灯
            case 0x0200: // 彩灯、推窗器
            case 0x0202: // 窗帘
            case 0x0204: // 晾衣架
            case 0x0210: // 户外灯带
            case 0x0220: // 照明射灯
            case 0x0301: // 暖气片
            case 0x0320: // 新风机
            case 0x0340: // VRV
            case 0x0403: // 声光报警器
                return CONTROLLABLE;
            default:
                return NOT_CONTROLLABLE;
        }
    }
}
