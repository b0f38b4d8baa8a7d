/*
 * Pairs a physics obstacle with a second b_2 built from the same GAME_WINDMILL1 region and added
 * to the current GameScene2's gameLayer, so construction needs that scene to be active. Every
 * a(float) call sets the second b_2's f to y() plus 90, calls its c with this and its b_ with J(),
 * then adds or removes the single reused rotationModifier whenever the camera test in a(camera)
 * changes.
 */
package com.bellanor.farmracer.obstacles;

import org.andengine.c.a.j;
import org.andengine.c.a.o;
import org.andengine.c.f.b_2;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;
import com.bellanor.farmracer.menu.GameScene2;

public final class WindmillObstacle extends PhysicsSprite {
    private final b_2 windmillSprite;
    /**
     * Records whether rotationModifier is currently handed to a, so each switch happens once
     * instead of on every frame.
     */
    private boolean inScene;
    private j rotationModifier;

    public WindmillObstacle(float x, float y, float w, float h, float density) {
        super(x, y, w, h, density, ResourceManager.getInstance().getRegion("GAME_WINDMILL1"));
        windmillSprite = new b_2(x, y, ResourceManager.getInstance().getRegion("GAME_WINDMILL1"), GameContext.getInstance().activity.u());
        windmillSprite.b_(w);
        windmillSprite.f(h + 90.0F);
        ((GameScene2) GameContext.getInstance().currentScene).gameLayer.b(windmillSprite);
        inScene = false;
        rotationModifier = new j(new o(3.0F, 0.0F, 359.0F));
    }

    @Override
    public final boolean a(org.andengine.b.a.b camera) {
        // True when camera.d() is below A_() minus 200 or camera.c() is above A_() plus 200; with
        // A_() at 1000 that means d() under 800 or c() over 1200.
        return camera.d() < A_() - 200.0F || camera.c() > A_() + 200.0F;
    }

    @Override
    public final void a(float elapsedTime) {
        super.a(elapsedTime);
        windmillSprite.f(y() + 90.0F);
        windmillSprite.c(this);
        windmillSprite.b_(J());
        // Only spin the blades while the windmill is visible
        if(inScene && a(camera)) {
            b(rotationModifier);
            rotationModifier.b();
            inScene = false;
        } else if(!inScene && !a(camera)) {
            a(rotationModifier);
            inScene = true;
        }
    }

    @Override
    public final void a() {
        super.a();
        windmillSprite.S();
        windmillSprite.a();
    }
}
