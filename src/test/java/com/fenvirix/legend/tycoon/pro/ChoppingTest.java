/*
 * Tests the kitchen's chopping board through the GameTest harness. Each test puts an order's
 * chopping food on the board, drives it with swipes and stage frames, and checks the board's
 * children, the bell flags and the order's score. Helpers find the board as the parent of whatever
 * the stage hits at (400, 200), stroke across it until the bell flag rises, and count mince pieces
 * by their region names. Tests that need no tips call skipTutorial first; the grater test keeps
 * tips on to check that the step waits for its tip.
 */
package com.fenvirix.legend.tycoon.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fenvirix.legend.tycoon.pro.order.Order;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.DoneEffect;
import com.fenvirix.legend.tycoon.pro.scenes.ReProgress;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;

import org.junit.Test;

public class ChoppingTest extends GameTest {
	/** Puts the stuff of a new order on the board and returns the board's group. */
	private Group put(int stuff) {
		order(stuff, 0, 0);
		kitchen.putStuff(0);
		// Whatever the stage hits at (400, 200) after putStuff is a child of the board, so its
		// parent is the board.
		Group board = kitchen.stage.hit(400, 200, true).getParent();
		// One short frame lets the kitchen add the food's actors to the board.
		frames(1, 0.01f);
		return board;
	}

	/** Strokes down and across the board, stepping right, until the bell rises. */
	private void cutUntilDone() {
		// The loop stops as soon as the bell flag rises; 300 strokes bound it if the flag never
		// does.
		for (int i = 0; i < 300 && !CookingAreaScreen.isAtChoppingBellGetUp; i++) {
			// x walks from 300 to 520 in steps of 5 and wraps after 45 strokes, so the strokes
			// start at changing spots across the board.
			float x = 300 + i % 45 * 5;
			// Each stroke goes 60 right and 100 down, so it counts both as a downward stroke and
			// as a drag, and its down also counts as a tap.
			swipe(x, 250, x + 60, 150);
			frames(1, 0.01f);
		}
	}

	/** How many mince pieces are at each stage. */
	private int[] stages(Group board) {
		int[] count = new int[4];
		for (Actor actor : board.getChildren()) {
			String name = actor instanceof SimpleImage ? ((AtlasRegion) ((SimpleImage) actor).getRegion()).name : "";
			// Names m1 to m5 are stage 0, m6 to m10 are stage 1, and so on: m7 gives (7 - 1) / 5 =
			// 1.
			if (name.matches("m\\d+")) count[(Integer.parseInt(name.substring(1)) - 1) / 5]++;
		}
		return count;
	}

	@Test
	public void everyKindIsCutToDoneAndTheBellScoresIt() {
		skipTutorial();
		// One food from each kind: 11 slicing, 22 dicing, 31 grating, 41 lettuce and 51 mince.
		for (int stuff : new int[] {11, 22, 31, 41, 51}) {
			Group board = put(stuff);
			cutUntilDone();
			assertTrue("cut " + stuff, CookingAreaScreen.isBellUping);
			assertNotNull(find(board, "d"));
			boolean effect = false;
			for (Actor actor : board.getChildren()) effect |= actor instanceof DoneEffect;
			assertTrue(effect);

			// The order is taken before the bell, and its score is then checked after the click.
			Order order = kitchen.orderList.getOrder(CookingAreaScreen.indexChopping);
			click(kitchen.bell);
			assertEquals(1, order.score.ChoppingScore);
			assertEquals(0, kitchen.choppingStuff);
			assertFalse(CookingAreaScreen.isAtChoppingBellGetUp);
			// No listener is left, because each kind's CookDone clears every listener on the
			// group.
			assertEquals(0, board.getListeners().size);
		}
	}

	@Test
	public void theGraterWaitsForItsTip() {
		Group board = put(31);
		assertTrue(DiningAreaScreen.user.Hint[37]);
		assertSame(kitchen.constantGroup, ChooseFoods.hint.getParent());
		frames(1, 0.01f);
		// With tips on, the grater item is held off the board while the tip shows.
		assertNull(find(board, "gw31"));

		// A tap anywhere dismisses the tip, and the item appears on the next frame.
		swipe(400, 240, 400, 240);
		assertTrue(DiningAreaScreen.user.Hint[38]);
		assertNull(ChooseFoods.hint.getParent());
		frames(1, 0.01f);
		swipe(400, 250, 400, 150);
		// One downward stroke takes the item's scaleY from 1 to 1 - 1/5 = 0.8.
		assertEquals(0.8f, find(board, "gw31").getScaleY(), 0.001f);
	}

	@Test
	public void mincingTakesEachPieceTappedAStageFurtherUpToThree() {
		skipTutorial();
		Group board = put(51);
		// All ten mince pieces start at stage 0.
		assertArrayEquals(new int[] {10, 0, 0, 0}, stages(board));
		// The last piece always lies at the low corner, x 101 to 131 on the board.
		for (int i = 0; i < 5; i++) {
			swipe(316, 160, 316, 160);
			frames(1, 0.01f);
		}
		int[] stages = stages(board);
		// Tapping the same spot pushes at least one piece to stage 3, and the total stays ten
		// because pieces change stage instead of vanishing.
		assertTrue(stages[3] >= 1);
		assertEquals(10, stages[0] + stages[1] + stages[2] + stages[3]);
		// The bell stays down while any piece is below stage 3.
		assertFalse(CookingAreaScreen.isAtChoppingBellGetUp);

		cutUntilDone();
		assertArrayEquals(new int[] {0, 0, 0, 10}, stages(board));
	}

	@Test
	public void theTrashEmptiesTheBoardWithNoScore() {
		skipTutorial();
		Group board = put(11);
		Order order = kitchen.orderList.getCurrentOrder();
		swipe(400, 200, 400, 200);
		// Six one-second frames move the bar's pointer on from its start.
		frames(6, 1);
		assertTrue(find(board, "pointer").getX() > ReProgress.BAR_X);
		// The actor at (745, 155) is the trash.
		click(kitchen.stage.hit(745, 155, true));
		assertEquals(0, kitchen.choppingStuff);
		assertNull(find(board, "tw11"));
		assertNull(find(board, "pointer"));
		assertEquals(0, order.score.ChoppingScore);

		kitchen.putStuff(0);
		frames(1, 0.01f);
		// Putting the food again starts the bar's pointer back at BAR_X.
		assertEquals(ReProgress.BAR_X, find(board, "pointer").getX(), 0);
	}

	@Test
	public void theBarsPointerPositionIsTheQuarterItHasReached() {
		ReProgress progress = new ReProgress();
		Group group = new Group();
		progress.addActorsToGroup(group, true);
		for (int quarter = 1; quarter <= 4; quarter++) {
			progress.ChangeColor(group);
			assertEquals(quarter, progress.pointerPosition);
			// Each act of a quarter of RUN_TIME moves the pointer on by a quarter, and after the
			// fourth quarter the position stays at 4.
			group.act(ReProgress.RUN_TIME / 4);
		}
		progress.ChangeColor(group);
		assertEquals(4, progress.pointerPosition);
	}
}
