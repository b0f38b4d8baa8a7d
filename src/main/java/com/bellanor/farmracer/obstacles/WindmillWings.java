/*
 * Builds a PhysicsSprite plus three b_2 companions that share its region, each added to the
 * current GameScene2's gameLayer. Each update copies y() to the companions at offsets of -90, -180
 * and +90, calling c(this) on each. It passes spin to a or b only when the result of a(camera)
 * changes. Here spin is built from 4f and 359f, where BrownWindmillWings uses 5f and -359f.
 */
package com.bellanor.farmracer.obstacles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;
import com.bellanor.farmracer.menu.GameScene2;
import org.andengine.b.a.b;
import org.andengine.c.a.j;
import org.andengine.c.a.o;
import org.andengine.c.f.a.c;
import org.andengine.c.f.b_2;

public final class WindmillWings extends PhysicsSprite {
  private final b_2 wing1;
  private final b_2 wing2;
  private final b_2 wing3;

  /**
   * Starts false, so the first update in which a(camera) returns false calls a(spin) and sets this
   * flag.
   */
  private boolean detached;
  private j spin;

  public WindmillWings(final float x, final float y, final float depth, final float angle, final float mass) {
    super(x, y, depth, angle, mass, ResourceManager.getInstance().getRegion("GAME_WINDMILLWING"));
    c(12f, 54f);
    // Throws ClassCastException if the current scene is not a GameScene2.
    final c world = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
    wing1 = new b_2(x, y, ResourceManager.getInstance().getRegion("GAME_WINDMILLWING"), GameContext.getInstance().activity.u());
    wing1.c(12f, 54f);
    wing1.b_(depth);
    wing1.f(angle - 90f);
    world.b(wing1);
    wing2 = new b_2(x, y, ResourceManager.getInstance().getRegion("GAME_WINDMILLWING"), GameContext.getInstance().activity.u());
    wing2.c(12f, 54f);
    wing2.b_(depth);
    wing2.f(angle - 180f);
    world.b(wing2);
    wing3 = new b_2(x, y, ResourceManager.getInstance().getRegion("GAME_WINDMILLWING"), GameContext.getInstance().activity.u());
    wing3.c(12f, 54f);
    wing3.b_(depth);
    wing3.f(angle + 90f);
    world.b(wing3);
    detached = false;
    spin = new j(new o(4f, 0f, 359f));
  }

  @Override
  public boolean a(final b shape) {
    // Example: with A_() at 1000, this returns true when shape.d() is below 500 or shape.c() is
    // above 1500.
    return shape.d() < A_() - 500f || shape.c() > A_() + 500f;
  }

  @Override
  public void a(final float delta) {
    super.a(delta);
    // Sync up the wings
    wing1.f(y() - 90f);
    wing1.c(this);
    wing2.f(y() - 180f);
    wing2.c(this);
    wing3.f(y() + 90f);
    wing3.c(this);

    if (detached && a(camera)) {
      b(spin);
      spin.b();
      detached = false;
    } else if (!detached && !a(camera)) {
      a(spin);
      detached = true;
    }
  }

  @Override
  public void a() {
    // After the parent teardown, each companion gets S() and then a() in turn.
    super.a();
    wing1.S();
    wing1.a();
    wing2.S();
    wing2.a();
    wing3.S();
    wing3.a();
  }
}
