/*
 * `Animation` subclass whose base key frames come from the caller, while its own lookups ignore
 * time and index one of five 5x5 region grids loaded from the cooking atlas. `setMeatState`
 * chooses which grid `Region` points to. Until it receives a state from 31 to 38, `Region` is
 * null, so `getFrame` and `getImage` need it called first.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

public class MeatAnimation extends Animation{
	private TextureAtlas PanAtlas = Assets.cooking();
    private TextureRegion[][] MeatRegion = new TextureRegion[5][5];
    private TextureRegion[][] BeefSteakRegion = new TextureRegion[5][5];
    private TextureRegion[][] FishSteakRegion = new TextureRegion[5][5];
    private TextureRegion[][] EggRegion = new TextureRegion[5][5];
    private TextureRegion[][] BatterRegion = new TextureRegion[5][5];
    private TextureRegion[][] Region;
    public MeatAnimation(float frameDuration, TextureRegion[] keyFrames){
		super(frameDuration,keyFrames);
		for(int i = 0; i < 5; i++){
			for(int j = 0;j < 5;j++){
				MeatRegion[i][j] = Assets.cooking().findRegion(StringUtils.toString(i * 5 + j + 1));
				BeefSteakRegion[i][j] = PanAtlas.findRegion("b"+StringUtils.toString(i * 5 + j + 1));
				FishSteakRegion[i][j] = PanAtlas.findRegion("f"+StringUtils.toString(i * 5 + j + 1));
				EggRegion[i][j] = PanAtlas.findRegion("om"+StringUtils.toString(j + 4));
				BatterRegion[i][j] = PanAtlas.findRegion("ba"+StringUtils.toString(j + 7));
			}
		}
    }
    /**
     * i is the row and j the column, each 0–4; `MeatActor` passes `up` and `down` here.
     */
    public  TextureRegion getFrame(int i,int j) {
    	return Region[i][j];
	}
    /**
     * Wraps the same grid cell as `getFrame` in a new image each call.
     */
    public SimpleImage getImage(int i, int j){
    	return new SimpleImage(Region[i][j]);
    }
    /**
     * 31 is meat, 32 beef, 33 fish, 34–35 egg and 36–38 batter; any other state leaves `Region` as
     * it was.
     */
    public void setMeatState(int state){
		switch (state) {
			case 31:
				Region = MeatRegion;
				break;
			case 32:
				Region = BeefSteakRegion;
				break;
			case 33:
				Region = FishSteakRegion;
				break;
			case 34:
				Region = EggRegion;
				break;
			case 35:
				Region = EggRegion;
				break;
			case 36:
				Region = BatterRegion;
				break;
			case 37:
				Region = BatterRegion;
				break;
			case 38:
				Region = BatterRegion;
				break;
			}
    }
}
