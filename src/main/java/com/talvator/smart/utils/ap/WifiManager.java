/*
 * Provisions a device over Wi-Fi. A scan through YueWifiHelper looks for the network named by
 * start's name argument. Once the phone reports it has joined that network, a background thread
 * opens a TCP socket to the gateway host on port 8686 and sends the home network's SSID and
 * password as RSA-encrypted, Base64-encoded JSON. The outcome reaches an OnResultListener on the
 * UI thread: onSuccess, or onFailure with 0 (scan ended without joining), -1 (link not up in time)
 * or -2 (other errors). init must run before start, and the shared fields scanFinish, step and
 * targetWifiInfo link the scan callbacks, the thread and the public calls.
 */
package com.talvator.smart.utils.ap;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.lee.wifiscan.Utils.YueWifiHelper;
import com.lee.wifiscan.listener.ScanResultListener;
import com.talvator.smart.utils.FbSPUtils;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Socket;
import java.util.List;

public class WifiManager {

    /**
     * Created eagerly, and the constructor is private, so getInstance hands out this one object
     * and its fields carry over from one provisioning run to the next.
     */
    private static WifiManager mWifiManager=new WifiManager();


    private WifiManager(){

    }

    public static WifiManager getInstance(){
        return mWifiManager;
    }


    YueWifiHelper helper;
    String targetWifi ;
    String wifiSSid;
    String wifiPassword;
    Socket tcpSocket;
    OnResultListener mOnResultListener;
    AppCompatActivity mContext;
    WifiInfo targetWifiInfo;

    /**
     * Must run before start or sendWifi: it builds the helper that both depend on, routes its scan
     * callbacks to mScanResultListener, and keeps the activity used to post results to the UI
     * thread.
     */
    public void init(AppCompatActivity context){
        this.mContext=context;
        helper=new YueWifiHelper(context, mScanResultListener);
    }

    /**
     * Stores the device network name to look for, and the SSID and password to hand over. A null
     * or empty password is sent as an empty string. The run flags are reset so a finished earlier
     * run does not block this scan. Does nothing until init has run, or after destroy.
     */
    public void start(String ssid,String pwd,String name){
        if(helper!=null){
            targetWifi=name;
            wifiSSid=ssid;
            wifiPassword=TextUtils.isEmpty(pwd)?"":pwd;
            scanSize=0;
            step=0;
            scanFinish=false;
            targetWifiInfo=null;
            helper.startScan();
        }
    }

    /**
     * Rescans with the name, SSID and password kept from the last start(ssid, pwd, name) call.
     */
    public void start(){
        if(helper!=null){
            scanSize=0;
            step=0;
            scanFinish=false;
            targetWifiInfo=null;
            helper.startScan();
        }
    }

