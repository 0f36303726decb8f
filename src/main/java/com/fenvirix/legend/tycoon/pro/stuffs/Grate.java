/*
 * Runs a grating step on a shared board group. Cook, called with the food state, adds the grater,
 * an item sprite, an empty pile and a touch listener on the whole group, once after each init. A
 * touch that is released lower than it went down counts as one stroke; each stroke shrinks the
 * item's height and grows the pile by a fifth. isCooking and isCookDone read the stroke count.
 * CookDone takes the actors and every listener off the group, then calls init so the next Cook
 * builds a fresh item.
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

/**
 * Grating round for states 31..34. Each stroke dragged down the grater wears the item down and
 * grows the grated pile; the round is done after Max_Stroke_Count strokes.
 */
public class Grate {
    public static final int Max_Stroke_Count = 5;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SimpleImage GraterImage;
    private SimpleImage ItemImage;
    private SimpleImage PileImage;
    /**
     * The y of the latest touch down, which touchUp compares against to decide whether the stroke
     * went down.
     */
    private float touchDownY;
    private int StrokeCount;
    /**
     * Set by the first Cook after init, so later calls add nothing until CookDone resets it.
     */
    private boolean IsGroupHaveAddActors;

    public Grate(Group ChoppingGroup) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtlas = Assets.cooking();
        GraterImage = new SimpleImage(ChoppingAtlas, "grater");
        // The grater is built once and added again each round, while the item and pile are made
        // new each round from the state.
        GraterImage.setPosition(150, 90);
        init();
    }

    public void init() {
        IsGroupHaveAddActors = false;
        StrokeCount = 0;
    }

    public void Cook(int state) {
        if (!IsGroupHaveAddActors) {
            // Region names are a prefix plus the state number, so state 31 gives "gw31" for the
            // item and "gp31" for the pile.
            ItemImage = new SimpleImage(ChoppingAtlas, "gw" + StringUtils.toString(state));
            ItemImage.setPosition(160, 200);
            ItemImage.setTouchable(null);
            PileImage = new SimpleImage(ChoppingAtlas, "gp" + StringUtils.toString(state));
            PileImage.setPosition(150, 60);
            PileImage.setTouchable(null);
            // The pile starts at scale 0 and so cannot be seen before the first stroke.
            PileImage.setScale(0);
            // Children added later draw on top, so the item is drawn over the pile and the grater.
            ChoppingGroup.addActor(GraterImage);
            ChoppingGroup.addActor(PileImage);
            ChoppingGroup.addActor(ItemImage);
            ChoppingGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchDownY = y;
                    // Claiming the touch down is what makes touchUp arrive for the same touch.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A down at y 250 and an up at y 150 is one stroke, giving StrokeCount 1, item
                    // scaleY 0.8 and pile scale 0.2; the cap keeps strokes past the fifth from
                    // counting.
                    if (y < touchDownY && StrokeCount < Max_Stroke_Count) {
                        StrokeCount++;
                        ItemImage.setScaleY(1 - (float) StrokeCount / Max_Stroke_Count);
                        PileImage.setScale((float) StrokeCount / Max_Stroke_Count);
                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            Doodle.activity.playSound(Audios.getSound(15));
                        }
                    }
                }
            });
            IsGroupHaveAddActors = true;
        }
    }

    public boolean isCooking() {
        return StrokeCount > 0;
    }

    public boolean isCookDone() {
        // The cap in touchUp keeps the count from passing Max_Stroke_Count, so this turns true
        // exactly at the fifth stroke.
        return StrokeCount == Max_Stroke_Count;
    }

    public void CookDone() {
        ChoppingGroup.removeActor(GraterImage);
        ChoppingGroup.removeActor(ItemImage);
        ChoppingGroup.removeActor(PileImage);
        // This removes every listener on the group, not only the one Cook added.
        ChoppingGroup.clearListeners();
        init();
    }
}
