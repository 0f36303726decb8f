/*
 * Drives the kitchen screen through its stage with simulated touches, clicks and swipes, then
 * checks station switching, fryer and pan cooking, scoring of served items and the focus-light
 * animation. The cases share static state on CookingAreaScreen (currentState, isDrag, isBellUping,
 * ButtonState) and on each Order's score arrays, and the tests write these directly to steer a
 * case. The usual order is to open an order's carte, drag an item onto its station, let frames
 * pass and then ring the bell, which writes the score back into the order.
 */
package com.fenvirix.legend.tycoon.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.order.Order;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;
import com.fenvirix.legend.tycoon.pro.stuffs.FrenchFry;
import com.fenvirix.legend.tycoon.pro.stuffs.FryFocusLight;
import com.fenvirix.legend.tycoon.pro.stuffs.MeatFocusLight;

import org.junit.Test;

public class KitchenTest extends GameTest {
	/**
	 * Presses at (50, 300), drags to (400, 200) and releases there; if touchDown is not handled,
	 * nothing more is sent. With cancelled set, isDrag is cleared before the release, and the item
	 * is then not placed, as the second pan drag below shows.
	 */
	private void drag(Actor item, boolean cancelled) {
		if (!touch(item, InputEvent.Type.touchDown, 50, 300)) return;
		touch(item, InputEvent.Type.touchDragged, 400, 200);
		if (cancelled) CookingAreaScreen.isDrag = false;
		touch(item, InputEvent.Type.touchUp, 400, 200);
	}

	@Test
	public void stationButtonsSwitchAndCarteItemsDropOnTheirStations() {
		// The three station buttons share x = 740: y = 355 selects FRY, 235 selects PAN and 295
		// selects CHOPPING.
		click(kitchen.stage.hit(740, 355, true));
		assertEquals(CookingAreaScreen.FRY, CookingAreaScreen.currentState);
		click(kitchen.stage.hit(740, 235, true));
		assertEquals(CookingAreaScreen.PAN, CookingAreaScreen.currentState);
		click(kitchen.stage.hit(740, 295, true));
		assertEquals(CookingAreaScreen.CHOPPING, CookingAreaScreen.currentState);

		skipTutorial();
		Order order = order(11, 51, 32);
		// A pan score of 2 counts the meat as already served, so the first pan drag below places
		// nothing until the score is reset to 0.
		order.score.PanScore[0] = 2;
		click(order.buttonGroup.getChildren().get(0));
		frames(1, 1);
		// The fry item on the carte puts fries with the order's fry id, 51, into fryer 0 and
		// switches to the fry station; a second drag leaves fryer 1 empty.
		drag(kitchen.stage.hit(100, 250, true), false);
		assertEquals(51, kitchen.frenchFry[0].state);
		assertEquals(CookingAreaScreen.FRY, CookingAreaScreen.currentState);
		drag(kitchen.stage.hit(100, 250, true), false);
		assertEquals(0, kitchen.frenchFry[1].state);
		drag(kitchen.stage.hit(100, 184, true), false);
		assertNull(kitchen.meats[0].getParent());
		order.score.PanScore[0] = 0;
		drag(kitchen.stage.hit(100, 184, true), true);
		assertNull(kitchen.meats[0].getParent());
		drag(kitchen.stage.hit(100, 184, true), false);
		assertNotNull(kitchen.meats[0].getParent());
		assertEquals(CookingAreaScreen.PAN, CookingAreaScreen.currentState);
		// Chopping takes the order's chopping id, 11.
		drag(kitchen.stage.hit(100, 316, true), false);
		assertEquals(11, kitchen.choppingStuff);

		// Another order's chopping item (22) does not replace the 11 already on the board.
		Order next = order(22, 0, 0);
		click(next.buttonGroup.getChildren().get(0));
		frames(1, 1);
		drag(kitchen.stage.hit(100, 316, true), false);
		assertEquals(11, kitchen.choppingStuff);
	}

