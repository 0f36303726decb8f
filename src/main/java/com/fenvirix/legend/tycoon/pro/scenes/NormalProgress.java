package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

/**
 * A fryer's bar: while resumed, Pointer runs from x 0 to BAR_END in the time set. Raw up to 77,
 * done from 77 to 111, over to 167 and burnt beyond.
 */
public class NormalProgress extends Group {
	public static final float BAR_END = 180;
	public SimpleImage Pointer;
	public boolean isCountFireTime;
	private float time;
	private boolean isRunning;

	public NormalProgress() {
		Pointer = new SimpleImage(Assets.cooking(), "fp");
		addActor(Pointer);
		setTouchable(Touchable.disabled);
	}

	/**
	 * parent is the station that shows the bar, and picks its image.
	 */
	public void setParent(int parent) {
		addActorAt(0, new SimpleImage(Assets.cooking(), "bar" + StringUtils.toString(parent)));
	}

	public void setTime(float seconds) {
		time = seconds;
	}

	public void pause() {
		isRunning = false;
	}

	public void resume() {
		isRunning = true;
	}

	public void reset() {
		pause();
		isCountFireTime = false;
		Pointer.setX(0);
	}

	/**
	 * 1 perfect, 2 great, 3 ok, 4 poor.
	 */
	public int getResult() {
		float x = Pointer.getX();
		if (x < 26) return 4;
		if (x < 52) return 3;
		if (x < 77) return 2;
		if (x <= 111) return 1;
		if (x <= 167) return 3;
		return 4;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isRunning) Pointer.setX(Math.min(BAR_END, Pointer.getX() + BAR_END * delta / time));
	}
}
