/*
 * Checks that the game started by GameTest is the same object as Doodle.activity and Gdx.app,
 * builds the cooking screen and opens on the dining screen.
 */
package com.fenvirix.legend.tycoon.pro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void theGameStartsInTheDiningRoom() {
		assertSame(Doodle.activity, Gdx.app);
		assertNotNull(game.getCookingAreaScreen());
		assertSame(game.getDiningAreaScreen(), game.getScreen());
	}
}
