/*
 * Suspension tab of the upgrade menu: an UpgradeItem at x 500 whose paper and spring icons sit 12
 * and 43 units to its right (512, 543). UpgradeMenu maps it to tab 4 even though it sits left of
 * the fuel tab at 660, which is tab 3. That numbering matches the order of PartNames.NAMES.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.f.a_2;

/**
 * The tab button for the suspension upgrade.
 *
 */
public final class SpringUpgradeItem extends UpgradeItem {

    final a_2 paperIcon;
    final a_2 springIcon;

    /**
     * Creates this button.
     * @param touchListener . The listener for the button.
     */
    public SpringUpgradeItem(TouchListener touchListener) {
        super(500.0f, touchListener);
        paperIcon = new a_2(512.0f,
                22.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
                GameContext.getInstance().activity.u());
        springIcon =  new a_2(543.0f,
                29.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ICONSPRING"),
                GameContext.getInstance().activity.u());
        // The same pair of calls appears in SafetyUpgradeItem and TransmissionsUpgradeItem.
        c(A_() + o());
        e(-o());
        paperIcon.f(-6.0f);
        springIcon.f(35.0f);
    }

    @Override
    public final void a() {
        springIcon.S();
        springIcon.a();
        paperIcon.S();
        paperIcon.a();
        super.a();
    }
}
