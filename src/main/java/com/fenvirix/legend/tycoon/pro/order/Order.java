/*
 * Makes one random customer order and the actors that show it in the order strip. The constructor
 * picks the stuffs, dish and ornament, then builds the order button, whose click tells the
 * kitchen's OrderList to select this order and show its carte. Stations write into score.
 * checkDone turns a full set of scores into result and isOrderDone, and recycle removes the actors
 * and hides the customer at this order's position.
 */
package com.fenvirix.legend.tycoon.pro.order;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.Buttons;
import com.fenvirix.legend.tycoon.pro.scenes.ClickEvent;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;

import java.util.Random;

/**
 * One customer's order. food[0] is a chopping stuff, food[1] a fry stuff and food[2] a pan stuff,
 * 0 where the order has none; food[5] is the dish and food[13] its ornament.
 */
public class Order {
	/**
	 * Pools the constructor draws from: one entry each for the chopping and fry slots.
	 */
	private static final int[] CHOPPING_STUFFS = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 31, 32, 33, 34, 41, 42, 51};
	private static final int[] FRY_STUFFS = {51, 52, 54, 55, 56, 57, 58};
	private static Random random = new Random();

	public int id;
	public int[] food;
	public Score score;
	public Group buttonGroup, doneImageGroup;
	public SimpleImage stateImage;
	public boolean isInitButton, isOrderDone, isShowedDoneImage, isFryFire;
	public int result;
	private int position;
	private SimpleImage fireMark;

	public Order(int floor_num, int position) {
		this.position = position;
		// Ids come from the shared counter OrderList.ID, so each new order gets the next number.
		id = OrderList.ID++;
		food = new int[14];
		// Each slot is filled with chance 1/2. The loop repeats while all three are empty (1/8 of
		// the tries), so every order has at least one stuff.
		while (food[0] == 0 && food[1] == 0 && food[2] == 0) {
			if (random.nextBoolean()) food[0] = CHOPPING_STUFFS[random.nextInt(CHOPPING_STUFFS.length)];
			if (random.nextBoolean()) food[1] = FRY_STUFFS[random.nextInt(FRY_STUFFS.length)];
			// Pan stuffs are 31 to 38.
			if (random.nextBoolean()) food[2] = 31 + random.nextInt(8);
		}
		// Dish and ornament are each 1 to 3.
		food[5] = 1 + random.nextInt(3);
		food[13] = 1 + random.nextInt(3);
		score = new Score();

		TextureAtlas CookingAtlas = Assets.cooking();
		buttonGroup = new Group();
		buttonGroup.addActor(new Buttons(CookingAtlas, "order", id));
		stateImage = new SimpleImage(CookingAtlas, "state");
		stateImage.setPosition(46, 40);
		stateImage.setTouchable(null);
		buttonGroup.addActor(stateImage);
		fireMark = new SimpleImage(CookingAtlas, "fire");
		fireMark.setPosition(4, 40);
		fireMark.setTouchable(null);
		// The listener sits on the group, so it receives the ClickEvent bubbling up from the order
		// Buttons inside it.
		buttonGroup.addListener(new EventListener() {
			@Override
			public boolean handle(Event event) {
				if (!(event instanceof ClickEvent)) return false;
				OrderList orderList = Restaurant.game.getCookingAreaScreen().orderList;
				// The scale goes back to 1 before toSmall(id) and showCarteGroup(id) are called on
				// the kitchen's list.
				buttonGroup.setScale(1);
				orderList.toSmall(id);
				orderList.showCarteGroup(id);
				return true;
			}
		});

		doneImageGroup = new Group();
		SimpleImage doneImage = new SimpleImage(CookingAtlas, "ok");
		doneImage.setPosition(46, 40);
		doneImageGroup.addActor(doneImage);
		doneImageGroup.setTouchable(null);
		// Hidden and untouchable until the list shows it.
		doneImageGroup.setVisible(false);
	}

	/**
	 * The score of stuff k (0 chopping, 1 fry, 2 pan); 0 while it is not scored.
	 */
	public int getScore(int k) {
		// Any k other than 0 or 1 reads the pan score.
		if (k == 0) return score.ChoppingScore;
		if (k == 1) return score.FryScore[0];
		return score.PanScore[0];
	}

	/**
	 * Done once every stuff the order has is scored; the result is the worst of those scores.
	 */
	public void checkDone() {
		// Higher scores are worse (1 perfect to 4 poor), so the max is the worst. Example:
		// chopping 2, no fry, pan 3 gives result 3.
		int worst = 1;
		for (int k = 0; k < 3; k++) {
			if (food[k] == 0) continue;
			// Any present stuff still at 0 ends the check and leaves isOrderDone unchanged.
			if (getScore(k) == 0) return;
			worst = Math.max(worst, getScore(k));
		}
		result = worst;
		isOrderDone = true;
	}

	public void addFireMark() {
		// The parent check stops a second copy of the mark from being added.
		if (fireMark.getParent() == null) buttonGroup.addActor(fireMark);
	}

	public void removeFireMark() {
		fireMark.remove();
	}

	public void toSmall() {
		buttonGroup.setScale(0.9f);
	}

	public void recycle() {
		buttonGroup.remove();
		doneImageGroup.remove();
		// position is the customer slot given at construction, so this hides the customer who
		// placed the order.
		Restaurant.game.getDiningAreaScreen().customers[position].setVisible(false);
	}
}
