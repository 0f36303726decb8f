/*
 * Runs a leaf-pulling step on a shared board group. CookVegetable adds the lettuce head and a
 * touch listener once after each init. A touch whose up point lies far enough from its down point
 * is a drag. Each drag, up to Max_Leaf_Count, adds one leaf beside the head and shrinks the head
 * by 0.15 of its scale. isCooking and isCookDone read the leaf count, and CookDone removes the
 * head, the leaves and all of the group's listeners, then resets for the next round.
 */
package com.fenvirix.legend.tycoon.pro.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.fenvirix.legend.tycoon.pro.Doodle;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.assets.Audios;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaf round for lettuce (41, 42). Each drag over the board pulls one leaf off the head, and the
 * round is done after Max_Leaf_Count leaves.
 */
public class Lettuce {
    public static final int Max_Leaf_Count = 5;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SimpleImage HeadImage;
    private List<SimpleImage> Leaves;
    /**
     * The down point of the current touch, kept for touchUp to measure the drag.
     */
    private float touchDownX, touchDownY;
    private boolean IsGroupHaveAddActors;

    public Lettuce(Group ChoppingGroup, SpriteBatch spriteBatch) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtlas = Assets.cooking();
        // Made once; CookDone clears it instead of replacing it.
        Leaves = new ArrayList<SimpleImage>();
        init();
    }

    public void init() {
        IsGroupHaveAddActors = false;
    }

    public void CookVegetable() {
        // Repeated calls do nothing until CookDone's init clears the flag, so only one head and
        // one listener exist per round.
        if (!IsGroupHaveAddActors) {
            HeadImage = new SimpleImage(ChoppingAtlas, "lettuce");
            HeadImage.setPosition(120, 110);
            HeadImage.setTouchable(null);
            ChoppingGroup.addActor(HeadImage);
            ChoppingGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchDownX = x;
                    touchDownY = y;
                    // Claiming the touch down is what makes touchUp arrive for the same touch.
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A drag is a move of more than 30 either way.
                    if (Math.abs(x - touchDownX) + Math.abs(y - touchDownY) > 30 && Leaves.size() < Max_Leaf_Count) {
                        SimpleImage leaf = new SimpleImage(ChoppingAtlas, "leaf");
                        leaf.setTouchable(null);
                        // Leaf k lies at y 110 + 16k, from 110 for the first to 174 for the fifth.
                        leaf.setPosition(260, 110 + Leaves.size() * 16);
                        Leaves.add(leaf);
                        ChoppingGroup.addActor(leaf);
                        // The head's scale goes 0.85, 0.7, 0.55, 0.4 and ends at 0.25 with the
                        // fifth leaf.
                        HeadImage.setScale(1 - 0.15f * Leaves.size());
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
        return Leaves.size() > 0;
    }

    public boolean isCookDone() {
        // The cap in touchUp keeps the list from growing past Max_Leaf_Count, so this turns true
        // exactly at the fifth leaf.
        return Leaves.size() == Max_Leaf_Count;
    }

    public void CookDone() {
        ChoppingGroup.removeActor(HeadImage);
        for (SimpleImage leaf : Leaves) {
            ChoppingGroup.removeActor(leaf);
        }
        // This removes every listener on the group, not only the one CookVegetable added.
        ChoppingGroup.clearListeners();
        Leaves.clear();
        init();
    }
}
