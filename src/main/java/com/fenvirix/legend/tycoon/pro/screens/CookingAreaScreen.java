/*
 * Runs the kitchen's cooking loop. A carte item dropped on the kitchen calls putStuff, which
 * records the stuff and its order id in per-station arrays and shows that station. Each stage.act
 * calls cook, which advances the board, the fryers and the browning of each meat, then lets the
 * order list show done food or check orders. The bell calls ringBell, which writes the focused
 * station's score into its order and calls checkDone. Static flags and indices here (ButtonState,
 * isDrag, the bell flags, indexChopping, indexFry) are shared with Buttons, CarteGroup and the
 * stations.
 */
package com.fenvirix.legend.tycoon.pro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.cook.Chopping;
import com.fenvirix.legend.tycoon.pro.order.Order;
import com.fenvirix.legend.tycoon.pro.order.OrderList;
import com.fenvirix.legend.tycoon.pro.scenes.Buttons;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.ClickEvent;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.stuffs.FrenchFry;
import com.fenvirix.legend.tycoon.pro.stuffs.FryFocusLight;
import com.fenvirix.legend.tycoon.pro.stuffs.MeatActor;
import com.fenvirix.legend.tycoon.pro.stuffs.MeatFocusLight;

/**
 * The kitchen: the order strip and carte above three stations, one showing at a time (currentState
 * 1 fryers, 2 chopping board, 3 pan), with a bell that serves the station showing and a trash.
 * Each stage.act runs the stations' frame.
 */
public class CookingAreaScreen implements Screen {
	/**
	 * These are also the ids of the screen's buttons. FRY, CHOPPING and PAN minus 1 index
	 * stations.
	 */
	public static final int FRY = 1, CHOPPING = 2, PAN = 3, BELL = 4, TRASH = 5, BACK = 6;
	/** Seconds a meat's side takes to brown one step, 1 raw to 5 burnt. */
	public static final float BROWN_TIME = 3;
	/**
	 * ButtonState 0 leaves every Buttons enabled. Any other value enables only the button with
	 * that id.
	 */
	public static int currentState, ButtonState;
	public static boolean isDrag, isBellUping;
	/**
	 * Read by setState to decide whether the station being shown has something to serve, and by
	 * ringBell for the board.
	 */
	public static boolean isAtChoppingBellGetUp, isAtLeftFryBellGetUp, isAtRightFryBellGetUp;
	public static int indexChopping;
	/**
	 * The order id of the stuff in each fryer, index 0 or 1.
	 */
	public static int[] indexFry;

	public Stage stage;
	public Group constantGroup = new Group();
	public OrderList orderList;
	public InputListener constantGroupTouchToContinueListener;
	public Chopping chopping;
	public FrenchFry[] frenchFry = new FrenchFry[2];
	public FryFocusLight fryFocusLight = new FryFocusLight();
	public MeatActor[] meats = new MeatActor[4];
	public MeatFocusLight meatFocusLight = new MeatFocusLight();
	public Buttons bell;
	/**
	 * choppingStuff 0 means the board is empty. focusMeat -1 means no meat is selected.
	 */
	public int choppingStuff, focusMeat = -1;
	private int[] fryStuff = new int[2];
	/**
	 * Per pan slot: stuff (0 empty), order id, the browning of each side from 1 raw to 5 burnt,
	 * and how many times it has been touched.
	 */
	private int[] meatStuff = new int[4], meatOrder = new int[4], sideA = new int[4], sideB = new int[4], flips = new int[4];
	/**
	 * Seconds since the slot last browned a step.
	 */
	private float[] meatTime = new float[4];
	private Group[] stations = new Group[3];
	private TextureAtlas CookingAtlas = Assets.cooking();

