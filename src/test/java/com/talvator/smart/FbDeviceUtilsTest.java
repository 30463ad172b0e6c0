/*
 * Checks FbDeviceUtils as plain functions. getDeviceType turns a class, zone, model and node id
 * into a type index and a default name. getDeviceType2 splits one DeviceBean2 into a list with one
 * entry per channel. Other tests cover string-id lookup, the hex helpers and the set of switch
 * types. t compares type and name together, using the four inputs as the failure message. split
 * builds a bean from a variadic list. channels checks the list size and then every entry's type,
 * index, state and name.
 */
package com.talvator.smart;

import static com.talvator.smart.R.string.*;
import static com.talvator.smart.utils.FbDeviceUtils.*;
import static org.junit.Assert.*;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Type index and default name per class / zone / model / endpoint, and the Smart tab's per-channel split. */
@RunWith(RobolectricTestRunner.class)
public class FbDeviceUtilsTest {

    /**
     * Resolves through the SDK's context, so the expected names come from the same resources the
     * code reads.
     */
    private static String s(int id) {
        return TalvaTorSdk.getContext().getString(id);
    }

    /**
     * Takes a resource id and resolves it. The String overload covers literal names and the ""
     * expected for unknown combinations.
     */
    private static void t(int cls, int zone, String model, String node, int type, int name) {
        t(cls, zone, model, node, type, s(name));
    }

    private static void t(int cls, int zone, String model, String node, int type, String name) {
        DeviceType d = getDeviceType(cls, zone, model, node);
        // Both sides are joined as "type name", so a single assert catches either mismatch. The
        // message names the case, for example "2/1/ZSJ03/".
        assertEquals(cls + "/" + zone + "/" + model + "/" + node, type + " " + name, d.getType() + " " + d.getDefaultName());
    }

    /**
     * Arguments fill state, state0, state1, state2 and name1 in that order, and any missing ones
     * stay null. For example, ("x","1","0","1","Hall") sets state "x", state0 "1", state1 "0",
     * state2 "1" and name1 "Hall".
     */
    private static List<DeviceBean2> split(String deviceType, String name, String... stateAndNames) {
        DeviceBean2 b = new DeviceBean2();
        b.setDeviceType(deviceType);
        b.setName(name);
        b.setState(stateAndNames.length > 0 ? stateAndNames[0] : null);
        b.setState0(stateAndNames.length > 1 ? stateAndNames[1] : null);
        b.setState1(stateAndNames.length > 2 ? stateAndNames[2] : null);
        b.setState2(stateAndNames.length > 3 ? stateAndNames[3] : null);
        b.setName1(stateAndNames.length > 4 ? stateAndNames[4] : null);
        return getDeviceType2(b);
    }

    /**
     * stateName alternates a state and a name, so four strings mean two entries. Entry k must
     * carry index k.
     */
    private static void channels(List<DeviceBean2> l, int type, String... stateName) {
        assertEquals(stateName.length / 2, l.size());
        for (int k = 0; k < l.size(); k++) {
            DeviceBean2 b = l.get(k);
            assertEquals(type + " " + k + " " + stateName[2 * k] + " " + stateName[2 * k + 1],
                    b.getType() + " " + b.getIndex() + " " + b.getState() + " " + b.getName());
        }
    }

