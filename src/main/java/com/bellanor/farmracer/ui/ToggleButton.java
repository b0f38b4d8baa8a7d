/*
 * On/off switch built as a base with a knob child, which in turn carries the text label. The
 * constructor builds these layers, starts in the on state and registers the switch with
 * scrollDetector. Touches then arrive at a(a_2), which plays the click sound when event.e() holds
 * and flips the state when event.f() holds. turnOff sets the off look directly, with no animation,
 * sound or listener call.
 */
package com.bellanor.farmracer.ui;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.a.l;
import org.andengine.c.a.n;
import org.andengine.c.c.i;
import org.andengine.c.d.e;
import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;

/**
 * Turns a button-like input into a simple ON/OFF selection.
 */
public final class ToggleButton extends i {

    protected b_2 label;
    protected i knob;

    /**
     * True after construction. The touch handler flips it and turnOff sets it false, each updating
     * knob and label at the same time.
     */
    public boolean on;
    /**
     * May be null. Toggling then still changes the state and the visuals but notifies nobody.
     */
    private ToggleListener listener;
    private final SoundHandle clickSound;

    /** The toggle registers itself as a touch area with {@code scrollDetector} */
    public ToggleButton(final float x, final float y, final e scrollDetector, final ToggleListener listener) {
        super(x, y, 100, 40, GameContext.getInstance().activity.u());

        this.listener = listener;
        a(org.andengine.e.d.a.b_3);
        j(0.5f);

        clickSound = new SoundHandle("sfx/menus/button.ogg");
        
        knob = new i(10, 5, 40, 30, GameContext.getInstance().activity.u());
        knob.b(0, (float)0xeb/0xff, 0);

        // The label starts at x -20 with text ON. Every switch path reuses -20 for ON and -37 for
        // OFF.
        label = new b_2(-20, -34, ResourceManager.getInstance().font, "ON", 5, GameContext.getInstance().activity.u());
        label.b_(0.3f);
        label.a(org.andengine.e.d.a.b_3);

        knob.a_(label);
        this.a_(knob);

        on = true;
        scrollDetector.a(this);
    }
    
    
    public final void turnOff(){
    	this.on = false;
        knob.c(o()/2 + 5);
        knob.b((float)0xf4/0xff, 0, (float)0x2d/0xff);
        label.a("OFF");
        label.c(-37);
    }
    

    @Override
    public final boolean a(a_2 event) {

        // A press only plays the click sound
        if(event.e()) {
        	ResourceManager.getInstance().playSound(clickSound);
            return true;
        }

        if(event.f()) {

        	// Both branches pass the same constants to the b modifier in swapped order. The on
        	// branch's l modifier targets 10, matching the knob's constructor x, so two toggles
        	// restore the starting values.
        	if(on){
        	    this.on = false;
        	    label.a("OFF");
        	    label.c(-37);
        	    knob.a(new n(new org.andengine.c.a.b(0, (float)0xf4/0xff, (float)0xeb/0xff, 0, 0, (float)0x2d/0xff, org.andengine.e.h.a.c.a()), new l(0.2f, knob.A_(), o()/2, org.andengine.e.h.a.c.a())));
        	}else{
        	    this.on = true;
        	    label.a("ON");
        	    label.c(-20);
        	    knob.a(new n(new org.andengine.c.a.b((float)0xf4/0xff, 0, 0, (float)0xeb/0xff, (float)0x2d/0xff, 0, org.andengine.e.h.a.c.a()), new l(0.2f, knob.A_(), 10, org.andengine.e.h.a.c.a())));
        	}

            // Notify the listener of the new state
            if(event.f() && this.listener != null) {
                this.listener.onToggle(ToggleButton.this);
                return true;
            } else {
                return true;
            }
        }

        return true;
    }

    @Override
	public void a() {
    	// Knob and label each get S() then a() before super.a() runs on the base.
    	knob.S();
    	knob.a();
    	label.S();
    	label.a();
    	super.a();
	}
}
