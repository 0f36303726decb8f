package com.fenvirix.legend.tycoon.pro.scenes;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired by a Buttons on itself when a touch goes down and comes up on it.
 */
public class ClickEvent extends Event {
}
