/*
 * Manages call audio routing on Android. The constructor saves the AudioManager mode, speakerphone
 * and mute state, and close restores them. start registers the headset receivers, enters
 * communication mode and calls updateAudioDeviceState, which rebuilds the set of available devices
 * and picks a route: wired headset first, then Bluetooth, then the default device, else speaker.
 * setAudioDevice applies that route, drives Bluetooth SCO through turnOnOffBluetooth, toggles
 * proximity tracking and notifies the observer. Retries and the Bluetooth timeout are posted to a
 * main-looper handler, and close does nothing unless start ran first.
 */
package com.netease.nrtc.engine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.ArgumentChecks;
import com.netease.nrtc.util.PermissionUtils;
import com.netease.nrtc.util.SdkVersion;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RtcAudioDeviceManager {
    private static final String TAG = "RtcAudioDeviceManager";
    /**
     * Hidden BluetoothHeadset methods found by reflection in the constructor. They are static, so
     * all instances share them, and they are set to null when the lookup throws.
     */
    private static Method startScoVirtualCallMethod;
    private static Method stopScoVirtualCallMethod;
    final Context context;
    AudioManager audioManager;
    AudioStateHolder stateHolder;
    /**
     * Headset profile proxy; while it is null, isBluetoothAvailable and isBluetoothAudioConnected
     * both return false.
     */
    BluetoothHeadset bluetoothHeadset;
    /**
     * First connected headset, refreshed by isBluetoothAvailable and isBluetoothAudioConnected and
     * passed to the reflected SCO methods.
     */
    private BluetoothDevice bluetoothDevice;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothProfile.ServiceListener profileListener;
    BroadcastReceiver bluetoothReceiver;
    boolean bluetoothReceiverRegistered = false;
    BroadcastReceiver wiredHeadsetReceiver;
    /**
     * Route used when neither kind of headset is present; EARPIECE until setDefaultAudioDevice
     * changes it.
     */
    AudioDevice defaultDevice = AudioDevice.EARPIECE;
    /**
     * Records that setDefaultAudioDevice has been called at least once.
     */
    AtomicBoolean defaultDeviceSet = new AtomicBoolean(false);

    /**
     * Cleared and rebuilt on every updateAudioDeviceState run that is not deferred; SPEAKER_PHONE
     * is always added.
     */
    final Set<AudioDevice> availableDevices = new HashSet<>();
    private final AudioDeviceObserver observer;
    /**
     * Null until the first setAudioDevice call; used as the fallback when turning Bluetooth on
     * fails.
     */
    AudioDevice selectedDevice;
    /**
     * Audio state captured in the constructor and written back by close.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedSpeakerphoneOn = false;
    private boolean savedMicrophoneMute = false;
    boolean started = false;
    boolean deviceSwitchEnabled = true;
    private ProximityManager proximityManager;
    /**
     * True when SCO was started with AudioManager.startBluetoothSco rather than the reflected
     * virtual-call method, so that turning Bluetooth off uses the matching stop call.
     */
    private boolean scoFallback;

    boolean wiredReceiverRegistered = false;
    /**
     * Posted 6000 ms after an SCO start request and cancelled by removeBluetoothTimer.
     */
    private Runnable bluetoothTimeoutTask = new BluetoothTimeoutTask(this);
    /**
     * Retry tasks and the Bluetooth timeout run on the main thread's looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    RtcAudioDeviceManager(Context context, AudioDeviceObserver observer) {
        OrcTrace.debug(TAG, "RtcAudioDeviceManager ctor");
        ArgumentChecks.checkNotNull(context, "RtcAudioDeviceManager ctor error, context is null");
        ArgumentChecks.checkNotNull(observer, "RtcAudioDeviceManager ctor error, observer is null");

        this.context = context;
        this.observer = observer;
        this.audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        this.stateHolder = new AudioStateHolder();
        // The state read here, before start changes the mode, is what close later restores.
        this.savedAudioMode = audioManager.getMode();
        this.savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        this.savedMicrophoneMute = audioManager.isMicrophoneMute();
        OrcTrace.info(TAG, "save media state[Mode:" + modeToString(savedAudioMode)
                + ", MicrophoneMute:" + savedMicrophoneMute
                + ", SpeakerphoneOn:" + savedSpeakerphoneOn
                + "]");
        this.proximityManager = new ProximityManager(context, new ProximityCallback(this));
        // The reflected methods are looked up only on JELLY_BEAN_MR2 and later; otherwise
        // turnOnOffBluetooth takes the startBluetoothSco path.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            try {
                startScoVirtualCallMethod = BluetoothHeadset.class.getDeclaredMethod(
                        "startScoUsingVirtualVoiceCall", BluetoothDevice.class);
                startScoVirtualCallMethod.setAccessible(true);
                stopScoVirtualCallMethod = BluetoothHeadset.class.getDeclaredMethod(
                        "stopScoUsingVirtualVoiceCall", BluetoothDevice.class);
                stopScoVirtualCallMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                OrcTrace.info(TAG, "Impossible to get ScoUsingVirtualVoiceCall method!");
                startScoVirtualCallMethod = null;
                stopScoVirtualCallMethod = null;
            }
        }
        // Bluetooth support needs the permission, off-call SCO support and an adapter. If any of
        // these is missing, no profile proxy is requested and bluetoothReceiver stays null, so
        // start registers no Bluetooth receiver.
        if (PermissionUtils.hasBluetoothPermission(context)) {
            if (audioManager.isBluetoothScoAvailableOffCall()) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    profileListener = new BluetoothProfileListener(this);
                    // getProfileProxy delivers the proxy asynchronously through profileListener,
                    // so bluetoothHeadset may still be null right after construction.
                    bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);
                    bluetoothReceiver = new BluetoothReceiver(this);
                } else {
                    OrcTrace.warn(TAG, "Bluetooth is not supported  on this hardware platform");
                }
            } else {
                OrcTrace.warn(TAG, "Bluetooth is not available off call");
            }
        } else {
            OrcTrace.warn(TAG, "Missing permission android.permission.BLUETOOTH");
        }
        wiredHeadsetReceiver = new WiredHeadsetReceiver(this);
    }

    /**
     * Gives an AudioManager mode a readable name for the logs; an unlisted value such as 7 becomes
     * "Unknown:7".
     */
    static String modeToString(int mode) {
        switch (mode) {
            case AudioManager.MODE_CURRENT:
                return "MODE_CURRENT";
            case AudioManager.MODE_INVALID:
                return "MODE_INVALID";
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_RINGTONE:
                return "MODE_RINGTONE";
        }
        return "Unknown:" + mode;
    }

    /**
     * Calls AudioManager only when the requested state differs from the current one, then logs the
     * state read back.
     */
    private void setSpeakerphoneOn(boolean on) {
        if (audioManager.isSpeakerphoneOn() == on) {
            OrcTrace.info(TAG, "setSpeakerphoneOn, Speaker is already " + on);
            return;
        }
        audioManager.setSpeakerphoneOn(on);
        OrcTrace.info(TAG, "setSpeakerphoneOn " + on + " ,result -> " + audioManager.isSpeakerphoneOn());
    }

    /**
     * True only when the proxy exists and lists at least one connected device. As a side effect,
     * it caches the first listed device in bluetoothDevice.
     */
    private boolean isBluetoothAvailable() {
        boolean isBluetoothAvailable = false;
        if (bluetoothHeadset != null) {
            List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
            if (devices.size() > 0) {
                this.bluetoothDevice = devices.get(0);
                isBluetoothAvailable = true;
                OrcTrace.debug(TAG, "isBluetoothAvailable  - headset state = " + bluetoothHeadset
                        .getConnectionState(this.bluetoothDevice));
                OrcTrace.debug(TAG, "isBluetoothAvailable  - headset address: " + this.bluetoothDevice);
                OrcTrace.debug(TAG, "isBluetoothAvailable  - isConnected: true");
            } else {
                OrcTrace.debug(TAG, "isBluetoothAvailable  - connected devices is empty");
            }
        }
        OrcTrace.info(TAG, "isBluetoothAvailable  -> " + isBluetoothAvailable);
        return isBluetoothAvailable;
    }

    /**
     * Cancels only the SCO timeout; the retry tasks stay queued.
     */
    final void removeBluetoothTimer() {
        OrcTrace.info(TAG, "remove bluetooth timer");
        mainHandler.removeCallbacks(bluetoothTimeoutTask);
    }

    // event 1 is a bluetooth headset change, event 2 a wired headset change
    final void updateAudioDeviceState(int event, boolean connected) {
        // Event 3, used by start and setDefaultAudioDevice, skips both deferral branches. For
        // example, a wired connect with the headset already reported and a Bluetooth device
        // connected gives {WIRED_HEADSET, BLUETOOTH_HEADSET, SPEAKER_PHONE} with WIRED_HEADSET
        // selected.
        boolean hasEarpiece = false;
        OrcTrace.info(TAG, "updateAudioDeviceState -> " + event + "#" + connected);
        availableDevices.clear();
        boolean hasHeadset = audioManager.isWiredHeadsetOn();
        boolean hasBluetooth = isBluetoothAvailable();
        boolean hasTelephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        // A Bluetooth connect event that the proxy does not yet reflect is retried after 5000 ms
        // without touching the current state. A disconnect event forces hasBluetooth to false even
        // if the proxy still lists the device.
        if (event == 1) {
            if (connected) {
                if (!hasBluetooth) {
                    OrcTrace.info(TAG, "isBluetoothAvailable not equal event, delay do action");
                    mainHandler.postDelayed(new BluetoothRetryTask(this), 5000L);
                    return;
                }
            } else {
                hasBluetooth = false;
            }
        }
        // With a wired connect event, the earpiece is never offered. If the headset is not
        // reported yet, the event is retried after 5 s. For all other events, the earpiece is offered
        // only on devices with telephony.
        if (event == 2 && connected) {
            if (!hasHeadset) {
                OrcTrace.info(TAG, "isWiredHeadsetOn not equal event, delay do action");
                mainHandler.postDelayed(new WiredRetryTask(this), 5000L);
                return;
            }
        } else {
            hasEarpiece = hasTelephony;
        }
        if (hasHeadset) {
            availableDevices.add(AudioDevice.WIRED_HEADSET);
        }
        if (hasBluetooth) {
            availableDevices.add(AudioDevice.BLUETOOTH_HEADSET);
        }
        if (hasEarpiece) {
            availableDevices.add(AudioDevice.EARPIECE);
        }
        availableDevices.add(AudioDevice.SPEAKER_PHONE);
        OrcTrace.info(TAG, "audioDevices: " + availableDevices);
        // Priority is wired headset, then Bluetooth, then defaultDevice. If the default is
        // EARPIECE but no earpiece was offered (no telephony, or a wired connect event),
        // SPEAKER_PHONE is used; for example, a tablet with no headsets gets {SPEAKER_PHONE} and
        // the speaker.
        AudioDevice selected = defaultDevice;
        if (hasHeadset) {
            selected = AudioDevice.WIRED_HEADSET;
        } else if (hasBluetooth) {
            selected = AudioDevice.BLUETOOTH_HEADSET;
        }
        if (!availableDevices.contains(selected)) {
            selected = AudioDevice.SPEAKER_PHONE;
        }
        setAudioDevice(selected);
    }

    /**
     * Every route except Bluetooth turns SCO off before it sets the speakerphone. If turning
     * Bluetooth on fails, this method calls itself with the current selection, or with
     * defaultDevice when nothing is selected yet, and the outer call then skips notifying.
     */
    final void setAudioDevice(AudioDevice device) {
        OrcTrace.info(TAG, "setAudioDevice(device=" + device + ")");
        AudioDevice previous = this.selectedDevice;
        boolean isSucceed = true;
        switch (device) {
            case EARPIECE:
                turnOnOffBluetooth(false);
                setSpeakerphoneOn(false);
                this.selectedDevice = AudioDevice.EARPIECE;
                break;
            case WIRED_HEADSET:
                turnOnOffBluetooth(false);
                setSpeakerphoneOn(false);
                this.selectedDevice = AudioDevice.WIRED_HEADSET;
                break;
            case SPEAKER_PHONE:
                turnOnOffBluetooth(false);
                setSpeakerphoneOn(true);
                this.selectedDevice = AudioDevice.SPEAKER_PHONE;
                break;
            case BLUETOOTH_HEADSET:
                setSpeakerphoneOn(false);
                isSucceed = turnOnOffBluetooth(true);
                if (isSucceed) {
                    this.selectedDevice = AudioDevice.BLUETOOTH_HEADSET;
                    break;
                } else {
                    if (this.selectedDevice == null) {
                        device = this.defaultDevice;
                    } else {
                        device = this.selectedDevice;
                    }
                    setAudioDevice(device);
                    break;
                }
            default:
                Log.e(TAG, "Invalid audio device selection");
                break;
        }
        // Notifies only when the route really changed: calling with SPEAKER_PHONE twice leaves the
        // second call with previous equal to device, so neither the proximity handling nor the
        // observer runs.
        if (isSucceed && previous != device) {
            this.selectedDevice = device;
            OrcTrace.debug(TAG, "onAudioManagerChangedState: devices=" + this.availableDevices + ", selected=" + this.selectedDevice);
            if (this.proximityManager == null) {
                OrcTrace.info(TAG, "proximity manager is closed");
            } else if (availableDevices.size() == 2 && availableDevices.contains(AudioDevice.EARPIECE)) {
                ProximityManager manager = this.proximityManager;
                OrcTrace.info("CallProximityManager", "start tracking");
                // The sensorRegistered flag keeps the listener from being registered twice; 3 is
                // SensorManager.SENSOR_DELAY_NORMAL.
                if (manager.proximitySensor != null && !manager.sensorRegistered) {
                    manager.tracking = true;
                    Log.d("CallProximityManager", "Register sensor");
                    manager.sensorManager.registerListener(manager, manager.proximitySensor, 3);
                    manager.sensorRegistered = true;
                }
                if (!manager.screenControlEnabled) {
                    manager.screenController.setEnabled(true);
                    manager.screenControlEnabled = true;
                }
                if (manager.displayWatcher != null) {
                    ProximityManager.DisplayWatcher displayWatcher = manager.displayWatcher;
                    displayWatcher.displayManager.registerDisplayListener(displayWatcher, null);
                }
            } else {
                this.proximityManager.stop();
            }
            if (this.observer != null) {
                this.observer.onAudioDeviceChanged();
            }
        }
    }

    /**
     * Records the choice, then reruns selection as event 3, so the new default takes effect at
     * once only when no headset is connected.
     */
    public final void setDefaultAudioDevice(boolean speakerPhone) {
        OrcTrace.info(TAG, "set default audio device speaker :" + speakerPhone);
        this.defaultDeviceSet.set(true);
        if (speakerPhone) {
            this.defaultDevice = AudioDevice.SPEAKER_PHONE;
        } else {
            this.defaultDevice = AudioDevice.EARPIECE;
        }
        updateAudioDeviceState(3, false);
    }

    /**
     * Takes the call audio: registers the headset receivers, switches to communication mode with
     * audio focus and picks the route.
     */
    public final void start() {
        // Repeated calls do nothing until close clears started.
        if (this.started) {
            return;
        }
        // Requests transient voice-call focus without a listener; close abandons focus with the
        // same null listener.
        this.audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The microphone is unmuted for the call, and close restores the saved mute state.
        setMicrophoneMute(false);
        if (this.wiredHeadsetReceiver != null) {
            context.registerReceiver(this.wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            this.wiredReceiverRegistered = true;
        }
        if (this.bluetoothReceiver != null) {
            IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            context.registerReceiver(this.bluetoothReceiver, filter);
            this.bluetoothReceiverRegistered = true;
        }
        // close sets proximityManager to null, so a later start builds a new one here.
        if (this.proximityManager == null) {
            this.proximityManager = new ProximityManager(context, new ProximityCallback(this));
        }
        // started is set before the first route update runs.
        this.started = true;
        updateAudioDeviceState(3, false);
    }

    public final void close() {
        OrcTrace.info(TAG, "close");
        // Pending timeouts and retries are cancelled first, so none fires after the receivers and
        // the proxy are gone.
        if (this.started) {
            removeBluetoothTimer();
            mainHandler.removeCallbacksAndMessages(null);
            if (this.wiredReceiverRegistered) {
                OrcTrace.info(TAG, "unregister wired headset receiver");
                context.unregisterReceiver(this.wiredHeadsetReceiver);
                wiredReceiverRegistered = false;
            }
            this.wiredHeadsetReceiver = null;
            if (this.bluetoothReceiverRegistered) {
                OrcTrace.info(TAG, "unregister bluetooth headset  receiver");
                context.unregisterReceiver(bluetoothReceiver);
                bluetoothReceiverRegistered = false;
            }
            this.bluetoothReceiver = null;
            // SCO is turned off while the proxy is still set, because turnOnOffBluetooth finds the
            // device through it; only after that is the proxy closed.
            if (this.bluetoothHeadset != null) {
                turnOnOffBluetooth(false);
                this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, this.bluetoothHeadset);
                this.bluetoothHeadset = null;
            }
            if (this.proximityManager != null) {
                this.proximityManager.stop();
                this.proximityManager = null;
            }
            setMicrophoneMute(this.savedMicrophoneMute);
            setSpeakerphoneOn(this.savedSpeakerphoneOn);
            this.audioManager.setMode(this.savedAudioMode);
            OrcTrace.info(TAG, "restore media state[Mode:" + modeToString(savedAudioMode)
                    + ", MicrophoneMute:" + savedMicrophoneMute
                    + ", SpeakerphoneOn:" + savedSpeakerphoneOn
                    + "]");
            this.audioManager.abandonAudioFocus(null);
            this.started = false;
        }
    }

    /**
     * Touches AudioManager only when the mute state would change.
     */
    final void setMicrophoneMute(boolean on) {
        if (this.audioManager.isMicrophoneMute() != on) {
            this.audioManager.setMicrophoneMute(on);
        }
    }

    /**
     * True when the first connected headset has an active SCO audio link; it also refreshes
     * bluetoothDevice.
     */
    final boolean isBluetoothAudioConnected() {
        if (bluetoothHeadset == null) {
            OrcTrace.info(TAG, "isBluetoothAudioConnected: -> false (BluetoothHeadset is null)");
            return false;
        }
        List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
        if (devices.isEmpty()) {
            OrcTrace.info(TAG, "isBluetoothAudioConnected: -> false (ConnectedDevices is empty)");
            return false;
        }
        this.bluetoothDevice = devices.get(0);
        boolean isAudioOn = bluetoothHeadset.isAudioConnected(bluetoothDevice);
        OrcTrace.info(TAG, "isBluetoothAudioConnected: " + bluetoothDevice.getName() + " -> isAudioOn = " + isAudioOn);
        return isAudioOn;
    }

    /**
     * Turning on does nothing if SCO audio is already connected. Otherwise it tries the reflected
     * virtual-call start and falls back to startBluetoothSco when the method is missing or throws;
     * a start request that does not throw arms the 6000 ms timeout. Turning off acts only while
     * SCO audio is connected. With no device, turning on only logs and still returns true, while
     * turning off returns false.
     */
    final boolean turnOnOffBluetooth(boolean on) {
        boolean isSuccess = true;
        if (isBluetoothAvailable()) {
            boolean isBluetoothAudioConnected = isBluetoothAudioConnected();
            if (on) {
                if (!isBluetoothAudioConnected) {
                    this.scoFallback = false;
                    boolean fallback = false;
                    if (startScoVirtualCallMethod != null) {
                        try {
                            startScoVirtualCallMethod.invoke(bluetoothHeadset, bluetoothDevice);
                            OrcTrace.info(TAG, "start BluetoothSco using virtual voice call");
                        } catch (Exception e) {
                            OrcTrace.warn(TAG, "start sco using virtual voice call error, fallback!");
                            fallback = true;
                        }
                    } else {
                        fallback = true;
                    }
                    if (fallback) {
                        this.scoFallback = true;
                        OrcTrace.info(TAG, "start BluetoothSco");
                        try {
                            this.audioManager.startBluetoothSco();
                        } catch (Exception e2) {
                            OrcTrace.info(TAG, "start BluetoothSco exception:" + e2.getMessage());
                            isSuccess = false;
                        }
                    }
                    if (isSuccess) {
                        OrcTrace.info(TAG, "add bluetooth timer");
                        // 2000 * 3 gives a timeout of 6000 ms.
                        mainHandler.postDelayed(this.bluetoothTimeoutTask, 2000 * 3);
                    }
                }
            } else if (isBluetoothAudioConnected) {
                removeBluetoothTimer();
                // scoFallback picks the stop call that matches how SCO was started.
                if (!this.scoFallback) {
                    try {
                        stopScoVirtualCallMethod.invoke(bluetoothHeadset, bluetoothDevice);
                        OrcTrace.info(TAG, "stop BluetoothSco using virtual voice call");
                    } catch (Exception e3) {
                        OrcTrace.warn(TAG, "stop sco using virtual voice call error");
                    }
                } else {
                    OrcTrace.info(TAG, "stop BluetoothSco");
                    try {
                        this.audioManager.stopBluetoothSco();
                    } catch (Exception e4) {
                        OrcTrace.info(TAG, "stop BluetoothSco exception:" + e4.getMessage());
                        isSuccess = false;
                    }
                }
            }
        } else if (on) {
            OrcTrace.warn(TAG, "Asking to turn on bluetooth, but there is no bluetooth available.");
        } else {
            isSuccess = false;
        }
        OrcTrace.info(TAG, "turnOnOffBluetooth " + on + " result: " + isSuccess);
        return isSuccess;
    }
}
