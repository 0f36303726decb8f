/*
 * Builds the draggable carte items for one order and shows their scores. getStuffs makes one item
 * per stuff the order has and records in itemStuffs which stuff k (0 chopping, 1 fry, 2 pan) item
 * n stands for. showItems lays the items out, and showScoreImage stamps a score beside each scored
 * item. When an item is released right of the carte, CookingAreaScreen.putStuff(k) places that
 * stuff. show() must run before any item is released, because touchUp reads the background's
 * width.
 */
package com.fenvirix.legend.tycoon.pro.order;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.Buttons;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The carte of the selected order: an item per stuff, ids 49, 50, 51 in the order shown. An item
 * dragged onto the kitchen puts its stuff on its own station.
 */
public class CarteGroup extends Group {
	public static final int FIRST_ITEM = 49;
	private TextureAtlas CookingAtlas = Assets.cooking();
	private SimpleImage background;
	private List<Buttons> items = new ArrayList<Buttons>();
	private List<SimpleImage> scoreImages = new ArrayList<SimpleImage>();
	/**
	 * Item index to stuff k. Only the first items.size() entries are current.
	 */
	private int[] itemStuffs = new int[3];

	public void show() {
		if (background == null) {
			background = new SimpleImage(CookingAtlas, "carte");
			addActor(background);
		}
	}

	public void getStuffs(Order order) {
		// Old items are removed from the group before the list is rebuilt, so the previous order's
		// items do not linger.
		for (Buttons item : items) item.remove();
		items.clear();
		for (int k = 0; k < 3; k++) {
			if (order.food[k] == 0) continue;
			// Example: food = {0, 52, 33, ...} gives item 0 with id 49 for stuff 1 and item 1 with
			// id 50 for stuff 2, so itemStuffs starts {1, 2}.
			itemStuffs[items.size()] = k;
			items.add(getItem(k, FIRST_ITEM + items.size()));
		}
	}

	private Buttons getItem(final int stuff, int id) {
		final Buttons item = new Buttons(CookingAtlas, "item" + StringUtils.toString(stuff), id);
		item.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A disabled item declines the touch, so while a hint locks the buttons to another
				// id it cannot be dragged or dropped.
				if (!item.isEnabled()) return false;
				CookingAreaScreen.isDrag = true;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// x and y are local to the item, so this shift keeps the item's centre under the
				// finger.
				item.translate(x - item.getWidth() / 2, y - item.getHeight() / 2);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The item snaps back to its slot first, whether or not the drop places its stuff.
				place(item);
				// Over the kitchen is anywhere right of the carte.
				if (CookingAreaScreen.isDrag && event.getStageX() > getX() + background.getWidth())
					Restaurant.game.getCookingAreaScreen().putStuff(stuff);
				CookingAreaScreen.isDrag = false;
			}
		});
		return item;
	}

	private void place(Buttons item) {
		// Slots run down from y 196 in steps of 66: ids 49, 50 and 51 sit at 196, 130 and 64.
		item.setPosition(8, 196 - (item.id - FIRST_ITEM) * 66);
	}

	public void showItems(Order order) {
		for (Buttons item : items) {
			place(item);
			addActor(item);
		}
	}

	public void showScoreImage(Order order) {
		// Stamps from the previous call are removed before new ones are added, so repeated calls
		// do not stack images.
		for (SimpleImage image : scoreImages) image.remove();
		scoreImages.clear();
		for (int n = 0; n < items.size(); n++) {
			int score = order.getScore(itemStuffs[n]);
			// 0 means the stuff is not scored yet, so that item gets no stamp.
			if (score == 0) continue;
			SimpleImage image = new SimpleImage(CookingAtlas, "score" + StringUtils.toString(score));
			// The stamp sits at x 120, 12 above its item's bottom edge, and follows each item's
			// current slot.
			image.setPosition(120, items.get(n).getY() + 12);
			image.setTouchable(null);
			scoreImages.add(image);
			addActor(image);
		}
	}
}