    @Test
    public void classZoneAndModelPickTheTypeAndName() {
        t(0x0000, 0, null, null, 1, device_switch_0);
        t(0x0002, 1, "ZSJ03", "", 30, device_valve);
        t(0x0002, 1, "ZSG01", "", 35, device_Gas_valve);
        t(0x0002, 1, "ZSW9", "", 1, device_switch_1);
        t(0x0002, 2, "ZWN01", "", 1, device_Composite1);
        t(0x0002, 5, "", "", 1, "");
        t(0x0009, 1, "", "", 6, device_socket);
        t(0x0009, 3, "", "", 6, device_smart_socket_not_usb);
        t(0x000A, 0, null, null, 8, device_name_doorlock);
        t(0x0053, 0x0102, "WMT03", "", 9, device_name_smartWaterMeter_cold);
        t(0x0053, 0x0102, "WMT04", "", 46, device_name_smartWaterMeter_hot);
        t(0x0053, 0x0102, "WMT01", "", 49, device_name_smartWaterMeter);
        t(0x0053, 0, "", "", 10, device_name_smartElectricMeter);
        t(0x0053, 1, "", "", 1, "");
        t(0x0100, 0, "LXN56-TS27LX", "A11", 7, device_smart_socket_usb);
        t(0x0100, 0, "D", "", 45, "调光面板");
        t(0x0220, 0, null, null, 16, device_name_CTLight);
        t(0x0200, 1, "X", "", 42, "彩灯200");
        t(0x0200, 1, "WPD01", "", 41, Window_pusher);
        t(0x0200, 2, "X", "", 41, Window_pusher);
        t(0x0202, 1, "CUR", "", 37, device_curtain_panel_single_track);
        t(0x0202, 1, "TRK", "", 13, device_curtain_track);
        t(0x0202, 2, "TRK", "", 14, device_curtain_double_track);
        t(0x0202, 4, "CUR", "", 37, device_curtain_panel_track);
        t(0x0302, 0, "FEB56-THM", "", 56, "耳温枪");
        t(0x0302, 0, "X", "", 18, device_sensor_temp);
        t(0x0303, 0, "ZSW2H", "", 47, Three_button_fresh_air_panel);
        t(0x0402, 0x8002, null, null, 51, device_name_sensor_infraredCurtain);
        t(0x0402, 0xE3, null, null, 26, "安防遥控器");
        t(0x0402, 0x99, null, null, 1, "");
        t(0x0403, 0, null, null, 28, device_name_siren);
        t(0x7777, 0, null, null, 1, "");
    }

    @Test
    public void endpointIsTheHexTailOfALongerNodeId() {
        // The hex tail of the node picks the VRV kind: 08 gives 52, 09 gives 53 and 0A gives 54,
        // while 10 is unknown. For class 0x0002 zone 3, "A12" gives the channel-3 name, but "12"
        // alone, with nothing before the tail, gives the plain three-gang name.
        t(0x0340, 0, null, "00158D08", 52, device_vrv_air_conditioner);
        t(0x0340, 0, null, "00158D09", 53, device_vrv_floor_heating);
        t(0x0340, 0, null, "00158D0A", 54, device_vrv_air_panel);
        t(0x0340, 0, null, "00158D10", 1, "");
        t(0x0002, 3, "", "A12", 3, device_switch_3_3);
        t(0x0002, 3, "", "12", 3, device_switch_3);
    }

    @Test
    public void channelNamesTakeBothEndpointNumberings() {
        // For the two-gang switch, A10 and A01 both mean channel 1, and A11 and A02 both mean
        // channel 2. A03 is past the channel count and falls back to the base name. The four-gang
        // rows follow the same pattern, with A13 and A04 both meaning channel 4.
        t(0x0002, 2, "", "A10", 2, device_switch_2_1);
        t(0x0002, 2, "", "A01", 2, device_switch_2_1);
        t(0x0002, 2, "", "A11", 2, device_switch_2_2);
        t(0x0002, 2, "", "A02", 2, device_switch_2_2);
        t(0x0002, 2, "", "A03", 2, device_switch_2);
        t(0x0002, 4, "", "A13", 4, device_switch_4_4);
        t(0x0002, 4, "", "A04", 4, device_switch_4_4);
        t(0x0002, 4, "", "A05", 4, device_switch_4);
        t(0x0002, 4, "ZWN02", "A11", 1, device_Composite_2_2);
        t(0x0002, 4, "ZWN02", "A03", 1, device_Composite2);
        t(0x0002, 6, "", "A03", 1, device_Composite_3_3);
        t(0x0002, 6, "", "A13", 1, device_Composite);
        t(0x0009, 2, "", "A10", 7, device_socket_1);
        t(0x0009, 2, "", "A02", 7, device_smart_socket_usb);
        t(0x0009, 2, "", "A05", 7, device_socket_2);
        // For the double-track panel and the scene switches, the expected name is the base name
        // with the channel digit appended. An endpoint outside the range gives an empty name.
        t(0x0202, 2, "CUR", "A11", 38, s(device_curtain_panel_double_track) + "2");
        t(0x0202, 2, "CUR", "A03", 38, "");
        t(0x0004, 1, "", "", 55, device_one_scene_switch);
        t(0x0004, 2, "ZWN01", "", 55, device_Composite_scene_1);
        t(0x0004, 2, "", "A02", 36, s(device_Two_scene_switch) + "2");
        t(0x0004, 2, "", "A10", 36, "");
        t(0x0004, 3, "", "A03", 50, s(device_three_scene_switch) + "3");
        t(0x0004, 4, "ZWN02", "A12", 55, s(device_Composite_scene_2) + "1");
        t(0x0004, 4, "ZWN02", "A04", 55, s(device_Composite_scene_2) + "2");
        t(0x0004, 4, "ZWN02", "A01", 55, device_Composite_scene_2);
        t(0x0004, 4, "", "A04", 5, s(device_four_scene_switch) + "4");
        t(0x0004, 6, "ZSN2", "A06", 55, s(device_six_scene_switch) + "6");
        t(0x0004, 6, "", "A13", 55, s(device_Composite_scene_3) + "1");
        t(0x0004, 6, "", "A06", 55, s(device_Composite_scene_3) + "3");
        t(0x0004, 6, "", "A01", 55, device_Composite_scene_3);
        t(0x0004, 5, "", "", 1, "");
    }

