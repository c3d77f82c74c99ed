/*
 * Reports whether external storage is mounted and writable (MEDIA_MOUNTED); every other state,
 * including read-only, gives false.
 */
package com.meltenor.tools;

import android.os.Environment;

public class Tools {

	/**
	 * 检查sd卡状态，是否可以存储数据
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
