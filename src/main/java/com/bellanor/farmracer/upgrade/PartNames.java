package com.bellanor.farmracer.upgrade;

/**
 * The names of the parts that can be upgraded in the upgrade menu.
 *
 */
public final class PartNames {

    /**
     * Order must match the UpgradeMenu tab indices 0 to 5, so NAMES[tab] names the selected tab.
     */
    public static final String[] NAMES = {
        "ENGINE",
        "TRANSMISSIONS",
        "TIRES",
        "FUEL TANK",
        "SUSPENSION",
        "SAFETY",
    };
}
