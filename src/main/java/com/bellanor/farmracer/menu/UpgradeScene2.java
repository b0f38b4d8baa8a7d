/*
 * Builds and runs a shop screen for five tractors, each on its own 1280-wide page of a scrolled
 * layer, with an OWNED or price label and a frame whose two touch sprites call runTask(panel,
 * index) once money reaches that tractor's threshold or the tractor is owned. createScene reads
 * the vehicle index, ownership flags and money from GameProgress once. It then builds the
 * TractorShopDialog used by those calls, the backdrop, the pages, the paging buttons and a forward
 * button whose target depends on finished stages. The page field is shared by both paging handlers
 * and the final offset. Every entity given to trackEntity is kept in one list that disposeScene
 * walks.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.TractorShopDialog;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.upgrade.MainMenuPanel;
import com.bellanor.farmracer.upgrade.MoneyPanel;
import com.bellanor.farmracer.upgrade.NavArrow;
import com.bellanor.farmracer.upgrade.TractorView;
import com.bellanor.farmracer.upgrade.UpgradeMenu2;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.b_2;

public final class UpgradeScene2 extends BaseScene {
    /**
     * Created in buildUpgradeLayout, so it is null before that call; addTractorSprites, the paging
     * handlers and the final offset call all rely on it existing by then.
     */
    org.andengine.c.a_2 scrollLayer; 
    /**
     * Page index in the range 0 to 4; it starts at the current vehicle and only the two paging
     * handlers change it, each clamping it to that range.
     */
    int page; 
    /**
     * Ownership per tractor index 0 to 4, read once in createScene; an owned tractor gets an OWNED
     * label and passes the touch check whatever the money.
     */
    boolean[] owned; 
    /**
     * Passed to runTask by the frame touch sprites, which test it for null; it is assigned before
     * buildUpgradeLayout creates them.
     */
    TractorShopDialog panel; 
    SoundHandle clickSound; 
    /**
     * Read once from GameProgress in createScene; the touch checks compare against this field, not
     * against GameProgress.
     */
    long money; 
    /**
     * Holds every entity passed to trackEntity, which disposeScene walks in insertion order;
     * entities put in panel.entities are kept there instead.
     */
    private ArrayList<b_2> entities; 
    private org.andengine.c.f.a_2 selector; 
    private int selectedIndex;
    private org.andengine.c.f.a.c upgradeMenu; 
    private MoneyPanel statusBar; 
    /**
     * Set in loadResources and again in resumeScene; if getMusic threw there and nothing set it
     * since, it stays null and the play calls throw into their catch blocks.
     */
    private org.andengine.a.b.a_2 music; 

    /**
     * Appends with no duplicate check, so an entity added twice is visited twice in disposeScene.
     */
    private void trackEntity(b_2 entity) { 
        entities.add(entity);
    }

    @Override
    public final void createScene() {
        
        GameContext.getInstance().activity.camera.a(false);
        GameContext.getInstance().activity.camera.z = 10f;
        GameContext.getInstance().activity.camera.c(1f);
        GameContext.getInstance().activity.camera.l();

        // selectedIndex must be set before buildUpgradeLayout, which places the selector from it;
        // page starts equal so the first view shows that tractor, e.g. vehicle 2 gives an offset
        // of -2560.
        selectedIndex = GameProgress.getInstance().getVehicle();
        page = selectedIndex; 
        clickSound = new SoundHandle("sfx/menus/button.ogg");


        // Five slots, matching the five-tractor loops and the 0 to 4 clamp used for page.
        owned = new boolean[5];
        for (int i = 0; i < 5; i++)
        {
            owned[i] = GameProgress.getInstance().isVehicleOwned(i);
        }

        entities = new ArrayList<b_2>();

        

        money = GameProgress.getInstance().getMoney();

        panel = new TractorShopDialog();

        // The list must exist before any of the panel.entities.add calls below.
        panel.entities = new ArrayList<>();
        
        
        final org.andengine.c.c.i transpRect;
        panel.a_(transpRect = new org.andengine.c.c.i(0.0f, 0.0f, 1280, 800, GameContext.getInstance().activity.u()));
        transpRect.b(0.10f, 0.07f, 0.05f, 0.85f);

        panel.entities.add(transpRect);
        // Receives the current vehicle index from getVehicle, the same value as selectedIndex.
        panel.tractorCount = GameProgress.getInstance().getVehicle();

        // The UpgradeDialog is stored in panel.listener and passed to a_ in one expression, so the
        // later addLabelSprite and addOptionButton calls reach this same object.
        panel.a_(panel.listener = new UpgradeDialog(290, 150, 1, panel, 11));
        panel.entities.add(panel.listener);

        panel.backSound = new SoundHandle("sfx/menus/button.ogg");
        panel.buySound = new SoundHandle("sfx/menus/engine.ogg");

        
        final org.andengine.c.g.b_2 confirmText;
        panel.statusText = confirmText = new org.andengine.c.g.b_2(0, 30, ResourceManager.getInstance().font, "BUY THIS TRACTOR", 19, GameContext.getInstance().activity.u());
        panel.entities.add(confirmText);
        confirmText.a(org.andengine.e.d.a.b_3);
        confirmText.b_(0.5f);
        // x is (1280 - confirmText.o()) / 2.0f; for an o() of 400 that gives 440.
        confirmText.g_((1280 - confirmText.o()) / 2.0f, 190);
        panel.a_(confirmText);

        panel.createTractorSprites();

        panel.coinIcon = panel.listener.addLabelSprite("UPGRADE_HORSESHOE", 0, 0);
        
        panel.priceText = new org.andengine.c.g.b_2(0, 200, ResourceManager.getInstance().font, "0123456789", 15, GameContext.getInstance().activity.u());
        // Same color values as the unowned price labels made in addTractorSprites.
        panel.priceText.b(250.0f / 255.0f, 45.0f / 255.0f, 45.0f / 255.0f);
        panel.priceText.b_(0.4f);
        panel.entities.add(panel.priceText);
        panel.a_(panel.priceText);

        // Each option button is paired with a label sprite 20 to the right of it: 100 and 120 for
        // option 1, 500 and 520 for option 0.
        panel.a(panel.listener.addOptionButton(1, 100, 400));
        panel.a(panel.listener.addOptionButton(0, 500, 400));

        panel.listener.addLabelSprite("UPGRADE_TICK", 120, 425);
        panel.listener.addLabelSprite("UPGRADE_X", 520, 420);

        // The dialog is tracked as one entry; its own entities stay in panel.entities.
        trackEntity(panel);
        
        // E.a() runs on the previous value before E is replaced with one built from the
        // background.
        E.a();
        final org.andengine.c.f.a_2 background;
        trackEntity(background = new org.andengine.c.f.a_2(0.0f, 0.0f, ResourceManager.getInstance().getRegion("MENU_BACKGROUND"), GameContext.getInstance().activity.u()));
        // The second factor is 1250 / 800 = 1.5625.
        background.d(1.5f, 1250.0f / 800.0f);
        // Both axes use the same pattern: (1280 - o()) / 2 and (800 - p()) / 2.
        background.g_((1280 - background.o()) / 2.0f, (800 - background.p()) / 2.0f);
        E = new org.andengine.c.d.a.d(background);

        final org.andengine.c.c.i topBar;
        trackEntity(topBar = new org.andengine.c.c.i(0.0f, 0.0f, 1280, 124, GameContext.getInstance().activity.u()));
        topBar.j(0.5f);
        a_(topBar);

        final org.andengine.c.c.i bottomBar;
        // Starts at y = 124, the same 124 given to topBar, so the two strips sit one under the
        // other.
        trackEntity(bottomBar = new org.andengine.c.c.i(0.0f, 124.0f, 1280, 18, GameContext.getInstance().activity.u()));
        bottomBar.b(152.0f / 255.0f, 103.0f / 255.0f, 57.0f / 255.0f);
        a_(bottomBar);

        // Must come before addTractorSprites and the handlers below, since it is what creates
        // scrollLayer.
        buildUpgradeLayout();

        trackEntity(upgradeMenu = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTextureSource("UPGRADE"), 6, GameContext.getInstance().activity.u()));
        a_(upgradeMenu);

        addTractorSprites();

        // Read once; the nav handler uses this captured value, so stages finished while the scene
        // is open do not change its branch.
        final int stage = GameProgress.getInstance().getStagesFinished();

        // The second argument is 2 after at least one finished stage and 0 before any, the same
        // test that picks the target scene below.
        NavArrow nav = new NavArrow(1090, stage > 0 ? 2 : 0) {
            @Override
            public boolean a(org.andengine.input.a.a_2 e) {
                // Returns true whether or not e.f() holds, and plays the click before any scene
                // change.
                if (e.f()) {
                    ResourceManager.getInstance().playSound(clickSound);
                    
                    if (stage > 0) {
                        // When scene 11 is not loaded yet, the route goes through scene 5 with 11
                        // stored as the next scene; otherwise it switches to 11 directly.
                        if (!ResourceManager.getInstance().isSceneLoaded(11)) {
                            GameContext.getInstance().setNextScene(11);
                            GameContext.getInstance().setScene(5);
                        } else {
                            GameContext.getInstance().setScene(11);
                        }
                    } else {
                        // With no finished stage, the stage is reset to 0 and the route goes
                        // through scene 5 toward scene 2.
                        RaceState.getInstance().setStage(0);
                        GameContext.getInstance().setNextScene(2);
                        GameContext.getInstance().setScene(5);
                    }
                }
                return true;
            }
        };

        trackEntity(nav);
        a_(nav);
        // nav is passed both to a_ and to a, the same a call each icon layer and frame touch
        // sprite receives.
        a(nav);

        final org.andengine.c.f.a_2 leftIconLayer;

        trackEntity(leftIconLayer = new org.andengine.c.f.a_2(350, 605, ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"), GameContext.getInstance().activity.u()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 e) {
                if (e.f()) {
                    ResourceManager.getInstance().playSound(clickSound);

                    // Clamped at 0, so pressing on the first page still builds a move aimed at x =
                    // 0.
                    page--;
                    if (page < 0) {
                        page = 0;
                    }
                    // Always built from the current A_() and -page * 1280; from page 3 the target
                    // is -3840.
                    scrollLayer.a(new org.andengine.c.a.l(0.5f, scrollLayer.A_(), -page * 1280, org.andengine.e.h.a.c.a()));
                }
                return true;
            }
        });

        // The icon layer goes to upgradeMenu.b instead of a_, and to a like nav.
        upgradeMenu.b(leftIconLayer);
        a(leftIconLayer);

        final org.andengine.c.f.a_2 leftIcon;

        // Placed from leftIconLayer's A_() and f(), so the layer must be created and positioned
        // first.
        leftIcon = new org.andengine.c.f.a_2(leftIconLayer.A_() + 10, leftIconLayer.f() + 22, ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"), GameContext.getInstance().activity.u());
        trackEntity(leftIcon);
        upgradeMenu.b(leftIcon);

        final org.andengine.c.f.a_2 rightIconLayer;
        trackEntity(rightIconLayer = new org.andengine.c.f.a_2(850, 605, ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"), GameContext.getInstance().activity.u()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 e) {
                if (e.f()) {
                    ResourceManager.getInstance().playSound(clickSound);

                    page++;
                    // Clamped at 4, so the rightmost target is -5120.
                    if (page > 4) {
                        page = 4;
                    }
                    scrollLayer.a(new org.andengine.c.a.l(0.5f, scrollLayer.A_(), -page * 1280, org.andengine.e.h.a.c.a()));
                }
                return true;
            }
        });

        // The same e(-o()) call is made on rightPiece2 in each frame.
        rightIconLayer.e(-rightIconLayer.o()); 
        upgradeMenu.b(rightIconLayer);
        a(rightIconLayer);
        final org.andengine.c.f.a_2 rightIcon;
        // x is the layer's A_() plus its o() plus 12, so it follows the layer's placement.
        rightIcon = new org.andengine.c.f.a_2(rightIconLayer.A_() + rightIconLayer.o() + 12, rightIconLayer.f() + 22, ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"), GameContext.getInstance().activity.u());
        trackEntity(rightIcon);
        rightIcon.f(-6);
        upgradeMenu.b(rightIcon);

        final org.andengine.c.f.a_2 leftPlay;
        // Starts 64 right of leftIcon's A_() before the e(-44) and f(4) calls below; trackEntity
        // sits at the end of this line.
        leftPlay = new org.andengine.c.f.a_2(leftIcon.A_() + 44 + 20, leftIcon.f() + 12, ResourceManager.getInstance().getRegion("UPGRADE_PLAYICON"), GameContext.getInstance().activity.u());        trackEntity(leftPlay);
        leftPlay.e(-44);
        leftPlay.f(4);
        // Both play icons use the color values 176, 150 and 115 over 255.
        leftPlay.b(176.0f / 255.0f, 150.0f / 255.0f, 115.0f / 255.0f);
        a_(leftPlay);

        final org.andengine.c.f.a_2 rightPlay;
        // Placed 27 right of and 10 below rightIcon's A_() and f().
        rightPlay = new org.andengine.c.f.a_2(rightIcon.A_() + 27, rightIcon.f() + 10, ResourceManager.getInstance().getRegion("UPGRADE_PLAYICON"), GameContext.getInstance().activity.u());        trackEntity(rightPlay);
        rightPlay.f(-4);
        rightPlay.b(176.0f / 255.0f, 150.0f / 255.0f, 115.0f / 255.0f);
        a_(rightPlay);

        final UpgradeMenu2 upgrades;
        trackEntity(upgrades = new UpgradeMenu2());
        a_(upgrades);

        trackEntity(statusBar = new MoneyPanel());
        a_(statusBar);

        final MainMenuPanel mainMenu;
        trackEntity(mainMenu = new MainMenuPanel());
        a_(mainMenu);

        // Exceptions here, including from a null music field, are printed and do not stop scene
        // creation.
        try {
            music.a(true);
            ResourceManager.getInstance().playMusic(music);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each tractor has its own 1280 px wide page; start on the current one.
        scrollLayer.c(-page * 1280);

    }

    @Override
    public final void resumeScene() {
        super.resumeScene();

        // getMusic is called again on every resume, replacing the field before it is played.
        music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
        try {
            music.a(true);
            ResourceManager.getInstance().playMusic(music);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one tractor and one label per page, all to scrollLayer, which must already exist.
     */
    private void addTractorSprites() {
        for (int i = 0; i < 5; i++) {
            // Tractor x is 400 plus the page offset, e.g. 2960 for i = 2.
            final TractorView tractor = new TractorView(400 + i * 1280, 250, i, false);
            tractor.b_(0.8f);
            trackEntity(tractor);
            scrollLayer.a_(tractor);

            // An owned tractor gets a plain OWNED text; otherwise the price from cashThresholds is
            // shown.
            if (owned[i]) {
                final org.andengine.c.g.b_2 priceText = new org.andengine.c.g.b_2(550 + i * 1280, 450, ResourceManager.getInstance().font, "OWNED", GameContext.getInstance().activity.u());
                priceText.a(org.andengine.e.d.a.b_3);
                priceText.b_(0.5f);
                scrollLayer.a_(priceText);
                trackEntity(priceText);
            } else {
                // cashThresholds needs at least five entries, since i runs to 4 here and index
                // does in the touch checks.
                final long cost = GameConfig.cashThresholds[i];
                final LabelText priceText = new LabelText(550 + i * 1280, 480, 1.0f,
                        ResourceManager.getInstance().font, Long.toString(cost), org.andengine.e.b_2.b, 20);
                // The two width halves cancel, so the value comes to about i * 1280 + 640, e.g.
                // 3200 for i = 2.
                priceText.c(i * 1280 + (1280 - priceText.text.o()) / 2 + priceText.text.o() / 2);
                priceText.a(1.0f, 1.0f, 1.0f, 1.0f);
                priceText.a(250.0f / 255.0f, 45.0f / 255.0f, 45.0f / 255.0f);
                priceText.b_(0.5f);
                scrollLayer.a_(priceText);
                trackEntity(priceText);
            }
        }
    }

    /**
     * Fills scrollLayer with the selector and one frame per tractor, then passes it to a_;
     * addTractorSprites adds more to it later.
     */
    private void buildUpgradeLayout() { 
        trackEntity(scrollLayer = new org.andengine.c.a_2());

        final org.andengine.c.f.a_2 selector;
        // x is 590 + selectedIndex * 1280, so it lands on the page of the current vehicle.
        this.selector = selector = new org.andengine.c.f.a_2(590 + selectedIndex * 1280, 400, ResourceManager.getInstance().getRegion("UPGRADE_SELECTOR"), GameContext.getInstance().activity.u());
        selector.d(9.0f, 10.0f);
        trackEntity(selector);
        scrollLayer.a_(selector);

        for (int i = 0; i < 5; i++) {
            final org.andengine.c.f.a.c upgradeTractor;
            final org.andengine.c.f.a_2 upArrow;
            final org.andengine.c.f.a_2 downArrow;
            final org.andengine.c.f.a_2 leftPanel, rightPanel;
            final org.andengine.c.f.a_2 leftTop, rightTop;
            final org.andengine.c.f.a_2 topBar, leftPiece, rightPiece;
            final org.andengine.c.f.a_2 bottomBar, leftPiece2, rightPiece2;
            // A final copy of i is needed because the handlers capture it and i itself changes
            // each pass.
            final int index = i;
            // Each frame sits at 350 + i * 1280, so all frames share the same spot within their
            // page.
            upgradeTractor = new org.andengine.c.f.a.c(350 + i * 1280, 250, ResourceManager.getInstance().getTextureSource("UPGRADE"), 13, GameContext.getInstance().activity.u());
            trackEntity(upgradeTractor);
            upgradeTractor.b_(0.81f);
            scrollLayer.a_(upgradeTractor);

            upArrow = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("DIALOG_CANVAS"), GameContext.getInstance().activity.u()) {
                @Override
                public boolean a(org.andengine.input.a.a_2 e) {
                    if (e.f()) {
                        ResourceManager.getInstance().playSound(clickSound);

                        if (panel != null) {
                            // Passes when the money snapshot reaches the threshold or the tractor
                            // is owned; otherwise only the click sound plays.
                            if (money >= GameConfig.cashThresholds[index] || owned[index]) {
                                
                                runTask(panel, index);
                            }
                        }
                    }
                    return true;
                }
            };

            a(upArrow);
            trackEntity(upArrow);

            // Positioned from its own o() and p() before k(-p()) and the 2.0f b_ call.
            upArrow.g_(upArrow.o() - 60, upArrow.p() * 4 - 72);
            upArrow.k(-upArrow.p());
            upArrow.b_(2.0f);
            upgradeTractor.b(upArrow);

            downArrow = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("DIALOG_CANVAS"), GameContext.getInstance().activity.u()) {
                @Override
                public boolean a(org.andengine.input.a.a_2 e) {
                    if (e.f()) {
                        ResourceManager.getInstance().playSound(clickSound);
                        
                        if (panel != null) {
                            // Same check and call as upArrow, so either sprite reaches runTask
                            // with the same index.
                            if (money >= GameConfig.cashThresholds[index] || owned[index]) {
                                
                                runTask(panel, index);
                            }
                        }
                    }
                    return true;
                }
            };

            a(downArrow);
            trackEntity(downArrow);

            // y comes from upArrow.f(), so upArrow must be positioned before this line.
            downArrow.g_(downArrow.o() - 60, upArrow.f() - 10);
            downArrow.b_(2.0f);

            upgradeTractor.b(downArrow);

            

            // The frame pieces use fixed offsets and go to upgradeTractor.b, so every page gets an
            // identical frame.
            leftPanel = new org.andengine.c.f.a_2(16, 79, ResourceManager.getInstance().getRegion("DIALOG_LOGVERTICAL"), GameContext.getInstance().activity.u());
            trackEntity(leftPanel);
            upgradeTractor.b(leftPanel);

            rightPanel = new org.andengine.c.f.a_2(599, 64, ResourceManager.getInstance().getRegion("DIALOG_LOGVERTICAL"), GameContext.getInstance().activity.u());
            trackEntity(rightPanel);
            upgradeTractor.b(rightPanel);

            leftTop = new org.andengine.c.f.a_2(26, 9, ResourceManager.getInstance().getRegion("DIALOG_UPPERPIECE"), GameContext.getInstance().activity.u());
            
            leftTop.f(-5);
            
            trackEntity(leftTop);
            upgradeTractor.b(leftTop);

            rightTop = new org.andengine.c.f.a_2(614, 2, ResourceManager.getInstance().getRegion("DIALOG_UPPERPIECE"), GameContext.getInstance().activity.u());
            
            trackEntity(rightTop);
            upgradeTractor.b(rightTop);

            topBar = new org.andengine.c.f.a_2(0, 0, ResourceManager.getInstance().getRegion("DIALOG_LOGHORIZONTAL"), GameContext.getInstance().activity.u());
            trackEntity(topBar);
            upgradeTractor.b(topBar);

            leftPiece = new org.andengine.c.f.a_2(14, 251, ResourceManager.getInstance().getRegion("DIALOG_LOGHALF"), GameContext.getInstance().activity.u());
            trackEntity(leftPiece);
            upgradeTractor.b(leftPiece);

            rightPiece = new org.andengine.c.f.a_2(598, 232, ResourceManager.getInstance().getRegion("DIALOG_LOGHALF"), GameContext.getInstance().activity.u());
            
            trackEntity(rightPiece);
            upgradeTractor.b(rightPiece);

            leftPiece2 = new org.andengine.c.f.a_2(21, 376, ResourceManager.getInstance().getRegion("DIALOG_LOWERPIECE"), GameContext.getInstance().activity.u());
            
            trackEntity(leftPiece2);
            upgradeTractor.b(leftPiece2);

            rightPiece2 = new org.andengine.c.f.a_2(674, 384, ResourceManager.getInstance().getRegion("DIALOG_LOWERPIECE"), GameContext.getInstance().activity.u());
            
            rightPiece2.e(-rightPiece2.o());
            trackEntity(rightPiece2);
            upgradeTractor.b(rightPiece2);

            bottomBar = new org.andengine.c.f.a_2(0, 418, ResourceManager.getInstance().getRegion("DIALOG_LOGHORIZONTAL"), GameContext.getInstance().activity.u());
            
            // The same k(-p()) call is made on upArrow above.
            bottomBar.k(-bottomBar.p());
            trackEntity(bottomBar);
            upgradeTractor.b(bottomBar);
        }
        a_(scrollLayer);
    }

    @Override
    public final void disposeScene() {
        ResourceManager.getInstance().stopMusic(music); 
        z(); 

        // Each tracked entity gets S() then a(), in the order it was tracked.
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).S();
            entities.get(i).a();
        }
        T(); 
        S();
        // Requests a collection after the scene's entities are handled.
        System.gc();
    }

    @Override
    public final void loadResources() {
        // Only the music load is caught; exceptions from the two load calls below reach the
        // caller.
        try {
            music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResourceManager.getInstance().loadFont();
        ResourceManager.getInstance().loadUpgradeTextures();
    }

    public UpgradeScene2() {
        // Passes 4 to BaseScene.
        super(4);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Music stops here and restarts in resumeScene.
        ResourceManager.getInstance().stopMusic(music);
    }

    @Override
    public final void onBackPressed() {
        // Switches to scene 3 directly, without setting a next scene or going through scene 5.
        GameContext.getInstance().setScene(3);
    }

    @Override
    public final void onStart() {

    }
}
