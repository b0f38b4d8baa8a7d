/*
 * Engine tab of the upgrade menu, mapped by UpgradeMenu to tab 0: an UpgradeItem at x 20 whose
 * paper and engine icons sit 10 and 30 units to its right (30, 50). Field initializers build the
 * icons right after the super constructor returns. UpgradeMenu reads both package-visible fields
 * to add them to its tab bar, and a() handles each icon before the base item.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.f.a_2;

/**
 * The tab button for the engine upgrade.
 *
 */
public final class EngineUpgradeItem extends UpgradeItem {

    final a_2 paperIcon = new a_2(30.0f, 22.0f,
            ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
            GameContext.getInstance().activity.u());
    final a_2 engineIcon =  new a_2(50.0f,
            33.0f,
            ResourceManager.getInstance().getRegion("UPGRADE_ICONENGINE"),
            GameContext.getInstance().activity.u());

    /**
     * Creates a new engine button.
     * @param touchListener . The listener for the button.
     */
    public EngineUpgradeItem(TouchListener touchListener) {
        super(20.0f, touchListener);
        engineIcon.f(4.0f);
    }

    @Override
    public final void a() {
        engineIcon.S();
        engineIcon.a();
        paperIcon.S();
        paperIcon.a();
        super.a();
    }
}
