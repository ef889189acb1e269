/*
 * Holds app-wide static state (selected script, reciter, surah, verse, translations, repeat and
 * playback flags, listener lists) and static helpers for storage paths, resource lookups, file
 * reading, unzipping, reminder alarms and notifications. Most helpers read the static context,
 * which is set only when getInstance first builds the singleton, so that call must come first or
 * context-based helpers fail with a NullPointerException. Storage paths all derive from getRoot,
 * which is chosen by getSelectedStorage from the location of a holyquran.txt marker file. Reminder
 * alarms fire a broadcast to PhoneCallReceiver, and triggerNotification later opens SurahYaseen
 * with a reminder extra.
 */
package com.calridex.android.islamic.surahyaseen.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.calridex.android.islamic.surahyaseen.PhoneCallReceiver;
import com.calridex.android.islamic.surahyaseen.R;
import com.calridex.android.islamic.surahyaseen.SurahYaseen;
import com.calridex.android.islamic.surahyaseen.listeners.DownloadListner;
import com.calridex.android.islamic.surahyaseen.listeners.PhoneStateListener;
import com.calridex.android.islamic.surahyaseen.listeners.ThemeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Util {
	public static final String TAG = "Holy Quran";
	
	/**
	 * Storage kinds accepted by getRoot: app-specific external folder, public external storage,
	 * and a user-chosen path.
	 */
	public static final int STORAGE_BOUND = 0;
	public static final int STORAGE_UNBOUND = 1;
	public static final int STORAGE_CUSTOM = 2;
	
	public static final int APP_STORE_ID = 1;
	
	public static final int CODE_JUMP = 3683;
	
	public static final int REPEAT_BY_AYA = 0;
	public static final int REPEAT_BY_SURAH = 1;
	
	public static final int SCRIPT_WITH_TASHKEEL = 1;
	public static final int SCRIPT_WITHOUT_TASHKEEL = 2;
	public static final int SCRIPT_IMAGES = 3;
	public static final int SCRIPT_INDO_PAK = 4;
	public static final int SCRIPT_USMANI = 5;

    public static final int LANGUAGE_ARABIC = 1;
    public static final int LANGUAGE_ENGLISH = 2;

    public static final int TRANS_NO_TRANS = 1;
    public static final int TRANS_SAHIH_INTER = 2;
    public static final int TRANS_SHAKIR = 3;
    public static final int TRANS_MOHSIN_KHAN = 4;
    public static final int TRANS_YUSUF_ALI = 5;
    public static final int TRANS_PTCKTHALL = 6;
    public static final int TRANS_NOTES = 7;
    public static final int TRANS_TRANSLITERATION = 8;
    public static final int TRANS_URDU = 9;
    public static final int TRANS_TAFSIR_ALJALAIN = 10;
    public static final int TRANS_DR_GHALI = 11;
    public static final int TRANS_FARSI = 12;
    public static final int TRANS_MALAY = 13;
    public static final int TRANS_INDONESIAN = 14;
    public static final int TRANS_FRENCH = 15;
    public static final int TRANS_GERMAN = 16;
    public static final int TRANS_ITALIAN = 17;
    public static final int TRANS_SPANISH = 18;
    public static final int TRANS_SWEDISH = 19;
    public static final int TRANS_TURKISH = 20;

	public static final int RECITER_ABDUL_BASIT_MURATTAL = 1;
	public static final int RECITER_HUDHAIFY = 2;
	public static final int RECITER_SHEIKH_HUSARY = 3;
	public static final int RECITER_AL_AFASY = 4;
	public static final int RECITER_SAOOD_SHURAIM = 5;
	public static final int RECITER_ABU_BAKR_ASH_SHATREE = 6;
	public static final int RECITER_ABDULLAH_BASFAR = 7;
	public static final int RECITER_GHAMDI = 8;
	public static final int RECITER_MAHIR_AL_MUAYQALI = 9;
	public static final int RECITER_MINSHAWI = 10;
	public static final int RECITER_MUHAMMAD_JIBREEL = 11;
	public static final int RECITER_MUHAMMAD_AYYOUB = 12;
	public static final int RECITER_MUHAMMAD_AL_TABLAWAY = 13;
	public static final int RECITER_ABDUR_RAHMAN_AS_SUDAIS = 14;
	
	public static final int DOWNLOAD_ERROR_COUNT_LIMIT = 3;
	
	public static int orient;

    /**
     * Created by the constructor only when still null, so lists filled before getInstance survive
     * it.
     */
    public static ArrayList<PhoneStateListener> PHONE_STATE_LISTENERS = null;
    public static ArrayList<ThemeListener> THEME_LISTENERS = null;
    public static ArrayList<DownloadListner> DOWNLOAD_LISTENERS = null;

    public static boolean THEME_CHANGED = true;
    public static boolean RELOAD_DATA = false;

    /**
     * -1 means not yet resolved; getSelectedStorage probes for the marker file and caches the
     * first hit here.
     */
    public static int SELECTED_STORAGE = -1;
    public static boolean IS_SDCARD_FULL = false;

    public static boolean isPlayBack = false;
    public static boolean isPaused = false;
    public static boolean shouldPlaybackOnRotate = true;

    /**
     * Defaults below hold only until the constructor loads script, verse and surah from
     * PreferenceUtil; reciter and translations keep these defaults here.
     */
    public static int SCRIPT = SCRIPT_USMANI;
    public static int SELECTED_VERSE = 1;
    public static int SELECTED_RECITER = 1;
    public static int SELECTED_SURAH = 36;
    public static int SELECTED_TRANSLATION = 2;
    public static int SELECTED_TRANSLATION2 = 9;

    public static int REPEAT_COUNT = 1;
    public static int REPEAT_BY = REPEAT_BY_AYA;
    public static int REPEATED = 0;

    public static String ROOT_DIRECTORY = "Holy_Quran";

    public static boolean LANDSCAPE_MODE_MESSAGE_SHOWN = false;
    private static Context context;
    private static Util instance = null;

    public static Context getContext() {
        return context;
    }

	/**
	 * Runs once per process through getInstance, so the stored context is the application context
	 * and does not hold an activity.
	 */
	private Util(Context context) {
		Util.context = context; 
		
		if(THEME_LISTENERS == null) THEME_LISTENERS = new ArrayList<ThemeListener>();
		if(DOWNLOAD_LISTENERS == null) DOWNLOAD_LISTENERS = new ArrayList<DownloadListner>();
        if(PHONE_STATE_LISTENERS == null) PHONE_STATE_LISTENERS = new ArrayList<PhoneStateListener>();

        SCRIPT = PreferenceUtil.getSelectedScript();
        SELECTED_VERSE = PreferenceUtil.getSelectedVerse();
        SELECTED_SURAH = PreferenceUtil.getSelectedSurah();
		
		// When no marker file is found in any storage, the app-specific folder becomes the default
		// and an empty holyquran.txt is created there so later probes pick this storage directly.
		if(getSelectedStorage() == -1) {
			SELECTED_STORAGE = STORAGE_BOUND;
			String location = getRoot(SELECTED_STORAGE);
			if(location != null) {
				File dir = new File(location);
				if(!dir.exists()) {
					// The root folder must exist before createNewFile, which otherwise throws
					// because the parent is missing.
					dir.mkdirs();					
				}
				File file = new File(location + "holyquran.txt");
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("Util","Storage path not found");
			}
		}
	}
	
	/**
	 * Lazily builds the singleton; later calls ignore their context argument and return the first
	 * instance.
	 */
	public static Util getInstance(Context context){
		if(instance == null){
			instance = new Util(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * Returns a root folder path ending with a separator, or null when context is unset, external
	 * storage is unavailable or the storage value is unknown (including -1). Example for
	 * STORAGE_BOUND: the app's external files folder plus "/Holy_Quran/".
	 */
	public static String getRoot(int storage) {
		String folder = null;
		if(context != null) {
			switch (storage) {
				case STORAGE_BOUND:
					//check for private app folder
					if(context.getExternalFilesDir(null) != null) {
						folder = new StringBuilder(context.getExternalFilesDir(null).toString()).append(File.separator).append(ROOT_DIRECTORY).append(File.separator).toString();
					}
					break;
					
				case STORAGE_UNBOUND:
					//check for external folder
					String state = Environment.getExternalStorageState();
					if(Environment.MEDIA_MOUNTED.equals(state)) {
						folder = new StringBuilder(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(ROOT_DIRECTORY).append(File.separator).toString();
					}
					break;
				case STORAGE_CUSTOM:
					//custom storage selected by user
					String path = PreferenceUtil.getCustomStoragePath();
					// No separator is inserted before ROOT_DIRECTORY, so the stored custom path
					// must already end with one.
					folder = new StringBuilder(String.valueOf(path)).append(ROOT_DIRECTORY).append(File.separator).toString();
					break;
			}
		}
		return folder;
	}
	
	/**
	 * Probes bound, then unbound, then custom storage for holyquran.txt; the first match wins and
	 * is cached. If none exists the result stays -1 and the next call probes again.
	 */
	public static int getSelectedStorage() {
		if(SELECTED_STORAGE == -1) {
			String location = getRoot(STORAGE_BOUND);
			if(location != null) {
				File file = new File(location + "holyquran.txt");
				if(file.exists()) {
					SELECTED_STORAGE = STORAGE_BOUND;
				}
			}
		}
		
		if(SELECTED_STORAGE == -1) {
			String location = getRoot(STORAGE_UNBOUND);
			if(location != null) {
				File file = new File(location + "holyquran.txt");
				if(file.exists()) {
					SELECTED_STORAGE = STORAGE_UNBOUND;
				}
			}
		}
		
		if(SELECTED_STORAGE == -1) {
			String location = getRoot(STORAGE_CUSTOM);
			if(location != null) {
				File file = new File(location + "holyquran.txt");
				if(file.exists()) {
					SELECTED_STORAGE = STORAGE_CUSTOM;
				}
			}
		}
		return SELECTED_STORAGE;
	}
	
	public static String getImagesPath() {
		String path = null;
		//create the images folder under the current root directory
		if(getRoot(getSelectedStorage()) != null) {
			// Result is root plus "data/", for example ".../Holy_Quran/data/"; the folder is
			// created on first use.
			path = new StringBuilder(getRoot(Util.getSelectedStorage())).append("data").append(File.separator).toString();
			File folder = new File(path);
			if(!folder.exists()) {
				folder.mkdirs();
			}
		} else {
			Log.i("Holy QuranUtil", "Images Path is null " + path);
		}
		return path;
	}
	
	public static String getReciterPath() {
		return getReciterPath(SELECTED_RECITER);
	}
	
	/**
	 * Returns root plus the numeric reciter id and a separator, e.g. reciter 4 gives
	 * ".../Holy_Quran/4/", creating that folder as a side effect; null when no root is available.
	 */
	public static String getReciterPath(int reciterId) {
		String path = null;
		//create the reciter folder under the current root directory
		if(getRoot(getSelectedStorage()) != null) {
			path = new StringBuilder(getRoot(Util.getSelectedStorage())).append(reciterId).append(File.separator).toString();
			File folder = new File(path);
			if(!folder.exists()) {
				folder.mkdirs();
			}
		} else {
			Log.e("Holy QuranUtil", "Reciter Path is null " + path);
		}
		return path;
	}
	
	/**
	 * Only the root folder is created here; the returned reciter/surah subfolder, e.g.
	 * ".../Holy_Quran/1/36/" for reciter 1 and surah 36, is not created.
	 */
	public static String getAudioPath() {
		String path = getRoot(getSelectedStorage());
		if(path != null) {
			File folder = new File(path);
			if(!folder.exists()) {
				folder.mkdirs();
			}
			path = new StringBuilder(path).append(SELECTED_RECITER).append(File.separator).append(SELECTED_SURAH).append(File.separator).toString();
		} else {
			Log.e("Holy QuranUtil", "Audio Path is null " + path);
		}
		return path;
	}
	
	/**
	 * Creates the root if needed and returns root plus "bookmarks/" without creating that
	 * subfolder.
	 */
	public static String getBookmarksPath() {
		String path = getRoot(getSelectedStorage());
		if(path != null) {
			File folder = new File(path);
			if(!folder.exists()) {
				folder.mkdirs();
			}
			path = new StringBuilder(path).append("bookmarks").append(File.separator).toString();
		} else {
			Log.e("Holy QuranUtil", "Bookmarks Path is null " + path);
		}
		return path;
	}
	
	/**
	 * The id is used directly as the array index, so it must be within the bounds of the surahs
	 * array or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static String getSurahName(int id) {
		String name = null;
		String[] surahs = context.getResources().getStringArray(R.array.surahs);
		if(surahs != null && surahs.length > 0) {
			name = surahs[id];
		}
		return name;
	}
	
	public static String getSelectedTranslationName() {
		return getTranslationName(SELECTED_TRANSLATION);
	}
	
	public static String getSelectedTranslation2Name() {
		return getTranslationName(SELECTED_TRANSLATION2);
	}
	
	/**
	 * Maps a TRANS_ constant to its display string; any other id, including 0 or negative values,
	 * yields the select_translation prompt text.
	 */
	public static String getTranslationName(int id) {
		String name;
		switch (id) {
			case TRANS_NO_TRANS:
				name = context.getResources().getString(R.string.trans_no_trans);
				break;

			case TRANS_SAHIH_INTER:
				name = context.getResources().getString(R.string.trans_sahih_inter);
				break;

			case TRANS_SHAKIR:
				name = context.getResources().getString(R.string.trans_shakir);
				break;

			case TRANS_MOHSIN_KHAN:
				name = context.getResources().getString(R.string.trans_mohsin_khan);
				break;

			case TRANS_YUSUF_ALI:
				name = context.getResources().getString(R.string.trans_yusuf_ali);
				break;

			case TRANS_PTCKTHALL:
				name = context.getResources().getString(R.string.trans_pickthall);
				break;

			case TRANS_NOTES:
				name = context.getResources().getString(R.string.trans_notes);
				break;

			case TRANS_TRANSLITERATION:
				name = context.getResources().getString(R.string.trans_transliteration);
				break;

			case TRANS_URDU:
				name = context.getResources().getString(R.string.trans_urdu);
				break;

			case TRANS_TAFSIR_ALJALAIN:
				name = context.getResources().getString(R.string.trans_tafsir_aljalain);
				break;

			case TRANS_DR_GHALI:
				name = context.getResources().getString(R.string.trans_dr_ghali);
				break;
			
			case TRANS_FARSI:
				name = context.getResources().getString(R.string.trans_farsi);
				break;

            case TRANS_MALAY:
                name = context.getResources().getString(R.string.trans_malay);
                break;

            case TRANS_INDONESIAN:
                name = context.getResources().getString(R.string.trans_indonesian);
                break;

            case TRANS_FRENCH:
                name = context.getResources().getString(R.string.trans_french);
                break;

            case TRANS_GERMAN:
                name = context.getResources().getString(R.string.trans_german);
                break;

            case TRANS_ITALIAN:
                name = context.getResources().getString(R.string.trans_italian);
                break;

            case TRANS_SPANISH:
                name = context.getResources().getString(R.string.trans_spanish);
                break;

            case TRANS_SWEDISH:
                name = context.getResources().getString(R.string.trans_swedish);
                break;

            case TRANS_TURKISH:
                name = context.getResources().getString(R.string.trans_turkish);
                break;

            default:
				name = context.getResources().getString(R.string.select_translation);
				break;
		}
		return name;
	}

	/**
	 * Maps a RECITER_ constant to its display string; unknown ids fall back to the select_reciter
	 * prompt text.
	 */
	public static String getReciterName(int id) {
		String name;
		switch (id) {
			case RECITER_ABDUL_BASIT_MURATTAL:
				name = context.getResources().getString(R.string.reciter_abdul_basit_murattal);
				break;

			case RECITER_HUDHAIFY:
				name = context.getResources().getString(R.string.reciter_hudhaify);
				break;

			case RECITER_SHEIKH_HUSARY:
				name = context.getResources().getString(R.string.reciter_sheikh_husary);
				break;

			case RECITER_AL_AFASY:
				name = context.getResources().getString(R.string.reciter_al_afasy);
				break;

			case RECITER_SAOOD_SHURAIM:
				name = context.getResources().getString(R.string.reciter_saood_shuraim);
				break;

			case RECITER_ABU_BAKR_ASH_SHATREE:
				name = context.getResources().getString(R.string.reciter_abu_bakr_ash_shatree);
				break;

			case RECITER_ABDULLAH_BASFAR:
				name = context.getResources().getString(R.string.reciter_abdullah_basfar);
				break;

			case RECITER_GHAMDI:
				name = context.getResources().getString(R.string.reciter_ghamdi);
				break;

			case RECITER_MAHIR_AL_MUAYQALI:
				name = context.getResources().getString(R.string.reciter_mahir_al_muayqali);
				break;

			case RECITER_MINSHAWI:
				name = context.getResources().getString(R.string.reciter_minshawi);
				break;

			case RECITER_MUHAMMAD_JIBREEL:
				name = context.getResources().getString(R.string.reciter_muhammad_jibreel);
				break;

			case RECITER_MUHAMMAD_AYYOUB:
				name = context.getResources().getString(R.string.reciter_muhammad_ayyoub);
				break;

			case RECITER_MUHAMMAD_AL_TABLAWAY:
				name = context.getResources().getString(R.string.reciter_mohammad_al_tablaway);
				break;

			case RECITER_ABDUR_RAHMAN_AS_SUDAIS:
				name = context.getResources().getString(R.string.reciter_abdur_rahman_as_sudais);
				break;

			default:
				name = context.getResources().getString(R.string.select_reciter);
				break;
		}
		return name;
	}
	
	/**
	 * Text longer than length is cut so the result is exactly length characters including the
	 * "..." suffix; null or short text is returned unchanged. Example: a 20-character string with
	 * length 15 becomes its first 12 characters plus "...".
	 */
	public static String getShortString(String data, int length) {
		String shortData = data;
		if(data != null && data.length() > length) {
			shortData = data.substring(0, length - 3) + "...";
		}
		return shortData;
	}
	
	public static String getShortString(String data) {
		return getShortString(data, 15);
	}
	
	public static String[] loadDescription() {
		return context.getResources().getStringArray(R.array.ya_seen_desc);
	}
	
	/**
	 * Returns null when the file cannot be read.
	 */
	public static String readFile(File newFile) {
		// Bytes accumulate in memory in 4096-byte chunks, and the final toString decodes them with
		// the platform default charset.
		ByteArrayOutputStream contents = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(newFile);
			int read;
			while ((read = fis.read(buffer)) != -1) {
				contents.write(buffer, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return contents.toString();
	}
	
	/**
	 * The surah number is 1-based, so surah 36 reads index 35; -1 is returned only when the
	 * verse_count array is empty.
	 */
	public static int getVerseCount(int surahNumber) {
		int count = -1;
		int[] list = context.getResources().getIntArray(R.array.verse_count);
		if(list != null && list.length > 0) {
			count = list[surahNumber - 1];
		}
		return count;
	}
	
	public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever some active network is reported, without checking that it is actually
        // connected.
        return activeNetworkInfo != null;
    }
	
	public static String getVersionName(Class cls) {
		String version = null;
		if(context != null) {
			try {
				// The ComponentName is built only to read a package name, which comes from the
				// context, so the version returned is this app's versionName; null when context is
				// unset or the package is not found.
				ComponentName comp = new ComponentName(context, cls);
				PackageInfo pinfo = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
				version = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return version;
	}
	
	/**
	 * Extracts every entry of zipFile into location and returns true only when the whole archive
	 * is read without an exception; entries that are skipped do not make the result false. Entry
	 * names are appended directly to location, so it should end with a separator.
	 */
	public static boolean unzip(String zipFile, String location) {
		int size;
		int BUFFER_SIZE = 8192;
		boolean isUnzipped = false; 
		byte[] buffer = new byte[BUFFER_SIZE];
		ZipInputStream zin = null;
		FileOutputStream fout = null;
		try {
			FileInputStream fin = new FileInputStream(zipFile);
			zin = new ZipInputStream(fin);
			ZipEntry ze = null;
			// Canonical paths resolve ".." and links; the trailing separator stops a sibling
			// folder such as "/x/y2" from matching a target of "/x/y". Example: target "/x/y/" and
			// entry "../z" resolve to "/x/z", which fails the prefix test and is skipped.
			String targetDir = new File(location).getCanonicalPath() + File.separator;
			while ((ze = zin.getNextEntry()) != null) {
				// skip entries that would be written outside the target folder
				File entryFile = new File(location + ze.getName());
				if (!entryFile.getCanonicalPath().startsWith(targetDir)) {
					zin.closeEntry();
					continue;
				}
				if (ze.isDirectory()) {
					entryFile.mkdirs();
					zin.closeEntry();
					continue;
				}
				// Parent folders are created here because file entries can come before, or
				// without, their directory entries.
				entryFile.getParentFile().mkdirs();
				fout = new FileOutputStream(entryFile);
				synchronized (buffer) {
					while ((size = zin.read(buffer)) != -1) {
						fout.write(buffer, 0, size);
					}
				}
				zin.closeEntry();
				// Each entry's stream is closed before the next one is opened; the finally block
				// closes the last stream again, which has no effect on an already closed stream.
				fout.close();
			}
			zin.close();
			isUnzipped = true;
		} catch (Exception e) {
			Log.e("Decompress", "unzip", e);
			isUnzipped = false;
		} finally {
			try {
				if (fout != null) fout.close();
				if (zin != null) zin.close();
			} catch (Exception e) {
				Log.e("Decompress", "unzip", e);
			}
		}
		return isUnzipped;
	}
	
	/**
	 * Removes the download.txt file under reciterPath/chapter/; false when the file is absent or
	 * the delete fails. getReciterPath creates the reciter folder as a side effect.
	 */
	public static boolean deleteDownloadFile(int chapter, int reciter) {
		boolean isDeleted = false;
		File file = new File(Util.getReciterPath(reciter) + chapter + "/download.txt");
		if(file.exists()) {
			isDeleted = file.delete();
		}
		return isDeleted;
	}

    /**
     * Schedules the weekly alarm only when no time is stored, the stored text cannot be parsed, or
     * the stored time has already passed; otherwise an existing future alarm is left alone.
     */
    public static void scheduleWeeklyIfNeeded(Calendar timeToScheduleFor) {
        SimpleDateFormat scheduleTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        Calendar weeklyScheduleTime = null;
        String weeklyScheduleString = PreferenceUtil.getWeeklyScheduleTime();
        // An empty preference means no alarm was scheduled yet; a parse failure also leaves
        // weeklyScheduleTime null, so scheduling proceeds.
        if (!weeklyScheduleString.equals("")) {
            try {
                Date date = scheduleTimeFormat.parse(PreferenceUtil.getWeeklyScheduleTime());
                weeklyScheduleTime = Calendar.getInstance();
                weeklyScheduleTime.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Calendar currentTime = Calendar.getInstance();

        if (weeklyScheduleTime == null || (currentTime.getTimeInMillis() > weeklyScheduleTime.getTimeInMillis())) {
            // The stored text keeps only minutes, so seconds of timeToScheduleFor are lost when it
            // is parsed on the next call.
            String dateForNextWeek = scheduleTimeFormat.format(timeToScheduleFor.getTime());
            Log.i("Util", "Scheduling for date = " + dateForNextWeek);
            PreferenceUtil.saveWeeklyScheduleTime(dateForNextWeek);
            Intent intent = new Intent(context, PhoneCallReceiver.class);
            intent.setAction("com.mobizfun.holyquranlite.WEEKLY_SCHEDULE");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 5409 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new alarm
            // replaces the previous weekly alarm; the same number is checked in
            // triggerNotification to tag weekly reminders.
            PendingIntent sender = PendingIntent.getBroadcast(context, 5409, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, timeToScheduleFor.getTimeInMillis(), sender);
        }
    }

    /**
     * Same flow as the weekly version, but with its own preference, action and request code 5419,
     * so the daily alarm never replaces the weekly one.
     */
    public static void scheduleDailyIfNeeded(Calendar timeToScheduleFor) {
        SimpleDateFormat scheduleTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        Calendar dailyScheduleTime = null;
        String dailyScheduleString = PreferenceUtil.getDailyScheduleTime();
        if (!dailyScheduleString.equals("")) {
            try {
                Date date = scheduleTimeFormat.parse(PreferenceUtil.getDailyScheduleTime());
                dailyScheduleTime = Calendar.getInstance();
                dailyScheduleTime.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Calendar currentTime = Calendar.getInstance();

        if (dailyScheduleTime == null || (currentTime.getTimeInMillis() > dailyScheduleTime.getTimeInMillis())) {

            String dateForNextDay = scheduleTimeFormat.format(timeToScheduleFor.getTime());
            PreferenceUtil.saveDailyScheduleTime(dateForNextDay);
            Intent intent = new Intent(context, PhoneCallReceiver.class);
            intent.setAction("com.mobizfun.holyquranlite.DAILY_SCHEDULE");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent sender = PendingIntent.getBroadcast(context, 5419, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, timeToScheduleFor.getTimeInMillis(), sender);
        }
    }

    /**
     * The id doubles as the notification id, so a later call with the same id replaces the shown
     * notification; 5409 and 5419 match the alarm request codes and add a "weekly" or "daily"
     * reminder extra.
     */
    public static void triggerNotification(int id, String title, String content) {
        Calendar calendar = Calendar.getInstance();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher, "Holy Quran Lite - " + title, calendar.getTimeInMillis());
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent notificationIntent = new Intent(context, SurahYaseen.class);
        if (id == 5409) {
            notificationIntent.putExtra("reminder", "weekly");
        } else if (id == 5419) {
            notificationIntent.putExtra("reminder", "daily");
        }
        // Masking the current time to 28 bits gives a non-negative request code that differs
        // between calls, so each notification gets its own PendingIntent instead of updating the
        // extras of an earlier one.
        int iUniqueId = (int)(System.currentTimeMillis() & 0xfffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, iUniqueId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, "Holy Quran Lite - " + title, content, pendingIntent);
        notificationManager.notify(id, notification);
    }

    /**
     * Returns the coming Friday at 15:00 local time; seconds and milliseconds keep their current
     * values. Example: on a Wednesday 48 hours are added. On a Friday, today at 15:00 is returned,
     * even if that time has passed, unless isIgnoreToday moves it a week ahead.
     */
    public static Calendar getFridayCalender(boolean isIgnoreToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 0);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                calendar.add(Calendar.HOUR, 5 * 24);
                break;
            case Calendar.MONDAY:
                calendar.add(Calendar.HOUR, 4 * 24);
                break;
            case Calendar.TUESDAY:
                calendar.add(Calendar.HOUR, 3 * 24);
                break;
            case Calendar.WEDNESDAY:
                calendar.add(Calendar.HOUR, 2 * 24);
                break;
            case Calendar.THURSDAY:
                calendar.add(Calendar.HOUR, 1 * 24);
                break;
            case Calendar.FRIDAY:
                if (isIgnoreToday) {
                    calendar.add(Calendar.HOUR, 7 * 24);
                }
                break;
            case Calendar.SATURDAY:
                calendar.add(Calendar.HOUR, 6 * 24);
                break;
        }
        return calendar;
    }
}
