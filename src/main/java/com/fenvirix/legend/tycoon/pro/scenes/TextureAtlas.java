/*
 * Subclasses libGDX's TextureAtlas only to load one from a pack file.
 */
package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends com.badlogic.gdx.graphics.g2d.TextureAtlas {
	public TextureAtlas(FileHandle packFile) {
		super(packFile);
	}
}
