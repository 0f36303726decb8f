/*
 * Exercises the order list shared between the dining and kitchen screens: customers arriving and
 * taking tables, order buttons paged four at a time, carte opening with score stamps, serving a
 * done order and removing orders. The orders live in the static OrderList.orderList, so each test
 * reads them by index after acting on either screen.
 */
package com.fenvirix.legend.tycoon.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.fenvirix.legend.tycoon.pro.order.Order;
import com.fenvirix.legend.tycoon.pro.order.OrderList;
import com.fenvirix.legend.tycoon.pro.scenes.Buttons;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;

import org.junit.Test;

public class OrderTest extends GameTest {
	/**
	 * Counts the Buttons children of the carte, stamped ones included.
	 */
	private int buttonsInCarte() {
		int count = 0;
		for (Object actor : kitchen.orderList.carteGroup.getChildren()) if (actor instanceof Buttons) count++;
		return count;
	}

	@Test
	public void customersTakeFreeTablesAndTheirOrdersArePagedByFour() {
		DiningAreaScreen dining = game.getDiningAreaScreen();
		// Six customer intervals produce only four orders, and the exclamation mark shows on the
		// dining screen.
		for (int i = 0; i < 6; i++) dining.stage.act(DiningAreaScreen.CUSTOMER_TIME);
		assertEquals(4, OrderList.orderList.size());
		assertTrue(dining.ExclamationMark.isVisible());
		assertNotNull(OrderList.orderList.get(3).buttonGroup.getParent());

		// Nine orders fill three pages. The button at (579, 442) shows indices 4 to 7, and the one
		// at (218, 442) goes back to 0 to 3.
		for (int i = 0; i < 5; i++) kitchen.orderList.addOrder(0, 0, false);
		click(kitchen.stage.hit(579, 442, true));
		assertNull(OrderList.orderList.get(3).buttonGroup.getParent());
		assertNotNull(OrderList.orderList.get(4).buttonGroup.getParent());
		assertNotNull(OrderList.orderList.get(7).buttonGroup.getParent());
		assertNull(OrderList.orderList.get(8).buttonGroup.getParent());
		click(kitchen.stage.hit(218, 442, true));
		assertNotNull(OrderList.orderList.get(0).buttonGroup.getParent());
		assertNull(OrderList.orderList.get(4).buttonGroup.getParent());
	}

	@Test
	public void clickingAnOrderOpensItsCarteWithScoredItemsStamped() {
		Order other = order(11, 0, 0);
		Order order = order(11, 51, 0);
		// A chopping score of 2 adds the "score2" stamp, and the item still counts as a button.
		order.score.ChoppingScore = 2;
		DiningAreaScreen.user.Hint[7] = true;
		click(order.buttonGroup.getChildren().get(0));
		frames(1, 1);
		assertEquals(0, kitchen.orderList.carteGroup.getX(), 0);
		assertEquals(1, order.buttonGroup.getScaleX(), 0);
		assertEquals(0.9f, other.buttonGroup.getScaleX(), 0);
		assertEquals(2, buttonsInCarte());
		assertNotNull(find(kitchen.orderList.carteGroup, "score2"));
		assertNull(find(kitchen.orderList.carteGroup, "score1"));
		assertSame(kitchen.constantGroup, ChooseFoods.hint.getParent());
		assertEquals(49, CookingAreaScreen.ButtonState);

		// The carte tip shows once.
		ChooseFoods.hint.remove();
		// Clearing ButtonState shows the second order's carte, a single button, opens without the
		// hint.
		CookingAreaScreen.ButtonState = 0;
		click(other.buttonGroup.getChildren().get(0));
		assertNull(ChooseFoods.hint.getParent());
		assertEquals(1, buttonsInCarte());
	}

	@Test
	public void aDoneOrderShowsItsFoodAndATouchServesIt() {
		DiningAreaScreen dining = game.getDiningAreaScreen();
		dining.stage.act(DiningAreaScreen.CUSTOMER_TIME);
		Order order = OrderList.orderList.get(0);
		order.food[0] = 11;
		order.food[1] = 51;
		order.food[2] = 0;
		click(order.buttonGroup.getChildren().get(0));
		// Scores are set after the carte opens, and checkDone then marks the order done with
		// result 3.
		order.score.ChoppingScore = 1;
		order.score.FryScore[0] = 3;
		order.checkDone();
		assertTrue(order.isOrderDone);
		assertEquals(3, order.result);

		frames(1, 0.1f);
		assertTrue(order.doneImageGroup.isVisible());
		assertFalse(order.stateImage.isVisible());
		assertNotNull(kitchen.orderList.foods.getParent());
		// That result adds to the day's OkCount, and the test's last assertion shows neither
		// PerfectCount nor GreatCount rises.
		assertEquals(1, DiningAreaScreen.user.day.OkCount);

		// Touching the served food clears the order, its customer and the exclamation mark. After
		// 1.5 s the carte has slid to x = -201.
		touch(kitchen.orderList.foods.getChildren().get(0), InputEvent.Type.touchDown, 400, 200);
		assertTrue(OrderList.orderList.isEmpty());
		assertNull(order.buttonGroup.getParent());
		assertFalse(dining.customers[0].isVisible());
		assertFalse(dining.ExclamationMark.isVisible());
		assertFalse(OrderList.isShowingFoodDoneImage);
		frames(1, 1.5f);
		assertEquals(-201, kitchen.orderList.carteGroup.getX(), 0);
		assertEquals(0, DiningAreaScreen.user.day.PerfectCount + DiningAreaScreen.user.day.GreatCount);
	}

	@Test
	public void removingTheLastOrderOfAPageStepsBackAndUnknownIdsGiveNull() {
		for (int i = 0; i < 5; i++) kitchen.orderList.addOrder(0, 0, false);
		// With page 1 holding only the fifth order, removing it moves the list back to page 0;
		// looking up id -1 gives null.
		kitchen.orderList.indexFourOrderOfList = 1;
		kitchen.orderList.removeOrder(4);
		assertEquals(0, kitchen.orderList.indexFourOrderOfList);
		assertNotNull(OrderList.orderList.get(0).buttonGroup.getParent());
		assertNull(kitchen.orderList.getOrder(-1));
		assertTrue(game.getDiningAreaScreen().ExclamationMark.isVisible());
	}
}
