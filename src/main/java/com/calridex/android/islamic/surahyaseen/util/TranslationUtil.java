package com.calridex.android.islamic.surahyaseen.util;

import android.content.Context;

/**
 * Reads the verse texts and translations that ship as string arrays: surah_<surah> and
 * translation_<id>, one item per verse.
 */
public class TranslationUtil {

    public String[] getData(int surah) {
        return load("surah_" + surah);
    }

    /**
     * Null for an empty slot (-1), no translation, or a translation that does not ship.
     */
    public String[] getTranslation() {
        return load("translation_" + PreferenceUtil.getSelectedTranslation());
    }

    public String[] getTranslation2() {
        return load("translation_" + PreferenceUtil.getSelectedTranslation2());
    }

    private String[] load(String name) {
        Context context = Util.getContext();
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        return id == 0 ? null : context.getResources().getStringArray(id);
    }
}