	@Test
	public void theFocusedFryerIsServedOnlyWithItsBasketUp() {
		skipTutorial();
		Order left = order(0, 52, 0);
		// putStuff(1) places the fries of the order just made, giving one fryer for each order.
		kitchen.putStuff(1);
		Order right = order(0, 54, 0);
		kitchen.putStuff(1);
		frames(1, 0.1f);
		// After one frame the focus light sits on the right fryer, at x = 205.
		assertEquals(FrenchFry.RIGHT, FrenchFry.focusLightPosition);
		assertEquals(205, kitchen.fryFocusLight.imagesInAnimation[0].getX(), 0);

		// A downward swipe over the left fryer hides its basket. Ten frames move only its progress
		// pointer to 40 and move the light to x = 3; the bell then scores nothing for the left
		// order.
		swipe(300, 200, 300, 150);
		assertFalse(kitchen.frenchFry[0].kitchware.isVisible());
		frames(10, 1);
		assertEquals(40, kitchen.frenchFry[0].progress.Pointer.getX(), 0.1f);
		assertEquals(0, kitchen.frenchFry[1].progress.Pointer.getX(), 0);
		assertEquals(3, kitchen.fryFocusLight.imagesInAnimation[0].getX(), 0);
		click(kitchen.bell);
		assertEquals(0, left.score.FryScore[0]);

		// Lowering and raising the right basket returns the light to x = 205. The bell then scores
		// the right order 4 and empties that fryer, and the left order stays at 0.
		swipe(500, 200, 500, 150);
		swipe(500, 150, 500, 200);
		frames(1, 0.1f);
		assertEquals(205, kitchen.fryFocusLight.imagesInAnimation[0].getX(), 0);
		click(kitchen.bell);
		assertEquals(4, right.score.FryScore[0]);
		assertTrue(kitchen.frenchFry[1].getIsCookDone());
		assertEquals(0, kitchen.frenchFry[1].thisPartGroup.getChildren().size);
		assertEquals(0, left.score.FryScore[0]);
	}

	@Test
	public void meatBrownsFlipsAndIsServedWithItsScore() {
		skipTutorial();
		Order order = order(0, 0, 32);
		kitchen.putStuff(2);
		Order other = order(0, 0, 33);
		kitchen.putStuff(2);
		// Placing meat raises the bell.
		assertTrue(CookingAreaScreen.isBellUping);
		frames(1, CookingAreaScreen.BROWN_TIME);
		// One BROWN_TIME browns the side facing down once; touching the meat flips it, swapping
		// down and up, and the new bottom side starts at 0.
		assertEquals(1, kitchen.meats[0].down);
		assertEquals(0, kitchen.meats[0].up);

		touch(kitchen.meats[0], InputEvent.Type.touchDown, 300, 250);
		assertEquals(0, kitchen.meats[0].down);
		assertEquals(1, kitchen.meats[0].up);
		frames(1, CookingAreaScreen.BROWN_TIME);
		assertEquals(1, kitchen.meats[0].down);
		SpriteBatch batch = mock(SpriteBatch.class);
		kitchen.meats[0].draw(batch, 1);
		// The drawn region is checked against a mocked batch, so nothing is rendered.
		verify(batch).draw(eq(Assets.cooking().findRegion("b7")), anyFloat(), anyFloat(), eq(150f), eq(110f));

		touch(kitchen.meats[1], InputEvent.Type.touchDown, 500, 250);
		frames(1, 0.01f);
		// Touching the second meat moves the pan focus light to x = 216.
		assertEquals(216, kitchen.meatFocusLight.LightImage[0].getX(), 0);
		touch(kitchen.meats[0], InputEvent.Type.touchDown, 300, 250);
		click(kitchen.bell);
		// The bell serves only the focused first meat, scoring 3 and taking it off the pan; the
		// second order keeps 0 and the bell lowers until the second meat is touched.
		assertEquals(3, order.score.PanScore[0]);
		assertNull(kitchen.meats[0].getParent());
		assertEquals(0, other.score.PanScore[0]);
		assertFalse(CookingAreaScreen.isBellUping);
		touch(kitchen.meats[1], InputEvent.Type.touchDown, 500, 250);
		assertTrue(CookingAreaScreen.isBellUping);

		frames(1, 0.01f);
		assertTrue(order.doneImageGroup.isVisible());
		assertNotNull(kitchen.orderList.foods.getParent());
	}

