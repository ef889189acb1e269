/*
 * Downloads one surah's archive for one reciter in the background, extracts it into that reciter's
 * folder and reports the outcome through the listener. onPreExecute pads the surah number and
 * shows a cancelable progress dialog; HttpClient.download gets this task and feeds progress back
 * through setMax, setDownloadCount and refresh. On a successful response the zip is unzipped,
 * deleted and an empty download.txt marker is written, and that marker alone decides whether the
 * final message reports success. Util.IS_SDCARD_FULL is cleared at the start and checked at the
 * end to raise storageFull.
 */
package com.calridex.android.islamic.surahyaseen.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.calridex.android.islamic.surahyaseen.R;
import com.calridex.android.islamic.surahyaseen.ds.Response;
import com.calridex.android.islamic.surahyaseen.listeners.DownloadListner;

import java.io.File;
import java.io.IOException;

public class DownloadTask extends AsyncTask<Void, Void, Void> {

	private DownloadListner downloadListner = null;

	private ProgressDialog mProgressDialog = null;
	private HttpClient httpClient = null;
	private String surah = null;
	private String message = null;
	private int selectedSurah = -1;
	private int selectedReciter = -1;
	private int max = 0;
	private int downloadCount = 0;

	public DownloadTask(DownloadListner downloadListner, int selectedSurah, int selectedReciter) {
		this.downloadListner = downloadListner;
		this.selectedSurah = selectedSurah;
		this.selectedReciter = selectedReciter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Util.IS_SDCARD_FULL = false;

		httpClient = new HttpClient();

		// Pads to three digits for the download name: 7 becomes "007", 42 becomes "042", 114 stays
		// "114".
		if (selectedSurah < 10) {
			surah = "00" + Integer.toString(selectedSurah);
		}
		else if (selectedSurah < 100) {
			surah = "0" + Integer.toString(selectedSurah);
		}
		else {
			surah = Integer.toString(selectedSurah);
		}

		mProgressDialog = new ProgressDialog(downloadListner.getContext());
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setIcon(R.drawable.ic_launcher);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Max is 0 unless setMax ran before execution; later setMax calls update the dialog
		// directly.
		mProgressDialog.setMax(max);
		mProgressDialog.setTitle("Downloading Surah");
		mProgressDialog.setMessage("Please wait while downloading surah ...");
		mProgressDialog.setProgress(downloadCount);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the dialog cancels the task, which leads to onCancelled instead of
				// onPostExecute.
				DownloadTask.this.cancel(true);
			}
		});
		mProgressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		if (mProgressDialog != null) {
			mProgressDialog.setProgress(downloadCount);
			// Once the byte count reaches the maximum, the download is done and the dialog
			// relabels itself for the extraction step.
			if (downloadCount == max) {
				mProgressDialog.setTitle("Extracing Data");
				mProgressDialog.setMessage("Please wait while extracing data ...");
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {

		Response response = httpClient.download(this, surah, selectedSurah, selectedReciter);
		// The response's message is kept so a failed download reports its reason; it stays null
		// when there is no response.
		message = response != null ? response.getMessage() : null;

		if (response != null && response.isSuccess()) {

			publishProgress((Void[]) null);

			// The folder uses the unpadded number, so surah 36 extracts from "36/36.zip" under the
			// reciter path.
			String outputPath = Util.getReciterPath(selectedReciter) + selectedSurah + File.separator;
			String zipFilePath = outputPath + selectedSurah + ".zip";

			File packageDirectory = new File(outputPath);
			if (!packageDirectory.exists()) {
				packageDirectory.mkdirs();
			}

			boolean result = Util.unzip(zipFilePath, outputPath);

			if (result) {
				File zipFile = new File(zipFilePath);
				// The archive is removed only after a successful extraction; a failed one leaves
				// it in place.
				zipFile.delete();

				// This empty marker file is what isDownloadedFully checks.
				File file = new File(Util.getReciterPath(selectedReciter) + selectedSurah + "/" + "download.txt");
				try {
					file.createNewFile();
				}
				catch (IOException e) {
					e.printStackTrace();
					message = "Saving the download failed: " + e.getMessage();
				}
			}
			else {
				message = "Extracting the download failed";
			}
			publishProgress(params);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// dismiss download progress dialog and de-reference it to avoid leak
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		if (Util.IS_SDCARD_FULL && downloadListner != null) {
			downloadListner.storageFull();
		}

		// show the status message if any
		if (isDownloadedFully()) {
			if (downloadListner != null) {
				downloadListner.showMessage("Download completed successfully", true);
			}
		}
		else {
			if (downloadListner != null) {
				downloadListner.showMessage(message, false);
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		// dismiss download progress dialog and de-reference it to avoid leak
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		String outputPath = Util.getReciterPath(selectedReciter) + selectedSurah + File.separator;
		String zipFilePath = outputPath + selectedSurah + ".zip";

		// Any partial archive is deleted so a later download starts fresh; extracted files are
		// left alone.
		File zipFile = new File(zipFilePath);
		if (zipFile.exists()) {
			zipFile.delete();
		}

		if (Util.IS_SDCARD_FULL && downloadListner != null) {
			downloadListner.storageFull();
		}
	}

	/**
	 * Lets the downloader push the current count to the dialog on the UI thread via
	 * onProgressUpdate.
	 */
	public void refresh() {
		publishProgress((Void[]) null);
	}

	/**
	 * True only when the download.txt marker exists for this reciter and surah.
	 */
	public boolean isDownloadedFully() {
		File file = new File(Util.getReciterPath(selectedReciter) + selectedSurah + "/" + "download.txt");
		if (file.exists()) {
			return true;
		}
		return false;
	}

	public void setSelectedSurah(int selectedSurah) {
		this.selectedSurah = selectedSurah;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	/**
	 * Forwards the new maximum to the dialog when it is already showing.
	 */
	public void setMax(int max) {
		this.max = max;
		if (mProgressDialog != null) {
			mProgressDialog.setMax(max);
		}
	}

	public int getMax() {
		return max;
	}

}
