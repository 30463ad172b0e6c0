/*
 * Maps a device's identifiers to a numeric type index and a default display name, and provides
 * small hex and bit helpers. getDeviceType works from a numeric device class, zoneType, model
 * string and the endpoint taken from the end of nodeId, and returns a DeviceType holder.
 * getDeviceType2 works from the device-type string held on a DeviceBean2 and returns a list with
 * one entry per channel, so multi-channel switches, scene switches and double-track curtain panels
 * become several entries. Localized names come from resources reached through
 * TalvaTorSdk.getContext(), so that context must be available before either mapping runs. The
 * class keeps no mutable state, and the index numbering shared by both mappings is what
 * isSwitchDevice tests.
 */
package com.talvator.smart.utils;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备工具类
 */
public class FbDeviceUtils {
    private static final String TAG = "FbDeviceUtils";
    static final int defZoneType = 0xFF;

    /**
     * 根据设备类别、zoneType、型号和 nodeId 末尾的 endPoint 获取设备类型下标及默认名称
     *
     * @param deviceClass
     * @param zoneType
     * @param type
     * @param nodeId
     * @return DeviceType
     */
    public static DeviceType getDeviceType(int deviceClass, int zoneType, String type, String nodeId) {
        // The holder is filled only once, after the switch below has settled on index and
        // defaultName, and it is always returned, never null.
        DeviceType deviceType = new DeviceType();
        int index;
        //后面两个字符为endPoint
        String endPoint = "00";
        // The endpoint is the last two characters of nodeId, and nodeId must be longer than two
        // characters. A null nodeId or one of one or two characters keeps "00", so i becomes 0 and
        // every channel check below falls through to the generic name. For example, "ABCD0011"
        // gives "11".
        if (nodeId != null && nodeId.length() > 2) {
            endPoint = nodeId.substring(nodeId.length() - 2, nodeId.length());
        }
        // The endpoint is read as hex, so "11" gives 17 (0x11) and "0A" gives 10. Non-hex trailing
        // characters throw NumberFormatException here, before any mapping. Channel checks below
        // accept both numbering styles: the first channel matches i == 1 or i == 0x10, the second
        // i == 2 or i == 0x11, and so on.
        int i = Integer.parseInt(endPoint, 16);
        // The default stays empty wherever a branch sets only index, such as the "pending"
        // defaults, or matches no endpoint range, so callers can receive "" as a name.
        String defaultName = "";//默认名称
        // Java's definite-assignment rule forces every path through this switch to set index. That
        // is why each inner default assigns 1 even when no name is chosen.
        switch (deviceClass) {
            case 0x0000:
                index = 1;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_0);
                break;
            case 0x0002://开关
                switch (zoneType) {
                    case 1:
                        // type.contains is called on this path and on the other model-checking
                        // branches, so type must be non-null whenever such a branch is reached.
                        // The checks run in order, and the first model match wins.
                        if (type.contains("ZSJ01") || type.contains("ZSJ03")) {
                            //水阀 ZSJ01 ZSJ03
                            index = 30;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_valve);
                        } else if (type.contains("ZSG01") || type.contains("ZSG03")) {
                            //燃气阀 ZSG01 ZSG03
                            index = 35;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Gas_valve);
                        } else if (type.contains("ZSW1G")) {
                            index = 1;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                        } else {
                            index = 1;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                        }
                        break;
                    // In this branch a ZWN01 model counts as a one-channel composite with index 1.
                    // Any other model with zoneType 2 is a two-way switch with index 2 and a
                    // per-channel name.
                    case 2:
                        if (type.contains("ZWN01")) {
                            index = 1;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite1);
                        } else {
                            //两路开关
                            index = 2;
                            // Worked example: nodeId ending "11" gives i = 17 = 0x11, so the
                            // second check matches and the name is device_switch_2_2. An ending of
                            // "05" gives i = 5, which matches neither check and falls to
                            // device_switch_2.
                            if (i == 0x10 || i == 1) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2_1);
                            } else if (i == 0x11 || i == 2) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2_2);
                            } else {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2);
                            }
                        }
                        break;
                    case 3:
                        //三路开关
                        index = 3;
                        // The three-way switch follows the same pattern: channels 1 to 3 or 0x10
                        // to 0x12 get per-channel names, and any other endpoint gets the generic
                        // three-way name.
                        if (i == 0x10 || i == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_1);
                        } else if (i == 0x11 || i == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_2);
                        } else if (i == 0x12 || i == 3) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3_3);
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3);
                        }
                        break;
                    case 4:
                        // A ZWN02 model under zoneType 4 keeps index 1 and names only two switch
                        // channels. Its endpoints 3 and 4 are named by the scene branch of class
                        // 0x0004. Other models are four-way switches with index 4.
                        if (type.contains("ZWN02")) {
                            index = 1;
                            if (i == 0x10 || i == 1) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_2_1);
                            } else if (i == 0x11 || i == 2) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_2_2);
                            } else {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite2);
                            }
                        } else {
                            //四路开关
                            index = 4;
                            if (i == 0x10 || i == 1) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_1);
                            } else if (i == 0x11 || i == 2) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_2);
                            } else if (i == 0x12 || i == 3) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_3);
                            } else if (i == 0x13 || i == 4) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4_4);
                            } else {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4);
                            }
                        }
                        break;
                    // zoneType 6 in this class checks no model. It always gives index 1 with
                    // composite names for channels 1 to 3 or 0x10 to 0x12.
                    case 6:
                        index = 1;
                        if (i == 0x10 || i == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_3_1);
                        } else if (i == 0x11 || i == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_3_2);
                        } else if (i == 0x12 || i == 3) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_3_3);
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite);
                        }
                        break;
                    default:
                        // Unrecognized zoneTypes of this class get index 1 and keep the empty
                        // name.
                        index = 1;//该设备待接入
                        break;
                }
                break;
            case 0x0004://情景开关
                // The scene-switch index depends on key count: 55 for one key and the composite
                // models, 36 for two keys, 50 for three and 5 for four.
                switch (zoneType) {
                    case 1:
                        index = 55;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);
                        break;
                    case 2:
                        if (type.contains("ZWN01")) {
                            index = 55;
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_1);
                        } else {
                            index = 36;
                            // The endpoint number is appended to the name, so i = 2 gives the
                            // device_Two_scene_switch text plus "2". Only the 1..2 range is
                            // accepted here, so a 0x10-style endpoint such as 16 keeps the empty
                            // name.
                            if (i >= 1 && i <= 2) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch) + i;
                            }
                        }
                        break;
                    case 3:
                        index = 50;
                        // Same pattern for three keys: i from 1 to 3 is appended as the suffix,
                        // and any other endpoint leaves the name empty.
                        if (i >= 1 && i <= 3) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch) + i;
                        }
                        break;
                    case 4:
                        if (type.contains("ZWN02")) {
                            index = 55;
                            // For ZWN02 the scene keys are endpoints 3 and 4, or 0x12 and 0x13
                            // (0x10 and 0x11 are its switch channels), named with the suffixes "1"
                            // and "2". Any other endpoint gets the unsuffixed name.
                            if (i == 0x12 || i == 3) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_2) + "1";
                            } else if (i == 0x13 || i == 4) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_2) + "2";
                            } else {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_2);
                            }
                        } else {
                            index = 5;
                            // Four-key scene switches accept i from 1 to 4 as the suffix. Outside
                            // that range the name stays empty, while index is still 5.
                            if (i >= 1 && i <= 4) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch) + i;
                            }
                        }
                        break;
                    case 6:
                        index = 55;
                        // With a ZSN2 model the six keys use endpoints 1 to 6 as suffixes. Other
                        // models name only endpoints 4 to 6 or 0x13 to 0x15, with suffixes 1 to 3.
                        // For example, i = 5 gives device_Composite_scene_3 plus "2".
                        if (type.contains("ZSN2")) {
                            if (i >= 1 && i <= 6) {
                                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_six_scene_switch) + i;
                            }
                        } else if (i == 0x13 || i == 4) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_3) + "1";
                        } else if (i == 0x14 || i == 5) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_3) + "2";
                        } else if (i == 0x15 || i == 6) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_3) + "3";
                        } else {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_Composite_scene_3);
                        }
                        break;
                    default:
                        index = 1;//该设备待接入
                        break;
                }
                break;
            case 0x0009: //智能插座
                // zoneType 1 gives a single socket with index 6. zoneType 2 gives a two-outlet
                // socket with index 7, where the second channel is the USB name. Any other
                // zoneType also gives index 6, but with the non-USB name.
                if (zoneType == 1) {
                    index = 6;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket);
                } else if (zoneType == 2) {
                    index = 7;
                    if (i == 0x10 || i == 1) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_1);
                    } else if (i == 0x11 || i == 2) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_usb);
                    } else {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_2);
                    }
                } else {
                    //非USB智能插座
                    index = 6;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_not_usb);
                }
                break;
            case 0x000A://智能门锁
                index = 8;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_doorlock);
                break;
            case 0x0051:
                index = 44;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_metering_socket);
                break;
            case 0x0053://计量类设备
                // 0x0102 is decimal 258. The two model checks run in order, and a meter matching
                // neither gets the generic water-meter index 49.
                if (zoneType == 0x0102) {//智能水表
                    if (type.contains("WMT03")) {//WMT03 冷水表
                        index = 9;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter_cold);
                    } else if (type.contains("WMT04")) {//WMT04 热水表
                        index = 46;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter_hot);
                    } else {
                        index = 49;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter);
                    }

                } else if (zoneType == 0x0000) {//智能电表
                    index = 10;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartElectricMeter);
                } else {
                    index = 1;//该设备待接入
                }
                break;
            case 0x0100:
                // This model shares class 0x0100 but is named like the two-outlet socket, with
                // index 7. The break inside the if leaves the whole switch, so it never reaches
                // the index 45 assignment below.
                if (type.contains("LXN56-TS27LX")) {
                    index = 7;
                    if (i == 0x10 || i == 1) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_1);
                    } else if (i == 0x11 || i == 2) {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smart_socket_usb);
                    } else {
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_2);
                    }
                    break;
                }
                // Every other class 0x0100 device gets index 45 and a literal name that is not
                // taken from resources.
                index = 45;
                defaultName = "调光面板";
                break;
            case 0x0101://调光灯
                index = 39;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_dimmableLight);
                break;
            case 0x0103://场景开关
                index = 55;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);
                break;
            case 0x0106:
                index = 43;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_lightSensor);
                break;
            case 0x0107:
                index = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                break;
            // Stacked case labels share one result, so 0x010C and 0x0220 both give index 16.
            // Likewise 0x010D and 0x0210 below both give index 15.
            case 0x010C:
            case 0x0220:
                index = 16;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_CTLight);
                break;
            case 0x010D:
            case 0x0210:
                index = 15;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_colorLigh);
                break;
            case 0x0151://PA中继
                index = 11;
                defaultName = "PA中继器";
                break;
            case 0x0163://红外转发器
                index = 12;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_IR_blaster);
                break;
            case 0x0200:
                // Because of short-circuit evaluation, type.contains runs only when zoneType is
                // not 2. zoneType 2, or a WPD01 model with any zoneType, gives the pusher index
                // 41. Anything else gives index 42 with a literal name.
                if (zoneType != 2 && !type.contains("WPD01")) {
                    index = 42;
                    defaultName = "彩灯200";
                } else {
                    //窗帘推杆
                    index = 41;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Window_pusher);
                }
                break;
            case 0x0202://窗帘
                // Models containing "CUR" map to panel indexes 37 and 38, and the others to track
                // indexes 13 and 14. This branch logs the model at error level on every call with
                // zoneType 1.
                if (zoneType == 1) {
                    Log.e(TAG, "getDeviceType: 窗帘" + type);
                    if (type.contains("CUR")) {
                        index = 37;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_single_track);
                    } else {
                        index = 13;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_track);
                    }
                } else if (zoneType == 2) {
                    if (type.contains("CUR")) {
                        index = 38;
                        // For the double-track panel only endpoints 1 and 2 or 0x10 and 0x11 are
                        // named, with suffixes "1" and "2". Any other endpoint keeps index 38 with
                        // an empty name.
                        if (i == 0x10 || i == 1) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_double_track) + "1";
                        } else if (i == 0x11 || i == 2) {
                            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_double_track) + "2";
                        }
                    } else {
                        index = 14;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_double_track);
                    }
                } else if (type.contains("CUR")) {
                    index = 37;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_track);
                } else {
                    index = 13;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_track);
                }
                break;
            case 0x0204:// 晾衣架
                index = 40;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Drying_rack);
                break;
            case 0x0301://暖气片
                index = 17;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_thermostat);
                break;
            case 0x0302:
                // Under class 0x0302 only the FEB56-THM model is singled out, with index 56 and a
                // literal name. Every other model is a temperature and humidity sensor with index
                // 18.
                if (type.contains("FEB56-THM")) {
                    /**
                     * 耳温枪
                     */
                    index = 56;
                    defaultName = "耳温枪";
                } else {
                    /**
                     * 温湿度传感器
                     */
                    index = 18;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sensor_temp);
                }
                break;
            case 0x0303://情景面板
                // Only a model containing ZSW2H gets index 47. Other class 0x0303 devices get
                // index 19.
                if (type.contains("ZSW2H"))//三键情景新风面板
                {
                    index = 47;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Three_button_fresh_air_panel);
                } else {
                    index = 19;
                    defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_air_panel);
                }
                break;
            case 0x0309://气体类传感器
                index = 31;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_pm_2_5);
                break;
            case 0x030A:
                index = 48;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Intelligent_environment_detector);
                break;
            case 0x030B: //夜光灯
                index = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_night_light);
                break;
            case 0x0320://新风机
                index = 29;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_central_air);
                break;
            case 0x0340://VRV，按 endPoint 区分
                // This class switches on the endpoint, not on zoneType. nodeId endings "08", "09"
                // and "0A" give 52, 53 and 54, and any other ending gives 1 with an empty name.
                switch (i) {
                    case 8:
                        index = 52;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_air_conditioner);
                        break;
                    case 9:
                        index = 53;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_floor_heating);
                        break;
                    case 10:
                        index = 54;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_vrv_air_panel);
                        break;
                    default:
                        index = 1;
                        break;
                }
                break;
            case 0x0402:
                // Security sensors are told apart only by zoneType. The two values above 0xFF,
                // 0x8001 and 0x8002, give indexes 27 and 51.
                switch (zoneType) {
                    case 0x0D:// 红外人体传感器
                        index = 20;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                        break;
                    case 0x15:// 门磁
                        index = 21;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_door_sensor);
                        break;
                    case 0x28://  烟感传感器
                        index = 22;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smoke_detector);
                        break;
                    case 0x2A:// 水浸传感器
                        index = 23;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_water_leakage_sensor);
                        break;
                    case 0x2B://  燃气泄露传感器
                        index = 24;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_gas_leakage_sensor);
                        break;
                    case 0x2C:// SOS
                        index = 25;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sos);
                        break;
                    case 0xE3:// 安防遥控器
                        index = 26;
                        defaultName = "安防遥控器";
                        break;
                    case 0x8001:// 一氧化碳传感器
                        index = 27;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_CO);
                        break;
                    case 0x8002:// 红外幔帘
                        index = 51;
                        defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_infraredCurtain);
                        break;
                    default:
                        index = 1;//该设备待接入
                        break;
                }
                break;
            case 0x0403://报警器
                index = 28;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_siren);
                break;
            default:
                // Any device class not listed gets index 1 and an empty name.
                index = 1;//该设备待接入
                break;
        }


        // Both fields are set here for every path, so the returned holder never carries a null
        // name. It carries at worst "".
        deviceType.setType(index);
        deviceType.setDefaultName(defaultName);

        return deviceType;
    }

    /**
     * 根据 getDeviceType 字符串获取设备类型，多路设备按路拆分为多个对象
     *
     * @param deviceBean2
     * @return
     */
    public static List<DeviceBean2> getDeviceType2(DeviceBean2 deviceBean2) {
        // The list is empty when the type string is not mapped. Otherwise it has one entry, or one
        // per channel for the looped cases.
        List<DeviceBean2> deviceBean2s = new ArrayList<>();
        int index = 0;
        boolean isEndPoint = false;
        String defaultName = null;
        // These substring checks run before the exact-match switch and are tried in order, so the
        // first match wins. Because getDeviceType() is used with contains, it must be non-null.
        // Any string containing "0x0100", for example, takes the dimmer branch whatever follows.
        if (deviceBean2.getDeviceType().contains("0x0100")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_dimmer_switch);
            index = 39;
            isEndPoint = true;
        } else if (deviceBean2.getDeviceType().contains("0x0101")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_dimmableLight);
            index = 39;
            isEndPoint = true;
        } else if (deviceBean2.getDeviceType().contains("0x0220")
                || deviceBean2.getDeviceType().contains("0x010C")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_CTLight);
            index = 16;
            isEndPoint = true;
        } else if (deviceBean2.getDeviceType().contains("0x0210")
                || deviceBean2.getDeviceType().contains("0x010D")) {
            defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_colorLigh);
            index = 15;
            isEndPoint = true;
        }
        // In these branches the input bean is changed in place. Its type is set, and its name is
        // replaced only when empty; TextUtils.isEmpty is true for null and "". It then yields a
        // single list entry.
        if (isEndPoint) {
            if (index != 0) {
                deviceBean2.setType(index);
                if (TextUtils.isEmpty(deviceBean2.getName()))
                    deviceBean2.setName(defaultName);
                deviceBean2s.add(deviceBean2.clone());
            } else {
                Log.e(TAG, "getDeviceType2...未接入: " + deviceBean2.getDeviceType());
            }
            return deviceBean2s;
        }

        // A switch on a String compares with equals, so a case matches only an identical,
        // case-sensitive string. For example, "0x000a0001" would not reach the door-lock case.
        // Strings caught by the contains checks above never get here.
        switch (deviceBean2.getDeviceType()) {
            case "0x00010001":
                index = 1;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_0);
                break;
            case "0x00020001"://一路开关
                index = 1;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_1);
                break;
            // Worked example: with getName0() empty and getName1() set to "Hall", the first entry
            // is named with the device_switch_2 text plus "1", and the second is named "Hall".
            // Each pass sets type 2, copies that channel's state into state, and records the
            // channel number through setIndex.
            case "0x00020002": {//两路开关
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_2);
                for (int i = 0; i < 2; i++) {
                    deviceBean2.setType(2);
                    switch (i) {
                        case 0:
                            deviceBean2.setState(deviceBean2.getState0());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setState(deviceBean2.getState1());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    // The same bean is reused on every pass, so each entry comes from clone()
                    // called right after that pass's setters. When the loop ends, the input bean
                    // itself holds the last channel's state, name and index.
                    deviceBean2s.add(deviceBean2.clone());
                }
                // Looped cases return here, so they skip the shared single-entry block at the end.
                // There, the fallback applies only to an empty overall name, whereas in these
                // loops per-channel names always overwrite it.
                return deviceBean2s;
            }
            case "0x00020003": {//三路开关
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_3);
                for (int i = 0; i < 3; i++) {
                    deviceBean2.setType(3);
                    switch (i) {
                        case 0:
                            deviceBean2.setState(deviceBean2.getState0());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setState(deviceBean2.getState1());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                        case 2:
                            deviceBean2.setState(deviceBean2.getState2());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName2()) ? name + (i + 1) : deviceBean2.getName2());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    deviceBean2s.add(deviceBean2.clone());
                }
                return deviceBean2s;
            }
            case "0x00020004": {//四路开关
                // The four-way loop follows the two-way pattern with type 4, reading state0 to
                // state3 and name0 to name3.
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_switch_4);
                for (int i = 0; i < 4; i++) {
                    deviceBean2.setType(4);
                    switch (i) {
                        case 0:
                            deviceBean2.setState(deviceBean2.getState0());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setState(deviceBean2.getState1());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                        case 2:
                            deviceBean2.setState(deviceBean2.getState2());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName2()) ? name + (i + 1) : deviceBean2.getName2());
                            break;
                        case 3:
                            deviceBean2.setState(deviceBean2.getState3());
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName3()) ? name + (i + 1) : deviceBean2.getName3());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    deviceBean2s.add(deviceBean2.clone());
                }
                return deviceBean2s;
            }
            case "0x00040001"://一路情景开关
                index = 55;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_one_scene_switch);
                break;
            case "0x00040002": {//两路情景开关
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_Two_scene_switch);
                // The scene-switch loops set type, name and index, but unlike the switch loops
                // they do not touch state. Each entry keeps whatever state the bean arrived with.
                for (int i = 0; i < 2; i++) {
                    deviceBean2.setType(36);
                    switch (i) {
                        case 0:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    deviceBean2s.add(deviceBean2.clone());
                }
                return deviceBean2s;
            }
            case "0x00040003": {//三路情景开关
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_three_scene_switch);
                for (int i = 0; i < 3; i++) {
                    deviceBean2.setType(50);
                    switch (i) {
                        case 0:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                        case 2:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName2()) ? name + (i + 1) : deviceBean2.getName2());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    deviceBean2s.add(deviceBean2.clone());
                }
                return deviceBean2s;
            }
            case "0x00040004": {//四路情景开关
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_four_scene_switch);
                for (int i = 0; i < 4; i++) {
                    // The four-key scene loop uses type 5, matching the index getDeviceType gives
                    // four-key scene switches.
                    deviceBean2.setType(5);
                    switch (i) {
                        case 0:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                        case 2:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName2()) ? name + (i + 1) : deviceBean2.getName2());
                            break;
                        case 3:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName3()) ? name + (i + 1) : deviceBean2.getName3());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    deviceBean2s.add(deviceBean2.clone());
                }
                return deviceBean2s;
            }
            // Single-entry cases only choose index and defaultName here. The bean is updated and
            // added after the switch.
            case "0x00090001"://智能插座
                index = 6;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket);
                break;
            case "0x00090002"://两路插座
                index = 7;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_socket_2);
                break;
            case "0x000A0001":
                /**
                 * 智能门锁
                 */
                index = 8;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_doorlock);
                break;
            case "0x00510001":
                index = 44;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_metering_socket);
                break;
            case "0x00530000": // 电表
                index = 10;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartElectricMeter);
                break;
            case "0x00530102": // 水表
                index = 49;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_smartWaterMeter);
                break;
            case "0x01060001":
                index = 43;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_lightSensor);
                break;
            case "0x01510001": // PA中继器
                index = 11;
                defaultName = "PA中继器";
                break;
            case "0x01630001": //   红外转发器
                index = 12;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_IR_blaster);
                break;
            case "0x02000002"://窗帘推杆
                index = 41;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Window_pusher);
                break;
            case "0x02020001"://窗帘面板
                index = 37;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_single_track);
                break;
            case "0x02020002": {//双轨窗帘面板
                String name = TalvaTorSdk.getContext().getResources().getString(R.string.device_curtain_panel_double_track);
                // The double-track curtain panel loop uses type 38 and per-channel names with
                // suffixes "1" and "2". Like the scene loops, it leaves state unchanged.
                for (int i = 0; i < 2; i++) {
                    deviceBean2.setType(38);
                    switch (i) {
                        case 0:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName0()) ? name + (i + 1) : deviceBean2.getName0());
                            break;
                        case 1:
                            deviceBean2.setName(TextUtils.isEmpty(deviceBean2.getName1()) ? name + (i + 1) : deviceBean2.getName1());
                            break;
                    }
                    deviceBean2.setIndex(i);
                    deviceBean2s.add(deviceBean2.clone());
                }
                return deviceBean2s;
            }
            case "0x02040001":
                //晾衣架
                index = 40;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Drying_rack);
                break;
            case "0x03010001":  //暖气片
                index = 17;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_thermostat);
                break;
            case "0x03020001": // 温度传感器
                index = 18;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sensor_temp);
                break;
            case "0x03030001": //   情景面板
                index = 19;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_air_panel);
                break;
            case "0x03090001":
                index = 31;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_pm_2_5);
                break;
            case "0x030A0001":
                index = 48;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.Intelligent_environment_detector);
                break;
            case "0x030B0001":
                index = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_night_light);
                break;
            case "0x03200001"://新风
                index = 29;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_central_air);
                break;
            case "0x0402000D":// 人体
                index = 20;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_human_body);
                break;
            case "0x04020015":
                //门磁
                index = 21;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_door_sensor);
                break;
            case "0x04020028":
                //烟雾报警器
                index = 22;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_smoke_detector);
                break;
            case "0x0402002A":
                //水浸
                index = 23;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_water_leakage_sensor);
                break;
            case "0x0402002B":
                //气体泄露
                index = 24;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_gas_leakage_sensor);
                break;
            case "0x0402002C":
                //求救
                index = 25;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_sos);
                break;
            case "0x04020115":
                //安防遥控器
                index = 26;
                defaultName = "安防遥控器";
                break;
            case "0x04028001":
                //一氧化碳
                index = 27;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_CO);
                break;
            case "0x04028002":
                //红外幔帘
                index = 51;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_sensor_infraredCurtain);
                break;
            case "0x04030001": //报警器
                index = 28;
                defaultName = TalvaTorSdk.getContext().getResources().getString(R.string.device_name_siren);
                break;
            default:
                // An unmatched string leaves index at 0. Zero is the unmapped sentinel tested
                // below, since no case assigns it.
                break;
        }
        // A mapped type gives one entry: type is set, and an existing non-empty name is kept
        // rather than replaced by the default. With index 0 nothing is added; an error is logged
        // and the empty list is returned.
        if (index != 0) {
            deviceBean2.setType(index);
            if (TextUtils.isEmpty(deviceBean2.getName()))
                deviceBean2.setName(defaultName);
            deviceBean2s.add(deviceBean2.clone());
        } else {
            Log.e(TAG, "getDeviceType2...未接入: " + deviceBean2.getDeviceType());
        }

        return deviceBean2s;
    }

    /**
     * 根据string数据名字获取id
     *
     * @param stringName
     * @return
     */
    public static int getStringId(String stringName) {
        // getIdentifier returns 0 when no string resource has that name. The lookup uses the fixed
        // package "com.talvator.smart", whatever package the context belongs to.
        return TalvaTorSdk.getContext().getResources().getIdentifier(stringName, "string", "com.talvator.smart");
    }

    /**
     * 字节数组转成String
     *
     * @param bytes
     * @return
     */
    public static String bytes2HexString(byte[] bytes) {
        // An empty array gives "". The loop concatenates strings, producing two uppercase hex
        // digits per byte.
        String ret = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff" rather
            // than a sign-extended value.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // A one-digit result is left-padded so each byte always contributes two characters.
            // For example, byte 5 gives "5", which becomes "05".
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * 获取到list，列表的0，1.。。代表是那个endPoint的在线
     *
     * @param endpoint
     * @return
     */
    public static int[] HexString2Int(String endpoint) {
        // Sixteen slots hold bits 0 to 15. Only the first four hex characters of endpoint are
        // used, and at most 16 binary digits can result, so every index stays in range. The input
        // must have at least four characters, or substring throws.
        int[] chars = new int[16];
        //交换前后两个字节后才能解析为二进制bit
        endpoint = endpoint.substring(2, 4) + endpoint.substring(0, 2);

        // The binary string has no leading zeros. For example, input "0300" is swapped to "0003",
        // parsed as 3 and becomes "11".
        String endPointBinaryValue = HexStr2Byte(endpoint);
        int j = 0;
        // Reading from the last character puts the least significant bit in slot 0. For "11" that
        // gives chars[0] = 1 and chars[1] = 1, and every slot not reached stays 0.
        for (int i = (endPointBinaryValue.length() - 1); i >= 0; i--) {
            chars[j] = Integer.parseInt(endPointBinaryValue.substring(i, i + 1));
            j++;
        }
        Log.e(TAG, "HexString2Int: ");
        return chars;
    }

    public static String HexStr2Byte(String strIn) {
        // An empty input gives null. A non-empty string that is not valid hex, or whose value
        // exceeds Integer.MAX_VALUE, throws NumberFormatException from parseInt.
        if (strIn.length() < 1) {
            return null;
        } else {
            // For example, "0003" gives "11" and "0100" gives "100000000". The string holds
            // exactly as many digits as the value needs, and "0" for zero.
            return Integer.toBinaryString(Integer.parseInt(strIn, 16));
        }
    }

    private static byte toByte(char c) {
        // Looks the character up in the lowercase hex digits, so 'a' gives 10. Uppercase or
        // non-hex characters give indexOf's -1, which the cast keeps as byte -1.
        return (byte) "0123456789abcdef".indexOf(c);
    }


    public static boolean isSwitchDevice(int type) {
        // Returns true for exactly 13 type indexes. They match indexes assigned by the mappings
        // above, such as 6 and 7 for sockets, 15 and 16 for lights, 28 for the siren, 30 and 35
        // for valves, 39 for dimmable lights and 44 for the metering socket. Scene-switch indexes
        // such as 5, 36, 50 and 55 are not included.
        if (type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 6
                || type == 7
                || type == 15
                || type == 16
                || type == 28
                || type == 30
                || type == 35
                || type == 39
                || type == 44) {

            return true;
        }
        return false;
    }

    public static boolean isSwitchDeviceForOne(int type) {
        // Compares against the single int constant 0x20001 (decimal 131073), not against a
        // device-type string such as those used by getDeviceType2.
        if (type == 0x20001) {
            return true;
        }
        return false;
    }

    /**
     * Plain holder returned by getDeviceType, which fills both fields with setters before
     * returning it.
     */
    public static class DeviceType {
        /**
         * Type index from getDeviceType's numbering, for example 2 for a two-way switch. It
         * defaults to 0 until set.
         */
        int type;
        /**
         * Default display name. It is null until set, and getDeviceType may set it to "" when no
         * name applies.
         */
        String defaultName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDefaultName() {
            return defaultName;
        }

        public void setDefaultName(String defaultName) {
            this.defaultName = defaultName;
        }
    }
}
