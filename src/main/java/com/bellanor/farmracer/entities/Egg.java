/*
 * Models an egg as a light dynamic body tagged 40 that breaks once when it moves fast enough. On
 * break it disables its body through a Runnable passed to physicsWorld.a and records event 17. It
 * plays the HUD's egg sound, at most once per 500 ms across all eggs, runs an EggDropTask through
 * activity.a, and calls b(false)/c(true).
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.EggDropTask;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;

import org.andengine.d.a.a.d;

public final class Egg extends PhysicsEntity {
	
	private final GameScene hud;

	public Egg(final float pX, final float pY, final float width, final float height) {
		super(pX, pY, width, height, ResourceManager.getInstance().getRegion("GAME_EGG"));
		
		this.hud = ((GameScene2) GameContext.getInstance().currentScene).hud;
	}

	@Override
	protected final void initBody(final float pRadius) {
		fixtureDef.density = 0.2f;
		body = d.b(physicsWorld, this, BodyType.DynamicBody, fixtureDef);
		super.initBody(pRadius);
		
		// The tag is set after super.initBody.
		this.body.setUserData(40);
	}
	
	@Override
	public final void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		
		// The egg breaks once it moves fast enough.
		if(!done && Math.abs(body.getLinearVelocity().x) + Math.abs(body.getLinearVelocity().y) > 15.0f) {
			done = true;
			
			physicsWorld.a(new Runnable() {
				@Override
				public final void run() {
					body.setActive(false);
					body.setAwake(false);
				}
			});
			
			Accomplishments.getInstance().recordEvent(17);
			// lastEggTime is stored on the shared hud, so the 500 ms gap applies to every egg in
			// the scene, not to each egg on its own.
			if(System.currentTimeMillis() > hud.lastEggTime + 500L) {
				ResourceManager.getInstance().playSound(hud.eggSound);
				hud.lastEggTime = System.currentTimeMillis();
			}
			GameContext.getInstance().activity.a(new EggDropTask(hud));
			
			b(false);
			c(true);
		}
	}
}
