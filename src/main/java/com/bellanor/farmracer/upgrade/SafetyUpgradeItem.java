/*
 * Safety tab of the upgrade menu, mapped by UpgradeMenu to tab 5: an UpgradeItem at x 820 whose
 * paper and safety icons sit 12 and 43 units to its right (832, 863). The icons are blank finals
 * built in the constructor after super, so they exist before UpgradeMenu attaches them to its tab
 * bar.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.f.a_2;

/**
 * The tab button for the safety upgrade.
 *
 */
public final class SafetyUpgradeItem extends UpgradeItem {

    final a_2 paperIcon;
    final a_2 safetyIcon;

    /**
     * Creates this button.
     * @param touchListener . The listener for the button.
     */
    public SafetyUpgradeItem(TouchListener touchListener) {
        super(820.0f, touchListener);
        paperIcon = new a_2(832.0f,
                22.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
                GameContext.getInstance().activity.u());
        safetyIcon =  new a_2(863.0f,
                29.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ICONSAFETY"),
                GameContext.getInstance().activity.u());
        // This is the same c(A_() + o()) and e(-o()) pair used by the spring and transmission
        // tabs; the engine, tire and fuel tabs skip it.
        c(A_() + o());
        e(-o());
        paperIcon.f(-6.0f);
        safetyIcon.f(35.0f);
    }

    @Override
    public final void a() {
        safetyIcon.S();
        safetyIcon.a();
        paperIcon.S();
        paperIcon.a();
        super.a();
    }
}
