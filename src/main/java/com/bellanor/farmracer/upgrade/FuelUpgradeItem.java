/*
 * Fuel tank tab of the upgrade menu: an UpgradeItem at x 660 whose paper and fuel icons sit 10 and
 * 30 units to its right (670, 690). UpgradeMenu attaches both icons to its tab bar and maps this
 * item to tab index 3. a() handles the icons, then the base item.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.f.a_2;

/**
 * The tab button for the fuel tank upgrade.
 *
 */
public final class FuelUpgradeItem extends UpgradeItem {

    final a_2 paperIcon = new a_2(670.0f, 22.0f,
            ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
            GameContext.getInstance().activity.u());
    final a_2 fuelIcon =  new a_2(690.0f,
            33.0f,
            ResourceManager.getInstance().getRegion("UPGRADE_ICONFUEL"),
            GameContext.getInstance().activity.u());

    /**
     * Creates this button.
     * @param listener . The listener for the button.
     */
    public FuelUpgradeItem(TouchListener listener) {
        super(660.0f, listener);
        fuelIcon.f(4.0f);
    }

    @Override
    public final void a() {
        fuelIcon.S();
        fuelIcon.a();
        paperIcon.S();
        paperIcon.a();
        super.a();
    }
}
