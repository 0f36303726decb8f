/*
 * Caches each numbered sound after its first load, keyed by n. The loop and stop helpers go
 * through getSound, so they also load the file when it is first used.
 */
package com.fenvirix.legend.tycoon.pro.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

/**
 * Sound n is sound/n.wav, loaded the first time it is asked for.
 */
public class Audios {
	/**
	 * Entries are only ever added, so a sound loaded once stays in the map for the life of the
	 * process.
	 */
	private static Map<Integer, Sound> sounds = new HashMap<Integer, Sound>();

	public static Sound getSound(int n) {
		Sound sound = sounds.get(n);
		if (sound == null) {
			// For example, n = 3 reads sound/3.wav. The next getSound(3) returns the same Sound
			// from the map.
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + n + ".wav"));
			sounds.put(n, sound);
		}
		return sound;
	}

	public static void loopSound(int n) {
		getSound(n).loop();
	}

	public static void stopSound(int n) {
		getSound(n).stop();
	}
}
