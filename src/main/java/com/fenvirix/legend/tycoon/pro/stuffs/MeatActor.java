/*
 * Draws one cooking item as a frame picked from a 5x5 grid by the `up` (row) and `down` (column)
 * indices, with a looping four-frame smoke animation drawn over it. The `MeatAnimation` that holds
 * the grid is only created by `setMeatState`, so `draw`, `getImage` and `setCurrentFrame` depend
 * on that call having happened first with a state from 31 to 38. `getState` sets both indices from
 * two 1-based values, ordered by the parity of a third, and `ClickEvent` swaps them.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.utils.LogUtils;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

public class MeatActor extends Actor{
	private TextureAtlas PanAtlas = Assets.cooking();
	private MeatAnimation meatAnimation;
	private TextureRegion currentMeatFrame,currentSmokeFrame;
	private TextureRegion[][] MeatRegion = new TextureRegion[5][5];
	private TextureRegion[][] BeefSteakRegion = new TextureRegion[5][5];
	private TextureRegion[][] FishSteakRegion = new TextureRegion[5][5];
	private TextureRegion[][] EggRegion = new TextureRegion[5][5];
	private TextureRegion[][] BatterRegion = new TextureRegion[5][5];
	private TextureRegion[] SmokeRegion = new TextureRegion[4];
	private Animation smokeAnimation;
	public float stateTime_smoke;
	public int  down,up;
	public MeatActor(){
		for(int i = 0; i < 5; i++){
			for(int j = 0; j < 5;j++){
				// Region names run from "1" to "25" as i*5+j+1; for example i=1, j=2 gives "8".
				// The egg and batter grids repeat the same five names in every row ("om4"–"om8"
				// and "ba7"–"ba11" by column).
				MeatRegion[i][j] = Assets.cooking().findRegion(StringUtils.toString(i * 5 + j + 1));
				BeefSteakRegion[i][j] = PanAtlas.findRegion("b"+StringUtils.toString(i * 5 + j + 1));
				FishSteakRegion[i][j] = PanAtlas.findRegion("f"+StringUtils.toString(i * 5 + j + 1));
				EggRegion[i][j] = PanAtlas.findRegion("om"+StringUtils.toString(j + 4));
				BatterRegion[i][j] = PanAtlas.findRegion("ba"+StringUtils.toString(j + 7));
			}
		}
		for(int i = 0; i < 4; i++){
			SmokeRegion[i] = PanAtlas.findRegion("smoke"+StringUtils.toString(i+1));
		}
		// At 0.2 s per frame, the four smoke frames repeat every 0.8 s.
		smokeAnimation= new Animation(0.2f, SmokeRegion);
		stateTime_smoke=0f;
		down = 0;
		up = 0;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha){
		// Time builds up from each frame's delta, and looping key-frame lookup wraps it, so the
		// value never needs resetting.
		stateTime_smoke+= Gdx.graphics.getDeltaTime();
		// `up` is the row and `down` the column, since `getFrame(i, j)` reads `Region[i][j]`.
		currentMeatFrame = meatAnimation.getFrame(up,down);
		batch.draw(currentMeatFrame,getX(),getY(),getWidth(),getHeight());
		currentSmokeFrame=smokeAnimation.getKeyFrame(stateTime_smoke,true);
		// Smoke is drawn at the actor's size, offset 20 right and 30 up from the item.
		batch.draw(currentSmokeFrame, 20+getX(), 30+getY(), getWidth(), getHeight());
	}
	/**
	 * i and j must be 1–5 to stay inside the grid. For example, i=3, j=1, k=2 (even) gives down=2,
	 * up=0, while an odd k gives up=2, down=0.
	 */
	public void getState(int i,int j,int k){
		if(k % 2 == 0){
			down = i-1;
			up = j-1;
		}else{
			up = i-1;
			down = j-1;
		}
	}
	public void ClickEvent(){
		LogUtils.log(this,"click meat");
		// swap up and down without a temporary
		up+=down;
		down = up - down;
		up -= down;
	}
	public SimpleImage getImage(){
		return meatAnimation.getImage(up,down);
	}
	public void setCurrentFrame(){
		currentMeatFrame = meatAnimation.getFrame(up,down);
	}
	/**
	 * Each known state builds a new animation whose base key frames are row 0 of the matching
	 * grid; 34–35 share the egg grid and 36–38 share batter. The state is then passed on so frame
	 * lookups use the whole grid. Any other value keeps the previous animation.
	 */
	public void setMeatState(int state){
		switch (state) {
			case 31:
				meatAnimation = new MeatAnimation(1.0f,MeatRegion[0]);
			    break;
			case 32:
			    meatAnimation = new MeatAnimation(1.0f, BeefSteakRegion[0]);
			    break;
			case 33:
			    meatAnimation = new MeatAnimation(1.0f, FishSteakRegion[0]);
			    break;
			case 34:
			    meatAnimation = new MeatAnimation(1.0f, EggRegion[0]);
			    break;
			case 35:
			    meatAnimation = new MeatAnimation(1.0f, EggRegion[0]);
			    break;
			case 36:
			    meatAnimation = new MeatAnimation(1.0f, BatterRegion[0]);
			    break;
			case 37:
			    meatAnimation = new MeatAnimation(1.0f, BatterRegion[0]);
			    break;
			case 38:
			    meatAnimation = new MeatAnimation(1.0f, BatterRegion[0]);
			    break;
			}
		meatAnimation.setMeatState(state);
	}
}
