/*
 * Bar at (390, 260) made of a fill rectangle and four border lines that trace a box from (0,0) to
 * (500,30). Every piece is kept in the children list so that a() can handle each one before the
 * base entity.
 */
package com.bellanor.farmracer.upgrade;

import java.util.ArrayList;

import com.bellanor.farmracer.accomplishments.GameContext;

import org.andengine.c.a_2;

/**
 * A 500 by 30 bar with a red fill rectangle and a line border.
 */
public final class ProgressPanel extends a_2 {

    /**
     * a() clears this list after handling its entries, so a second a() call reaches only the base
     * entity.
     */
    private ArrayList<a_2> children = new ArrayList<a_2>();

    // the red fill of the bar
    public final org.andengine.c.c.i progressBar;
    public float scrollOffset;

    /**
     * Creates the fill rectangle and its border.
     */
    public ProgressPanel() {
        super(390.0f, 260.0f);
        progressBar = new org.andengine.c.c.i(0.0f, 0.0f, 500.0f, 30.0f,
                GameContext.getInstance().activity.u()) {
            @Override
            public final void a(float pSecondsElapsed) {
                super.a(pSecondsElapsed);
            }
        };

        children.add(progressBar);

        progressBar.b(0.98039216f, 0.1764706f, 0.1764706f);
        progressBar.e(0.0f);
        this.a_(progressBar);

        // add border
        org.andengine.c.c.f topLine = new org.andengine.c.c.f(0, 0, 500.0f, 0, GameContext.getInstance().activity.u());
        children.add(topLine);
        org.andengine.c.c.f bottomLine = new org.andengine.c.c.f(0, 30.0f, 500.0f, 30.0f, GameContext.getInstance().activity.u());
        children.add(bottomLine);
        org.andengine.c.c.f leftLine = new org.andengine.c.c.f(0, 0, 0, 30.0f, GameContext.getInstance().activity.u());
        children.add(leftLine);
        org.andengine.c.c.f rightLine = new org.andengine.c.c.f(500.0f, 0, 500.0f, 30.0f, GameContext.getInstance().activity.u());
        children.add(rightLine);

        // The lines are attached after the bar, in right, left, top, bottom order. The list keeps
        // the bar-first order that a() walks.
        a_(rightLine);
        a_(leftLine);
        a_(topLine);
        a_(bottomLine);
    }

    @Override
    public final void a() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).S();
            children.get(i).a();
        }
        children.clear();

        super.a();
    }
}
