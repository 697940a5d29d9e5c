package com.miririx.nksharesdk;

import android.util.Log;

/**
 * Wraps android.util.Log with a fixed tag and a per-instance minimum level. Calls below that level
 * return before any formatting is done.
 */
public class NKShareLog {
	/**
	 * The shared instances use the VERBOSE default, so every level is written.
	 */
	public static NKShareLog MiriRix = new NKShareLog("MiriRix");
	public static NKShareLog gRPC = new NKShareLog("gRPC");

	/**
	 * Longer tags are truncated, e.g. a 30-character class name keeps only its first 23
	 * characters.
	 */
	private static final int TAG_MAX_LENGTH = 23;

	/**
	 * The is*Enabled checks rely on Android's ordering VERBOSE 2 < DEBUG 3 < INFO 4 < WARN 5 <
	 * ERROR 6 < ASSERT 7.
	 */
	private int level = Log.VERBOSE;
	private String tag;

	/**
	 * Create a NKShareLog with a specific log tag.
	 * 
	 * @param tag
	 *            the log tag. May not be null.
	 * 
	 * @throws IllegalArgumentException
	 *             if tag is null.
	 * 
	 */
	private NKShareLog(String tag) {
		this(tag, Log.VERBOSE);
	}

	/**
	 * Create a NKShareLog with a specific log tag and level
	 * 
	 * @param tag
	 *            the log tag. May not be null.
	 * @param level
	 *            the log level. One of {@link android.util.Log#VERBOSE},
	 *            {@link android.util.Log#DEBUG}, {@link android.util.Log#INFO},
	 *            {@link android.util.Log#WARN}, {@link android.util.Log#ERROR},
	 *            or {@link android.util.Log#ASSERT}.
	 * 
	 * @throws IllegalArgumentException
	 *             if tag is null
	 * 
	 */
	private NKShareLog(String tag, int level) {
		if (tag == null) {
			throw new IllegalArgumentException("Tag cannot be null");
		} else if (TAG_MAX_LENGTH < tag.length()) {
			// ok, trim the tag
			tag = tag.substring(0, TAG_MAX_LENGTH);
		}
		this.tag = tag;

		this.level = level;
	}

	/**
	 * Static factory to create the NKShareLog using the simple class name as
	 * tag.
	 * 
	 * @param clazz
	 *            may be null
	 * @return NKShareLog instance
	 */
	public static NKShareLog createNKLog(Class<?> clazz) {
		// A null clazz leaves tag null, which the constructor rejects with
		// IllegalArgumentException.
		String tag = null;
		if (clazz != null) {
			tag = clazz.getSimpleName();
		}
		return NKShareLog.createNKLog(tag);
	}

	/**
	 * Static factory to create the NKShareLog using the supplied string as tag,
	 * with the {@link android.util.Log#ERROR} logging level.
	 * 
	 * @param tag
	 * @return NKShareLog instance
	 */
	public static NKShareLog createNKLog(String tag) {
		NKShareLog instance = new NKShareLog(tag);
		// Unlike the constructor default of VERBOSE, this factory raises the threshold to ERROR,
		// so only e(...) calls print.
		instance.setLevel(Log.ERROR);
		return instance;
	}

	/**
	 * Static factory to create the NKShareLog using the supplied string as tag,
	 * with a logging level. You may set the log level to the android one values
	 * e.g. Log.WARN etc
	 * 
	 * @param tag
	 * @param level
	 * @return NKShareLog instance
	 */
	public static NKShareLog createNKLog(String tag, int level) {
		// The level is stored without validation. Any value above ERROR (6) silences every method
		// of this class, since there is no ASSERT wrapper.
		NKShareLog instance = new NKShareLog(tag, level);
		return instance;
	}

	/**
	 * @return the log level. One of {@link android.util.Log#VERBOSE},
	 *         {@link android.util.Log#DEBUG}, {@link android.util.Log#INFO},
	 *         {@link android.util.Log#WARN}, {@link android.util.Log#ERROR},
	 *         or {@link android.util.Log#ASSERT}.
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * @param level
	 *            may be any of {@link android.util.Log#VERBOSE},
	 *            {@link android.util.Log#DEBUG}, {@link android.util.Log#INFO},
	 *            {@link android.util.Log#WARN}, {@link android.util.Log#ERROR},
	 *            or {@link android.util.Log#ASSERT}.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return true if {@link android.util.Log#VERBOSE} is enabled.
	 */
	public boolean isVerboseEnabled() {
		// A level is enabled when the threshold is at or below it. For example, a threshold of
		// WARN (5) enables w and e but not d (3).
		return this.level <= Log.VERBOSE;
	}