	/**
	 * Cooks a new pan order for downSteps browning steps, flips the meat, cooks upSteps more,
	 * rings the bell and returns that order's pan score.
	 */
	private int panScore(int downSteps, int upSteps) {
		Order order = order(0, 0, 31);
		kitchen.putStuff(2);
		frames(downSteps, CookingAreaScreen.BROWN_TIME);
		touch(kitchen.meats[0], InputEvent.Type.touchDown, 0, 0);
		frames(upSteps, CookingAreaScreen.BROWN_TIME);
		click(kitchen.bell);
		return order.score.PanScore[0];
	}

	@Test
	public void thePanScoresTheWorseSideByItsDistanceFromFour() {
		skipTutorial();
		// The step pairs give 1, 2, 3 and 4 in turn; the order of calls matters, since each call
		// reuses meats[0].
		assertEquals(1, panScore(3, 3));
		assertEquals(2, panScore(4, 3));
		assertEquals(3, panScore(3, 1));
		assertEquals(4, panScore(0, 0));
	}

	/**
	 * Returns the index of the only visible image, -1 if none is visible and -2 if more than one
	 * is, so one assertion catches both a missing frame and overlapping frames.
	 */
	private int visible(Actor[] images) {
		int shown = -1;
		for (int i = 0; i < images.length; i++) {
			if (!images[i].isVisible()) continue;
			if (shown >= 0) return -2;
			shown = i;
		}
		return shown;
	}

	@Test
	public void focusLightsCycleTheirFramesWithTheFrameTime() {
		FryFocusLight fryLight = new FryFocusLight();
		// With a fixed 0.125 s delta, each call moves the fry light's frame on, giving the pattern
		// 0, 1, 1, 2, 2, 0 over six calls.
		doReturn(0.125f).when(Gdx.graphics).getDeltaTime();
		for (int expected : new int[] {0, 1, 1, 2, 2, 0}) {
			fryLight.getLeftFocusLight(kitchen.constantGroup);
			assertEquals(expected, visible(fryLight.imagesInAnimation));
		}
		MeatFocusLight meatLight = new MeatFocusLight();
		// At 0.0625 s the meat light, called with argument 3, runs 0, 1, 1, 2, 3, 3, 3, 0 and sits
		// at (216, 9).
		doReturn(0.0625f).when(Gdx.graphics).getDeltaTime();
		for (int expected : new int[] {0, 1, 1, 2, 3, 3, 3, 0}) {
			meatLight.getFocusLight(kitchen.constantGroup, 3);
			assertEquals(expected, visible(meatLight.LightImage));
		}
		assertEquals(216, meatLight.LightImage[0].getX(), 0);
		assertEquals(9, meatLight.LightImage[0].getY(), 0);
	}

	@Test
	public void enteringTheKitchenPointsANewPlayerAtTheFirstOrder() {
		// The back button is found before the screen is shown, so it can be clicked later while
		// the new-player pointer is active.
		Actor back = kitchen.stage.hit(45, 450, true);
		Order first = order(11, 0, 0);
		game.setScreen(kitchen);
		// Entering with an order pending marks its button, sets Hint[7] and the hint, and stores
		// the order's id in ButtonState; after a frame the button is drawn at scale 0.9.
		assertTrue(first.isInitButton);
		assertTrue(DiningAreaScreen.user.Hint[7]);
		assertSame(kitchen.constantGroup, ChooseFoods.hint.getParent());
		assertEquals(first.id, CookingAreaScreen.ButtonState);
		frames(1, 1);
		assertEquals(0.9f, first.buttonGroup.getScaleX(), 0.001f);
		// Back does not leave the kitchen while the pointer is showing, and still does not once
		// ButtonState moves on to 49.
		click(back);
		assertSame(kitchen, game.getScreen());

		click(first.buttonGroup.getChildren().get(0));
		assertEquals(49, CookingAreaScreen.ButtonState);
		click(back);
		assertSame(kitchen, game.getScreen());
	}
}