    /**
     * Leaves helper null, so both start methods are ignored until init is called again. The socket
     * is closed only when a helper was still present.
     */
    public void destroy(){
        if(helper!=null){
            helper.stop();
            helper.destroy();
            helper=null;
            if(tcpSocket!=null){
                try {
                    tcpSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setOnResultListener(OnResultListener callBack){
        mOnResultListener=callBack;

    }


    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
    /**
     * Set once the scan ends or the target network is joined. Both scan callbacks check it first,
     * so a run ends in either failure code 0 or a TCP attempt, not both.
     */
    boolean scanFinish=false;
    /**
     * 0 after start; set to 1 on the UI thread when the device confirms the credentials.
     */
    int step=0;


    int scanSize=0;
    ScanResultListener mScanResultListener=new ScanResultListener() {
        @Override
        public void resultSuc(List<ScanResult> scanList, boolean scanFinish) {

            // Once a run is settled, later scan batches are ignored. A final batch ends the run
            // with failure code 0. An earlier batch goes back to the helper to find and join
            // targetWifi.
            if(!WifiManager.this.scanFinish){
                if(scanFinish){
                    WifiManager.this.scanFinish=true;
                    helper.stop();
                    if(mOnResultListener!=null&&mContext!=null){
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOnResultListener.onFailure(0,"");
                            }
                        });
                    }
                }else{
                    helper.filterAndConnectTargetWifi(scanList,targetWifi,scanFinish);
                }
            }


        }

        @Override
        public void filterFailure() {

        }

        @Override
        public synchronized void connectedWifiCallback(WifiInfo wifiInfo) {
            if(!TextUtils.isEmpty(targetWifi)&&wifiInfo.getSSID().equals("\""+targetWifi+"\"")){
                    targetWifiInfo=wifiInfo;
                if(!scanFinish){
                    scanFinish=true;
                    tcpConnect(wifiInfo);
                }

            }

        }


    };

    /**
     * Resends the credentials over a new connection to the last matched network. Returns false if
     * no match has been seen since the last start.
     */
    public boolean sendWifi(){
        if(targetWifiInfo!=null){
            tcpConnect(targetWifiInfo);

            return true;
        }else{
            return false;
        }

    }

    private void tcpConnect(WifiInfo wifiInfo){
            // The exchange runs off the calling thread, and every listener call is posted back
            // through mContext.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        // Closes the socket from an earlier attempt before a new one replaces it.
                        if(tcpSocket!=null){
                            tcpSocket.close();
                        }
                        // Timing example: 3 s here, then up to 20 polls of 500 ms, so the run
                        // fails with code -1 about 13 s after the join report.
                        sleep(1000*3);

                        int count=0;
                        while (!helper.isConnected(wifiInfo)){
                            sleep(500);
                            count++;
                            if(count>=20){
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mOnResultListener!=null)
                                            mOnResultListener.onFailure(-1,"");
                                    }
                                });
                                return;
                            }
                        }
                        // The device side is expected at this address (the gateway-host setting,
                        // 192.168.9.1 by default) and port once its network is joined.
                        tcpSocket=new Socket(Inet4Address.getByName(FbSPUtils.getInstance().getGatewayHost()),8686);
                        // A device that never answers ends a read after the 5 s window below.
                        tcpSocket.setSoTimeout(5000);
                        // JSONObject escapes quotes and backslashes in the name and password.
                        String json = new JSONObject().put("ssid", wifiSSid).put("password", wifiPassword)
                                .put("uid", "").put("time", String.valueOf(System.currentTimeMillis())).toString();
                        byte[] data = json.getBytes();
                        byte[] payload = RSAEncrypt.encryptByPublicKey(data);
                        payload = Base64.encode(payload, Base64.DEFAULT);

                        OutputStream out=tcpSocket.getOutputStream();
                        boolean flag=true;
                        out.write(payload);
                        long time=System.currentTimeMillis();
                        // Within a 5 s window, any reply without code "0" causes the same payload
                        // to be sent again. A read blocks for 5 s at most, so it can run past the
                        // window by that much.
                        while (flag&&System.currentTimeMillis()-time<5000){
                            // Each read is checked on its own. A reply succeeds only if the code
                            // field arrives within one read of up to 10000 bytes, decoded as
                            // GB2312.
                            byte[] buff = new byte[10000];
                            InputStream inputStream=tcpSocket.getInputStream();
                           DataInputStream in = new DataInputStream(inputStream);
                            int n =in.read(buff);
                            if(n>0){
                                String response=new String(buff, 0,n, "gb2312");
                                if(response.contains("\"code\":\"0\"")){//配网成功
                                    // Acknowledges the device and ends the loop. step becomes 1 on
                                    // the UI thread just before onSuccess.
                                    out.write("OK".getBytes());
                                    flag=false;
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            step=1;
                                            if(mOnResultListener!=null){
                                                mOnResultListener.onSuccess();
                                            }
                                        }
                                    });
                                    // Closing here leaves tcpSocket closed but non-null; the next
                                    // tcpConnect closes it again before replacing it.
                                    in.close();
                                    out.close();
                                    tcpSocket.close();

                                }else{
                                    out.write(payload);
                                }
                            }else if(n<0){
                                // The device closed the connection.
                                break;
                            }
                        }
                        if(flag){
                            // Reported as failure -2 below, like any other error.
                            throw new IOException("no success reply from the device");
                        }
                    } catch (final Exception e) {
                        Log.e("TCP发送接收:",e.toString());
                        e.printStackTrace();
                        if(tcpSocket!=null){
                            try {
                                tcpSocket.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                        }
                        // An unreachable network counts as a lost link. The run flags are reset
                        // and scanning starts over for the same target, without notifying the
                        // listener. Every other error, including the missing reply thrown above,
                        // ends the run with -2 and the exception text.
                        if(e.toString().contains("Network is unreachable")){
                            scanSize=0;
                            scanFinish=false;
                            targetWifiInfo=null;
                            // destroy() may have run meanwhile.
                            if(helper!=null){
                                helper.startScan();
                            }
                        }else{
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mOnResultListener!=null)
                                        mOnResultListener.onFailure(-2,e.toString());
                                }
                            });
                        }
                    }
                }
            }.start();
    }

    /**
     * Both methods are called on the UI thread of the activity given to init.
     */
    public interface OnResultListener{
        void onSuccess();

        void onFailure(int code,String msg);
    }

}
