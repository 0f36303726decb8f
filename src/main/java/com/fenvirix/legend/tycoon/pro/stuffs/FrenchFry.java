/*
 * Drives one of two frying baskets in the cooking area, chosen by part 0 or 1 and placed 200 units
 * apart on x. setFryState must run first to pick which four-frame food array is fried. After that,
 * cookFrenchFry is called repeatedly: it adds the actors once, cycles the oil frames while the
 * basket is down, advances the food frame from the progress bar and updates order fire marks and
 * hint images. A vertical swipe on the basket lowers it, which resumes the progress, or raises it,
 * which pauses it. CookDone or reset return the part to its starting state, and the static focus
 * fields are shared by both instances.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fenvirix.legend.tycoon.pro.Doodle;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.assets.Audios;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.NormalProgress;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;
import com.fenvirix.legend.tycoon.pro.utils.LogUtils;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

public class FrenchFry {
	public SimpleImage kitchware;
	private SimpleImage firstOil, secondOil;
	private SimpleImage[] tempFries;
	private SimpleImage downKitchware;
	/**
	 * Each array holds four frames of one food, swapped in order as cooking advances; Fry[0] keeps
	 * its default scale while Fry frames 1 to 3 are set to 0.8.
	 */
	private SimpleImage[] Fry, Meat, Onion, Fish, Chickenleg;
	/**
	 * Values for focusLightPosition and indexOfBellGetUp; LEFT corresponds to part 0 and RIGHT to
	 * part 1.
	 */
	public static int LEFT = 1, RIGHT = 2;
	/**
	 * Button id passed to setFryState; 51 and 57 get smaller food scales and 56 its own position.
	 */
	public int state;
	public boolean isStartedCook;
	public Group thisPartGroup;
	public NormalProgress progress;

	private TextureAtlas FryAtlas;
	private Group animationGroup;
	/**
	 * Y of the last touch down and up on a basket; scene2d y grows upward, so an up value below
	 * the down value means a downward swipe.
	 */
	private float touchDownY, touchUpY;
	/**
	 * getDown and getUp record whether the basket was last lowered or raised; IsGroupHaveAddActors
	 * guards the one-time add in addActorsToGroup.
	 */
	private boolean getDown, getUp, IsGroupHaveAddActors, IsCookDone;
	private float animationTime;
	/**
	 * focusLightPosition is 0 for none, else part + 1 of the focused basket; temFocus keeps that
	 * value minus one, saved before init zeroes it.
	 */
	public static int focusLightPosition, temFocus;
	/**
	 * Static, so together they let each side take the focus only on its first cookFrenchFry call
	 * after any init.
	 */
	private static boolean IsInitLeftfocusLight, IsInitRightfocusLight;
	/**
	 * Equals part + 1, so it matches LEFT for part 0; minus one, it indexes
	 * CookingAreaScreen.indexFry.
	 */
	private int indexOfBellGetUp;
	/**
	 * Index into tempFries of the frame now attached, from 0 to 3.
	 */
	private int cookState;
	/**
	 * Index 0 is hint7, flagged while frying; index 1 is hint5, flagged while the basket is up
	 * early in cooking.
	 */
	private boolean[] isShowHintImage;
	private SimpleImage[] hintImage;

	/**
	 * Builds every image once. downKitchware is inserted at the same index as kitchware, which
	 * pushes kitchware one slot later, so the raised basket is drawn over the lowered one.
	 */
	public FrenchFry(Group frenchFryGroup, final int part) {
		indexOfBellGetUp = part + 1;

		FryAtlas = Assets.cooking();
		thisPartGroup = new Group();
		animationGroup = new Group();

		kitchware = new SimpleImage(FryAtlas, "fbg");
		// Example: part 1 gives x = 215.
		kitchware.setPosition(part * 200 + 15, -80);

		downKitchware = new SimpleImage(FryAtlas, "fbg");
		downKitchware.setPosition(part * 200 + 23, -73);

		frenchFryGroup.addActorAt(part + 1, kitchware);
		frenchFryGroup.addActorAt(part + 1, downKitchware);
		frenchFryGroup.addActor(thisPartGroup);

		firstOil = new SimpleImage(FryAtlas, "foil1");
		secondOil = new SimpleImage(FryAtlas, "foil2");

		Chickenleg = new SimpleImage[4];
		Fish = new SimpleImage[4];
		Onion = new SimpleImage[4];
		Meat = new SimpleImage[4];
		Fry = new SimpleImage[4];

		Fry[0] = new SimpleImage(FryAtlas, "fren1");

		for (int i = 0; i < 4; i++) {
			Chickenleg[i] = new SimpleImage(FryAtlas, "chic" + StringUtils.toString((i + 1)));
			Fish[i] = new SimpleImage(FryAtlas, "fi" + StringUtils.toString((i + 1)));
			Onion[i] = new SimpleImage(FryAtlas, "fon" + StringUtils.toString((i + 1)));
			Meat[i] = new SimpleImage(FryAtlas, "fm" + StringUtils.toString((i + 1)));
			if (i < 3) {
				// This fills Fry indices 1 to 3; index 0 was set above the loop.
				Fry[i + 1] = new SimpleImage(FryAtlas, "fren" + StringUtils.toString((i + 1)));
				Fry[i + 1].setScale(0.8f);
			}

			Chickenleg[i].setTouchable(null);
			Fish[i].setTouchable(null);
			Onion[i].setTouchable(null);
			Meat[i].setTouchable(null);
			Fry[i].setTouchable(null);
		}

		progress = new NormalProgress();
		// The 58 is replaced by 20 or 45 in addActorsToGroup before cooking starts.
		progress.setTime(58);
		progress.setParent(1);

		isShowHintImage = new boolean[2];
		hintImage = new SimpleImage[2];
		hintImage[0] = new SimpleImage(Assets.cooking(), "hint7");
		hintImage[0].setTouchable(null);
		hintImage[1] = new SimpleImage(Assets.cooking(), "hint5");
		hintImage[1].setTouchable(null);

		// Part 0 puts both hints over the left basket; any other part puts them over the right.
		if (part == 0) {
			hintImage[0].setPosition(60, 180);
			hintImage[1].setPosition(60, 180);
		} else {
			hintImage[0].setPosition(263, 180);
			hintImage[1].setPosition(263, 180);
		}

		frenchFryGroup.addActor(hintImage[0]);
		frenchFryGroup.addActor(hintImage[1]);

		init();
	}

	/**
	 * Returns the part to its uncooked state: basket up, hints hidden, oil animation stopped and
	 * frame index 0. It also zeroes the static focus fields, which affects the other basket too.
	 */
	public void init() {
		animationGroup.setTouchable(null);
		firstOil.setTouchable(null);
		secondOil.setTouchable(null);
		kitchware.setVisible(true);
		downKitchware.setVisible(false);

		hintImage[0].setVisible(false);
		hintImage[1].setVisible(false);
		isShowHintImage[0] = false;
		isShowHintImage[1] = false;

		IsGroupHaveAddActors = false;
		animationTime = 0;
		getDown = false;
		getUp = false;
		focusLightPosition = 0;
		IsInitLeftfocusLight = false;
		IsInitRightfocusLight = false;
		IsCookDone = false;
		isStartedCook = false;

		// Restores the scale that swipes may have changed on fry frames 1 to 3.
		for (int i = 0; i < 3; i++) {
			Fry[i + 1].setScale(0.8f);
		}

		cookState = 0;
	}

	/**
	 * Per-call update. tempFries must already be set by setFryState, or the position loop throws a
	 * NullPointerException.
	 */
	public void cookFrenchFry(int part) {
		setFrenchFryPosition(part);
		addActorsToGroup(part);
		getFrenchFryAnimation();
		changeFriesState();

		// Only the first call per side after init moves the focus; later moves come from
		// touchDown.
		if (!IsInitLeftfocusLight && part == 0) {
			focusLightPosition = LEFT;
			IsInitLeftfocusLight = true;
		}
		if (!IsInitRightfocusLight && part == 1) {
			focusLightPosition = RIGHT;
			IsInitRightfocusLight = true;
		}

		// Hint images are shown only while currentState is FRY and are hidden otherwise.
		if (CookingAreaScreen.currentState == CookingAreaScreen.FRY) {
			if (isShowHintImage[0]) {
				hintImage[0].setVisible(true);
			} else {
				hintImage[0].setVisible(false);
			}

			if (isShowHintImage[1]) {
				hintImage[1].setVisible(true);
			} else {
				hintImage[1].setVisible(false);
			}
		} else {
			if (hintImage[0].isVisible()) {
				hintImage[0].setVisible(false);
			}

			if (hintImage[1].isVisible()) {
				hintImage[1].setVisible(false);
			}
		}
	}

	/**
	 * Swaps in each next frame at most once, because each step checks that the previous frame is
	 * still attached. New frames go before animationGroup so they draw under the oil. A pointer x
	 * past 167 with the basket down sets the order's fire flag and mark; any other case clears
	 * them.
	 */
	public void changeFriesState() {
		try{
			if (progress.Pointer.getX() > 167 && !kitchware.isVisible()) {
				// Looks up this part's order through indexFry; any exception is logged only when
				// it carries a message.
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).isFryFire = true;
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).addFireMark();
			} else {
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).isFryFire = false;
				Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).removeFireMark();
			}
		}catch (Exception e){
			if (e.getMessage() != null) {
				Log.e("FrenchFry", "changeFriesState: " + e.getMessage());
			}
		}


		// Result 3 swaps frame 0 for frame 1, and result 2 swaps frame 1 for frame 2; the final
		// swap to frame 3 goes by pointer x instead.
		if (progress.getResult() == 3) {
			if (tempFries[0].getParent() != null) {
				tempFries[0].remove();
				thisPartGroup.addActorBefore(animationGroup, tempFries[1]);
				cookState = 1;
			}
		}
		if (progress.getResult() == 2) {
			if (tempFries[1].getParent() != null) {
				tempFries[1].remove();
				thisPartGroup.addActorBefore(animationGroup, tempFries[2]);
				cookState = 2;
			}
		}
		// The first time result 1 is reached, tutorial hint 34 is marked and shown and the
		// progress is paused; hint7 is flagged once the basket is down.
		if (progress.getResult() == 1) {
			if (!DiningAreaScreen.user.Hint[34]) {
				DiningAreaScreen.user.Hint[34] = true;
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 0, 0, 0, 0, false, 1);
				progress.pause();
			}

			if (!isShowHintImage[0]) {
				if (!kitchware.isVisible()) {
					isShowHintImage[0] = true;
				}
			}
		}
		// Example: a pointer at x 120 with frame 2 attached replaces it with frame 3 and sets
		// cookState 3.
		if (progress.Pointer.getX() > 111) {
			if (tempFries[2].getParent() != null) {
				tempFries[2].remove();
				thisPartGroup.addActorBefore(animationGroup, tempFries[3]);
				cookState = 3;
			}
		}
	}

	/**
	 * Example: part 1 with state 56 puts every frame at (258, 58), and part 0 with state 51 puts
	 * them at (25, 30).
	 */
	public void setFrenchFryPosition(int part) { // 改薯条位置大小
		progress.setPosition(part * 200 + 5, -45);

		if (state == 57 || state == 51) {
			for (int i = 0; i < 4; i++) {
				tempFries[i].setPosition(part * 200 + 30 - 5, 30);
			}
		} else if (state == 56) {
			for (int i = 0; i < 4; i++) {
				tempFries[i].setPosition(part * 200 + 30 + 28, 58);
			}
		} else {
			for (int i = 0; i < 4; i++) {
				tempFries[i].setPosition(part * 200 + 30 + 10, 35);
			}
		}

		firstOil.setPosition(part * 200 + 28, 25);
		secondOil.setPosition(part * 200 + 28, 25);
	}

	/**
	 * Runs once per cook, until init clears IsGroupHaveAddActors. The insertions give the draw
	 * order food frame, oil group, progress bar. Listeners are added here, and CookDone and reset
	 * clear them, so each cook has one listener per basket.
	 */
	public void addActorsToGroup(int part) {
		if (!IsGroupHaveAddActors) {
			thisPartGroup.addActorAt(part + 2, progress);
			firstOil.setVisible(false);

			animationGroup.addActor(firstOil);
			animationGroup.addActor(secondOil);
			thisPartGroup.addActorBefore(progress, animationGroup);
			thisPartGroup.addActorBefore(animationGroup, tempFries[0]);

			if (state == 57 || state == 51) {
				tempFries[0].setScale(0.9f);
			} else {
				tempFries[0].setScale(1.1f); // 其他初始放大
			}

			secondOil.setVisible(false);
			IsGroupHaveAddActors = true;
			setListener(kitchware, part);
			setListener(downKitchware, part);

			isShowHintImage[0] = false;
			isShowHintImage[1] = true;

			// Until tutorial hint 35 is marked, the hand hint shows, dragging is disabled and the
			// bar time is 20 instead of 45.
			if (!DiningAreaScreen.user.Hint[35]) {
				ChooseFoods.hint.getHandAction(thisPartGroup, 150, 150, 1);
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
				progress.setTime(20);
			} else {
				progress.setTime(45);
			}

		}
	}

	/**
	 * While lowered, the time accumulates and wraps from 0.3 to 0.1, so the two oil frames
	 * alternate every 0.1 s. Example: 0.25 s after lowering, secondOil shows. Raising resets the
	 * time to 0.1 and hides both frames.
	 */
	public void getFrenchFryAnimation() {
		if (getDown) {
			animationTime += Gdx.graphics.getDeltaTime();
		}
		if (animationTime >= 0.1 && animationTime < 0.2) {
			firstOil.setVisible(true);
			secondOil.setVisible(false);
		}
		if (animationTime >= 0.2 && animationTime < 0.3) {
			secondOil.setVisible(true);
			firstOil.setVisible(false);
		}
		if (animationTime >= 0.3)
			animationTime = 0.1f;

		if (getUp) {
			animationTime = 0.1f;
			secondOil.setVisible(false);
			firstOil.setVisible(false);
		}
	}

	/**
	 * touchDown records y and gives this basket the focus; touchUp compares the two y values to
	 * tell which way the swipe went.
	 */
	public void setListener(Actor actor, final int part) {
		actor.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				touchDownY = y;
				focusLightPosition = part + 1;
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {

			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				touchUpY = y;
				// A downward swipe on the raised basket lowers it.
				if (kitchware.isVisible() && touchUpY < touchDownY) {
					// Lowering is ignored after tutorial hint 34 is marked and before hint 36 is.
					if (DiningAreaScreen.user.Hint[34] && !DiningAreaScreen.user.Hint[36]) {
						return;
					}

					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(28));
						// Sound 28 loops until hint 36 is marked; raising the basket stops it.
						if (!DiningAreaScreen.user.Hint[36]) {
							Audios.loopSound(28);
						}
					}

					kitchware.setVisible(false);
					downKitchware.setVisible(true);

					// Lowered food is drawn smaller: 0.8 for fries and 1 for other foods, against
					// 0.9 and 1.1 when raised.
					if (state == 51 || state == 57) {
						tempFries[cookState].setScale(0.8f);
					} else {
						tempFries[cookState].setScale(1f);
					}

					getDown = true;
					getUp = false;
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(7));
					}
					progress.isCountFireTime = true;
					progress.resume();
					if (!isStartedCook) {
						isStartedCook = true;
					}

					isShowHintImage[1] = false;
					// hint7 is flagged when lowering past pointer x 111, the same point where
					// frame 3 appears.
					if (progress.Pointer.getX() > 111) {
						isShowHintImage[0] = true;
					} else {
						isShowHintImage[0] = false;
					}

					if (!DiningAreaScreen.user.Hint[34]) {
						DiningAreaScreen.user.CurrentHint = 25;
						ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 250, 241, 160, 125, false, 22);
						ChooseFoods.hint.rectBG.setPosition(ChooseFoods.hint.rectBG.getX(),
								ChooseFoods.hint.rectBG.getY() + 300);
						ChooseFoods.hint.removeHand();
						ChooseFoods.hint.removeMask();
					}

					// Lowering clears this side's bell flag and drops the bell if it is up during
					// the FRY state.
					if (indexOfBellGetUp == LEFT) {
						CookingAreaScreen.isAtLeftFryBellGetUp = false;
					} else {
						CookingAreaScreen.isAtRightFryBellGetUp = false;
					}

					if (CookingAreaScreen.currentState == CookingAreaScreen.FRY && CookingAreaScreen.isBellUping) {
						Restaurant.game.getCookingAreaScreen().getDownBell();
					}
				}
				// An upward swipe on the lowered basket raises it, but only after hint 34 is
				// marked. The first such raise marks hint 35 and switches ButtonState to BELL.
				if (!kitchware.isVisible() && touchUpY > touchDownY) {
					if (DiningAreaScreen.user.Hint[34]) {
						if (DiningAreaScreen.user.Hint[34] && !DiningAreaScreen.user.Hint[35]) {
							DiningAreaScreen.user.Hint[35] = true;
							CookingAreaScreen.ButtonState = CookingAreaScreen.BELL;
							ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 644, 0,
									176, 170, true, 21);
						}
					} else {
						return;
					}

					if (state == 51 || state == 57) {
						tempFries[cookState].setScale(0.9f);
					} else {
						tempFries[cookState].setScale(1.1f);
					}

					kitchware.setVisible(true);
					downKitchware.setVisible(false);
					getUp = true;
					getDown = false;
					progress.isCountFireTime = false;
					if (Gdx.app.getType() == Application.ApplicationType.Android) {
						Doodle.activity.playSound(Audios.getSound(7));
					}
					progress.pause();

					if (CookingAreaScreen.currentState == CookingAreaScreen.FRY && !CookingAreaScreen.isBellUping) {
						Restaurant.game.getCookingAreaScreen().getUpBell();
					}

					if (indexOfBellGetUp == LEFT) {
						CookingAreaScreen.isAtLeftFryBellGetUp = true;
					} else {
						CookingAreaScreen.isAtRightFryBellGetUp = true;
					}

					Audios.stopSound(28);
					isShowHintImage[0] = false;
					// hint5 is flagged again only when the basket is raised before pointer x 77.
					if (progress.Pointer.getX() < 77) {
						isShowHintImage[1] = true;
					} else {
						isShowHintImage[1] = false;
					}


				}
			}
		});
	}

	/**
	 * Acts only while the basket is raised. It clears the fire mark, stores temFocus,
	 * reinitialises and empties this part's groups, so the next cookFrenchFry rebuilds them.
	 * Example: focusLightPosition 2 gives temFocus 1.
	 */
	public void CookDone() {
		if (kitchware.isVisible()) {
			Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).isFryFire = false;
			Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexFry[indexOfBellGetUp - 1]).removeFireMark();
			temFocus = focusLightPosition - 1;
			init(); // kitchware becomes visible again
			// Actor.clear drops both baskets' listeners, so the next addActorsToGroup does not stack
			// a second one.
			kitchware.clear();
			downKitchware.clear();
			animationGroup.clear();
			thisPartGroup.clear();
			IsCookDone = true;

			progress.reset();

			// 设定能否 getUpBell()
			if (indexOfBellGetUp == LEFT) {
				// If the other side's bell flag is still set, the bell is raised again for that
				// side.
				CookingAreaScreen.isAtLeftFryBellGetUp = false;

				if (CookingAreaScreen.isAtRightFryBellGetUp) {
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			} else {
				CookingAreaScreen.isAtRightFryBellGetUp = false;

				if (CookingAreaScreen.isAtLeftFryBellGetUp) {
					Restaurant.game.getCookingAreaScreen().getUpBell();
				}
			}

		}
	}

	/**
	 * Does the same clearing as CookDone, but always, and leaves the order and the bell flags
	 * untouched.
	 */
	public void reset() {
		temFocus = focusLightPosition - 1;
		init(); // kitchware becomes visible again
		kitchware.clear();
		downKitchware.clear();
		animationGroup.clear();
		thisPartGroup.clear();
		IsCookDone = true;

		progress.reset();
	}

	/**
	 * True after CookDone or reset; nothing here sets it back to false.
	 */
	public boolean getIsCookDone() {
		return IsCookDone;
	}

	/**
	 * Ids 51 and 57 share Fry, and 54 and 58 share Fish. Id 53, or any other unlisted id, keeps
	 * the previous array, so an unlisted first id leaves tempFries null and only logs.
	 */
	public void setFryState(int state) {
		this.state = state;

		switch (state) {
			case 51:
				tempFries = Fry;
				break;
			case 52:
				tempFries = Chickenleg;
				break;
			case 54:
				tempFries = Fish;
				break;
			case 55:
				tempFries = Onion;
				break;
			case 56:
				tempFries = Meat;
				break;
			case 57:
				tempFries = Fry;
				break;
			case 58:
				tempFries = Fish;
				break;
		}

		if (tempFries == null) {
			LogUtils.log(this, "button id: " + state);
		}
	}

}
