package com.tordeno.core.util;

/**
 * Log levels of TordenoUtils.logMessage and logException, with the values of android.util.Log.
 */
public final class LogLevel {
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
}
