/*
 * Transmission tab of the upgrade menu, mapped by UpgradeMenu to tab 1: an UpgradeItem at x 180
 * whose paper and transmission icons sit 12 and 30 units to its right (192, 210). Both icons are
 * built in the constructor after super, and UpgradeMenu then attaches them to its tab bar.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.f.a_2;

/**
 * The tab button for the transmission upgrade.
 *
 */
public final class TransmissionsUpgradeItem extends UpgradeItem {

    final a_2 paperIcon, transmissionsIcon;

    /**
     * Creates this button.
     * @param touchListener . The listener for the button.
     */
    public TransmissionsUpgradeItem(TouchListener touchListener) {
        super(180.0f, touchListener);
        paperIcon = new a_2(192.0f,
                22.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
                GameContext.getInstance().activity.u());
        transmissionsIcon =  new a_2(210.0f,
                33.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ICONTRANSMISSIONS"),
                GameContext.getInstance().activity.u());
        c(A_() + o());
        e(-o());
        paperIcon.f(-6.0f);
        // The paper icon gets -6, as in the spring and safety tabs, but this icon gets -4 where
        // those tabs give their icon 35.
        transmissionsIcon.f(-4.0f);
    }

    @Override
    public final void a() {
        transmissionsIcon.S();
        transmissionsIcon.a();
        paperIcon.S();
        paperIcon.a();
        super.a();
    }
}
