/*
 * Runs the chopping station of the cooking area. The state code passed to Cook, IsCookDone and
 * reset picks one of five ingredient helpers by its tens digit, and the full code is forwarded
 * only to the tomato, ham and grate helpers. Cook is called repeatedly: each call advances the
 * helper, syncs the ReProgress actors, shows that station's hint, and on the first call that finds
 * the helper done plays the done banner and effect, advances tutorial flags and raises the bell.
 * CookDone stores the progress pointer as the order's chopping score and Trash discards the dish.
 * Both reset the helper and call init, so the next dish starts at pointer position 1.
 */
package com.fenvirix.legend.tycoon.pro.cook;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.DoneEffect;
import com.fenvirix.legend.tycoon.pro.scenes.ReProgress;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;
import com.fenvirix.legend.tycoon.pro.stuffs.Grate;
import com.fenvirix.legend.tycoon.pro.stuffs.Ham;
import com.fenvirix.legend.tycoon.pro.stuffs.Lettuce;
import com.fenvirix.legend.tycoon.pro.stuffs.Minced;
import com.fenvirix.legend.tycoon.pro.stuffs.Tomato;

public class Chopping {	
	/**
	 * Routing uses only state/10. For example ONION_SLICE_DRINK = 10 and CARROT_SLICE = 16 both
	 * give 1 and go to the tomato helper. The 2x codes go to ham, 3x to grate, 4x to lettuce and
	 * 51 to minced.
	 */
	public static final int TOMATO_SNACK = 11;
	public static final int TOMATO_DRINK = 18;
	public static final int ONION_SLICE_SNACK = 12;
	public static final int ONION_SLICE_DRINK = 10;
	public static final int ONION_SLICE_DISH = 19;
	public static final int TOMATO_DISH = 17;
	public static final int CARROT_SLICE = 16;
	public static final int BACON = 15;
	public static final int SCALLION = 14;
	public static final int SAUSAGE = 13;

	public static final int CHEESE_DISH = 31;
	public static final int CHEESE_DRINK = 32;
	public static final int CUCUMBER = 33;
	public static final int CARROT_GRATE = 34;
	
	public static final int LETTUCE_SNACK = 41;
	public static final int LETTUCE_DISH = 42;
	
	public static final int HAM = 21;
	public static final int ONION_DICE = 22;
	public static final int CARROT_DICE = 23;
	
	public static final int MINCED=51;
	
	private Group choppingGroup;

	/**
	 * Holds the selected helper's latest isCooking result, which is handed to
	 * progress.addActorsToGroup on the same call.
	 */
	private boolean isCooking;
	/**
	 * Makes the done sequence in Cook run once per dish; it also blocks hints from reappearing
	 * after the banner. Only initValue clears it.
	 */
	private boolean isAddDone;

    private Lettuce lettuce;
    private Tomato tomato;
    private Ham ham;
    private Grate grate;
    private Minced minced;

	private ReProgress progress;
	/**
	 * Index 0 serves tomato and ham, 1 lettuce, 2 grate and 3 minced.
	 */
	private SimpleImage[] hintImage;
	private SimpleImage Done;
	private DoneEffect doneEffect;
	
	public Chopping(Group group, SpriteBatch spriteBatch){
		this.choppingGroup=group;

        lettuce = new Lettuce(choppingGroup, spriteBatch);
        tomato=new Tomato(choppingGroup);
        ham=new Ham(choppingGroup);
        grate=new Grate(choppingGroup);
        minced=new Minced(choppingGroup);

		progress=new ReProgress();

		Done=new SimpleImage(Assets.cooking(), "d");
		Done.setPosition(260, 220);
		Done.setOrigin(47, 36);
		Done.addAction(Actions.alpha(0));
		// Starts transparent at scale 0, so the done sequence can grow and fade it in from
		// nothing.
		Done.setScale(0);

		doneEffect=new DoneEffect();

		hintImage=new SimpleImage[4];
		hintImage[0]=new SimpleImage(Assets.cooking(), "hint8");
		hintImage[1]=new SimpleImage(Assets.cooking(), "hint6");
		hintImage[2]=new SimpleImage(Assets.cooking(), "hint4");
		hintImage[3]=new SimpleImage(Assets.cooking(), "hint9");

		// Each hint is added to the group once, here; afterwards only its visibility changes.
		for(int i=0;i<4;i++){
			group.addActor(hintImage[i]);
			hintImage[i].setPosition(402, 100);
		}
		init();
	}

	/**
	 * Clears progress actions and removes the pointer actor from the group before resetting the
	 * fields. Runs at construction and after every CookDone or Trash.
	 */
	public void init(){
		progress.clearAllActions();
		progress.removeCurrentPointer(choppingGroup);
		initValue();
	}
	
