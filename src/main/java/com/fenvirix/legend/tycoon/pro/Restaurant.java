/*
 * Starts the game once libGDX calls create(). It loads both atlases, makes the shared tutorial
 * hint, then builds the dining and kitchen screens and shows the dining screen. The order matters
 * because Hint, both screens and the actors they build read atlases from Assets while they are
 * being constructed. The static game field lets actors reach either screen through the getters.
 */
package com.fenvirix.legend.tycoon.pro;

import com.badlogic.gdx.Game;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.Hint;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;

/**
 * The game: loads the art, builds the dining room and the kitchen, and opens in the dining room.
 */
public class Restaurant extends Game {
	public static Restaurant game;
	public CookingAreaScreen cookingAreaScreen;
	private DiningAreaScreen diningAreaScreen;

	@Override
	public void create() {
		// Set first, so every later step can reach the running game through Restaurant.game.
		game = this;
		// Must come before the Hint and screens are built, since their field initialisers call
		// Assets.cooking().
		Assets.load();
		// Created before the kitchen, whose buttons call ChooseFoods.hint.remove() when the locked
		// button is used.
		ChooseFoods.hint = new Hint();
		diningAreaScreen = new DiningAreaScreen();
		cookingAreaScreen = new CookingAreaScreen();
		setScreen(diningAreaScreen);
	}

	public CookingAreaScreen getCookingAreaScreen() {
		return cookingAreaScreen;
	}

	public DiningAreaScreen getDiningAreaScreen() {
		return diningAreaScreen;
	}
}
