/*
 * Runs as a posted runnable after the world step. It shifts both bodies and sprites, stores the
 * new height and clears repositioning.
 */
package com.bellanor.farmracer.screenshot;

import com.badlogic.gdx.physics.box2d.Body;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.menu.GameScene3;

/**
 * Moves a passed jump three jumps (3 x 800 px) ahead at height newY and lets GameScene3 recycle it
 * again.
 */
public final class JumpRecycleTask implements Runnable {
  final Jump jump;
  final float newY;

  public JumpRecycleTask(Jump jump, float newY) {
    this.jump = jump;
    this.newY = newY;
  }

  @Override
  public void run() {
    // Example: jump.y 500 and newY 572 give dy = 72 / 72 = 1 metre, and x moves 2400 / 72, about
    // 33.3 metres.
    float dy = (newY - jump.y) / 72.0F;
    for (PhysicsActor part : new PhysicsActor[]{jump.ramp, jump.base}) {
      Body body = part.getBody();
      body.setTransform(body.getPosition().x + 2400.0F / 72.0F, body.getPosition().y + dy, body.getAngle());
      part.c(part.A_() + 2400.0F); // the sprite follows at once, so GameScene3 does not recycle the jump twice
    }
    jump.y = newY;
    jump.repositioning = false;
    // A jump left behind counts one horseshoe (the result's score and the HUD counter) while Sawyer lives.
    GameScene3 game = (GameScene3) GameContext.getInstance().currentScene;
    // The move and the repositioning reset happen even when the racer is dead; only the award is
    // skipped.
    if (game.racer.dead) return;
    RaceState.getInstance().addHorseshoes(1);
    game.hud.addHorseshoes(1);
  }
}
