/*
 * Plays a short star burst. The constructor builds five untouchable stars, and each reset() sends
 * them out from the group's origin in a ring while they fade. isComplete() reports whether the
 * burst has finished.
 */
package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.assets.Assets;

/**
 * A burst of stars flying out and fading; reset plays it again.
 */
public class DoneEffect extends Group {
	private static final int STAR_COUNT = 5;
	private static final float TIME = 0.8f;
	private SimpleImage[] stars = new SimpleImage[STAR_COUNT];

	public DoneEffect() {
		setTouchable(null);
		for (int i = 0; i < STAR_COUNT; i++) {
			stars[i] = new SimpleImage(Assets.cooking(), "star");
			stars[i].setTouchable(null);
			addActor(stars[i]);
		}
	}

	public void reset() {
		for (int i = 0; i < STAR_COUNT; i++) {
			// The stars are spaced 72 degrees apart: 0, 72, 144, 216 and 288.
			float angle = i * 360f / STAR_COUNT;
			// Running actions, position and alpha are reset, so calling reset mid-burst restarts
			// it from the centre at full opacity.
			stars[i].clearActions();
			stars[i].setPosition(0, 0);
			stars[i].getColor().a = 1;
			stars[i].addAction(Actions.parallel(Actions.moveBy(100 * MathUtils.cosDeg(angle), 100 * MathUtils.sinDeg(angle), TIME),
					Actions.fadeOut(TIME)));
		}
	}

	public boolean isComplete() {
		// Every star gets the same 0.8 s actions, so the first star's finishing stands for all.
		// Before any reset there are no actions, so this is true.
		return stars[0].getActions().size == 0;
	}
}
