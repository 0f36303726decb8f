/*
 * Tests the kitchen's fryer through the GameTest harness. fry puts an order's fried food in fryer
 * 0, and vertical swipes at x 300 lower and raise the basket. Frames of one second move the food
 * through its stage images and move the cook bar, and the bell scores the fry from where the bar's
 * pointer stands. The last test checks NormalProgress on its own: its result for pointer positions
 * across the bar, and that a paused bar stays still until resumed.
 */
package com.fenvirix.legend.tycoon.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fenvirix.legend.tycoon.pro.order.Order;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.NormalProgress;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;
import com.fenvirix.legend.tycoon.pro.stuffs.FrenchFry;

import org.junit.Test;

public class FryerTest extends GameTest {
	/**
	 * Set by each fry call to the kitchen's first fryer.
	 */
	private FrenchFry fryer;

	private Order fry(int stuff) {
		// The food goes into the fry slot, food[1], leaving the chopping and pan slots empty.
		Order order = order(0, stuff, 0);
		kitchen.putStuff(1);
		fryer = kitchen.frenchFry[0];
		frames(1, 0.01f);
		return order;
	}

	private void lower() {
		// Lowering is a swipe 50 down; raise below is the same swipe 50 up.
		swipe(300, 200, 300, 150);
	}

	private void raise() {
		swipe(300, 150, 300, 200);
	}

	@Test
	public void theFoodFriesThroughItsStagesAndIsServedWithTheBasketUp() {
		skipTutorial();
		Order order = fry(52);
		assertNotNull(find(fryer.thisPartGroup, "chic1"));
		lower();
		assertFalse(fryer.kitchware.isVisible());
		// The images change to chic2 after 7 s, to chic3 after 14 s and to chic4 after 28 s, with
		// chic4 replacing chic3.
		frames(7, 1);
		assertNotNull(find(fryer.thisPartGroup, "chic2"));
		frames(7, 1);
		assertNotNull(find(fryer.thisPartGroup, "chic3"));
		frames(14, 1);
		assertNotNull(find(fryer.thisPartGroup, "chic4"));
		assertNull(find(fryer.thisPartGroup, "chic3"));

		raise();
		assertTrue(fryer.kitchware.isVisible());
		frames(2, 1);
		// After 30 s the pointer stands at 112, which the bar test maps to result 3, the score the
		// bell then gives.
		assertEquals(112, fryer.progress.Pointer.getX(), 0.01f);
		click(kitchen.bell);
		assertEquals(3, order.score.FryScore[0]);
		assertTrue(fryer.getIsCookDone());

		// A second fry reuses the same fryer and shows the new food's first image.
		fry(54);
		assertNotNull(find(fryer.thisPartGroup, "fi1"));
	}

	@Test
	public void aBurningFryMarksItsOrderUntilTheBasketIsRaised() {
		skipTutorial();
		Order order = fry(51);
		lower();
		// The fire flag turns on between 41 and 42 seconds of frying.
		frames(41, 1);
		assertFalse(order.isFryFire);
		frames(1, 1);
		assertTrue(order.isFryFire);
		assertNotNull(find(order.buttonGroup, "fire"));
		raise();
		frames(1, 0.01f);
		// Raising the basket clears the flag and the fire mark within a frame.
		assertFalse(order.isFryFire);
		assertNull(find(order.buttonGroup, "fire"));
	}

	@Test
	public void aNewPlayerIsWalkedThroughTheFirstFry() {
		// The board button is looked up by its position before frying starts.
		Actor boardButton = kitchen.stage.hit(740, 295, true);
		Order order = fry(51);
		assertSame(fryer.thisPartGroup, ChooseFoods.hint.getParent());
		lower();
		assertSame(kitchen.constantGroup, ChooseFoods.hint.getParent());
		assertEquals(2, ChooseFoods.hint.getChildren().size);

		// 20 seconds for the bar: done (77) after 9 seconds, when tip 1 pauses it.
		frames(9, 1);
		assertTrue(DiningAreaScreen.user.Hint[34]);
		frames(2, 1);
		assertEquals(81, fryer.progress.Pointer.getX(), 0.01f);
		swipe(400, 240, 400, 240);
		assertTrue(DiningAreaScreen.user.Hint[36]);
		frames(1, 1);
		assertEquals(90, fryer.progress.Pointer.getX(), 0.01f);

		raise();
		assertTrue(DiningAreaScreen.user.Hint[35]);
		assertEquals(CookingAreaScreen.BELL, CookingAreaScreen.ButtonState);
		click(boardButton);
		assertEquals(CookingAreaScreen.FRY, CookingAreaScreen.currentState);
		click(kitchen.bell);
		assertNull(ChooseFoods.hint.getParent());
		assertEquals(0, CookingAreaScreen.ButtonState);
		// Score 1 is the result for a pointer between 77 and 111.
		assertEquals(1, order.score.FryScore[0]);

		// The served order's food shows over the kitchen until a touch takes it; then 45 seconds.
		frames(1, 0.01f);
		swipe(400, 210, 400, 210);
		fry(51);
		lower();
		frames(1, 1);
		// One second of the 45-second bar moves the pointer only to 4.
		assertEquals(4, fryer.progress.Pointer.getX(), 0.01f);
	}

	@Test
	public void theBarGivesItsResultByThePointerAndStopsWhilePaused() {
		NormalProgress progress = new NormalProgress();
		// Read in pairs, position 0 gives 4, 76 gives 2, 77 to 111 give 1, 112 to 167 give 3, and
		// 168 gives 4.
		float[] x = {0, 76, 77, 111, 112, 167, 168};
		int[] results = {4, 2, 1, 1, 3, 3, 4};
		for (int i = 0; i < x.length; i++) {
			progress.Pointer.setX(x[i]);
			assertEquals("at " + x[i], results[i], progress.getResult());
		}
		progress.reset();
		// After reset the bar stays paused, so one second of acting leaves the pointer at 0.
		progress.setTime(45);
		progress.act(1);
		assertEquals(0, progress.Pointer.getX(), 0);
		progress.resume();
		// Acting 50 s on a 45 s bar stops the pointer at BAR_END instead of beyond it.
		progress.act(50);
		assertEquals(NormalProgress.BAR_END, progress.Pointer.getX(), 0);
	}
}
