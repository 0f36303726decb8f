/*
 * Plays a three-frame looping light that marks the focused frying basket, at either left or right
 * coordinates. The caller passes the target group on each update. The images are added to it on
 * the first call and again only after removeFocusLightFromGroup. getAnimation advances the frames
 * from the frame delta time.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;

public class FryFocusLight {
	public SimpleImage[] imagesInAnimation;
	
	/**
	 * Atlas the three light frames are cut from.
	 */
	private TextureAtlas CookingAtlas;
	
	/**
	 * Seconds into the current 0.6 s light cycle.
	 */
	private float animationTime;
	/**
	 * True while the images are in a group, so repeated get calls do not add them twice.
	 */
	private boolean IsGroupHaveAddActor;
	
	public FryFocusLight() {
		CookingAtlas = Assets.cooking();
		imagesInAnimation = new SimpleImage[3];
		
		imagesInAnimation[0] = new SimpleImage(CookingAtlas, "light1");
		imagesInAnimation[1] = new SimpleImage(CookingAtlas, "light2");
		imagesInAnimation[2] = new SimpleImage(CookingAtlas, "light3");
		
		for (int i = 0; i < 3; i++) {
			imagesInAnimation[i].setTouchable(null);
		}
		
		animationTime = 0;
		IsGroupHaveAddActor = false;
	}
	
	/**
	 * The left and right positions differ by 202 on x; the middle frame sits 3 further left and 5
	 * lower than the other two.
	 */
	public void getLeftFocusLight(Group thisGroup) {
		imagesInAnimation[0].setPosition(3, -5);
		imagesInAnimation[1].setPosition(0, -10);
		imagesInAnimation[2].setPosition(3, -5);
		
		if (!IsGroupHaveAddActor) {
			addFocusLightToGroup(thisGroup);
			IsGroupHaveAddActor = true;
		}
		
		getAnimation();
	}
	
	public void getRightFocusLight(Group thisGroup) {
		imagesInAnimation[0].setPosition(205, -5);
		imagesInAnimation[1].setPosition(202, -10);
		imagesInAnimation[2].setPosition(205, -5);
		
		if (!IsGroupHaveAddActor) {
			addFocusLightToGroup(thisGroup);
			IsGroupHaveAddActor = true;
		}
		
		getAnimation();
	}
	
	public void addFocusLightToGroup(Group thisGroup) {
		thisGroup.addActor(imagesInAnimation[0]);
		thisGroup.addActor(imagesInAnimation[1]);
		thisGroup.addActor(imagesInAnimation[2]);
	}
	
	/**
	 * Clearing the flag makes the next get*FocusLight call add the images again.
	 */
	public void removeFocusLightFromGroup(Group thisGroup) {
		thisGroup.removeActor(imagesInAnimation[0]);
		thisGroup.removeActor(imagesInAnimation[1]);
		thisGroup.removeActor(imagesInAnimation[2]);
		IsGroupHaveAddActor = false;
	}
	
	/**
	 * Each frame shows for 0.2 s in a 0.6 s cycle. Example: at 0.45 s only light3 is visible. On
	 * wrapping, the time returns to 0, and visibility changes only on the next call.
	 */
	public void getAnimation() {
		animationTime += Gdx.graphics.getDeltaTime();

		if (animationTime < 0.2) {
			imagesInAnimation[0].setVisible(true);
			imagesInAnimation[1].setVisible(false);
			imagesInAnimation[2].setVisible(false);
		}
		if (animationTime >= 0.2 && animationTime < 0.4) {
			imagesInAnimation[1].setVisible(true);
			imagesInAnimation[0].setVisible(false);
			imagesInAnimation[2].setVisible(false);
		}
		if (animationTime >= 0.4 && animationTime < 0.6) {
			imagesInAnimation[2].setVisible(true);
			imagesInAnimation[0].setVisible(false);
			imagesInAnimation[1].setVisible(false);
		}
		if (animationTime >= 0.6) {
			animationTime = 0;
		}			
	}
}
