/*
 * Builds an instruction overlay with a full-screen tinted rectangle, two multi-line texts, and ten
 * pairs of bars placed at x 180 and 1100. Every entity created is also recorded in entities so
 * that a() can process them all. A touch for which f() is true closes the overlay, and selectItem
 * stores HINT_SHOWN.
 */
package com.bellanor.farmracer.dialogs;

import android.opengl.GLES20;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.Preferences;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

public final class InstructionsScene extends OverlayScene implements org.andengine.c.d.c {
	/**
	 * Filled only by createEntities and walked by a(), so createEntities must run before a() or
	 * a() throws NullPointerException.
	 */
	private ArrayList<a_2> entities;

	public final void createEntities() {
		entities = new ArrayList<a_2>();
		{
			org.andengine.c.c.i sprite = new org.andengine.c.c.i(0, 0, 1280, 800,
					GameContext.getInstance().activity.u());
			sprite.b(0.1f, 0.07f, 0.05f, 0.6f);
			a_(sprite);
			entities.add(sprite);
		}
		{
			b_2 text = new b_2(-60, 80, ResourceManager.getInstance().font,
					"PRESS ANYWHERE\n" + "ON THE LEFT HALF\n" + "OF THE DISPLAY\n"
							+ "TO BRAKE", GameContext.getInstance().activity.u());
			text.b_(0.5f);
			a_(text);
			entities.add(text);
		}
		{
			b_2 text = new b_2(740, 80, ResourceManager.getInstance().font,
					"PRESS ANYWHERE\n" + "ON THE RIGHT HALF\n"
							+ "OF THE DISPLAY\n" + "TO ACCELERATE", new org.andengine.c.g.c(
							org.andengine.e.b_2.c), GameContext.getInstance().activity.u());
			text.b_(0.5f);
			a_(text);
			entities.add(text);
		}
		{
			// fading marks on the left and right side, smaller and brighter towards the top
			for (int i = 1; i <= 10; i++) {
				org.andengine.c.c.c bar = new org.andengine.c.c.c(180, i * 10, i * 10,
						5.0f - (float) i / 2.0f, GameContext.getInstance()
						.activity.u());
				bar.a(org.andengine.e.d.a.a);
				bar.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				bar.j(1.1f - (float) i / 10);
				entities.add(bar);
				a_(bar);

				org.andengine.c.c.c rightBar = new org.andengine.c.c.c(1100, i * 10, i * 10,
						5.0f - (float) i / 2.0f, GameContext.getInstance()
						.activity.u());
				rightBar.a(org.andengine.e.d.a.a);
				rightBar.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				rightBar.j(1.1f - (float) i / 10.0f);
				entities.add(rightBar);
				a_(rightBar);
			}
		}

		av = "AXO_INSTRUCTIONS";
		D = this;
	}

	@Override
	public final void selectItem(int index) {
		// The index is ignored, and every call writes the same true value.
		Preferences.getInstance().setBoolean("HINT_SHOWN",
				true);
	}

	@Override
	public final boolean a(org.andengine.input.a.a_2 touchEvent) {
		// Other events leave the overlay open but are still consumed by the return below.
		if (touchEvent.f()) {
			// The camera change and postFinish are posted as a Runnable through the activity
			// rather than run inside the touch callback.
			GameContext.getInstance().activity.a(new Runnable() {
				@Override
				public void run() {
					GameContext.getInstance().activity.camera.o.b(true);
					GameContext.getInstance().currentScene.postFinish();
				}
			});
		}
		return true;
	}

	@Override
	public final void a() {
		z();
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		// After clearing, a second a() call finds no entities, so createEntities has to run again
		// before the scene can be reused.
		entities.clear();
		S();
		super.a();
	}
}
