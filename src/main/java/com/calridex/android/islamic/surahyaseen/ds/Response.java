package com.calridex.android.islamic.surahyaseen.ds;

/**
 * Outcome of a download: whether it succeeded, and why not when it failed.
 */
public class Response {

	private boolean success = false;
	private String message = null;

	public Response(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
