package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;

/**
 * An image that fires a ClickEvent, which its parents' listeners see with it as the target. While
 * CookingAreaScreen.ButtonState is not 0, only the button with that id works, and using it removes
 * the hint and frees the others.
 */
public class Buttons extends SimpleImage {
	public int id;

	public Buttons(TextureAtlas atlas, String name, int id) {
		super(atlas, name);
		this.id = id;
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return isEnabled();
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (CookingAreaScreen.ButtonState == Buttons.this.id) {
					ChooseFoods.hint.remove();
					CookingAreaScreen.ButtonState = 0;
				}
				if (hit(x, y, true) != null)
					fire(new ClickEvent());
			}
		});
	}

	public boolean isEnabled() {
		return CookingAreaScreen.ButtonState == 0 || CookingAreaScreen.ButtonState == id;
	}
}
