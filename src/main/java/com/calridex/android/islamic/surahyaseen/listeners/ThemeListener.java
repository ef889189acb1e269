package com.calridex.android.islamic.surahyaseen.listeners;

/**
 * Told by Themes when a new theme is saved.
 */
public interface ThemeListener {
    void themeChanged();
}
