/*
 * Builds a framed dialog from sprites drawn through one batch and forwards presses on its buttons
 * to a ProgressListener. The constructor adds the canvases, side logs and top and bottom pieces,
 * and the frame grows by 120 units per button (0, 1 or 2). The add methods then place extra
 * sprites inside it. Every sprite goes through addChild, which records it in slots, so a() can
 * release each one before the batch itself is released.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b_2;
import org.andengine.c.f.a_2;

/**
 * Dialog frame drawn as a sprite batch; tracks its sprites so they can be
 * released together.
 */
public final class UpgradeDialog extends org.andengine.c.f.a.c {
	
	/**
	 * May be null; the touch handlers check it before forwarding the index, and OptionButton reads
	 * it from the same package.
	 */
	final ProgressListener listener;

	/**
	 * Fixed-size record of every sprite added; unused entries stay null.
	 */
	private final b_2[] slots;
	private int slotCount;
	
	/**
	 * Slots fill in call order and the array never grows, so the constructor's frame pieces plus
	 * all later add calls must fit in the size chosen there.
	 */
	public final void addChild(b_2 shape) {
		slots[slotCount] = shape;
		slotCount = slotCount + 1;
	}
	
	public UpgradeDialog(float x, float y, final int buttonCount, 
						 ProgressListener listener, int capacity) {
		super(x, y, ResourceManager.getInstance().getTextureSource("UPGRADE"), 
			  (buttonCount == 2 ? 15 : 12) + capacity, 
			  GameContext.getInstance().activity.u());
		// The constructor adds 9 frame sprites with no buttons, 3 more for one button (a canvas
		// and two half logs), and 3 more again for two buttons. The sizes 9, 12 and 15 here
		// therefore leave exactly capacity slots for the add methods.
		if (buttonCount == 2) {
			slots = new b_2[capacity + 15];
		} else if (buttonCount == 1) {
			slots = new b_2[capacity + 12];
		} else {
			slots = new b_2[capacity + 9];
		}
		slotCount = 0;

		this.listener = listener;
		
		/*
		 * Add canvases.
		 */
		float yoffset = 52.0f;
		
		// The offset grows by 20 per button: 52, 72, 92.
		if (buttonCount == 2) {
			yoffset = 92.0f;
		} else if (buttonCount == 1) {
			yoffset = 72.0f;
		} else {
			yoffset = 52.0f;
		}

		a_2 sprite = new a_2(0.0f, 0.0f, 
				 ResourceManager.getInstance().getRegion("DIALOG_CANVAS"), 
				 GameContext.getInstance().activity.u());
		this.addChild(sprite);
		// The first canvas is placed from its own region measures minus yoffset; the second and
		// third are placed from the one before them, so a change here also moves the canvases
		// below.
		sprite.g_(sprite.o() - 60.0f, sprite.p() * 4.0f - yoffset); 
		sprite.k(-sprite.p());
		sprite.b_(2.0f);
		this.b(sprite);
		
		if (buttonCount > 0) {
			a_2 sprite2 = new a_2(0.0f, 0.0f, 
					 ResourceManager.getInstance().getRegion("DIALOG_CANVAS"), 
					 GameContext.getInstance().activity.u());
			this.addChild(sprite2);
			sprite2.g_(sprite2.o() - 60.0f, sprite.f() - 10.0f); 
			sprite2.b_(2.0f);
			this.b(sprite2);
			if (buttonCount > 1) {
				a_2 sprite3 = new a_2(0.0f, 0.0f, 
						 ResourceManager.getInstance().getRegion("DIALOG_CANVAS"), 
						 GameContext.getInstance().activity.u());
				this.addChild(sprite3);
				sprite3.k(-sprite.p());
				sprite3.g_(sprite3.o() - 60.0f, sprite2.f() + sprite3.p()*2.0f - 10.0f); 
				sprite3.b_(2.0f);
				this.b(sprite3);
			}
		}

		/*
		 * Add logs on the sides of the dialog.
		 */
		a_2 slog1 = new a_2(16.0f, 79.0f, 
					   ResourceManager.getInstance().getRegion("DIALOG_LOGVERTICAL"), 
					   GameContext.getInstance().activity.u());
		this.addChild(slog1);
		this.b(slog1);
		
		a_2 slog2 = new a_2(599.0f, 64.0f, 
					   ResourceManager.getInstance().getRegion("DIALOG_LOGVERTICAL"), 
					   GameContext.getInstance().activity.u());
		this.addChild(slog2);
		this.b(slog2);
		
		a_2 upper = new a_2(26.0f, 9.0f, 
				   ResourceManager.getInstance().getRegion("DIALOG_UPPERPIECE"), 
		  		   GameContext.getInstance().activity.u());
		upper.f(-5.0f);
		this.addChild(upper);
		this.b(upper);
		
		a_2 upper2 = new a_2(614.0f, 2.0f, 
				   ResourceManager.getInstance().getRegion("DIALOG_UPPERPIECE"), 
	  		   	   GameContext.getInstance().activity.u());
		this.addChild(upper2);
		this.b(upper2);
		
		a_2 slog3 = new a_2(0.0f, 0.0f, 
				   ResourceManager.getInstance().getRegion("DIALOG_LOGHORIZONTAL"), 
		  		   GameContext.getInstance().activity.u());
		this.addChild(slog3);
		this.b(slog3);

		if (buttonCount > 0) {
			a_2 slog4 = new a_2(14.0f, 251.0f, 
					ResourceManager.getInstance().getRegion("DIALOG_LOGHALF"), 
					GameContext.getInstance().activity.u());
			this.addChild(slog4);
			this.b(slog4);
			
			a_2 slog5 = new a_2(598.0f, 232.0f, 
					ResourceManager.getInstance().getRegion("DIALOG_LOGHALF"), 
					GameContext.getInstance().activity.u());
			this.addChild(slog5);
			this.b(slog5);
			
			if (buttonCount > 1) {
				a_2 slog6 = new a_2(14.0f, 371.0f, 
						ResourceManager.getInstance().getRegion("DIALOG_LOGHALF"), 
						GameContext.getInstance().activity.u());
				this.addChild(slog6);
				this.b(slog6);
				
				a_2 slog7 = new a_2(598.0f, 352.0f, 
						ResourceManager.getInstance().getRegion("DIALOG_LOGHALF"), 
						GameContext.getInstance().activity.u());
				this.addChild(slog7);
				this.b(slog7);
			}
		}
		
		float tmp;
		// The bottom pieces and bottom log move down 120 per button, for example 256, 376 and 496
		// for the lower piece; the half logs at 251 and 371 follow the same step.
		if (buttonCount == 2) {
			tmp = 496.0f;
		} else if (buttonCount == 1) {
			tmp = 376.0f;
		} else {
			tmp = 256.0f;
		}
		a_2 slog8 = new a_2(21.0f, tmp, 
				  ResourceManager.getInstance().getRegion("DIALOG_LOWERPIECE"), 
		  		  GameContext.getInstance().activity.u());
		this.addChild(slog8);
		this.b(slog8);
		
		if (buttonCount == 2) {
			tmp = 504.0f;
		} else if (buttonCount == 1) {
			tmp = 384.0f;
		} else {
			tmp = 264.0f;
		}
		a_2 slog9 = new a_2(674.0f, tmp, 
				  ResourceManager.getInstance().getRegion("DIALOG_LOWERPIECE"), 
		  		  GameContext.getInstance().activity.u());
		slog9.e(-slog9.o());
		this.addChild(slog9);
		this.b(slog9);
		
		if (buttonCount == 2) {
			tmp = 538.0f;
		} else if (buttonCount == 1) {
			tmp = 418.0f;
		} else {
			tmp = 298.0f;
		}
		a_2 slog10 = new a_2(0.0f, tmp, 
				  ResourceManager.getInstance().getRegion("DIALOG_LOGHORIZONTAL"), 
		  		  GameContext.getInstance().activity.u());
		slog10.k(-slog10.p());
		this.addChild(slog10);
		this.b(slog10);
	}
	
