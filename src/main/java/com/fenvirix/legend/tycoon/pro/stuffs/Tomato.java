/*
 * Runs a slicing step on a shared board group. CookTomato adds the whole item and a touch listener
 * once after each init. Each touch down, up to Max_Slice_Count, takes one slice from the item's
 * left end and narrows the item. Every touch down also shows the knife at the touch until the
 * touch up. isCooking and isCookDone read the slice count. CookDone removes the item, knife,
 * slices and all listeners of the group, then resets for the next round.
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
 * Slicing round for states 10..19. Each tap of the knife cuts one more slice off the item, and the
 * round is done after Max_Slice_Count slices.
 */
public class Tomato {
    public static final int Max_Slice_Count = 6;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SimpleImage KnifeImage;
    private SimpleImage WholeImage;
    /**
     * Holds the slice images in cut order so that CookDone can remove each one.
     */
    private List<SimpleImage> Slices;
    /**
     * Cleared only by init, so the item and listener are built once per round however often
     * CookTomato runs.
     */
    private boolean IsGroupHaveAddActors;

    public Tomato(Group ChoppingGroup) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtlas = Assets.cooking();
        KnifeImage = new SimpleImage(ChoppingAtlas, "k");
        KnifeImage.setTouchable(null);
        // Made once; CookDone clears it instead of replacing it.
        Slices = new ArrayList<SimpleImage>();
        init();
    }

    public void init() {
        IsGroupHaveAddActors = false;
    }

    /**
     * Call this every frame; the item and the listener are added on the first call after init.
     */
    public void CookTomato(final int state) {
        // CookDone's init clears this flag, so the next call builds a new item for whatever state
        // is passed then.
        if (!IsGroupHaveAddActors) {
            // State 11 gives the region "tw11" for the whole item and "ts11" for each slice.
            WholeImage = new SimpleImage(ChoppingAtlas, "tw" + StringUtils.toString(state));
            WholeImage.setPosition(140, 110);
            WholeImage.setTouchable(null);
            ChoppingGroup.addActor(WholeImage);
            ChoppingGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Taps after the sixth slice cut nothing, but they still show the knife and
                    // play the sound.
                    if (Slices.size() < Max_Slice_Count) {
                        // The slice comes off the left end, which moves right by a slice's width.
                        SimpleImage slice = new SimpleImage(ChoppingAtlas, "ts" + StringUtils.toString(state));
                        slice.setTouchable(null);
                        // Each slice is drawn 8 left of the item's current edge: with a slice
                        // width w, the first lies at x 132 and the item moves to 140 + w, so the
                        // next slice lies at 132 + w.
                        slice.setPosition(WholeImage.getX() - 8, WholeImage.getY());
                        WholeImage.setX(WholeImage.getX() + slice.getWidth());
                        // After six slices the item is six slice widths narrower.
                        WholeImage.setWidth(WholeImage.getWidth() - slice.getWidth());
                        Slices.add(slice);
                        ChoppingGroup.addActor(slice);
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
        return Slices.size() > 0;
    }

    public boolean isCookDone() {
        // The cap in touchDown keeps the list from growing past Max_Slice_Count, so this turns
        // true exactly at the sixth slice.
        return Slices.size() == Max_Slice_Count;
    }

    public void CookDone() {
        ChoppingGroup.removeActor(WholeImage);
        ChoppingGroup.removeActor(KnifeImage);
        for (SimpleImage slice : Slices) {
            ChoppingGroup.removeActor(slice);
        }
        // This removes every listener on the group, not only the one CookTomato added.
        ChoppingGroup.clearListeners();
        Slices.clear();
        init();
    }
}
