package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.ValueListener;
import com.bellanor.farmracer.ui.TouchListener;

import org.andengine.c.a_2;

/**
 * A menu of tabs to select the six different upgrades.
 *
 */
public final class UpgradeMenu extends a_2 implements TouchListener {

    /**
     * -1 means no tab is selected. itemAt(-1) gives null, so the first selectTab has nothing to
     * restore.
     */
    private int selectedTab;
    private ValueListener listener;
    private final EngineUpgradeItem engineItem ;
    private TransmissionsUpgradeItem transmissionsItem;
    private TiresUpgradeItem tiresItem;
    private SpringUpgradeItem springItem;
    private FuelUpgradeItem fuelItem;
    private SafetyUpgradeItem safetyItem;
    private final org.andengine.c.f.a.c tabBar;

    public UpgradeMenu(ValueListener l) {
        super(44.0f, 605.0f);
        selectedTab = -1;
        listener = l;
        // 12 is two icons for each of the six items.
        tabBar = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("UPGRADE"), 12, GameContext.getInstance().activity.u());

        // Tab indices follow PartNames.NAMES, not screen order: fuel (x 660) is 3 and spring (x
        // 500) is 4.
        engineItem = new EngineUpgradeItem(this);
        this.a_(engineItem);

        tabBar.b(engineItem.paperIcon);
        tabBar.b(engineItem.engineIcon);

        transmissionsItem = new TransmissionsUpgradeItem(this);
        this.a_(transmissionsItem);
        tabBar.b(transmissionsItem.paperIcon);
        tabBar.b(transmissionsItem.transmissionsIcon);

        tiresItem = new TiresUpgradeItem(this);
        this.a_(tiresItem);
        tabBar.b(tiresItem.paperIcon);
        tabBar.b(tiresItem.tiresIcon);

        springItem = new SpringUpgradeItem(this);
        this.a_(springItem);
        tabBar.b(springItem.paperIcon);
        tabBar.b(springItem.springIcon);

        fuelItem = new FuelUpgradeItem(this);
        this.a_(fuelItem);
        tabBar.b(fuelItem.paperIcon);
        tabBar.b(fuelItem.fuelIcon);

        safetyItem = new SafetyUpgradeItem(this);
        this.a_(safetyItem);
        tabBar.b(safetyItem.paperIcon);
        tabBar.b(safetyItem.safetyIcon);

        a_(tabBar);
        selectedTab = -1;
    }

    /**
     * Selects a new tab; updates the ui and posts a callback with the new
     * number.
     * @param tab . The index of the tab to select.
     */
    public final void selectTab(int tab) {
        // Reselecting the current tab neither retints nor calls the listener.
        if (selectedTab == tab) return;

        // deselect old tab
        highlightItem(itemAt(selectedTab));

        // An index outside 0 to 5 is still stored and sent to the listener, with no tab dimmed.
        selectedTab = tab;

        // select new tab
        dimItemAt(selectedTab);

        if (listener != null) {
            listener.onValue(selectedTab);
        }
    }

    /**
     * Receives touch events from the items in the menu.
     * @param view . The touched item.
     * @return . Always true.
     */
    @Override
    public final boolean onTouch(org.andengine.c.f.a_2 view) {
        // A view that matches no item changes nothing but is still reported as handled.
        if (view == engineItem) {
            selectTab(0);
        } else if (view == transmissionsItem) {
            selectTab(1);
        } else if (view == tiresItem) {
            selectTab(2);
        } else if (view == fuelItem) {
            selectTab(3);
        } else if (view == springItem) {
            selectTab(4);
        } else if (view == safetyItem) {
            selectTab(5);
        }

        return true;
    }

    /**
     * Gets the item for a given tab index.
     * @param tabIndex . The index of the tab.
     * @return . The menu item corresponding to the index or null if invalid.
     */
    private UpgradeItem itemAt(int tabIndex) {
        UpgradeItem item = null;

        switch (tabIndex) {
            case 0:
                item = engineItem;
                break;
            case 3:
                item = fuelItem;
                break;
            case 5:
                item = safetyItem;
                break;
            case 4:
                item = springItem;
                break;
            case 2:
                item = tiresItem;
                break;
            case 1:
                item = transmissionsItem;
                break;
            default:
                item = null;
                break;
        }

        return item;
    }

    /**
     * Resets the tint back to white.
     * @param item . The button to tint white
     */
    private static void highlightItem(UpgradeItem item) {
        // Null, from no selection or a bad index, is a no-op.
        if (item == null) return;

        item.b(1.0f, 1.0f, 1.0f);
    }

    /**
     * Tints the tab to signal the current menu.
     * @param item . The button to tint
     */
    private static void dimItem(UpgradeItem item) {
        // Null goes to highlightItem, which returns at once, so nothing is tinted.
        if (item == null) {
            highlightItem(item);
            return;
        }

        if (item != null) {
            item.b(0.5f, 0.5f,
                    0.5f);
        }
    }

    /**
     * Dims the tab for the given index.
     * @param tabIndex . The index of the tab.
     */
    public final void dimItemAt(int tabIndex) {
        dimItem(itemAt(tabIndex));
    }

    @Override
    public final void a() {
        // All six items, then tabBar, then the parent.
        engineItem.S();
        engineItem.a();
        transmissionsItem.S();
        transmissionsItem.a();
        tiresItem.S();
        tiresItem.a();
        fuelItem.S();
        fuelItem.a();
        springItem.S();
        springItem.a();
        safetyItem.S();
        safetyItem.a();
        tabBar.S();
        tabBar.a();
        super.a();
    }
}
