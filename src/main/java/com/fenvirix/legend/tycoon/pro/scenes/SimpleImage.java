package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image of one atlas region, at the region's size.
 */
public class SimpleImage extends Image {
	private TextureRegion region;

	public SimpleImage(TextureAtlas atlas, String name) {
		this(atlas.findRegion(name));
	}

	public SimpleImage(TextureRegion region) {
		super(region);
		this.region = region;
	}

	public TextureRegion getRegion() {
		return region;
	}
}
