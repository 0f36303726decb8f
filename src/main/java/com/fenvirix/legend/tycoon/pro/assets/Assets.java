/*
 * Keeps the game's two texture atlases in static fields. load() reads both pack files, and the
 * getters hand them out; a getter returns null until load() has run.
 */
package com.fenvirix.legend.tycoon.pro.assets;

import com.badlogic.gdx.Gdx;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;

public class Assets {
	private static TextureAtlas cooking, uncompress;

	public static void load() {
		cooking = new TextureAtlas(Gdx.files.internal("data/cooking.atlas"));
		uncompress = new TextureAtlas(Gdx.files.internal("data/uncompress.atlas"));
	}

	public static TextureAtlas cooking() {
		return cooking;
	}

	public static TextureAtlas uncompress() {
		return uncompress;
	}
}
