/*
 * Tire tab of the upgrade menu, mapped by UpgradeMenu to tab 2: an UpgradeItem at x 340 whose
 * paper and tire icons sit 10 and 30 units to its right (350, 370). Field initializers build both
 * icons once the super constructor returns, and a() handles the icons before the base item.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.f.a_2;

/**
 * The tab button for the tire upgrade.
 *
 */
public final class TiresUpgradeItem extends UpgradeItem {

    final a_2 paperIcon = new a_2(350.0f, 22.0f,
            ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
            GameContext.getInstance().activity.u());
    final a_2 tiresIcon =  new a_2(370.0f,
            38.0f,
            ResourceManager.getInstance().getRegion("UPGRADE_ICONTIRES"),
            GameContext.getInstance().activity.u());

    /**
     * Creates this button.
     * @param touchListener . The listener for the button.
     */
    public TiresUpgradeItem(TouchListener touchListener) {
        super(340.0f, touchListener);
    }

    @Override
    public final void a() {
        tiresIcon.S();
        tiresIcon.a();
        paperIcon.S();
        paperIcon.a();
        super.a();
    }
}