	public void initValue(){
		// Pointer position 1 is the starting value that CookDone later copies into the order's
		// ChoppingScore.
		progress.pointerPosition=1;
		
		isCooking=false;
		
		progress.isGroupHaveAddAction=false;
		progress.isGroupHaveAddActors=false;

		for(int i=0;i<4;i++){
			hintImage[i].setVisible(false);
		}

		isAddDone=false;
		// Hides and shrinks the banner again so its next appearance animates from zero.
		Done.addAction(Actions.alpha(0));
		Done.setScale(0);
		
	}
	
	/**
	 * Meant to be called every update while a dish is at this station.
	 */
	public void Cook(int state){
		switch(state/10){
		case 1://Tomato
            tomato.CookTomato(state);
            isCooking= tomato.isCooking();

            // Once the helper reports done, progress actions are cleared before the actors are
            // synced.
            if(tomato.isCookDone()){
				progress.clearAllActions();
			}
			progress.addActorsToGroup(choppingGroup, isCooking);
			
			if(CookingAreaScreen.currentState == CookingAreaScreen.CHOPPING){
				// All four hint images share one position, so the branch for this station shows
				// its own hint and hides the other three. Hints appear only while currentState is
				// CHOPPING and never after the done banner has been added.
				if(!hintImage[0].isVisible() && !isAddDone){
					hintImage[0].setVisible(true);
					hintImage[1].setVisible(false);
					hintImage[2].setVisible(false);
					hintImage[3].setVisible(false);
				}
			}
			else{
				hintImage[0].setVisible(false);
			}
					
			break;
			
		case 2://ham
			ham.CookHam(state);
            isCooking= ham.isCooking();

            if(ham.isCookDone()){
				progress.clearAllActions();
			}
			progress.addActorsToGroup(choppingGroup, isCooking);
			
			if(CookingAreaScreen.currentState == CookingAreaScreen.CHOPPING){
				if(!hintImage[0].isVisible() && !isAddDone){
					hintImage[0].setVisible(true);
					hintImage[1].setVisible(false);
					hintImage[2].setVisible(false);
					hintImage[3].setVisible(false);
				}
			}
			else{
				hintImage[0].setVisible(false);
			}
			
			break;
		case 3://grate
			// On the first grate use only, Hint[37] is set, the tutorial hint shows, ButtonState
			// and isDrag are reset, and the method returns. That skips the done check and
			// ChangeColor on this call.
			if(!DiningAreaScreen.user.Hint[37]){
				DiningAreaScreen.user.Hint[37]=true;
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,0,0,0,0, false,5);
				CookingAreaScreen.ButtonState = 0;
				CookingAreaScreen.isDrag = false;
				return;
			}
			// Until Hint[38] is set the grate helper does not advance. The code still falls
			// through to the done check below.
			if(DiningAreaScreen.user.Hint[38]){
				grate.Cook(state);
	            isCooking= grate.isCooking();
	            
	            if(grate.isCookDone()){
	    			progress.clearAllActions();
	    		}
	    		progress.addActorsToGroup(choppingGroup, isCooking);
	    		
	    		if(CookingAreaScreen.currentState == CookingAreaScreen.CHOPPING){
					if(!hintImage[2].isVisible() && !isAddDone){
						hintImage[2].setVisible(true);
						hintImage[1].setVisible(false);
						hintImage[0].setVisible(false);
						hintImage[3].setVisible(false);
					}
				}
				else{
					hintImage[2].setVisible(false);
				}
			}
	    	break;
		case 4://vegetable
			// Unlike tomato, ham and grate, the lettuce and minced helpers take no state code.
			lettuce.CookVegetable();
            isCooking= lettuce.isCooking();

            if(lettuce.isCookDone()){
				progress.clearAllActions();
			}
			progress.addActorsToGroup(choppingGroup, isCooking);
			
			if(CookingAreaScreen.currentState == CookingAreaScreen.CHOPPING){
				if(!hintImage[1].isVisible() && !isAddDone){
					hintImage[1].setVisible(true);
					hintImage[0].setVisible(false);
					hintImage[2].setVisible(false);
					hintImage[3].setVisible(false);
				}
			}
			else{
				hintImage[1].setVisible(false);
			}
			
			break;
		case 5:
			minced.CookMeat();
			isCooking = minced.isCooking();
			
			if(minced.isCookDone())
				progress.clearAllActions();
			progress.addActorsToGroup(choppingGroup, isCooking);
			
			if(CookingAreaScreen.currentState == CookingAreaScreen.CHOPPING){
				if(!hintImage[3].isVisible() && !isAddDone){
					hintImage[3].setVisible(true);
					hintImage[1].setVisible(false);
					hintImage[2].setVisible(false);
					hintImage[0].setVisible(false);
				}
			}else{
				hintImage[3].setVisible(false);
			}
			break;
		}
		
