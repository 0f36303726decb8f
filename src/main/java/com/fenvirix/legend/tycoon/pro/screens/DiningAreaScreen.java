/*
 * Builds the dining room as a stage of fixed 800 x 480 units: a background, four tables each with
 * a hidden customer above it, a hidden exclamation mark and a kitchen button. A stage action that
 * repeats forever calls seatCustomer every CUSTOMER_TIME seconds. It runs only while render drives
 * stage.act, so customers arrive only while this screen is shown. Seating shows the first hidden
 * customer and adds an order for that table to the cooking screen's order list; nothing in this
 * class hides a customer again. The kitchen button switches the game to the cooking screen.
 */
package com.fenvirix.legend.tycoon.pro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.data.User;
import com.fenvirix.legend.tycoon.pro.scenes.Buttons;
import com.fenvirix.legend.tycoon.pro.scenes.ClickEvent;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;

/**
 * Four tables on floor 0. Every CUSTOMER_TIME seconds a customer takes a free table and orders;
 * the table frees when its order is recycled.
 */
public class DiningAreaScreen implements Screen {
	public static final float CUSTOMER_TIME = 5;
	public static final int KITCHEN = 7;
	/**
	 * Made anew by each construction of this screen and kept static, so other classes and the
	 * tests read it as DiningAreaScreen.user; a second screen would replace the first one's user.
	 */
	public static User user;
	public Stage stage;
	public SimpleImage ExclamationMark;
	/**
	 * Customer i sits over table i, and its visibility is what marks that table as taken.
	 */
	public SimpleImage[] customers = new SimpleImage[4];

	public DiningAreaScreen() {
		user = new User();
		TextureAtlas DiningAtlas = Assets.uncompress();
		// Positions below are in these units; resize sets the same viewport again, so they hold at
		// any window size.
		stage = new Stage(800, 480, true);
		stage.addActor(new SimpleImage(DiningAtlas, "dining"));
		for (int i = 0; i < 4; i++) {
			SimpleImage table = new SimpleImage(DiningAtlas, "table");
			// Tables are 190 apart, from x 40 for table 0 to x 610 for table 3; each customer is
			// drawn 30 right of and 80 above its table.
			table.setPosition(40 + i * 190, 120);
			stage.addActor(table);
			customers[i] = new SimpleImage(DiningAtlas, "customer");
			customers[i].setPosition(70 + i * 190, 200);
			customers[i].setVisible(false);
			stage.addActor(customers[i]);
		}
		ExclamationMark = new SimpleImage(DiningAtlas, "mark");
		ExclamationMark.setPosition(385, 400);
		ExclamationMark.setVisible(false);
		stage.addActor(ExclamationMark);

		Buttons kitchen = new Buttons(DiningAtlas, "kitchen", KITCHEN);
		kitchen.setPosition(680, 20);
		kitchen.addListener(new EventListener() {
			@Override
			public boolean handle(Event event) {
				// Returning false leaves every other event unhandled, so only a ClickEvent
				// switches screens.
				if (!(event instanceof ClickEvent)) return false;
				Restaurant.game.setScreen(Restaurant.game.getCookingAreaScreen());
				return true;
			}
		});
		stage.addActor(kitchen);

		// The delay starts again after each run, so at most one customer arrives per CUSTOMER_TIME
		// seconds of stage time: the first at 5 s, the next at 10 s.
		stage.addAction(Actions.forever(Actions.delay(CUSTOMER_TIME, Actions.run(new Runnable() {
			@Override
			public void run() {
				seatCustomer();
			}
		}))));
	}

	private void seatCustomer() {
		for (int i = 0; i < 4; i++) {
			// The scan starts at table 0, so the lowest free table fills first; with all four
			// taken, the loop ends and no order is made.
			if (!customers[i].isVisible()) {
				customers[i].setVisible(true);
				// The table index passed here is the same index the customers array uses.
				Restaurant.game.getCookingAreaScreen().orderList.addOrder(0, i, false);
				return;
			}
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(800, 480, true);
	}

	@Override
	public void show() {
		// Only while this screen is shown does the stage receive input, so the kitchen button can
		// be clicked only then.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
