// Stand-in for com.lee.wifiscan.listener.ScanResultListener (a Wi-Fi scan/connect helper library),
// which no registry serves. The callbacks YueWifiHelper reports to, on the main thread.
package com.lee.wifiscan.listener;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface ScanResultListener {

    /**
     * @param scanList   the networks the last scan found
     * @param scanFinish true when scanning has given up: no results came, or the target was not
     *                   among them after the last scan
     */
    void resultSuc(List<ScanResult> scanList, boolean scanFinish);

    /** The target network was not among the scan results (another scan follows, if any are left). */
    void filterFailure();

    /** The phone's Wi-Fi connection changed; wifiInfo is the network it is on now. */
    void connectedWifiCallback(WifiInfo wifiInfo);
}
