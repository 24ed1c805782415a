/*
 * Wraps one named SharedPreferences file opened in private mode, storing and reading values whose
 * type is chosen by their runtime class. Every call reopens the file by name. Each write goes
 * through EditorCompat.applyOrCommit, which applies asynchronously when apply exists and commits
 * otherwise.
 */
package com.zenroro.club.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件简易存储
 */

public class SharedPrefs {
  private Context context;
  private String fileName = "";

  private SharedPrefs(Context context, String fileName) {
    this.context = context;
    this.fileName = fileName;
  }

  public static SharedPrefs create(Context context, String filename) {
    return new SharedPrefs(context, filename);
  }

  public void put(String key, Object value) {
    final SharedPreferences settings =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else {
      // Any other type, such as Double, is stored as its toString text; a null value throws
      // NullPointerException here.
      editor.putString(key, value.toString());
    }
    EditorCompat.applyOrCommit(editor);
  }

  public Object get(String key, Object defaultValue) {
    SharedPreferences settings =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    Object result = null;
    // The default's class picks the getter, so a key must be read with a default of the type it
    // was stored as; reading an Integer with a String default makes SharedPreferences throw
    // ClassCastException.
    if (defaultValue instanceof String) {
      result = settings.getString(key, (String) defaultValue);
    } else if (defaultValue instanceof Integer) {
      result = settings.getInt(key, (Integer) defaultValue);
    } else if (defaultValue instanceof Boolean) {
      result = settings.getBoolean(key, (Boolean) defaultValue);
    } else if (defaultValue instanceof Float) {
      result = settings.getFloat(key, (Float) defaultValue);
    } else if (defaultValue instanceof Long) {
      result = settings.getLong(key, (Long) defaultValue);
    } else {
      // Unsupported or null defaults return null, so put(key, 1.5) followed by get(key, 0.0)
      // yields null even though the text "1.5" is stored.
      result = null;
    }
    return result;
  }

  // 移除某一个属性值
  public void remove(String key) {
    final SharedPreferences settings =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.remove(key);
    EditorCompat.applyOrCommit(editor);
  }

  public void clear() {
    final SharedPreferences settings =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.clear();
    EditorCompat.applyOrCommit(editor);
  }
}
