/*
 * Runs a two-phase cutting step on a shared board group. CookHam, called with the food state, adds
 * the whole item and a touch listener once after each init. Each touch down first cuts a strip off
 * the item, until Max_Strip_Count strips lie in a column. After that, each touch down turns one
 * strip into dice, in the order the strips were cut. The knife shows at the touch while the finger
 * is down. isCooking and isCookDone read the strip list and dice count, and CookDone removes
 * everything, including all of the group's listeners, and resets for the next round.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fenvirix.legend.tycoon.pro.Doodle;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.assets.Audios;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dicing round for states 21..23. The first Max_Strip_Count taps cut the item into strips, the
 * next ones cut each strip into dice, and the round is done when every strip is diced.
 */
public class Ham {
    public static final int Max_Strip_Count = 4;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SimpleImage KnifeImage;
    private SimpleImage WholeImage;
    /**
     * Holds the strip images in cut order; dicing overwrites each slot with its dice image, so the
     * list always names what lies on the board.
     */
    private List<SimpleImage> Strips;
    /**
     * Both the number of strips diced so far and the index of the next strip to dice.
     */
    private int DiceCount;
    private boolean IsGroupHaveAddActors;

    public Ham(Group ChoppingGroup) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtlas = Assets.cooking();
        KnifeImage = new SimpleImage(ChoppingAtlas, "k");
        KnifeImage.setTouchable(null);
        // Made once; CookDone clears it instead of replacing it.
        Strips = new ArrayList<SimpleImage>();
        init();
    }

    public void init() {
        IsGroupHaveAddActors = false;
        DiceCount = 0;
    }

    /**
     * The state is final because the listener uses it to build strip and dice region names.
     */
    public void CookHam(final int state) {
        if (!IsGroupHaveAddActors) {
            // State 22 gives the region "hw22" here, "hs22" for strips and "hd22" for dice.
            WholeImage = new SimpleImage(ChoppingAtlas, "hw" + StringUtils.toString(state));
            WholeImage.setPosition(110, 110);
            WholeImage.setTouchable(null);
            ChoppingGroup.addActor(WholeImage);
            ChoppingGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (Strips.size() < Max_Strip_Count) {
                        // A strip comes off the top of the item and lies in a column beside it.
                        SimpleImage strip = new SimpleImage(ChoppingAtlas, "hs" + StringUtils.toString(state));
                        strip.setTouchable(null);
                        // Strip k lies at y 110 + 24k, so the four strips sit at 110, 134, 158 and
                        // 182.
                        strip.setPosition(250, 110 + Strips.size() * 24);
                        // The item loses one strip's height per cut, ending four strip heights
                        // shorter.
                        WholeImage.setHeight(WholeImage.getHeight() - strip.getHeight());
                        Strips.add(strip);
                        ChoppingGroup.addActor(strip);
                    } else if (DiceCount < Max_Strip_Count) {
                        SimpleImage dice = new SimpleImage(ChoppingAtlas, "hd" + StringUtils.toString(state));
                        dice.setTouchable(null);
                        // The dice takes the strip's exact place, and the list slot is overwritten
                        // so CookDone later removes the dice.
                        dice.setPosition(Strips.get(DiceCount).getX(), Strips.get(DiceCount).getY());
                        ChoppingGroup.removeActor(Strips.get(DiceCount));
                        Strips.set(DiceCount, dice);
                        ChoppingGroup.addActor(dice);
                        DiceCount++;
                    }
                    // The knife is offset from the touch by -11 in x and -137 in y; adding it
                    // again moves it to the top of the group's drawing order.
                    KnifeImage.setPosition(x - 11, y - 137);
                    ChoppingGroup.addActor(KnifeImage);
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Doodle.activity.playSound(Audios.getSound(15));
                    }
                    // Claiming the touch down is what brings the touchUp that hides the knife.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    ChoppingGroup.removeActor(KnifeImage);
                }
            });
            IsGroupHaveAddActors = true;
        }
    }

    public boolean isCooking() {
        return Strips.size() > 0;
    }

    public boolean isCookDone() {
        // Turns true at the fourth dice, which can only come after all four strips are cut.
        return DiceCount == Max_Strip_Count;
    }

    public void CookDone() {
        ChoppingGroup.removeActor(WholeImage);
        ChoppingGroup.removeActor(KnifeImage);
        for (SimpleImage strip : Strips) {
            ChoppingGroup.removeActor(strip);
        }
        // This removes every listener on the group, not only the one CookHam added.
        ChoppingGroup.clearListeners();
        Strips.clear();
        init();
    }
}
