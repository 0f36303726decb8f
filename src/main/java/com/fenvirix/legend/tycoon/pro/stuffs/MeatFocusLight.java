/*
 * Flashes a four-image highlight over one slot of a plate group, one image at a time for 0.1 s
 * each. `getFocusLight` is meant to be called once per frame. It moves all four images to the
 * chosen slot, adds them to the group on the first call only, and advances its own timer to pick
 * which image is visible.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

public class MeatFocusLight extends Actor{
	public SimpleImage[] LightImage = new SimpleImage[4];
	public boolean IsHaveAddActor;
	private float statetime;
	public MeatFocusLight(){
		for(int i = 0; i < 4; i++){
			LightImage[i] = new SimpleImage(Assets.uncompress(), "pl"+StringUtils.toString(i+1));
			LightImage[i].setTouchable(null);
			LightImage[i].setScale(1.2f);
		}
		statetime = 0;
		IsHaveAddActor = false;
	}
	public void getFocusLight(Group Plate,int meatIndex){
		// These constants reduce to x = 36 + (meatIndex%2)*180 and y = 149 - (meatIndex/2)*140, so
		// slots lie two per row, each row lower. For example, meatIndex=3 gives (216, 9).
		LightImage[0].setPosition(34+20-6-12+meatIndex%2*180, 201-40-2-10-meatIndex/2*140);
		LightImage[1].setPosition(34+20-6-12+meatIndex%2*180, 201-40-2-10-meatIndex/2*140);
		LightImage[2].setPosition(34+20-6-12+meatIndex%2*180, 201-40-2-10-meatIndex/2*140);
		LightImage[3].setPosition(34+20-6-12+meatIndex%2*180, 201-40-2-10-meatIndex/2*140);
		// The images are added in reverse, leaving image 0 on top, and the flag stops them being
		// added again on later calls.
		if(!IsHaveAddActor){
			Plate.addActor(LightImage[3]);
			Plate.addActor(LightImage[2]);
			Plate.addActor(LightImage[1]);
			Plate.addActor(LightImage[0]);
			IsHaveAddActor = true;
		}
		// cycle through the four light frames, 0.1s each
		statetime += Gdx.graphics.getDeltaTime();
		if (statetime < 0.1) {
			LightImage[0].setVisible(true);
			LightImage[1].setVisible(false);
			LightImage[2].setVisible(false);
			LightImage[3].setVisible(false);
		}
		// On the call where time reaches 0.4, none of the ranges match, so image 3 stays visible
		// for that frame before the timer resets.
		if (statetime >= 0.1 && statetime < 0.2) { 
			LightImage[0].setVisible(false);
			LightImage[1].setVisible(true);
			LightImage[2].setVisible(false);
			LightImage[3].setVisible(false);	
		}
		if (statetime >= 0.2 && statetime < 0.3) { 
			LightImage[0].setVisible(false);
			LightImage[1].setVisible(false);
			LightImage[2].setVisible(true);
			LightImage[3].setVisible(false);	
		}
		if (statetime >= 0.3 && statetime < 0.4) { 
			LightImage[0].setVisible(false);
			LightImage[1].setVisible(false);
			LightImage[2].setVisible(false);
			LightImage[3].setVisible(true);	
		}
		if (statetime >= 0.4) { 
			statetime = 0;
		}
	}
}
