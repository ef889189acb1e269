package com.calridex.android.islamic.surahyaseen.listeners;

/**
 * Told by PhoneCallReceiver of every phone-state change, so playback can pause.
 */
public interface PhoneStateListener {
    void callReceived();
}