    @Test
    public void stringIdIsTheAppStringOfThatNameOrZero() {
        // Lookup is by resource name, and a name with no such resource gives 0.
        assertEquals(device_switch_1, getStringId("device_switch_1"));
        assertEquals(0, getStringId("no_such_string"));
    }

    @Test
    public void multiChannelTypesGiveOneCloneAChannel() {
        String two = s(device_switch_2), three = s(device_switch_3);
        // For multi-channel switches, channel states come from state0 onward and state itself is
        // skipped. Names become the base name plus the channel number, and "Old" is ignored. In
        // the three-gang case, name1 "Hall" replaces only the second channel's name.
        channels(split("0x00020002", "Old", "x", "0", "1"), 2, "0", two + "1", "1", two + "2");
        List<DeviceBean2> l = split("0x00020003", null, "x", "1", "0", "1", "Hall");
        channels(l, 3, "1", three + "1", "0", "Hall", "1", three + "3");
        // Each channel is its own object, not the same bean added again.
        assertNotSame(l.get(0), l.get(1));
        String scene = s(device_Two_scene_switch);
        // The scene switch and curtain track differ: every channel copies the bean's state, so "1"
        // appears twice even though state0 and state1 are "0".
        channels(split("0x00040002", "Old", "1", "0", "0"), 36, "1", scene + "1", "1", scene + "2");
        String track = s(device_curtain_panel_double_track);
        channels(split("0x02020002", null, "0"), 38, "0", track + "1", "0", track + "2");
    }

    @Test
    public void singleTypesGiveOneEntryAndUnknownNone() {
        // Single types give one entry with the bean's state. The name is the bean's own name when
        // it is non-empty ("Mine", "Lamp"); otherwise the default name is used.
        channels(split("0x00020001", "", "1"), 1, "1", s(device_switch_1));
        channels(split("0x00090001", "Mine", "1"), 6, "1", "Mine");
        channels(split("0x00090002", null), 7, null, s(device_socket_2));
        channels(split("0x01510001", null), 11, null, "PA中继器");
        channels(split("0x01000003", null), 39, null, s(device_name_dimmer_switch));
        channels(split("0x01010002", null), 39, null, s(device_name_dimmableLight));
        channels(split("0x010C0001", "Lamp"), 16, null, "Lamp");
        channels(split("0x02100001", null), 15, null, s(device_name_colorLigh));
        // A type string with no match gives an empty list.
        assertTrue(split("0x99990001", "X").isEmpty());
    }

    @Test
    public void hexHelpers() {
        // Output is upper case with two digits per byte, and an empty array gives "".
        // HexStr2Byte("0A") returns the binary digits "1010" as a string, and an empty input gives
        // null.
        assertEquals("0AFF10", bytes2HexString(new byte[]{0x0A, (byte) 0xFF, 0x10}));
        assertEquals("", bytes2HexString(new byte[0]));
        assertEquals("1010", HexStr2Byte("0A"));
        assertNull(HexStr2Byte(""));
        int[] bits = new int[16];
        bits[0] = bits[2] = bits[15] = 1;
        // Each byte's bits are listed low bit first, with bytes in order. 05 sets indexes 0 and 2,
        // and 80 sets index 7 of the second byte, which is 8+7 = 15.
        assertArrayEquals(bits, HexString2Int("0580"));
    }

    @Test
    public void switchTypesAreTheOnOffIndexes() {
        // Every index from 0 to 56 is checked both ways: listed types must give true, and all
        // others false.
        List<Integer> on = Arrays.asList(1, 2, 3, 4, 6, 7, 15, 16, 28, 30, 35, 39, 44);
        for (int type = 0; type <= 56; type++) {
            assertEquals("type " + type, on.contains(type), isSwitchDevice(type));
        }
    }
}
