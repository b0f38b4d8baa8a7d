/*
 * Signboard panel at (340, 142) that plays the menu button sound and switches to scene 4 when its
 * board is pressed. The chains, signboard and tractor icon go into a title object built from the
 * UPGRADE texture source. The title and a TRACTORS label become this entity's children. a()
 * handles the sprites and the label, then the title, then the base entity.
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.a_2;
import org.andengine.e.b_2;

/**
 * A panel with a tractor icon and a "TRACTORS" signboard button.
 *
 */
public final class TractorMenuPanel extends a_2 {

    private final org.andengine.c.f.a.c title;
    private final org.andengine.c.f.a_2 leftChain, rightChain, signboard, tractorIcon;
    private final LabelText tractorsLabel;

    public TractorMenuPanel() {
        super(340.0f, 142.0f);

        // The 4 matches the four sprites given to title.b(): two chains, the signboard and the
        // tractor icon.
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

        // Each panel gets one sound handle, declared final so the anonymous signboard can capture
        // it. UpgradeItem builds its click sound from the same path.
        final SoundHandle ok = new SoundHandle("sfx/menus/button.ogg");

        signboard = new org.andengine.c.f.a_2(0.0f, 35.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_SIGNBOARD"),
                GameContext.getInstance().activity.u()) {
            @Override
            public final boolean a(org.andengine.input.a.a_2 event) {
                // Unlike MainMenuPanel, this also requires the panel's own E() to be true. The
                // sound plays before the scene switch, and every event returns true.
                if (TractorMenuPanel.this.E() && event.f()) {
                    ResourceManager.getInstance().playSound(ok);
                    GameContext.getInstance().setScene(4);
                }
                return true;
            }
        };
        // The signboard is handed to currentScene.a, as UpgradeItem does with itself.
        GameContext.getInstance().currentScene.a(signboard);
        title.b(signboard);

        tractorIcon = new org.andengine.c.f.a_2(15.0f, 43.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_TRACTORICON"),
                GameContext.getInstance().activity.u());
        title.b(tractorIcon);

        this.a_(title);

        String mainMenuText = "TRACTORS";

        // The label sits at x 100 rather than the 90 used for MAIN MENU; the last argument is the
        // text length, 8.
        tractorsLabel = new LabelText(100.0f,
                50.0f,
                1.0f,
                ResourceManager.getInstance().font,
                mainMenuText,
                b_2.a,
                mainMenuText.length());
        tractorsLabel.b_(0.45f);
        tractorsLabel.a(1.0f, 1.0f, 1.0f, 1.0f);
        tractorsLabel.a(0.98039216f, 0.1764706f, 0.1764706f);
        this.a_(tractorsLabel);

    }

    @Override
    public final void a() {
        leftChain.S();
        leftChain.a();
        rightChain.S();
        rightChain.a();
        signboard.S();
        signboard.a();
        tractorIcon.S();
        tractorIcon.a();
        tractorsLabel.S();
        tractorsLabel.a();
        title.S();
        title.a();
        super.a();
    }
}
