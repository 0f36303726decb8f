/*
 * Builds the finished-dish picture, a fixed group at (300, 150) that getFoodImage refills each
 * time it is called.
 */
package com.fenvirix.legend.tycoon.pro.order;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

/**
 * The finished food: its dish, ornament and result stamp in one group.
 */
public class Foods extends Group {
	private TextureAtlas CookingAtlas = Assets.cooking();

	public Foods() {
		setPosition(300, 150);
	}

	/**
	 * Children are cleared and re-added in this order, so the dish is drawn under the ornament and
	 * the result stamp. The same group is returned, which lets the caller add it wherever the
	 * picture is shown.
	 */
	public Group getFoodImage(int dish, int result, int ornament) {
		clearChildren();
		addActor(new SimpleImage(CookingAtlas, "dish" + StringUtils.toString(dish)));
		SimpleImage ornamentImage = new SimpleImage(CookingAtlas, "orn" + StringUtils.toString(ornament));
		// The ornament goes at (150, 70) and the stamp at (10, 80), both relative to the dish's
		// corner.
		ornamentImage.setPosition(150, 70);
		addActor(ornamentImage);
		SimpleImage resultImage = new SimpleImage(CookingAtlas, "score" + StringUtils.toString(result));
		resultImage.setPosition(10, 80);
		addActor(resultImage);
		return this;
	}

	/**
	 * Empties the picture but keeps the group and its position for the next getFoodImage.
	 */
	public void clearGroup() {
		clearChildren();
	}
}
