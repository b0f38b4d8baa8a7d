/*
 * Builds a crate whose central kinematic body is an open frame of three polygon fixtures: two thin
 * side triangles joined by a bar at the +y end, with no fixture along the -y edge. The same five
 * plank bodies are welded to it as in WoodenCrate. The rest of the lifecycle comes from
 * WoodenCrate: setup, a(float) and the flags triggered, settled, armed and collapseDeadline. The
 * overrides here repeat activate and detachFixture, and replace pushNearbyBodies with a wider push
 * of two strengths.
 */
package com.bellanor.farmracer.crate;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.menu.GameScene2;

import java.util.ArrayList;

public final class ShapedCrate extends WoodenCrate {
	
	public ShapedCrate(float x, float y, float scale, float angleDegrees) {
		super(x, y, scale, angleDegrees);
		typeId = 2;
	}

	/**
	 * Unlike WoodenCrate.createBody, the main body is never added to bodies and gets no
	 * PhysicsWorld extra user data. So bodies holds only the five plank bodies, and the filter
	 * loop in a(float) touches only them.
	 */
	@Override
	public final void createBody() {
        createFixtureDef();

		bodies = new ArrayList<Body>();
  		
  		// left side
  		Vector2[] leftSideVertices = new Vector2[3];
  		leftSideVertices[0] = new Vector2(-0.3888889f, -0.31249997f); // bottom left
  		leftSideVertices[1] = new Vector2(-0.34722334f, 0.32638887f); // top
  		leftSideVertices[2] = new Vector2(-0.3888889f, 0.32638887f); // top
  		
		// In the position below, 28 and 25 are half of the 56 by 50 size given to the superclass,
		// and 72 is the divisor into physics units; A_() = 44 and f() = 47 give a position of
		// (1.0, 1.0).
		BodyDef bodyDef = new BodyDef();
  		bodyDef.type = BodyDef.BodyType.KinematicBody;
  		// pixels to physics units
  		bodyDef.position.x = (A_()+28) / 72f;
  		bodyDef.position.y = (f()+25) / 72f;
  		
  		Body body = manager.a(bodyDef);
  		PolygonShape leftSideShape = new PolygonShape();
  		// Only this first fixture uses fixtureDef, so it takes the density and filter from
  		// createFixtureDef. The bar and right side use createFixture(shape, density), which in
  		// Box2D gives them the default filter.
  		leftSideShape.set(leftSideVertices);
  		fixtureDef.shape = leftSideShape;
  		body.createFixture(fixtureDef);
  		leftSideShape.dispose();
  		
		this.body = body;
  		
  		// top
		PolygonShape shape = new PolygonShape();
  		shape.set(new Vector2[] {
  				new Vector2(-0.3888889f, 0.32638887f), // top left
  				new Vector2(-0.3888889f, 0.22569443f), // bottom left
  				new Vector2(0.38194335f, 0.22916667f), // bottom right
  				new Vector2(0.38194335f, 0.3298611f),
  				});
  		body.createFixture(shape, 2.0f);
  		shape.dispose();
		
  		/* Second fixture for the right side. */
		PolygonShape rightSideShape = new PolygonShape();
		rightSideShape.set(new Vector2[] {
				new Vector2(0.3749978f, -0.3159722f), // bottom right
				new Vector2(0.37847444f, 0.3333333f), // top right 
				new Vector2(0.3368089f, 0.3298611f), // top left
				});
  		
  		body.createFixture(rightSideShape, 1.0f);
  		rightSideShape.dispose();
		
		// The current scene must be a GameScene2, or this cast throws ClassCastException after the
		// frame exists but before any plank body is made.
		org.andengine.c.f.a.b gameLayer = ((GameScene2)GameContext.getInstance().currentScene).gameLayer;
			
		// This is set only after the frame fixtures exist, so the 4/1 category and mask reach the
		// plank bodies alone. Two such fixtures give 4 & 1 = 0 and do not collide with each other.
		this.fixtureDef.filter.categoryBits = 0x00000004;
		this.fixtureDef.filter.maskBits = 0x00000001;

		leftSidePlank.S();
		leftSidePlank.g_(A_()+leftSidePlank.A_(), f()+leftSidePlank.f());
		
		gameLayer.a_(leftSidePlank);
		
		leftSideBody = org.andengine.d.a.a.d.a(manager, leftSidePlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(leftSideBody);
		
		rightSidePlank.S();
		rightSidePlank.g_(A_()+rightSidePlank.A_(), f()+rightSidePlank.f());
		
		gameLayer.a_(rightSidePlank);
		
		rightSideBody = org.andengine.d.a.a.d.a(manager, rightSidePlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(rightSideBody);
		
		lowerBottomPlank.S();
		lowerBottomPlank.g_(A_()+lowerBottomPlank.A_(), f()+lowerBottomPlank.f());
		
		gameLayer.a_(lowerBottomPlank);
		
		lowerBottomPlankBody = org.andengine.d.a.a.d.a(manager, lowerBottomPlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(lowerBottomPlankBody);

		
		upperBottomPlank.S();
		upperBottomPlank.g_(A_()+upperBottomPlank.A_(), f()+upperBottomPlank.f());
		
		gameLayer.a_(upperBottomPlank);
		
		upperBottomPlankBody = org.andengine.d.a.a.d.a(manager, upperBottomPlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(upperBottomPlankBody);

		
		topPlank.S();
		topPlank.g_(A_()+topPlank.A_(), f()+topPlank.f());
		
		gameLayer.a_(topPlank);
		
		topPlankBody = org.andengine.d.a.a.d.a(manager, topPlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(topPlankBody);
		
		WeldJointDef weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, leftSideBody, leftSideBody.getWorldCenter());
		
		leftSideJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, topPlankBody, topPlankBody.getWorldCenter());
	
		topJoint= manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, upperBottomPlankBody, upperBottomPlankBody.getWorldCenter());
		
		upperBottomJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, lowerBottomPlankBody, lowerBottomPlankBody.getWorldCenter());
		
		lowerBottomJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, rightSideBody, rightSideBody.getWorldCenter());
		
		rightSideJoint = manager.a(weldJointDef);
		
		Integer loo = 1;
		leftSideBody.setUserData(loo);
		rightSideBody.setUserData(loo);
		topPlankBody.setUserData(loo);
		upperBottomPlankBody.setUserData(loo);
		lowerBottomPlankBody.setUserData(loo);
	}
	
