package com.fenvirix.legend.tycoon.pro;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fenvirix.legend.tycoon.pro.order.Order;
import com.fenvirix.legend.tycoon.pro.order.OrderList;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the game under Robolectric, Android's stand-in host: Doodle is launched and the test does
 * the GL thread's part (create). There is no GPU, so Texture and SpriteBatch are mocked; the real
 * atlases are parsed against a 1024 x 1024 texture. Nothing is drawn: a frame is stage.act.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	private MockedConstruction<Texture> textures;
	private MockedConstruction<SpriteBatch> batches;
	protected Restaurant game;
	protected CookingAreaScreen kitchen;

	@Before
	public void startGame() {
		textures = mockConstruction(Texture.class, (t, c) -> {
			when(t.getWidth()).thenReturn(1024);
			when(t.getHeight()).thenReturn(1024);
		});
		batches = mockConstruction(SpriteBatch.class);
		Robolectric.buildActivity(Doodle.class).setup();
		Gdx.app.getApplicationListener().create();
		Gdx.graphics = spy(Gdx.graphics);
		game = Restaurant.game;
		kitchen = game.getCookingAreaScreen();
	}

	@After
	public void stopGame() {
		textures.close();
		batches.close();
	}

	/** Frames of the kitchen, delta seconds each. */
	protected void frames(int count, float delta) {
		doReturn(delta).when(Gdx.graphics).getDeltaTime();
		for (int i = 0; i < count; i++) kitchen.stage.act(delta);
	}

	/** Fires a touch event on the actor; true when a listener took it. */
	protected boolean touch(Actor actor, InputEvent.Type type, float stageX, float stageY) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStageX(stageX);
		event.setStageY(stageY);
		actor.fire(event);
		return event.isHandled();
	}

	/** A touch down on the actor and, as the stage does, up only when the down was taken. */
	protected void swipe(Actor actor, float x, float y, float toX, float toY) {
		if (touch(actor, InputEvent.Type.touchDown, x, y)) touch(actor, InputEvent.Type.touchUp, toX, toY);
	}

	protected void click(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(1, 1));
		swipe(actor, point.x, point.y, point.x, point.y);
	}

	/** A swipe on what the kitchen shows at (x, y). */
	protected void swipe(float x, float y, float toX, float toY) {
		swipe(kitchen.stage.hit(x, y, true), x, y, toX, toY);
	}

	/** A new order on table 0 with these stuffs, selected as its click does. */
	protected Order order(int chopping, int fry, int pan) {
		kitchen.orderList.addOrder(0, 0, false);
		Order order = OrderList.orderList.get(OrderList.orderList.size() - 1);
		order.food[0] = chopping;
		order.food[1] = fry;
		order.food[2] = pan;
		OrderList.index = order.id;
		return order;
	}

	protected void skipTutorial() {
		Arrays.fill(DiningAreaScreen.user.Hint, true);
	}

	/** The child of the group that shows the named region, or null. */
	protected SimpleImage find(Group group, String name) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof SimpleImage && name.equals(((AtlasRegion) ((SimpleImage) actor).getRegion()).name))
				return (SimpleImage) actor;
		}
		return null;
	}
}
