/*
 * Signboard panel at (65, 142) that shows the player's money as a formatted number beside a
 * horseshoe. The chains, signboard and horseshoe go into a title object built from the UPGRADE
 * texture source, and the title and the money label become this entity's children. updateMoney
 * reads GameProgress and refreshes the label. It runs once in the constructor and, being public,
 * can be called again whenever the total changes.
 */
package com.bellanor.farmracer.upgrade;

import java.text.NumberFormat;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.c.a_2;
import org.andengine.e.b_2;

/**
 * A panel showing a horseshoe and the player's money.
 *
 */
public final class MoneyPanel extends a_2 {

    private final org.andengine.c.f.a.c title;
    private final org.andengine.c.f.a_2 horseshoe, leftChain, rightChain, signboard;

    private final LabelText moneyText;
    private final NumberFormat formatter;
    private long cash;

    public MoneyPanel() {
        super(65.0f, 142.0f);

        // This must be set before updateMoney runs below. It uses the default locale, so the
        // grouping separators vary by device.
        formatter = NumberFormat.getInstance();
        // The 4 matches the four sprites handed to title.b(): two chains, the signboard and the
        // horseshoe.
        title = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("UPGRADE"), 4,
                GameContext.getInstance().activity.u());

        leftChain = new org.andengine.c.f.a_2(20.0f, 0.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"),
                GameContext.getInstance().activity.u());
        rightChain = new org.andengine.c.f.a_2(235.0f, 0.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"),
                GameContext.getInstance().activity.u());
        rightChain.e(-rightChain.o());
        title.b(rightChain);
        title.b(leftChain);

        signboard = new org.andengine.c.f.a_2(0.0f, 35.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_SIGNBOARD"),
                GameContext.getInstance().activity.u());
        title.b(signboard);

        horseshoe = new org.andengine.c.f.a_2(15.0f, 48.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_HORSESHOE"),
                GameContext.getInstance().activity.u());
        title.b(horseshoe);

        // The label starts as a single space with 20 as its last argument; updateMoney replaces
        // the text straight away.
        moneyText = new LabelText(0.0f, 20.0f,
                1.0f,
                ResourceManager.getInstance().font,
                " ",
                b_2.a,
                20);
        moneyText.a(1.0f, 1.0f, 1.0f, 1.0f);
        moneyText.a(0.98039216f, 0.1764706f, 0.1764706f);
        moneyText.b_(0.45f);

        updateMoney();

        this.a_(title);
        this.a_(moneyText);

    }

    /**
     * Reloads the money total, never below zero, and repositions the label.
     */
    public final void updateMoney() {
        cash = GameProgress.getInstance().getMoney();
        if (cash < 0) cash = 0;
        moneyText.a(formatter.format(cash));
        // x = (220 - text.o()) * 0.275, so an o() of 100 gives 33, an o() of 220 gives 0, and
        // anything above 220 gives a negative x; y stays fixed at 23.
        moneyText.g_((220.0f - moneyText.text.o()) * 0.275f,
            23.0f);
    }

    @Override
    public final void a() {
        leftChain.S();
        leftChain.a();
        rightChain.S();
        rightChain.a();
        horseshoe.S();
        horseshoe.a();
        signboard.S();
        signboard.a();
        moneyText.S();
        moneyText.a();
        title.S();
        title.a();
        super.a();
    }
}