	/**
	 * @return true if {@link android.util.Log#DEBUG} is enabled.
	 */
	public boolean isDebugEnabled() {
		return this.level <= Log.DEBUG;
	}

	/**
	 * @return true if {@link android.util.Log#INFO} is enabled.
	 */
	public boolean isInfoEnabled() {
		return this.level <= Log.INFO;
	}

	/**
	 * @return true if {@link android.util.Log#WARN} is enabled.
	 */
	public boolean isWarnEnabled() {
		return this.level <= Log.WARN;
	}

	/**
	 * @return true if {@link android.util.Log#ERROR} is enabled.
	 */
	public boolean isErrorEnabled() {
		return this.level <= Log.ERROR;
	}

	/**
	 * Wrapper for {@link android.util.Log#v(String, String)} which is used if
	 * {@link #isVerboseEnabled()} returns true.
	 * 
	 * @param msg
	 */
	public void v(String msg) {
		// A call with a single String picks this overload rather than the varargs one, so a '%' in
		// the message is printed as is.
		if (isVerboseEnabled()) {
			Log.v(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#v(String, String)} which is used if
	 * {@link #isVerboseEnabled()} returns true.
	 * 
	 * @param format
	 * @param params
	 */
	public void v(String format, Object... params) {
		if (isVerboseEnabled()) {
			// Formatting happens only after the level check, so disabled calls pay no formatting
			// cost.
			String msg = formatMessage(format, params);
			Log.v(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#v(String, String, Throwable)} which
	 * is used if {@link #isVerboseEnabled()} returns true.
	 * 
	 * @param throwable
	 */
	public void v(Throwable throwable) {
		if (isVerboseEnabled()) {
			// The text is the throwable's message, or "null" when it has none. The stack trace
			// still goes to Log through the third argument.
			Log.v(tag, nullSafeMessage(throwable), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#v(String, String, Throwable)} which
	 * is used if {@link #isVerboseEnabled()} returns true.
	 * 
	 * @param msg
	 * @param throwable
	 * 
	 */
	public void v(String msg, Throwable throwable) {
		if (isVerboseEnabled()) {
			// A Throwable as the second argument selects this overload rather than the varargs
			// one, so the throwable keeps its stack trace.
			Log.v(tag, nullSafeMessage(msg), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#d(String, String)} which is used if
	 * {@link #isDebugEnabled()} returns true.
	 * 
	 * @param msg
	 */
	public void d(String msg) {
		if (isDebugEnabled()) {
			Log.d(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#d(String, String)} which is used if
	 * {@link #isDebugEnabled()} returns true.
	 * 
	 * @param format
	 * @param params
	 */
	public void d(String format, Object... params) {
		if (isDebugEnabled()) {
			String msg = formatMessage(format, params);
			Log.d(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#d(String, String, Throwable)} which
	 * is used if {@link #isDebugEnabled()} returns true.
	 * 
	 * @param throwable
	 */
	public void d(Throwable throwable) {
		if (isDebugEnabled()) {
			Log.d(tag, nullSafeMessage(throwable), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#d(String, String, Throwable)} which
	 * is used if {@link #isDebugEnabled()} returns true.
	 * 
	 * @param msg
	 * @param throwable
	 * 
	 */
	public void d(String msg, Throwable throwable) {
		if (isDebugEnabled()) {
			Log.d(tag, nullSafeMessage(msg), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#i(String, String)} which is used if
	 * {@link #isInfoEnabled()} returns true.
	 * 
	 * @param msg
	 */
	public void i(String msg) {
		if (isInfoEnabled()) {
			Log.i(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#i(String, String)} which is used if
	 * {@link #isInfoEnabled()} returns true.
	 * 
	 * @param format
	 * @param params
	 */
	public void i(String format, Object... params) {
		if (isInfoEnabled()) {
			String msg = formatMessage(format, params);
			Log.i(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#i(String, String, Throwable)} which
	 * is used if {@link #isInfoEnabled()} returns true.
	 * 
	 * @param throwable
	 */
	public void i(Throwable throwable) {
		if (isInfoEnabled()) {
			Log.i(tag, nullSafeMessage(throwable), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#i(String, String, Throwable)} which
	 * is used if {@link #isInfoEnabled()} returns true.
	 * 
	 * @param msg
	 * @param throwable
	 * 
	 */
	public void i(String msg, Throwable throwable) {
		if (isInfoEnabled()) {
			Log.i(tag, nullSafeMessage(msg), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#w(String, String)} which is used if
	 * {@link #isWarnEnabled()} returns true.
	 * 
	 * @param msg
	 */
	public void w(String msg) {
		if (isWarnEnabled()) {
			Log.w(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#w(String, String)} which is used if
	 * {@link #isWarnEnabled()} returns true.
	 * 
	 * @param format
	 * @param params
	 */
	public void w(String format, Object... params) {
		if (isWarnEnabled()) {
			String msg = formatMessage(format, params);
			Log.w(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#w(String, String, Throwable)} which
	 * is used if {@link #isWarnEnabled()} returns true.
	 * 
	 * @param throwable
	 */
	public void w(Throwable throwable) {
		if (isWarnEnabled()) {
			Log.w(tag, nullSafeMessage(throwable), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#w(String, String, Throwable)} which
	 * is used if {@link #isWarnEnabled()} returns true.
	 * 
	 * @param msg
	 * @param throwable
	 * 
	 */
	public void w(String msg, Throwable throwable) {
		if (isWarnEnabled()) {
			Log.w(tag, nullSafeMessage(msg), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#e(String, String)} which is used if
	 * {@link #isErrorEnabled()} returns true.
	 * 
	 * @param msg
	 */
	public void e(String msg) {
		if (isErrorEnabled()) {
			Log.e(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#e(String, String)} which is used if
	 * {@link #isErrorEnabled()} returns true.
	 * 
	 * @param format
	 * @param params
	 */
	public void e(String format, Object... params) {
		if (isErrorEnabled()) {
			String msg = formatMessage(format, params);
			Log.e(tag, nullSafeMessage(msg));
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#e(String, String, Throwable)} which
	 * is used if {@link #isErrorEnabled()} returns true.
	 * 
	 * @param throwable
	 */
	public void e(Throwable throwable) {
		if (isErrorEnabled()) {
			Log.e(tag, nullSafeMessage(throwable), throwable);
		}
	}

	/**
	 * Wrapper for {@link android.util.Log#e(String, String, Throwable)} which
	 * is used if {@link #isErrorEnabled()} returns true.
	 * 
	 * @param msg
	 * @param throwable
	 * 
	 */
	public void e(String msg, Throwable throwable) {
		if (isErrorEnabled()) {
			Log.e(tag, nullSafeMessage(msg), throwable);
		}
	}

	/**
	 * String.format(format, params) but protected against exceptions.
	 * 
	 * @param format
	 * @param params
	 * 
	 */
	private String formatMessage(String format, Object... params) {
		// A bad or unmatched specifier (an IllegalFormatException) or a null format falls back to
		// the raw format text. For example, d("%d items") with no params logs "%d items", and a
		// null format logs "null".
		try {
			return String.format(format, params);
		} catch (IllegalArgumentException e) {
			return nullSafeMessage(format);
		} catch (NullPointerException e) {
			return nullSafeMessage(format);
		}
	}

	/**
	 * String substitute for null if needed.
	 * 
	 * @param msg
	 * 
	 */
	private String nullSafeMessage(String msg) {
		// android.util.Log throws on a null message, so null is replaced by the text "null".
		return msg == null ? "null" : msg;
	}

	/**
	 * String substitute for null exception or exception without message.
	 * 
	 * @param throwable
	 * 
	 */
	private String nullSafeMessage(Throwable throwable) {
		// A throwable without a message, such as a bare NullPointerException, is logged as "null"
		// with its stack trace attached.
		return throwable == null ? "null" : nullSafeMessage(throwable.getMessage());
	}
}
