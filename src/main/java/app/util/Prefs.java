package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

	private static Prefs instance = null;
	private Context context;

	public Prefs(Context context) {
		this.context = context;
	}

	public static Prefs getInstance(Context context) {
		if (instance == null) {
			instance = new Prefs(context);
		}
		return instance;
	}

	/**
	 * 存储long值
	 *
	 * @param key    关键字
	 * @param value  要存储的值
	 * @return true:表示成功
	 */
	public boolean saveLong(String key, long value) {
		return saveLongToFile("susee", key, value);
	}

	/**
	 * 存储long值
	 *
	 * @param file   文件名
	 * @param key    关键字
	 * @param value  要存储的值
	 * @return true:表示成功
	 */
	public boolean saveLongToFile(String file, String key, long value) {
		SharedPreferences.Editor edit = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		edit.putLong(key, value);
		return edit.commit();
	}

}
