package com.calridex.android.islamic.surahyaseen.util;

import com.calridex.android.islamic.surahyaseen.R;
import com.calridex.android.islamic.surahyaseen.ds.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a surah's zip for a reciter from R.string.download_url, reporting progress to the task.
 */
public class HttpClient {

	/**
	 * Saves <download url><reciter>/<surah>.zip as <reciter folder><selectedSurah>/<selectedSurah>.zip.
	 * A failed connection is tried again, up to Util.DOWNLOAD_ERROR_COUNT_LIMIT times; an HTTP
	 * error answer, too little free space or a cancelled task fail at once.
	 */
	public Response download(DownloadTask task, String surah, int selectedSurah, int selectedReciter) {
		String url = Util.getContext().getString(R.string.download_url) + selectedReciter + "/" + surah + ".zip";
		File folder = new File(Util.getReciterPath(selectedReciter) + selectedSurah + "/");
		folder.mkdirs();
		File zipFile = new File(folder, selectedSurah + ".zip");

		String message = null;
		for (int tries = 0; tries < Util.DOWNLOAD_ERROR_COUNT_LIMIT; tries++) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				int status = connection.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK) {
					return new Response(false, "Download failed: HTTP " + status);
				}
				int length = connection.getContentLength();
				if (length > folder.getUsableSpace()) {
					Util.IS_SDCARD_FULL = true;
					return new Response(false, "Not enough free space for the download");
				}
				task.setMax(length);

				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(zipFile);
				try {
					byte[] buffer = new byte[8192];
					int count = 0;
					int read;
					while ((read = in.read(buffer)) != -1) {
						if (task.isCancelled()) {
							return new Response(false, "Download cancelled");
						}
						out.write(buffer, 0, read);
						count += read;
						task.setDownloadCount(count);
						task.refresh();
					}
				} finally {
					out.close();
					in.close();
				}
				return new Response(true, null);
			} catch (IOException e) {
				message = "Download failed: " + e.getMessage();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		return new Response(false, message);
	}
}
