package com.fenvirix.legend.tycoon.pro.utils;

import com.badlogic.gdx.Gdx;

/**
 * Logs through Gdx.app, tagged with the caller's class name.
 */
public class LogUtils {
	public static void log(Object caller, String message) {
		Gdx.app.log(caller.getClass().getSimpleName(), message);
	}

	public static void error(Object caller, String message) {
		Gdx.app.error(caller.getClass().getSimpleName(), message);
	}
}
