// Stand-in for com.lee.wifiscan.Utils.YueWifiHelper (a Wi-Fi scan/connect helper library), which no
// registry serves. It works through android.net.wifi.WifiManager and its broadcasts: startScan asks
// for a scan and reports SCAN_RESULTS_AVAILABLE_ACTION's results; filterAndConnectTargetWifi joins
// the open network named targetSsid and reports the connection from NETWORK_STATE_CHANGED_ACTION
// (or at once, when the phone is already on it). Under Robolectric the scan results and the
// connection come from ShadowWifiManager (setScanResults, setConnectionInfo).
package com.lee.wifiscan.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.lee.wifiscan.listener.ScanResultListener;

import java.util.List;

public class YueWifiHelper {

    /** Scans made before the target counts as not found */
    private static final int MAX_SCANS = 3;
    /** A scan that brings no results within this time ends the scanning */
    private static final long SCAN_TIMEOUT_MS = 15000;

    private final Context context;
    private final ScanResultListener listener;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scanCount;
    private boolean scanReceiverRegistered;
    private boolean networkReceiverRegistered;

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stop();
            listener.resultSuc(wifiManager.getScanResults(), true);
        }
    };

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            handler.removeCallbacks(scanTimeout);
            listener.resultSuc(wifiManager.getScanResults(), false);
        }
    };

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null) {
                listener.connectedWifiCallback(wifiInfo);
            }
        }
    };

    public YueWifiHelper(AppCompatActivity activity, ScanResultListener listener) {
        this.context = activity.getApplicationContext();
        this.listener = listener;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public void startScan() {
        if (!scanReceiverRegistered) {
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            scanReceiverRegistered = true;
        }
        scanCount = 0;
        scan();
    }

    private void scan() {
        scanCount++;
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
        wifiManager.startScan();
    }

    public void stop() {
        handler.removeCallbacks(scanTimeout);
        if (scanReceiverRegistered) {
            context.unregisterReceiver(scanReceiver);
            scanReceiverRegistered = false;
        }
    }

    public void destroy() {
        stop();
        if (networkReceiverRegistered) {
            context.unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }
    }

    /**
     * Joins targetSsid if the scan found it; otherwise scans again, and after MAX_SCANS reports
     * the scan as finished.
     */
    public void filterAndConnectTargetWifi(List<ScanResult> scanList, String targetSsid, boolean scanFinish) {
        boolean found = false;
        if (scanList != null) {
            for (ScanResult scanResult : scanList) {
                if (targetSsid != null && targetSsid.equals(scanResult.SSID)) {
                    found = true;
                }
            }
        }
        if (!found) {
            listener.filterFailure();
            if (scanCount < MAX_SCANS) {
                scan();
            } else {
                stop();
                listener.resultSuc(scanList, true);
            }
            return;
        }
        if (!networkReceiverRegistered) {
            context.registerReceiver(networkReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            networkReceiverRegistered = true;
        }
        String quotedSsid = "\"" + targetSsid + "\"";
        WifiInfo current = wifiManager.getConnectionInfo();
        if (current != null && quotedSsid.equals(current.getSSID())) {
            listener.connectedWifiCallback(current);
            return;
        }
        // The gateway's hotspot is open
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quotedSsid;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager.addNetwork(config);
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    /**
     * True while the phone is on the network wifiInfo describes.
     */
    public boolean isConnected(WifiInfo wifiInfo) {
        WifiInfo current = wifiManager.getConnectionInfo();
        return wifiInfo != null && current != null && wifiInfo.getSSID() != null
                && wifiInfo.getSSID().equals(current.getSSID());
    }
}