	public final a_2 addOptionButton(final int index, float x, float y) {
		final a_2 region = new a_2(x, y,
		ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"),
		GameContext.getInstance().activity.u()) {
		
			// Returns true for every event, whether or not event.f() holds, and forwards the index
			// only when it does.
			@Override
			public final boolean a(final org.andengine.input.a.a_2 event) {					
				if (event.f()) {
					if (listener != null) {
						listener.onProgress(index);
					}
				}	
				return true;
			}
		};
		
		this.addChild(region);
		this.b(region);
		
		return region;
	}
	
	public final a_2 addLabelSprite(String name, float x, float y) {
		final a_2 region = new a_2(x, y,
		ResourceManager.getInstance().getRegion(name),
		GameContext.getInstance().activity.u());
		this.addChild(region);
		this.b(region);
		return region;
	}
	
	/**
	 * Works like addOptionButton, but the region is looked up by name and y is fixed at 180.
	 */
	public final a_2 addOptionLabelButton(String name, final int index, float x) {
		final a_2 region = new a_2(x, 180.0f,
								  ResourceManager.getInstance().getRegion(name),
								  GameContext.getInstance().activity.u()) {
		
			@Override
			public final boolean a(final org.andengine.input.a.a_2 event) {					
				if (event.f()) {
					if (listener != null) {
						listener.onProgress(index);
					}
				}	
				return true;
			}
		};
		this.addChild(region);
		this.b(region);
		return region;
	}
	
	@Override
	public final void a() {
		// Walks the whole array, skipping the null slots left when fewer than capacity sprites
		// were added.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				slots[i].S();
				slots[i].a();
			}
		}
		// The dialog's own release comes last, after every tracked sprite.
		super.a();
	}
}
