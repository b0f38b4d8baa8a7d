package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

/**
 * Dynamic four-point body. Each onHit restarts the elapsed count and plays one of two metal sounds,
 * at most once per 500 ms.
 */
public final class Anvil extends PhysicsEntity
{
  private long lastSoundTime;
  private final Random random;
  private final SoundHandle[] sounds;
  private boolean armed;
  private boolean triggerMarked;
  private long elapsed;

  public Anvil(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation, ResourceManager.getInstance().getRegion("GAME_ANVIL"));
    this.armed = false;
    this.triggerMarked = false;
    this.lastSoundTime = 0L;
    this.random = new Random();
    this.sounds = new SoundHandle[2];
    this.sounds[0] = new SoundHandle("sfx/game/metal0.ogg");
    this.sounds[1] = new SoundHandle("sfx/game/metal1.ogg");
  }

  @Override
  protected final void initBody(final float angle)
  {
    // Hull size follows the sprite size and scale, e.g. o() = 144 and size 1 give width 2. The
    // vertices below are fractions of width and height.
    final float width = this.o() * this.size / 72.0f;
    final float height = this.p() * this.size / 72.0f;
    (this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, new Vector2[] {new Vector2(-0.47222f * width, -0.42647f * height), new Vector2(0.44048f * width, -0.375f * height), new Vector2(0.13095f * width, 0.42647f * height), new Vector2(-0.42857f * width, height * 0.42647f) }, BodyDef.BodyType.DynamicBody, this.fixtureDef)).setSleepingAllowed(true);
    super.initBody(angle);
  }

  @Override
  public final void a(final float secondsElapsed)
  {
    super.a(secondsElapsed);
    // Once armed, markTriggered runs a single time after elapsed (in microseconds) passes 2 s.
    // triggerMarked blocks repeats.
    if (this.armed && !this.triggerMarked && (this.elapsed += (long)(secondsElapsed * 1000000.0f)) > 2000000L)
    {
      this.triggerMarked = true;
      this.markTriggered();
    }
  }

  @Override
  public final void onHit()
  {
    super.onHit();
    this.armed = true;
    this.elapsed = 0L;
    // A call within 500 ms of the last sound plays nothing. A random one of the two handles goes
    // to playSound.
    if (System.currentTimeMillis() > this.lastSoundTime + 500L)
    {
      ResourceManager.getInstance().playSound(this.sounds[this.random.nextInt(2)]);
      this.lastSoundTime = System.currentTimeMillis();
    }
  }
}
