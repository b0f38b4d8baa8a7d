/*
 * Signboard panel at (605, 142) that switches to scene 1 when its board is pressed. Two chains,
 * the signboard and three menu lines are all handed to one title object built from the UPGRADE
 * texture source. The title and a MAIN MENU label then become this entity's children. a() handles
 * every sprite and the label first, then the title, then the base entity.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.c.a_2;
import org.andengine.e.b_2;

/**
 * A panel hanging on chains with a "MAIN MENU" signboard button.
 *
 */
public final class MainMenuPanel extends a_2 {

    private final org.andengine.c.f.a.c title;
    private final org.andengine.c.f.a_2 leftChain, rightChain, signboard,
            menuLineOne, menuLineTwo, menuLineThree;
    private final LabelText mainMenuLabel;

    public MainMenuPanel() {
        super(605.0f, 142.0f);

        // The 6 here matches the six sprites handed to title.b() below: two chains, the signboard
        // and three menu lines.
        title = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("UPGRADE"), 6,
                GameContext.getInstance().activity.u());

        leftChain = new org.andengine.c.f.a_2(20.0f, 0.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"),
                GameContext.getInstance().activity.u());
        rightChain = new org.andengine.c.f.a_2(235.0f, 0.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"),
                GameContext.getInstance().activity.u());
        // Only the right chain gets e(-o()), so the chains at x 20 and 235 differ; MoneyPanel and
        // TractorMenuPanel repeat this step.
        rightChain.e(-rightChain.o());
        title.b(rightChain);
        title.b(leftChain);

        signboard = new org.andengine.c.f.a_2(0.0f, 35.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_SIGNBOARD"),
                GameContext.getInstance().activity.u()) {
            @Override
            public final boolean a(org.andengine.input.a.a_2 event) {
                // Only events with f() true change the scene; every event returns true.
                if (event.f()) {
                    GameContext.getInstance().setScene(1);
                }
                return true;
            }
        };
        // The signboard is given to currentScene.a, the same call UpgradeItem makes on itself,
        // before it is added to the title.
        GameContext.getInstance().currentScene.a(signboard);
        title.b(signboard);

        // Three identical menu lines are placed 15 units apart in y: 50, 65 and 80.
        menuLineOne =  new org.andengine.c.f.a_2(15.0f, 50.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_MENULINE"), GameContext.getInstance().activity.u());
        title.b(menuLineOne);

        menuLineTwo = new org.andengine.c.f.a_2(15.0f, 65.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_MENULINE"), GameContext.getInstance().activity.u());
        title.b(menuLineTwo);

        menuLineThree = new org.andengine.c.f.a_2(15.0f, 80.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_MENULINE"), GameContext.getInstance().activity.u());
        title.b(menuLineThree);

        this.a_(title);

        String mainMenuText = "MAIN MENU";

        // The last argument is the text length, 9 for MAIN MENU.
        mainMenuLabel = new LabelText(90.0f, 50.0f,
                1.0f,
                ResourceManager.getInstance().font,
                mainMenuText,
                b_2.a,
                mainMenuText.length());
        mainMenuLabel.b_(0.45f);
        mainMenuLabel.a(1.0f, 1.0f, 1.0f, 1.0f);
        mainMenuLabel.a(0.98039216f, 0.1764706f, 0.1764706f);
        this.a_(mainMenuLabel);

    }

    @Override
    public final void a() {
        menuLineOne.S();
        menuLineOne.a();
        menuLineTwo.S();
        menuLineTwo.a();
        menuLineThree.S();
        menuLineThree.a();

        leftChain.S();
        leftChain.a();
        rightChain.S();
        rightChain.a();
        signboard.S();
        signboard.a();
        mainMenuLabel.S();
        mainMenuLabel.a();
        title.S();
        title.a();
        super.a();
    }
}