	/**
	 * Same wake-up as WoodenCrate.activate: the active and awake flags change only inside the
	 * Runnable handed to manager.a, while the c(false) calls and settled = false happen at once in
	 * the caller.
	 */
	@Override
	public final void activate() {
		released = true;
		manager.a(new Runnable() {
			@Override
			public void run() {
		
		body.setActive(true);
		body.setAwake(true);
		leftSideBody.setActive(true);
		leftSideBody.setAwake(true);
		rightSideBody.setActive(true);
		rightSideBody.setAwake(true);
		topPlankBody.setActive(true);
		topPlankBody.setAwake(true);
		upperBottomPlankBody.setActive(true);
		upperBottomPlankBody.setAwake(true);
		lowerBottomPlankBody.setActive(true);
		lowerBottomPlankBody.setAwake(true);
			}
		});
		leftSidePlank.c(false);
		rightSidePlank.c(false);
		topPlank.c(false);
		upperBottomPlank.c(false);
		lowerBottomPlank.c(false);
		this.c(false);
		settled = false;
	}
	
	@Override
	public final void detachFixture() {
		
		// This early check skips the sound and the Runnable. The check inside the Runnable is
		// still needed, because a Runnable handed over earlier may have set triggered by the time
		// this one runs.
		if (triggered)
			return;
		
		playWoodSound();

		manager.a(new Runnable() {
			@Override
			public void run() {
		
		if (triggered)
			return;
		
		// Built on each call with the same 4/1 values as passThroughFilter, and applied to every
		// fixture of the frame, not just the first.
		Filter filter = new Filter();
		filter.categoryBits = 4;
		filter.maskBits = 1;
		
		for(int i=0; i<body.getFixtureList().size; i++)
			body.getFixtureList().get(i).setFilterData(filter);
		
		body.setType(BodyDef.BodyType.StaticBody);
		manager.a(leftSideJoint);
		manager.a(rightSideJoint);
		manager.a(topJoint);
		manager.a(upperBottomJoint);
		manager.a(lowerBottomJoint);
		
		if( armed && !triggered) {
			triggered = true;
			pushNearbyBodies();
			// Only the first trigger sets the deadline; a nonzero value, whether set here or by
			// a(float), is left as it is.
			if( collapseDeadline == 0 ) {
				collapseDeadline = System.currentTimeMillis() + 2000;
			}
		}
			}
		});
	}

	/**
	 * Shared by every reportFixture call of one query; each call writes it before reading it, so
	 * no value carries over from one body to the next.
	 */
	private float pushMultiplier;
	
	@Override
	protected final void pushNearbyBodies() {
		if (settled)
			return;
		// The query box is 10 by 10 units around the frame's center, against 4 by 4 in
		// WoodenCrate.
		final float minX = body.getWorldCenter().x-5;
		final float minY = body.getWorldCenter().y-5;
		final float maxX = body.getWorldCenter().x+5;
		final float maxY = body.getWorldCenter().y+5;
		manager.a(new QueryCallback() {
			@Override
			public boolean reportFixture(Fixture fixture) {
				Vector2 bodyPos = body.getWorldCenter().add(-0.5f,0.5f);
				Body b = fixture.getBody();

                // Active dynamic bodies tagged 3 are pushed as well as the planks tagged 1.
                if (b.isActive() ) {
                    if ( b.getType().equals(BodyDef.BodyType.DynamicBody) && b.getUserData() != null &&
                            (b.getUserData().equals(1) || b.getUserData().equals(3) ))
                    {
                        Vector2 bPos = b.getWorldCenter();
                        Vector2 vec = org.andengine.d.a.a.a.a.a(0, 0);
                        bPos.sub(bodyPos);
                        // dist is the squared length with a floor of 0.1, so the force falls with
                        // the square of distance. With jointTimer 3, a plank at distance 1 gets 3
                        // * 2 / 1 = 6 and a body tagged 3 at the same spot gets 3 * 0.5 / 1 = 1.5.
                        // Anything nearer than about 0.32 is treated as 0.32 away.
                        float dist = bPos.len2();
                        bPos.nor();
                        if (dist < 0.1f)
                            dist = 0.1f;

                        // planks are pushed harder than other bodies
                        if (b.getUserData().equals(1))
                            pushMultiplier = 2;
                        else
                            pushMultiplier = 0.5f;

                        vec = vec.add(bPos.scl(jointTimer * pushMultiplier / dist));
                        b.applyForceToCenter(vec, true);
                        org.andengine.d.a.a.a.a.a(vec); // return pooled vec2s
                    }
                }
				return true;
			}
		}, minX, minY, maxX, maxY);
	}
}
