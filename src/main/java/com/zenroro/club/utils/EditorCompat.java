package com.zenroro.club.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Uses apply() when available, otherwise falls back to commit()
class EditorCompat {
	/**
	 * Looked up once at class load. Null means apply() is absent, so every write uses commit().
	 */
	private static final Method applyMethod = findApplyMethod();

	private static Method findApplyMethod() {
		try {
			Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
			return cls.getMethod("apply");
		} catch (NoSuchMethodException unused) {
			// fall through
		}

		return null;
	}

	public static void applyOrCommit(final SharedPreferences.Editor editor) {
		try {
			// Any reflection failure falls through, and the edit is still written by the
			// synchronous commit().
			if (applyMethod != null) {
				applyMethod.invoke(editor);
				return;
			}
		} catch (IllegalArgumentException e) {
			// fall through
		} catch (IllegalAccessException e) {
			// fall through
		} catch (InvocationTargetException e) {
			// fall through
		}
		editor.commit();
	}
}
