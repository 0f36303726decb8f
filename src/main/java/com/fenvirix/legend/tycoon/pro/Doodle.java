package com.fenvirix.legend.tycoon.pro;

import android.os.Bundle;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The launcher activity: hands the game to libGDX and plays its sounds.
 */
public class Doodle extends AndroidApplication {
	public static Doodle activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		initialize(new Restaurant(), false);
	}

	public void playSound(Sound sound) {
		sound.play();
	}
}
