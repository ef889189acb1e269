/*
 * Stores the app's settings and a few pieces of state in one private SharedPreferences file, each
 * value under its own key with a typed getter and setter. Every method first checks a Context
 * taken once, when the class loads, from Util.getContext(); if it is null, setters do nothing and
 * getters return a hard-coded fallback or a static field on Util. Several getters also copy the
 * stored value into a matching Util static field, so reading one keeps that field in step with
 * storage. Every write ends in commit(), which writes synchronously, and getDeviceId creates and
 * stores a random UUID the first time it is asked.
 */
package com.calridex.android.islamic.surahyaseen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PreferenceUtil {
	/**
	 * Name of the single preferences file that every method opens with MODE_PRIVATE; renaming it
	 * would orphan all values already saved on devices.
	 */
	public static final String PREFS_PRIVATE = "PREFS_PRIVATE";

	public final static String KEY_SELECTED_SURAH = "com.calridex.android.islamic.surahyaseen.KEY_SELECTED_SURAH";
	public final static String KEY_SELECTED_VERSE = "com.calridex.android.islamic.surahyaseen.KEY_SELECTED_VERSE";
	public final static String KEY_RESUME_APP = "com.calridex.android.islamic.surahyaseen.KEY_RESUME_APP";
	public final static String KEY_IS_LICENSED = "com.calridex.android.islamic.surahyaseen.KEY_IS_LICENSED";
	public final static String KEY_SELECTED_RECITER = "com.calridex.android.islamic.surahyaseen.KEY_SELECTED_RECITER";
	public final static String KEY_SELECTED_TRANSLATION = "com.calridex.android.islamic.surahyaseen.KEY_SELECTED_TRANSLATION";
	public final static String KEY_SELECTED_TRANSLATION2 = "com.calridex.android.islamic.surahyaseen.KEY_SELECTED_TRANSLATION2";
	public final static String KEY_SCRIPT_FONT_SIZE = "com.calridex.android.islamic.surahyaseen.KEY_SCRIPT_FONT_SIZE";
	public final static String KEY_TRANSLATION_FONT_SIZE = "com.calridex.android.islamic.surahyaseen.KEY_TRANSLATION_FONT_SIZE";
	public final static String KEY_THEME = "com.calridex.android.islamic.surahyaseen.KEY_THEME";
	public final static String KEY_SCRIPT = "com.calridex.android.islamic.surahyaseen.KEY_SCRIPT";
	/**
	 * The stored key text says NAME in the singular while the constant says NAMES; existing saved
	 * data is keyed by this exact string, so changing it would lose the saved choice.
	 */
	public final static String KEY_SURAH_NAMES_LANGUAGE = "com.calridex.android.islamic.surahyaseen.KEY_SURAH_NAME_LANGUAGE";
	public final static String KEY_TRANSLATION_FONT = "com.calridex.android.islamic.surahyaseen.KEY_TRANSLATION_FONT";
	public final static String KEY_SHOW_RATE = "com.calridex.android.islamic.surahyaseen.KEY_SHOW_RATE";
	public final static String KEY_UKEASTNORTH_PRECISION = "com.calridex.android.islamic.surahyaseen.KEY_UKEASTNORTH_PRECISION";
	public final static String KEY_IS_SHOW_FRIDAY_NOTIFICATION = "com.calridex.android.islamic.surahyaseen.KEY_IS_SHOW_FRIDAY_NOTIFICATION";
	public final static String KEY_IS_SHOW_DAILY_NOTIFICATION = "com.calridex.android.islamic.surahyaseen.KEY_IS_SHOW_DAILY_NOTIFICATION";

	/**
	 * Resolved once, during class initialisation. Because the field is final, a null returned at
	 * that moment stays null for the whole process, and every method here then takes its fallback
	 * branch.
	 */
	private static final Context context = Util.getContext();


	public static void saveSelectedTranslation(int selectedTranslation) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_TRANSLATION, selectedTranslation);
			// commit() blocks until the value is written and returns a success flag that is
			// ignored here.
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Default 2 applies when the key was never written. With no context, the method returns
	 * whatever Util.SELECTED_TRANSLATION already holds instead of reading storage.
	 */
	public static int getSelectedTranslation() {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			int savedSelectedTranslation = prefsPrivate.getInt(KEY_SELECTED_TRANSLATION, 2);
			Util.SELECTED_TRANSLATION = savedSelectedTranslation;
		}
		return Util.SELECTED_TRANSLATION;
	}

	public static void saveSelectedTranslation2(int selectedTranslation) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_TRANSLATION2, selectedTranslation);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Same pattern as getSelectedTranslation, but the unset default is 8 and the mirrored field is
	 * Util.SELECTED_TRANSLATION2.
	 */
	public static int getSelectedTranslation2() {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			int savedSelectedTranslation = prefsPrivate.getInt(KEY_SELECTED_TRANSLATION2, 8);
			Util.SELECTED_TRANSLATION2 = savedSelectedTranslation;
		}
		return Util.SELECTED_TRANSLATION2;
	}

	/**
	 * Returns 30 when the key is unset but 0 when there is no context, so callers can receive a
	 * zero size.
	 */
	public static int getScriptFontSize() {
		int fontSize = 0;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			fontSize = prefsPrivate.getInt(KEY_SCRIPT_FONT_SIZE, 30);
		}
		return fontSize;
	}

	public static void saveSelectedVerse(int selectedVerse) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_VERSE, selectedVerse);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * An unset key yields verse 1, which is also written into Util.SELECTED_VERSE.
	 */
	public static int getSelectedVerse() {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			int savedSelectedVerse = prefsPrivate.getInt(KEY_SELECTED_VERSE, 1);
			Util.SELECTED_VERSE = savedSelectedVerse;
		}
		return Util.SELECTED_VERSE;
	}

	/**
	 * Takes no argument and always writes 36, the same value getSelectedSurah uses as its default,
	 * so a read after this call returns 36 whether or not the key existed.
	 */
	public static void saveSelectedSurah() {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_SURAH, 36);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Defaults to 36 when unset and mirrors the result into Util.SELECTED_SURAH; without a
	 * context, the current field value is returned unchanged.
	 */
	public static int getSelectedSurah() {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			int savedSelectedChapter = prefsPrivate.getInt(KEY_SELECTED_SURAH, 36);
			Util.SELECTED_SURAH = savedSelectedChapter;
		}
		return Util.SELECTED_SURAH;
	}

	/**
	 * False both when there is no context and when the flag was never saved.
	 */
	public static boolean getResumeApp() {
		boolean isResume = false;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			isResume = prefsPrivate.getBoolean(KEY_RESUME_APP, false);
		}
		return isResume;
	}

	public static void setResumeApp(boolean isResumeApp) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_RESUME_APP, isResumeApp);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Reads only the locally stored flag; false unless setIsLicensed(true) has been committed.
	 */
	public static boolean getIsLicensed() {
		boolean isLicensed = false;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			isLicensed = prefsPrivate.getBoolean(KEY_IS_LICENSED, false);
		}
		return isLicensed;
	}

	public static void setIsLicensed(boolean isLicensed) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_IS_LICENSED, isLicensed);
			prefsPrivateEditor.commit();
		}
	}

	public static void saveScriptFontSize(int fontSize) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SCRIPT_FONT_SIZE, fontSize);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Unset key gives reciter 1, copied into Util.SELECTED_RECITER.
	 */
	public static int getSelectedReciter() {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			int savedSelectedReciter = prefsPrivate.getInt(KEY_SELECTED_RECITER, 1);
			Util.SELECTED_RECITER = savedSelectedReciter;
		}
		return Util.SELECTED_RECITER;
	}

	public static void saveSelectedReciter(int selectedReciter) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SELECTED_RECITER, selectedReciter);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Two different fallbacks: 1 when there is no context, 4 when the context exists but no theme
	 * was saved. For example, on a fresh install with a context this returns 4, not 1.
	 */
	public static int getSelectedTheme() {
		int savedSelectedTheme = 1;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			savedSelectedTheme = prefsPrivate.getInt(KEY_THEME, 4);
		}
		return savedSelectedTheme;
	}

	public static void saveSelectedTheme(int theme) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_THEME, theme);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Same split as the theme: 1 without a context, 5 when the key is unset.
	 */
	public static int getSelectedScript() {
		int savedSelectedScript = 1;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			savedSelectedScript = prefsPrivate.getInt(KEY_SCRIPT, 5);
		}
		return savedSelectedScript;
	}

	public static void saveSelectedScript(int script) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SCRIPT, script);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Returns 1 without a context and 2 when no language was saved.
	 */
	public static int getSurahNamesLanguage() {
		int savedSurahLanguage = 1;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			savedSurahLanguage = prefsPrivate.getInt(KEY_SURAH_NAMES_LANGUAGE, 2);
		}
		return savedSurahLanguage;
	}

	public static void setSurahNamesLanguage(int surahNamesLanguage) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_SURAH_NAMES_LANGUAGE, surahNamesLanguage);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * 18 when unset, 0 when there is no context.
	 */
	public static int getTranslationFontSize() {
		int size = 0;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			size = prefsPrivate.getInt(KEY_TRANSLATION_FONT_SIZE, 18);
		}
		return size;
	}

	public static void saveTranslationFontSize(int fontSize) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_TRANSLATION_FONT_SIZE, fontSize);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * 0 is returned both without a context and when nothing was saved, so callers cannot tell
	 * those cases apart.
	 */
	public static int getFont() {
		int savedFont = 0;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			savedFont = prefsPrivate.getInt(KEY_TRANSLATION_FONT, 0);
		}
		return savedFont;
	}

	public static void saveFont(int font) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putInt(KEY_TRANSLATION_FONT, font);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Three possible results: null when there is no context, an empty string when no path was
	 * saved, otherwise the saved text. The key is a literal, not one of the constants above.
	 */
	public static String getCustomStoragePath() {
		String path = null;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			path = prefsPrivate.getString("custom_storage_path", "");
		}
		return path;
	}

	/**
	 * Writes under the same literal key that getCustomStoragePath reads; the two strings must stay
	 * identical.
	 */
	public static void saveCustomStoragePath(String path) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putString("custom_storage_path", path);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Paired with getShowRate, whose default is true, so the flag only turns off after false is
	 * committed here.
	 */
	public static void setShowRate(boolean showRate) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_SHOW_RATE, showRate);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * True on both fallback paths, unlike the notification getters below.
	 */
	public static boolean getShowRate() {
		boolean showRate = true;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			showRate = prefsPrivate.getBoolean(KEY_SHOW_RATE, true);
		}
		return showRate;
	}


	/**
	 * A guid generated and saved on the device. It will always return the same id, no matter how many times it is called,
	 * until this app's data is cleared or the app is uninstalled.
	 */

	public synchronized static String getDeviceId() {
		// Stays null when there is no context; the log line below then prints "null" and the
		// caller gets null.
		String uniqueID = null;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			uniqueID = prefsPrivate.getString("deviceId", "");
			// An empty string marks the id as missing, which covers both a never-written key and a
			// stored empty value. In either case a new id replaces it.
			if (uniqueID.equals("")) {
				// The method is synchronized so that two threads calling it for the first time
				// cannot each create and store a different id.
				uniqueID = UUID.randomUUID().toString();
				SharedPreferences.Editor prefEdit = prefsPrivate.edit();
				prefEdit.putString("deviceId", uniqueID).commit();
			}
		}
		// Logged on every call, not only when the id is first created.
		Log.i("PreferenceUtil", "Device ID ======== " + uniqueID);
		return uniqueID;
	}

	/**
	 * False when there is no context but true when the key was never written, so a fresh install
	 * reports the notification as enabled.
	 */
	public static boolean isShowFridayNotification() {
		boolean isShow = false;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			isShow = prefsPrivate.getBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, true);
		}
		return isShow;
	}

	/**
	 * Writes the key that isShowFridayNotification reads; storing false is the only way to make
	 * that getter return false while a context exists.
	 */
	public static void setIsShowFridayNotification(boolean isShow) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, isShow);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Same fallbacks as the Friday flag: false with no context, true when unset.
	 */
	public static boolean isShowDailyNotification() {
		boolean isShow = false;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			isShow = prefsPrivate.getBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, true);
		}
		return isShow;
	}

	/**
	 * Writes the key read by isShowDailyNotification, with the same commit-and-ignore-result
	 * handling as the other setters.
	 */
	public static void setIsShowDailyNotification(boolean isShow) {
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, isShow);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Null with no context, empty string when nothing was saved; the stored text is returned as
	 * is, without parsing.
	 */
	public static String getWeeklyScheduleTime() {
		String time = null;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			time = prefsPrivate.getString("com.calridex.android.islamic.surahyaseen.weekly_schedule_time", "");
		}
		return time;
	}

	public static void saveWeeklyScheduleTime(String time) {
		if (context != null) {
			// Logs the value before writing, and only when a context exists.
			Log.i("PreferenceUtil", "time " + time);
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putString("com.calridex.android.islamic.surahyaseen.weekly_schedule_time", time);
			prefsPrivateEditor.commit();
		}
	}

	/**
	 * Same null-versus-empty behaviour as getWeeklyScheduleTime, but under a separate key, so the
	 * daily and weekly times are stored independently.
	 */
	public static String getDailyScheduleTime() {
		String time = null;
		if (context != null) {
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			time = prefsPrivate.getString("com.calridex.android.islamic.surahyaseen.daily_schedule_time", "");
		}
		return time;
	}

	/**
	 * Writes the key that getDailyScheduleTime reads; the literal key text must match in both
	 * methods.
	 */
	public static void saveDailyScheduleTime(String time) {
		if (context != null) {
			Log.i("PreferenceUtil", "time " + time);
			SharedPreferences prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefsPrivate.edit();
			prefsPrivateEditor.putString("com.calridex.android.islamic.surahyaseen.daily_schedule_time", time);
			prefsPrivateEditor.commit();
		}
	}

}
