/*
 * Holds the chopping board's bar and pointer and puts them into a group the caller supplies; it is
 * not an actor itself. addActorsToGroup adds the images once and starts the pointer's run once
 * cooking begins. ChangeColor must be called to update pointerPosition and the tint from where the
 * pointer is. reset removes both images and puts the pointer back at the start.
 */
package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.assets.Assets;

/**
 * The chopping board's bar: once cutting starts, the pointer runs along it in RUN_TIME seconds.
 * pointerPosition is the quarter it has reached, 1 to 4, and picks the bar's colour.
 */
public class ReProgress {
	public static final float BAR_X = 300, BAR_Y = 20, BAR_WIDTH = 200, RUN_TIME = 20;
	private static final Color[] COLORS = {Color.GREEN, Color.YELLOW, Color.ORANGE, Color.RED};
	public int pointerPosition;
	/**
	 * Once set, these flags make later addActorsToGroup calls skip that step. Nothing in this
	 * class clears them, so the caller must reset them for a later call to add the actors or start
	 * the run again.
	 */
	public boolean isGroupHaveAddActors, isGroupHaveAddAction;
	private SimpleImage bar, pointer;

	public ReProgress() {
		bar = new SimpleImage(Assets.cooking(), "bar");
		bar.setPosition(BAR_X, BAR_Y);
		pointer = new SimpleImage(Assets.cooking(), "pointer");
		pointer.setPosition(BAR_X, BAR_Y - 4);
		pointerPosition = 1;
	}

	public void addActorsToGroup(Group group, boolean isCooking) {
		if (!isGroupHaveAddActors) {
			group.addActor(bar);
			group.addActor(pointer);
			isGroupHaveAddActors = true;
		}
		if (isCooking && !isGroupHaveAddAction) {
			// The run is a single moveTo from the pointer's current x to BAR_X + BAR_WIDTH over
			// RUN_TIME seconds.
			pointer.addAction(Actions.moveTo(BAR_X + BAR_WIDTH, pointer.getY(), RUN_TIME));
			isGroupHaveAddAction = true;
		}
	}

	public void ChangeColor(Group group) {
		// Example: a pointer at x 350 is 50 along, and 50 * 4 / 200 = 1 gives quarter 2, yellow.
		// At the end of the bar, 4 + 1 = 5 is capped to 4, red.
		pointerPosition = Math.min(4, 1 + (int) ((pointer.getX() - BAR_X) * 4 / BAR_WIDTH));
		bar.setColor(COLORS[pointerPosition - 1]);
	}

	public void clearAllActions() {
		// Stops the pointer where it is. Its x and the flags are left as they are.
		pointer.clearActions();
	}

	public void removeCurrentPointer(Group group) {
		group.removeActor(pointer);
	}

	public void reset(Group group) {
		group.removeActor(bar);
		group.removeActor(pointer);
		// Only x is rewound; the pointer's y and any running action are left as they are.
		pointer.setX(BAR_X);
	}
}
