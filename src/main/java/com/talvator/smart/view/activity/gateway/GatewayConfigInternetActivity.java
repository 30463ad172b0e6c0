/*
 * Runs a gateway's network setup in one of three modes, picked by the connection type intent
 * extra. Mode 0 sends the Wi-Fi name and password to the gateway's own hotspot through
 * WifiManager. Mode 1 plays them as an encoded sound and waits for a multicast reply. Mode 2
 * broadcasts them as UDP packet lengths from AirKissEncoder and waits for the gateway to answer on
 * UDP port 9090. A reply in modes 1 and 2 leads to configureFinish. mRunnable is the fallback: it
 * asks the SDK for the gateway status, 20 s after delivery in mode 0, after 80 s in mode 1 and at
 * once after a receive failure in mode 2.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aw.SoundAuthentication;
import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.control.AnimationControl;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.manager.ThreadManager;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.airkiss.AirKissEncoder;
import com.talvator.smart.utils.ap.WifiManager;
import com.talvator.smart.widget.contact.RippleLayout;
import com.talvator.smart.widget.dialog.CommonHintDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class GatewayConfigInternetActivity extends BaseToolBarActivity {
    private static final String TAG = "GatewayConfigInternetAc";
    @BindView(R.id.btn_setWifiBtn)
    Button setWifiBtu;
    @BindView(R.id.btn_reconfigure)
    Button btnReconfigure;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_SetWifi)
    Button setWifi;
    @BindView(R.id.ly_setwifi)
    LinearLayout getSetWifi;//配网
    @BindView(R.id.gateway_configging)
    LinearLayout gatewayConfigging;//配置中
    @BindView(R.id.gateway_success)
    LinearLayout gatewaySuccess;//配置成功
    @BindView(R.id.gateway_failure)
    LinearLayout gatewayFailure;//配置失败
    @BindView(R.id.iv_gateway_config)
    ImageView ivGatewayConfig;
    @BindView(R.id.ripple_acoustic_wave)
    RippleLayout rippleAcousticWave;

    private SoundAuthentication mSoundAuthentication;
    private AudioTrack mAudioTrack;
    AnimationDrawable configingDrawable;
    /**
     * Filled from intent extras in initBase; getStringExtra returns null for an absent extra,
     * which replaces these empty defaults.
     */
    String ssid = "";
    String password = "";
    String gatewayId = "";
    /**
     * Selects the mode in initData and the cancel and back behaviour: 0 hotspot, 1 sound, 2 UDP
     * broadcast; any other value starts nothing.
     */
    int connectionType = 0;
    /**
     * Keys carried by MessageGateway events on EventBus; CONFIG_CANCEL instead goes only through
     * receiveUDPDisposableObserver to close this screen.
     */
    public static final String CONFIG_FINISH = "com.talvator.config_finish";
    public static final String CONFIG_CANCEL = "com.talvator.config_cancel";
    public static final String CONFIG_FINISH_CLOSE_INFO_UI = "com.talvator.config_finish_close_info_ui";

    /**
     * Kept in a field because the deferred source calls this observer directly from the io thread,
     * not only through the stream; the composite lets onDestroy dispose it.
     */
    private DisposableObserver postAirKissDisposableObserver;
    private final CompositeDisposable postAirKiss = new CompositeDisposable();

    private DisposableObserver receiveUDPDisposableObserver;
    private final CompositeDisposable receiveUDP = new CompositeDisposable();
    /**
     * Bound to port 9090 by receiveObservable; the cancel button and onDestroy close it to unblock
     * a pending receive.
     */
    DatagramSocket udpServerSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_config_internet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created on the main thread in initBase, so mRunnable, posted here, runs on the main thread.
     */
    Handler mHander;

    @Override
    protected void initBase() {
        ssid = getIntent().getStringExtra("com.talvator.wifi_ssid");
        password = getIntent().getStringExtra("com.talvator.wifi_password");
        gatewayId = getIntent().getStringExtra("gatewayId");
        connectionType = getIntent().getIntExtra("com.talvator.connection_type", 0);
        mHander = new Handler();


    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Configuring_the_network));
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                // In sound mode, back acts only while the ripple is running: it stops animation
                // and audio, then finishes; once the ripple has stopped the button does nothing.
                if (connectionType == 1) {
                    if (rippleAcousticWave.isRippleAnimationRunning()) {
                        rippleAcousticWave.stopRippleAnimation();
                        stopPcm();
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void initListener() {
        btnReconfigure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the same CONFIG_FINISH event that configureFinish posts after success,
                // then closes the screen.
                EventBus.getDefault().post(new MessageGateway(CONFIG_FINISH, CONFIG_FINISH));
                finish();
            }
        });
        setWifi.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setWiFiConfiguration();
            }
        });
        setWifiBtu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the hint dialog and starts delivery together; the outcome arrives through
                // the listener set in startWifiManager.
                setWiFiConfiguration();
                startWifiManager();
            }
        });

        btnCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (connectionType == 1) {
                    if (rippleAcousticWave.isRippleAnimationRunning()) {
                        rippleAcousticWave.stopRippleAnimation();
                        stopPcm();
                        finish();
                    }
                } else if (connectionType == 0) {
                    // Dropping the delayed status check stops mRunnable from running after the
                    // screen has closed.
                    if (mHander != null && mRunnable != null) {
                        mHander.removeCallbacks(mRunnable);
                    }
                    finish();
                } else {
                    // Mode 2: onNext finishes the screen on CONFIG_CANCEL, and closing the socket
                    // makes the blocking receive on the io thread throw, ending receiveObservable.
                    receiveUDPDisposableObserver.onNext(CONFIG_CANCEL);
                    if (udpServerSocket != null) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Mode 0 waits for the user to press a Wi-Fi button; modes 1 and 2 start at once.
        switch (connectionType) {
            case 0:
                getSetWifi.setVisibility(View.VISIBLE);
                break;
            case 1:
                soundWaveConfigWifi();
                break;
            case 2:
                setWifi.setVisibility(View.GONE);
                // The frame animation runs as the image background while sending and receiving go
                // on in parallel.
                configingDrawable = AnimationControl.animationOfDistributionNetwork();
                ivGatewayConfig.setBackground(configingDrawable);
                configingDrawable.start();
                // Sending and receiving are separate subscriptions; success depends on the reply
                // on port 9090, not on the end of sending.
                airKissConfigWifi();
                setReceiveSubscribe();
                break;
            default:
                break;
        }


    }

    /**
     * Opened when WifiManager reports failure code -1 or 0; unlike setWiFiConfiguration, its
     * switch-Wi-Fi button leaves the setup panel visible.
     */
    private void showHintPopupView() {
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setTitle("提示")
                .setContent("检测到设备未连接到网关热点，请进行手动配网操作，连接到“dido-gateway_....”后返回此页面，点击“我已连接”；若未显示网关热点，请点击取消按钮后重新进行配网流程。 点击去切换wifi")
                .setVisible(true)
                .setContentGravity(Gravity.LEFT)
                .setLayoutId(R.layout.custom_dialog_right_ok);

        builder.setNegativeButton("我已连接", new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The dialog closes only when WifiManager.sendWifi() returns true; otherwise a
                // toast asks for a manual connection and the dialog stays open.
                if (WifiManager.getInstance().sendWifi()) {
                    if (mCommonHintDialog != null) mCommonHintDialog.dismiss();
                } else {
                    showToast("未连接网关热点,请手动连接");
                }
            }
        });
        builder.setPositiveButton("切换wifi", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

            }
        });

        mCommonHintDialog = builder.create();
        // The window below is sized even when the activity is finishing and the dialog was not
        // shown.
        if (!isFinishing()) {
            mCommonHintDialog.show();
        }
        Window window = mCommonHintDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        // The dialog spans the full width, less the 20 dp padding set on each side above.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);

    }
    /**
     * Builds the same dialog as showHintPopupView with different text; here the switch-Wi-Fi
     * button also hides the setup panel before opening the system Wi-Fi settings.
     */
    private void setWiFiConfiguration() {
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setTitle("提示")
                .setContent("请点击切换WIFI操作，切换连接到“dido-gateway_....”网关WIFI成功后返回此页面，点击“我已连接”；若未显示网关热点，请点击取消按钮后重新进行配网流程。 点击去切换wifi")
                .setVisible(true)
                .setContentGravity(Gravity.LEFT)
                .setLayoutId(R.layout.custom_dialog_right_ok);

        builder.setNegativeButton("我已连接", new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (WifiManager.getInstance().sendWifi()) {
                    if (mCommonHintDialog != null) mCommonHintDialog.dismiss();
                } else {
                    showToast("未连接网关热点,请手动连接");
                }
            }
        });
        builder.setPositiveButton("切换wifi", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getSetWifi.setVisibility(View.GONE);
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

            }
        });
        // Stored so the connected button can dismiss it; each call replaces the earlier reference.
        mCommonHintDialog = builder.create();
        if (!isFinishing()) {
            mCommonHintDialog.show();
        }
        Window window = mCommonHintDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }


    /**
     * The source reports its result by calling this observer directly from the io thread, then
     * still emits "airKiss finish" through observeOn, so onNext and onComplete also arrive later
     * on the main thread. Only onError changes the UI, switching to the failure panel.
     */
    private void airKissConfigWifi() {
        postAirKissDisposableObserver = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                LogUtils.e(TAG, "onNext: airKissConfigWifi下一步" + o.toString());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "onError: airKissConfigWifi错误" + e.getMessage());
                // Needed because postAirKissObservable may call onError directly from the io
                // thread.
                runOnUiThread(() -> {
                    gatewayConfigging.setVisibility(View.GONE);
                    gatewaySuccess.setVisibility(View.GONE);
                    gatewayFailure.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onComplete() {
                LogUtils.e(TAG, "onComplete: airKissConfigWifi完成");

            }
        };

        postAirKiss.add(postAirKissObservable(ssid, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(postAirKissDisposableObserver));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 清除airkiss配网");
        postAirKiss.clear();
        receiveUDP.clear();
        // mHander is created in initBase, so only mRunnable needs the check. Clearing both
        // composites disposes the AirKiss and receive subscriptions; closing the sockets frees
        // ports 9090 and 20089 and ends the receivers.
        if (mRunnable != null) {
            mHander.removeCallbacks(mRunnable);
        }
        if (udpServerSocket != null) {
            udpServerSocket.close();
        }
        soundWaveTag = false;
        if (udpReceiveThread != null && udpReceiveThread.ms != null) {
            udpReceiveThread.ms.close();
        }
    }

    Observable<String> postAirKissObservable(String ssid, String psw) {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() {
                // Packets are sent from this zero-filled buffer and only their lengths vary. Each
                // encoded value must be at most 1500, or the DatagramPacket constructor throws and
                // sending ends in onError.
                byte[] buf = new byte[1500];
                AirKissEncoder airKissEncoder = new AirKissEncoder(ssid, psw);
                DatagramSocket client = null;
                try {
                    client = new DatagramSocket();
                    client.setBroadcast(true);
                    int[] datas = airKissEncoder.getEncodedData();
                    for (int i = 0; i < datas.length; i++) {
                        // Each packet goes to port 10000 on the broadcast host read from
                        // FbSPUtils, resolved again for every packet.
                        DatagramPacket localPacket = new DatagramPacket(buf, datas[i], InetAddress.getByName(FbSPUtils.getInstance().getBroadcastHost()), 10000);
                        client.send(localPacket);
                        // A 4 ms pause per packet, so an encoded array of 600 values takes at
                        // least 2.4 s to send.
                        Thread.sleep(4);
                    }
                    // Reports the result straight to the observer from the io thread; the
                    // Observable returned below still emits one item and completes.
                    postAirKissDisposableObserver.onComplete();
                } catch (Exception e) {
                    postAirKissDisposableObserver.onError(e);
                    e.printStackTrace();
                    LogUtils.e(TAG, "call: " + e.getMessage());
                } finally {
                    if (client != null) {
                        client.close();
                        client.disconnect();
                    }
                }
                return Observable.just("airKiss finish");
            }
        });
    }

    /**
     * hasError is reset for each subscription. receiveObservable calls onError directly and its
     * returned Observable still completes through the chain, so the flag stops that late
     * onComplete from reporting success.
     */
    private void setReceiveSubscribe() {
        hasError = false;
        receiveUDPDisposableObserver = new DisposableObserver() {

            @Override
            public void onNext(Object o) {
                // CONFIG_CANCEL comes from the cancel button; any other value, such as the device
                // id from receiveObservable, is only logged.
                if (CONFIG_CANCEL.equals(o.toString())) {
                    finish();
                }
                LogUtils.e(TAG, "onNext: setReceiveSubscribe 下一步" + o.toString());

            }

            @Override
            public void onError(Throwable e) {
                // On a receive failure, including the 60 s timeout and a socket closed by cancel,
                // the socket is closed and the SDK status check is tried instead of waiting for a
                // reply.
                hasError = true;
                LogUtils.e(TAG, "onError: setReceiveSubscribe 错误====" + e.getMessage());
                if (udpServerSocket != null) {
                    udpServerSocket.close();
                    udpServerSocket.disconnect();
                }
                // Not after onDestroy, which closed the socket.
                if (!isDisposed()) {
                    // post runs mRunnable on the main thread although this onError is called from
                    // the io thread.
                    mHander.post(mRunnable);
                }
            }

            @Override
            public void onComplete() {
                // Only a run in which a datagram arrived leaves hasError false, so this is the
                // success path.
                if (!hasError) {
                    LogUtils.e(TAG, "onComplete: setReceiveSubscribe 完成");
                    configureFinish();
                }
            }
        };
        receiveUDP.add(receiveObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(receiveUDPDisposableObserver));
    }

    /**
     * Set from the io thread in onError and read on the main thread in onComplete.
     */
    boolean hasError = false;

    Observable<String> receiveObservable() {
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                // 512-byte receive buffer; longer datagrams are cut to this size.
                byte[] data = new byte[512];

                try {
                    // 建立Socket连接
                    udpServerSocket = new DatagramSocket(9090);
                    // A 60000 ms timeout makes receive throw SocketTimeoutException, an
                    // IOException, which goes to onError and then to the status check.
                    udpServerSocket.setSoTimeout(60000);
                    DatagramPacket datagramPacket = new DatagramPacket(data, data.length);
                    String status = "";
                    do {
                        LogUtils.e(TAG, "status" + "running");
                        udpServerSocket.receive(datagramPacket);
                        // status decodes the whole 512-byte array rather than only getLength()
                        // bytes, so it is never empty and the first datagram ends the loop.
                        data = datagramPacket.getData();
                        status = new String(data);
                        LogUtils.e(TAG, "status" + status);
                    }
                    while (TextUtils.isEmpty(status));
                    // The device id is the text after the last colon. For received text
                    // "gw:dev:42" the last colon is at index 6 and devId starts at "42", running
                    // to the end of the decoded buffer. With no colon, index is -1 and the whole
                    // text is kept.
                    int index = status.lastIndexOf(":");
                    String devId = status.substring(index + 1, status.length());
                    LogUtils.e(TAG, "call: " + devId);
                    // Passed straight to the observer on the io thread, where onNext only logs it.
                    receiveUDPDisposableObserver.onNext(devId);
                    // The subscription's own onComplete follows and finishes the configuration.

                } catch (IOException e) {
                    // 断开udp服务
                    receiveUDPDisposableObserver.onError(e);

                    e.printStackTrace();
                } finally {
                    if (udpServerSocket != null) {
                        udpServerSocket.close();
                        udpServerSocket.disconnect();
                    }
                }
                // This item travels through observeOn to onNext and is followed by onComplete,
                // which finishes configuration unless hasError was set.
                return Observable.just("receiveObservable airKiss finish");
            }
        });
    }

    /**
     * Encoding and playback run on a plain thread because playPcm blocks while it writes to the
     * streaming AudioTrack.
     */
    private void startAcousticWave() {
        new Thread() {
            @Override
            public void run() {
                byte[] wifi_ssid_bytes;
                byte[] wifi_password_bytes;
                String wifi_ssid = null;
                String wifi_password = null;
                try {
                    wifi_ssid_bytes = ssid.getBytes();
                    wifi_password_bytes = password.getBytes();
                    // Round-trips through the default charset and UTF-8; with a UTF-8 default the
                    // strings come back unchanged.
                    wifi_ssid = new String(wifi_ssid_bytes, "utf-8");
                    wifi_password = new String(wifi_password_bytes, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String ssidStr;
                // Both branches build the same payload: ssid "Home" and password "pw1" give
                // "Home::div::pw1". They differ only in the log line.
                if (wifi_ssid.equals("")) {
                    Log.d(TAG, "do not input ssid");
                    ssidStr = wifi_ssid + "::div::" + wifi_password;
                } else {
                    Log.d(TAG, "manual input ssid:" + wifi_ssid);
                    ssidStr = wifi_ssid + "::div::" + wifi_password;
                }

                mSoundAuthentication.setDebugFlag(true);

                mSoundAuthentication.setEnDecoderParameters(128, 16000, 0,
                        1, 4, 10);

                // Null means encoding failed; then no sound plays and only the 80 s status check
                // remains.
                short[] pcm_data = mSoundAuthentication.nativeEncodeStrToPcm(ssidStr);
                if (pcm_data == null) {
                    Log.e(TAG, "encode error");
                } else {
                    Log.d(TAG, "pcm_data len = " + pcm_data.length);
                    playPcm(pcm_data);
                    // Releasing right after playback means a later playPcm call builds a new
                    // AudioTrack.
                    stopPcm();
                }

            }
        }.start();
    }

    /**
     * Streams 16-bit mono samples at 16000 Hz, writing at most one minimum buffer of samples per
     * call.
     */
    private void playPcm(short[] pcm_data) {
        int freq = 16000;
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufSizeInByte = AudioTrack.getMinBufferSize(freq,
                channelConfig, audioFormat);
        Log.d("llh>>>", "minBufSizeInByte = " + minBufSizeInByte);
        if (mAudioTrack == null) {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, freq,
                    channelConfig, audioFormat, minBufSizeInByte,
                    AudioTrack.MODE_STREAM);
        }
        int playTime = 1;
        // getMinBufferSize is in bytes; halving it gives a count of 16-bit samples.
        int minBufSizeInShort = minBufSizeInByte / 2;
        mAudioTrack.play();
        // playTime of 1 plays the data once. The null check ends the loop once stopPcm has cleared
        // the track, and a write that throws breaks out.
        while (playTime > 0 && mAudioTrack != null) {
            int i = 0;
            try {
                // With a 1280-byte minimum, chunks are 640 samples: 1500 samples are written as
                // 640, 640 and 220, after which i is 3 and 1920 is not below 1500.
                while (i * minBufSizeInShort < pcm_data.length) {
                    if (pcm_data.length - i * minBufSizeInShort >= minBufSizeInShort) {
                        mAudioTrack.write(pcm_data, i * minBufSizeInShort,
                                minBufSizeInShort);
                    } else {
                        mAudioTrack.write(pcm_data, i * minBufSizeInShort,
                                pcm_data.length - i * minBufSizeInShort);
                    }
                    i++;
                }
                playTime--;
            } catch (Exception e) {
                break;
            }
        }
    }


    // The playback thread and a cancel on the UI thread may both call this.
    private synchronized void stopPcm() {
        // Clearing the field makes a second call do nothing and stops playPcm's loop.
        if (mAudioTrack != null) {
            mAudioTrack.flush();
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * 配网完成
     */
    private void configureFinish() {
        // Called from the main thread and from UdpReceiveThread, so panel changes go through
        // runOnUiThread.
        runOnUiThread(() -> {
            gatewayConfigging.setVisibility(View.GONE);
            gatewaySuccess.setVisibility(View.VISIBLE);
            gatewayFailure.setVisibility(View.GONE);
        });
        // Sent at once. CONFIG_FINISH follows 3 s later from a pool thread and the screen then
        // closes, so the success panel shows in the meantime.
        EventBus.getDefault().post(new MessageGateway(CONFIG_FINISH_CLOSE_INFO_UI));
        ThreadManager.getNormalThreadPoolProxy().execute(() -> {
            try {
                Thread.sleep(3000);
                EventBus.getDefault().post(new MessageGateway(CONFIG_FINISH));
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The 80000 ms status check is the fallback if no success datagram arrives; UdpReceiveThread
     * removes it on success. The listener thread starts before the sound plays.
     */
    private void soundWaveConfigWifi() {
        mHander.postDelayed(mRunnable, 80000);
        udpReceiveThread = new UdpReceiveThread();
        udpReceiveThread.start();
        rippleAcousticWave.setVisibility(View.VISIBLE);
        ivGatewayConfig.setVisibility(View.GONE);
        mSoundAuthentication = new SoundAuthentication();
        rippleAcousticWave.startRippleAnimation();
        startAcousticWave();

    }

    /**
     * Asks the SDK for the gateway status and shows the failure panel or calls configureFinish.
     * Modes 0 and 1 post it as a delayed check; mode 2 posts it at once after a receive error.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            TalvaTorSdk.getDeviceInstance().getGatewayStatus(new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... result) {
                    // A first value of "0" counts as not configured and shows failure; any other
                    // value counts as success. result must hold at least one element.
                    if (result[0].equals("0")) {
                        gatewayConfigging.setVisibility(View.GONE);
                        gatewaySuccess.setVisibility(View.GONE);
                        gatewayFailure.setVisibility(View.VISIBLE);
                    } else {
                        configureFinish();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // An SDK error shows the failure panel, just like a status of "0".
                    Log.e(TAG, "getGatewayInfo...onError: " + errorCode + "..." + errorMsg);
                    gatewayConfigging.setVisibility(View.GONE);
                    gatewaySuccess.setVisibility(View.GONE);
                    gatewayFailure.setVisibility(View.VISIBLE);
                }
            });
        }
    };
    /**
     * Loop flag for UdpReceiveThread; cleared on success and in onDestroy.
     */
    boolean soundWaveTag = true;
    private UdpReceiveThread udpReceiveThread;

    /**
     * Listens on multicast port 20089, joined to the group from FbSPUtils.getBroadcastHost(), for
     * the text netlink_success; any other datagram is ignored and the loop goes on.
     */
    private class UdpReceiveThread extends Thread {
        private final String TAG = "UdpReceiveThread";
        /**
         * Kept as fields so onDestroy can close ms and unblock a pending receive.
         */
        MulticastSocket ms;
        DatagramPacket dp;

        @Override
        public void run() {
            byte[] buf = new byte[1024];
            InetAddress group = null;
            try {
                group = InetAddress.getByName(FbSPUtils.getInstance().getBroadcastHost());
                ms = new MulticastSocket(20089);
                ms.joinGroup(group);
            } catch (Exception e) {
                e.printStackTrace();
            }

            soundWaveTag = true;
            // After a failed receive, dp is a fresh packet with no address, so the check below is
            // skipped and soundWaveTag is tested again.
            while (soundWaveTag) {
                try {
                    dp = new DatagramPacket(buf, buf.length);
                    if (ms != null) {
                        ms.receive(dp);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "UdpReceiveThread:  " + e.getMessage());
                    e.printStackTrace();
                }
                // Only the bytes actually received are compared, so the datagram must be exactly
                // netlink_success.
                if ((dp.getAddress() != null) && ("netlink_success".equals(new String(buf, 0, dp.getLength())))) {
                    soundWaveTag = false;
                    if (mRunnable != null) {
                        // Removes the pending 80 s status check so it does not run after success.
                        mHander.removeCallbacks(mRunnable);
                    }
                    configureFinish();
                }
            }
        }

    }

    /**
     * Hands ssid and password to WifiManager for delivery to the gateway hotspot. The hotspot name
     * is a fixed prefix plus the last four characters of gatewayId, so gatewayId "GW00A1B2"
     * targets a name ending in "_A1B2".
     */
    private void startWifiManager() {
        getSetWifi.setVisibility(View.VISIBLE);
        WifiManager.getInstance().init(this);
        WifiManager.getInstance().setOnResultListener(new WifiManager.OnResultListener() {
            @Override
            public void onSuccess() {
                showToast("网关已收到wifi信息");
                // Success means the credentials were delivered; the SDK status check 20 s later
                // decides which panel shows.
                mHander.postDelayed(mRunnable, 20000);

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // No toast or dialog once the screen is closing.
                if (isFinishing()) return;
                showToast("配网失败:" + errCode + "," + errMsg);
                // -2 shows the failure panel, -1 and 0 open the hint dialog for a manual
                // connection, and other codes get only the toast above.
                if (errCode != -2) {
                    if (errCode == -1 || errCode == 0) {
                        showHintPopupView();
                    }
                } else {
                    showToast("配网失败");
                    runOnUiThread(() -> {
                        gatewayConfigging.setVisibility(View.GONE);
                        gatewaySuccess.setVisibility(View.GONE);
                        gatewayFailure.setVisibility(View.VISIBLE);
                    });
                }

            }
        });
        // substring throws if gatewayId holds fewer than four characters, so it must be at least
        // that long.
        WifiManager.getInstance().start(ssid, password, "dido-gateway_" + gatewayId.substring(gatewayId.length() - 4));
    }


}