		// Banner timeline: fades and scales in over 0.8 s, then after a 0.8 s delay fades and
		// shrinks over 1.6 s. That is 2.4 s in total.
		if(IsCookDone(state) && !isAddDone){
			choppingGroup.addActor(Done);
			Done.addAction(Actions.alpha(1,0.8f,Interpolation.sineOut));
			Done.addAction(Actions.scaleTo(1,1,0.8f,Interpolation.sineOut));
			Done.addAction(Actions.delay(0.8f,Actions.alpha(0,1.6f,Interpolation.sineIn)));
			Done.addAction(Actions.delay(0.8f,Actions.scaleTo(0,0,1.6f,Interpolation.sineIn)));
			isAddDone=true;

			// A finished effect is removed before being added again; reset restarts it at (150,
			// 150).
			if(doneEffect.isComplete()) choppingGroup.removeActor(doneEffect);
			choppingGroup.addActor(doneEffect);
			doneEffect.reset();
			doneEffect.setPosition(150,150);
			
			for(int i=0;i<4;i++){
				hintImage[i].setVisible(false);
			}
			// Each pair is a one-time tutorial step: once the earlier flag (8, 11 or 13) is set,
			// the next flag is set, its hint is shown once, and ButtonState becomes BELL.
			if(DiningAreaScreen.user.Hint[8]){
				if(!DiningAreaScreen.user.Hint[9]){
					DiningAreaScreen.user.Hint[9]=true;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,644,0,176,170, true,21);
					CookingAreaScreen.ButtonState = CookingAreaScreen.BELL;
				}
			}
			
			if(DiningAreaScreen.user.Hint[11]){
				if(!DiningAreaScreen.user.Hint[12]){
					DiningAreaScreen.user.Hint[12]=true;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,644,0,176,170, true,21);
					CookingAreaScreen.ButtonState = CookingAreaScreen.BELL;
				}
			}
			
			if(DiningAreaScreen.user.Hint[13]){
				if(!DiningAreaScreen.user.Hint[14]){
					DiningAreaScreen.user.Hint[14]=true;
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,644,0,176,170, true,21);
					CookingAreaScreen.ButtonState = CookingAreaScreen.BELL;
				}
			}

            // The bell is raised only while the chopping view is current and the bell is not
            // already rising. The flag below is set either way, and only reset clears it.
            if(CookingAreaScreen.currentState == CookingAreaScreen.CHOPPING){
                if(!CookingAreaScreen.isBellUping){
                    Restaurant.game.getCookingAreaScreen().getUpBell();
                }
            }

			CookingAreaScreen.isAtChoppingBellGetUp=true;
		}
		
		// Runs on every call except the early return in the grate tutorial branch.
		progress.ChangeColor(choppingGroup);
	}

	public void CookDone(int state){
		// The helper is reset first, before the pointer position is read as the score.
		reset(state);

        try {
            Restaurant.game.getCookingAreaScreen().orderList.getOrder(CookingAreaScreen.indexChopping).score.ChoppingScore = progress.pointerPosition;
        } catch (Exception e) {
            if(e.getMessage()!=null)
                Log.e("Chopping", "cookdone: " + e.getMessage());
        }
		progress.pointerPosition=1;
		init();
	}	
	
	/**
	 * Returns false for any tens digit outside 1 to 5, for example state 0 or 60.
	 */
	public boolean IsCookDone(int state){
		boolean isDone = false;
		switch(state/10){
		case 1://tomato
			isDone = tomato.isCookDone();
			break;
		case 2://ham
			isDone = ham.isCookDone();
			break;
		case 3://grate
			isDone = grate.isCookDone();
			break;
		case 4:
			isDone = lettuce.isCookDone();
			break;
		case 5:
			isDone = minced.isCookDone();
			break;
		}
		return isDone;
	}
	
	/**
	 * Takes the same reset path as CookDone but writes no score.
	 */
	public void Trash(int state){
		reset(state);
		progress.pointerPosition=1;
		init();
	}
	
	/**
	 * Clears the bell flag, resets progress and removes the banner. Only the helper chosen by the
	 * tens digit gets CookDone; the other helpers keep their state.
	 */
	public void reset(int state){
		CookingAreaScreen.isAtChoppingBellGetUp=false;
		progress.reset(choppingGroup);
		choppingGroup.removeActor(Done);
		
		switch(state/10){
		case 1://tomato
			tomato.CookDone();
			break;
		case 2://ham
			ham.CookDone();
			break;
		case 3://grate
			grate.CookDone();
			break;
		case 4://vegetable
			lettuce.CookDone();
			break;
		case 5:
			minced.CookDone();
			break;
		}
	}	
}
