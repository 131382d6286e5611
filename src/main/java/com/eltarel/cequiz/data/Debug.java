/*
 * Writes a log line tagged CEQuiz, but only in debug builds.
 */
package com.eltarel.cequiz.data;

import android.util.Log;

import com.eltarel.cequiz.BuildConfig;

public class Debug {

	public static void out(String line) {
		if (BuildConfig.DEBUG)
			Log.d("CEQuiz", line);
	}
}
