package com.calridex.android.islamic.surahyaseen.listeners;

import android.content.Context;

/**
 * The screen a DownloadTask reports to: its context shows the progress dialog.
 */
public interface DownloadListner {
    Context getContext();

    void storageFull();

    void showMessage(String message, boolean success);
}
