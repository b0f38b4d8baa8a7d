/*
 * Base class for the six upgrade tabs: a sprite at the given x and y 0 that uses the icon-layer
 * region. It hands itself to currentScene.a and reports presses to a TouchListener. Subclasses add
 * their icons and override a() to handle them before calling this a().
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.ui.TouchListener;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.f.a_2;

/**
 * An item representing an upgrade button in the upgrade menu.
 *
 */
public class UpgradeItem extends a_2 {

    private boolean selected;
    private int upgradeLevel;
    private TouchListener listener;
    private final SoundHandle clickSound;

    public UpgradeItem(float xPos,
            TouchListener touchListener) {
        super(xPos, 0.0f,
              ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"),
              GameContext.getInstance().activity.u());
        GameProgress.getInstance();
        upgradeLevel = GameProgress.getVehicle();
        clickSound = new SoundHandle("sfx/menus/button.ogg");
        GameContext.getInstance().currentScene.a(this);
        listener = touchListener;
        selected = false;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 t) {
        // Only events for which f() is true play the click and notify the listener. A null
        // listener is allowed, and true is returned for every event.
        if (t.f()) {
            ResourceManager.getInstance().playSound(clickSound);
            if (listener != null) {
                listener.onTouch(this);
            }
        }

        return true;
    }

    @Override
    public void a() {
        super.a();
    }
}
