package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;
import com.fenvirix.legend.tycoon.pro.stuffs.FrenchFry;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

/**
 * The tutorial hint: a mask over all but one rectangle, rectBG framing it, the image of a tip and
 * a hand pointing at it. A hint with no rectangle is a tip that a touch closes.
 */
public class Hint extends Group {
	private TextureAtlas CookingAtlas = Assets.cooking();
	public SimpleImage rectBG;
	private SimpleImage hand;
	private SimpleImage[] mask = new SimpleImage[4];
	private boolean isTip;
	private int text;

	public Hint() {
		rectBG = new SimpleImage(CookingAtlas, "rect");
		rectBG.setTouchable(null);
		hand = new SimpleImage(CookingAtlas, "hand");
		hand.setTouchable(null);
		for (int i = 0; i < 4; i++) mask[i] = new SimpleImage(CookingAtlas, "mask");
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (isTip) close();
				return true;
			}
		});
	}

	public void getHint(Group group, float x, float y, float w, float h, boolean isHand, int text) {
		this.text = text;
		isTip = w == 0;
		clearChildren();
		mask[0].setBounds(0, 0, 800, y);
		mask[1].setBounds(0, y + h, 800, 480 - y - h);
		mask[2].setBounds(0, y, x, h);
		mask[3].setBounds(x + w, y, 800 - x - w, h);
		for (int i = 0; i < 4; i++) addActor(mask[i]);
		rectBG.setBounds(x, y, w, h);
		addActor(rectBG);
		SimpleImage tip = new SimpleImage(CookingAtlas, "tip" + StringUtils.toString(text));
		tip.setPosition(400 - tip.getWidth() / 2, 240 - tip.getHeight() / 2);
		tip.setTouchable(null);
		addActor(tip);
		if (isHand) {
			hand.clearActions();
			hand.setPosition(x + w / 2, y + h / 2 - hand.getHeight());
			addActor(hand);
		}
		group.addActor(this);
	}

	/**
	 * A hand showing a swipe at (x, y): direction 1 swipes down.
	 */
	public void getHandAction(Group group, float x, float y, int direction) {
		clearChildren();
		hand.clearActions();
		hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x, y), Actions.moveTo(x, y - 60 * direction, 0.8f))));
		addActor(hand);
		group.addActor(this);
	}

	public void removeHand() {
		hand.remove();
	}

	public void removeMask() {
		for (int i = 0; i < 4; i++) mask[i].remove();
	}

	/**
	 * Closing tip 1 lets the player go on frying: it resumes the fryer paused under it. Closing tip
	 * 5 lets the grater work.
	 */
	private void close() {
		remove();
		if (text == 1) {
			DiningAreaScreen.user.Hint[36] = true;
			for (FrenchFry fry : Restaurant.game.getCookingAreaScreen().frenchFry)
				if (!fry.kitchware.isVisible()) fry.progress.resume();
		}
		if (text == 5) DiningAreaScreen.user.Hint[38] = true;
	}
}
