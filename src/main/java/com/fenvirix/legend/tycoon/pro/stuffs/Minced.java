/*
 * Runs a chopping step: ten random mince pieces are scattered in a group, and a knife image
 * follows the pointer. A touch whose x falls within a piece's width flags that piece, and the next
 * `CookMeat` call swaps it for a finer image, up to three times. `CookMeat` is meant to be called
 * repeatedly: the first call scatters the pieces and attaches the listener, and every call applies
 * any pending chops. `isCookDone` reports when all ten pieces reach stage 3, and `CookDone`
 * removes the pieces and listeners, then resets state through `init`.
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
import java.util.Random;

public class Minced {
    /**
     * Sizes `index` and `isGetNextImage`, and sets how many pieces are scattered and checked.
     */
    public static final int Max_Meat_Count = 10;
    private int[] index;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SimpleImage[] Mince;
    private SimpleImage KnifeImage;
    private SimpleImage temImage;
    private List<SimpleImage> CurrentImage;
    private Random random = new Random();
    private int temNum;
    private boolean IsGroupHaveAddActors;
    private boolean[] isGetNextImage;
    private boolean isImageNeedChange;


    public Minced(Group ChoppingGroup) {
        this.ChoppingGroup = ChoppingGroup;
        ChoppingAtlas = Assets.cooking();
        CurrentImage = new ArrayList<SimpleImage>();
        KnifeImage = new SimpleImage(ChoppingAtlas, "k");
        // The 20 images form four stages of five variants: stage s, variant v is at index s*5+v.
        Mince = new SimpleImage[20];
        for (int i = 0; i < 20; i++) {
            Mince[i] = new SimpleImage(ChoppingAtlas, "m" + StringUtils.toString(i + 1));
            Mince[i].setTouchable(null);
        }
        init();
    }

    /**
     * Does not empty `CurrentImage`; `CookDone` clears it before calling this.
     */
    public void init() {
        IsGroupHaveAddActors = false;
        isImageNeedChange = false;
        isGetNextImage = new boolean[Max_Meat_Count];
        index = new int[Max_Meat_Count];
        temNum = 0;
    }

    public void CookMeat() {
        if (!IsGroupHaveAddActors) {
            getRandomMeat();
            ChoppingGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    isImageNeedChange = false;
                    // The hit test checks only x, so height is ignored and one touch can flag
                    // several overlapping pieces. The loop assumes `CurrentImage` already holds
                    // ten entries, which holds because `getRandomMeat` runs before the listener is
                    // added.
                    for (int j = 0; j < Max_Meat_Count; j++) {
                        if (x > CurrentImage.get(j).getX() && x < CurrentImage.get(j).getX() + CurrentImage.get(j).getWidth()) {
                            isImageNeedChange = true;
                            isGetNextImage[j] = true;
                        }
                    }
                    // The knife is offset (11, 137) from the touch point; it is added on touch
                    // down and removed on touch up.
                    KnifeImage.setPosition(x - 11, y - 137);
                    ChoppingGroup.addActor(KnifeImage);
                    // The chop sound is only played on Android, through `Doodle.activity`.
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        Doodle.activity.playSound(Audios.getSound(15));
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    ChoppingGroup.removeActor(KnifeImage);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    KnifeImage.setPosition(x - 11, y - 137);
                }
            });
            IsGroupHaveAddActors = true;
        }
        getNextImage();
    }

    public void getNextImage() {

        if (isImageNeedChange == true) {
            for (int j = 0; j < CurrentImage.size(); j++) {
                if (isGetNextImage[j] == true) {
                    // Stage 3 is the last, so each piece changes at most three times. For example,
                    // stage 1 becomes 2, and a random 4 selects Mince[14]; the new piece is
                    // centred on the old one.
                    if (index[j] < 3) {
                        index[j]++;
                        temNum = random.nextInt(5);
                        temImage = new SimpleImage(Mince[temNum + index[j] * 5].getRegion());
                        temImage.setPosition(CurrentImage.get(j).getX() + (CurrentImage.get(j).getWidth() / 2 - temImage.getWidth() / 2),
                                CurrentImage.get(j).getY() + (CurrentImage.get(j).getHeight() / 2 - temImage.getHeight() / 2));
                        ChoppingGroup.removeActor(CurrentImage.get(j));
                        // Removing and reinserting at j keeps list positions aligned with `index`
                        // and `isGetNextImage`.
                        CurrentImage.remove(j);
                        CurrentImage.add(j, temImage);
                        // While the knife is in the group, the new piece is inserted before it so
                        // the knife still draws on top.
                        if (KnifeImage.getParent() != null) {
                            ChoppingGroup.addActorBefore(KnifeImage, temImage);
                        } else {
                            ChoppingGroup.addActor(temImage);
                        }
                    }
                    // The flag is cleared even at stage 3, so later touches on a finished piece do
                    // nothing.
                    isGetNextImage[j] = false;
                }
            }
            isImageNeedChange = false;
        }
    }


    public void getRandomMeat() {

        for (int i = 0; i < Max_Meat_Count; i++) {
            temNum = random.nextInt(5);
            temImage = new SimpleImage(Mince[temNum].getRegion());
            CurrentImage.add(temImage);
            // Pieces land at x 101–280 and y 106–185.
            temImage.setPosition(random.nextInt(180) + 101, random.nextInt(80) + 106);
        }
        // After the loop, only the last piece is moved to the corner (101, 106).
        temImage.setPosition(101, 106);
        getImage();
    }

    public void getImage() {
        for (int i = 0; i < CurrentImage.size(); i++) {
            ChoppingGroup.addActor(CurrentImage.get(i));
        }
    }

    public boolean isCooking() {
        return  true;
    }

    public boolean isCookDone() {

        // Every piece must be at stage 3; one unfinished piece returns false.
        for (int i = 0; i < Max_Meat_Count; i++) {
            if (index[i] != 3) {
                return false;
            }
        }
        return true;
    }

    public void CookDone() {
        for (int i = 0; i < Max_Meat_Count; i++) {
            ChoppingGroup.removeActor(CurrentImage.get(i));
        }
        // This removes every listener on the group, including any not added here. Because `init`
        // resets the flag, the next `CookMeat` call scatters new pieces and attaches a new
        // listener.
        ChoppingGroup.clearListeners();
        CurrentImage.clear();
        init();
    }
}