	public CookingAreaScreen() {
		// The statics outlive any single screen, so the constructor resets them.
		ButtonState = 0;
		isDrag = false;
		isBellUping = false;
		isAtChoppingBellGetUp = isAtLeftFryBellGetUp = isAtRightFryBellGetUp = false;
		indexFry = new int[2];
		OrderList.isShowingFoodDoneImage = false;
		stage = new Stage(800, 480, true) {
			@Override
			public void act(float delta) {
				super.act(delta);
				// Cooking runs after the actors have acted, once per stage.act, with the same
				// delta.
				cook(delta);
			}
		};
		// Added first, so the background is drawn under everything else.
		stage.addActor(new SimpleImage(Assets.uncompress(), "kbg"));
		for (int i = 0; i < 3; i++) {
			stations[i] = new Group();
			stage.addActor(stations[i]);
		}
		stations[FRY - 1].setPosition(200, 150);
		stations[FRY - 1].addActor(new SimpleImage(CookingAtlas, "fryer"));
		frenchFry[0] = new FrenchFry(stations[FRY - 1], 0);
		frenchFry[1] = new FrenchFry(stations[FRY - 1], 1);

		stations[CHOPPING - 1].setPosition(200, 40);
		SimpleImage board = new SimpleImage(CookingAtlas, "board");
		board.setPosition(60, 60);
		stations[CHOPPING - 1].addActor(board);
		chopping = new Chopping(stations[CHOPPING - 1], stage.getSpriteBatch());

		stations[PAN - 1].setPosition(220, 60);
		stations[PAN - 1].addActor(new SimpleImage(CookingAtlas, "pan"));
		for (int i = 0; i < 4; i++) {
			final int slot = i;
			meats[i] = new MeatActor();
			// The slots MeatFocusLight's formula places its light on.
			meats[i].setBounds(36 + i % 2 * 180 + 10, 149 - i / 2 * 140 + 10, 150, 110);
			// A meat is only on the stage after putStuff adds it. Each touch counts as a flip,
			// selects that slot and raises the bell.
			meats[i].addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					meats[slot].ClickEvent();
					flips[slot]++;
					focusMeat = slot;
					getUpBell();
					return true;
				}
			});
		}

		addButton("s1", FRY, 700, 330);
		addButton("s2", CHOPPING, 700, 270);
		addButton("s3", PAN, 700, 210);
		addButton("trash", TRASH, 710, 120);
		addButton("back", BACK, 10, 430);
		// The bell starts at y -100, below the screen. getUpBell slides it up to 10.
		bell = addButton("bell", BELL, 680, -100);
		// Every ClickEvent bubbling up to the stage is read here by its target Buttons' id, which
		// is matched against the ids above.
		stage.addListener(new EventListener() {
			@Override
			public boolean handle(Event event) {
				if (!(event instanceof ClickEvent)) return false;
				int id = ((Buttons) event.getTarget()).id;
				if (id == FRY || id == CHOPPING || id == PAN) setState(id);
				if (id == BELL) ringBell();
				if (id == TRASH) trash();
				if (id == BACK) Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
				return true;
			}
		});

		// Added after the stations and buttons, so the order strip, carte and hints are drawn on
		// top.
		stage.addActor(constantGroup);
		orderList = new OrderList(constantGroup);
		// A touch on the food image serves the order it shows: the first done one not yet served.
		constantGroupTouchToContinueListener = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Touches outside the food image return false and leave the listener in place.
				if (!event.getTarget().isDescendantOf(orderList.foods)) return false;
				for (int i = 0; i < OrderList.orderList.size(); i++) {
					Order order = OrderList.orderList.get(i);
					if (order.isOrderDone && !order.isShowedDoneImage) {
						orderList.orderUp(order);
						// Removed by index i from the same list being scanned. The loop breaks at
						// once, so only one order is served per touch.
						orderList.removeOrder(i);
						break;
					}
				}
				OrderList.isShowingFoodDoneImage = false;
				// The listener removes itself after one use, so the next done order needs it added
				// again.
				constantGroup.removeListener(this);
				return true;
			}
		};
		// The kitchen opens on the chopping board.
		setState(CHOPPING);
	}

	private Buttons addButton(String name, int id, float x, float y) {
		Buttons button = new Buttons(CookingAtlas, name, id);
		button.setPosition(x, y);
		stage.addActor(button);
		return button;
	}

	/**
	 * Shows station state, with the bell up when that station has something to serve.
	 */
	public void setState(int state) {
		currentState = state;
		// Only station state - 1 stays visible. Example: setState(PAN) shows stations[2] and
		// raises the bell if focusMeat is 2.
		for (int i = 0; i < 3; i++) stations[i].setVisible(i == state - 1);
		if (state == CHOPPING ? isAtChoppingBellGetUp
				: state == FRY ? isAtLeftFryBellGetUp || isAtRightFryBellGetUp : focusMeat >= 0)
			getUpBell();
		else
			getDownBell();
	}

	/**
	 * Puts stuff k (0 chopping, 1 fry, 2 pan) of the current order on its own station and shows
	 * it. A stuff already scored or already on its station, or a busy station, takes nothing.
	 */
	public void putStuff(int k) {
		Order order = orderList.getCurrentOrder();
		// The stuff goes to the order that is current now. A stuff with a nonzero score never goes
		// back on a station.
		if (order == null || order.getScore(k) != 0) return;
		// Only an empty board takes the stuff. If the board is busy the drop does nothing and the
		// view does not change.
		if (k == 0 && choppingStuff == 0) {
			choppingStuff = order.food[0];
			indexChopping = order.id;
			setState(CHOPPING);
		}
		// isOnStation keeps one order's fry stuff out of both fryers. The first empty fryer takes
		// it, and if both are busy nothing happens.
		if (k == 1 && !isOnStation(fryStuff, indexFry, order.id)) {
			for (int part = 0; part < 2; part++) {
				if (fryStuff[part] != 0) continue;
				fryStuff[part] = order.food[1];
				indexFry[part] = order.id;
				frenchFry[part].setFryState(fryStuff[part]);
				setState(FRY);
				break;
			}
		}
		if (k == 2 && !isOnStation(meatStuff, meatOrder, order.id)) {
			for (int slot = 0; slot < 4; slot++) {
				if (meatStuff[slot] != 0) continue;
				meatStuff[slot] = order.food[2];
				meatOrder[slot] = order.id;
				// A new meat starts raw on both sides, unflipped, with its browning timer at zero.
				sideA[slot] = sideB[slot] = 1;
				flips[slot] = 0;
				meatTime[slot] = 0;
				meats[slot].setMeatState(meatStuff[slot]);
				meats[slot].getState(1, 1, 0);
				stations[PAN - 1].addActor(meats[slot]);
				// Focus moves to the new meat only when no meat is focused.
				if (focusMeat < 0) focusMeat = slot;
				setState(PAN);
				break;
			}
		}
	}

	private boolean isOnStation(int[] stuffs, int[] orders, int id) {
		for (int i = 0; i < stuffs.length; i++) {
			// Empty entries are skipped, so an old order id left in a freed slot does not count.
			if (stuffs[i] != 0 && orders[i] == id) return true;
		}
		return false;
	}

	private void cook(float delta) {
		// The board and each loaded fryer are driven every frame while they hold a stuff.
		if (choppingStuff != 0) chopping.Cook(choppingStuff);
		for (int part = 0; part < 2; part++) {
			if (fryStuff[part] != 0) frenchFry[part].cookFrenchFry(part);
		}
		// The fryer focus light follows FrenchFry.focusLightPosition and is removed for any other
		// value.
		if (FrenchFry.focusLightPosition == FrenchFry.LEFT) fryFocusLight.getLeftFocusLight(stations[FRY - 1]);
		else if (FrenchFry.focusLightPosition == FrenchFry.RIGHT) fryFocusLight.getRightFocusLight(stations[FRY - 1]);
		else fryFocusLight.removeFocusLightFromGroup(stations[FRY - 1]);

		for (int slot = 0; slot < 4; slot++) {
			if (meatStuff[slot] == 0) continue;
			meatTime[slot] += delta;
			if (meatTime[slot] >= BROWN_TIME) {
				// The timer goes back to 0 rather than dropping 3, so the overshoot of that frame
				// is lost.
				meatTime[slot] = 0;
				// sideA is down while the flips are even.
				if (flips[slot] % 2 == 0) sideA[slot] = Math.min(5, sideA[slot] + 1);
				else sideB[slot] = Math.min(5, sideB[slot] + 1);
			}
			meats[slot].getState(sideA[slot], sideB[slot], flips[slot]);
		}
		if (focusMeat >= 0) meatFocusLight.getFocusLight(stations[PAN - 1], focusMeat);

		orderList.showDoneImage();
		// Orders are not checked while the food image waits to be touched.
		if (!OrderList.isShowingFoodDoneImage) orderList.checkOrder();
	}

	/**
	 * Serves the station showing: the board once its stuff is done, the focused fryer with its
	 * basket up, or the focused meat, which scores 1 plus the larger distance of its sides from 4.
	 */
	private void ringBell() {
		// The bell goes down whether or not anything is served.
		getDownBell();
		Order order = null;
		if (currentState == CHOPPING && isAtChoppingBellGetUp) {
			order = orderList.getOrder(indexChopping);
			chopping.CookDone(choppingStuff);
			choppingStuff = 0;
		}
		// part is focusLightPosition minus 1, so a position below 1 selects no fryer.
		int part = FrenchFry.focusLightPosition - 1;
		if (currentState == FRY && part >= 0 && fryStuff[part] != 0 && frenchFry[part].kitchware.isVisible()) {
			order = orderList.getOrder(indexFry[part]);
			order.score.FryScore[0] = frenchFry[part].progress.getResult();
			frenchFry[part].CookDone();
			fryStuff[part] = 0;
		}
		if (currentState == PAN && focusMeat >= 0) {
			order = orderList.getOrder(meatOrder[focusMeat]);
			// Example: sides 4 and 3 give 1 + max(0, 1) = 2. Sides 1 and 1 give 4, and sides 4 and
			// 4 give 1 (perfect).
			order.score.PanScore[0] = Math.min(4, 1 + Math.max(Math.abs(sideA[focusMeat] - 4), Math.abs(sideB[focusMeat] - 4)));
			emptyMeat();
		}
		// At most one branch runs, since currentState is one station, and that order is then
		// checked for completion.
		if (order != null) order.checkDone();
	}

	private void trash() {
		if (currentState == CHOPPING) {
			// The board is trashed whenever it is showing, even when empty, in which case 0 is
			// passed.
			chopping.Trash(choppingStuff);
			choppingStuff = 0;
		}
		int part = FrenchFry.focusLightPosition - 1;
		if (currentState == FRY && part >= 0 && fryStuff[part] != 0) {
			// The fire mark of the order in that fryer is removed along with its stuff.
			orderList.getOrder(indexFry[part]).removeFireMark();
			frenchFry[part].reset();
			fryStuff[part] = 0;
		}
		// A trashed stuff keeps a score of 0, so putStuff can place it again.
		if (currentState == PAN && focusMeat >= 0) emptyMeat();
		getDownBell();
	}

	private void emptyMeat() {
		meats[focusMeat].remove();
		meatStuff[focusMeat] = 0;
		// Focus is not passed to another meat. setState raises the bell for the pan only once a
		// meat is focused again.
		focusMeat = -1;
		for (SimpleImage light : meatFocusLight.LightImage) light.remove();
		// Clearing this flag lets the light be added again for the next focused meat.
		meatFocusLight.IsHaveAddActor = false;
	}

	public void getUpBell() {
		// A move still running is cleared first, so the up and down moves never fight.
		bell.clearActions();
		bell.addAction(Actions.moveTo(bell.getX(), 10, 0.2f));
		isBellUping = true;
	}

	public void getDownBell() {
		bell.clearActions();
		bell.addAction(Actions.moveTo(bell.getX(), -100, 0.2f));
		isBellUping = false;
	}

	/**
	 * The first time, points the hint at the first order.
	 */
	public void getOrderPointerHint() {
		// Hint[7] makes this run only once per user. It needs at least one order in the list.
		if (DiningAreaScreen.user.Hint[7]) return;
		DiningAreaScreen.user.Hint[7] = true;
		Order order = OrderList.orderList.get(0);
		ChooseFoods.hint.getHint(constantGroup, order.buttonGroup.getX(), order.buttonGroup.getY(), 70, 64, true, 23);
		// Locks every button but the first order's. Releasing that order button removes the hint
		// and sets ButtonState back to 0.
		ButtonState = order.id;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The stage keeps its 800 by 480 coordinates and aspect ratio whatever the screen size.
		stage.setViewport(800, 480, true);
	}

	@Override
	public void show() {
		// Order buttons are rebuilt each time the kitchen is shown, before touches are sent to
		// this stage.
		orderList.initOrderButtons();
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
