package com.fenvirix.legend.tycoon.pro;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;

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

	/** One frame of the kitchen, delta seconds long. */
	protected void frame(float delta) {
		doReturn(delta).when(Gdx.graphics).getDeltaTime();
		kitchen.stage.act(delta);
	}

	/** A touch event of the type at the stage point, fired on the actor. */
	protected void touch(Actor actor, InputEvent.Type type, float stageX, float stageY) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStageX(stageX);
		event.setStageY(stageY);
		actor.fire(event);
	}

	/** A touch that goes down and comes up on the actor. */
	protected void click(Actor actor) {
		float x = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(1, 1)).x;
		float y = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(1, 1)).y;
		touch(actor, InputEvent.Type.touchDown, x, y);
		touch(actor, InputEvent.Type.touchUp, x, y);
	}
}
