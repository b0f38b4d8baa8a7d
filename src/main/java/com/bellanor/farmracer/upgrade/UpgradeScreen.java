/*
 * Builds the upgrade screen as a 670 by 250 container with three boards, six part icons, cost,
 * percent and bonus labels and a buy button. It also builds an UpgradePanelScene (upgradeHud) that
 * holds the confirmation dialog. selectItem shows one part: it sets the title, cost and percent at
 * once and hands the icon, bonus and buy state to a Runnable. The buy button's handler reads
 * buyEnabled and selectedIndex from that selection. When money covers the cost, it passes
 * upgradeHud and the index to the current scene's runTask. The screen's parts are recorded in
 * items so that a() can run S() and a() on each one.
 */
package com.bellanor.farmracer.upgrade;

import java.util.ArrayList;

import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.dialogs.UpgradePanelScene;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.c.i;
import org.andengine.c.f.a_2;
import org.andengine.c.f.a.c;
import org.andengine.c.g.b_2;

public final class UpgradeScreen  extends org.andengine.c.a_2
{
	private final a_2 buyButton;
	private final a_2 tickIcon;
	private final a_2 crossIcon;
	private final a_2[] levelIcons;
	private final LabelText bonusText;
	
	private final b_2 titleText;
	private final LabelText costText;
	private final b_2 percentText;
	
	/**
	 * Set true only by selectItem's Runnable, when the part is affordable and below 10. It is
	 * cleared at the start of each Runnable run and by the buy handler before runTask.
	 */
	boolean buyEnabled;
	int selectedIndex;
	
	private int itemCount = 0;
	/**
	 * a() walks all 19 slots, so the constructor must make exactly 19 addItem calls. One more
	 * throws ArrayIndexOutOfBoundsException in addItem; one fewer leaves a null slot that a()
	 * dereferences.
	 */
	private final org.andengine.c.b_2[] items = new org.andengine.c.b_2[19];
	/**
	 * -1 means no part has been shown yet, so the first selectItem has no previous icon to reset.
	 */
	private int currentIndex = -1;
	
	final UpgradePanelScene upgradeHud;

	public UpgradeScreen()
	{
		super(670, 250);
		
		c panel = new c(0, 0, ResourceManager.getInstance().getTextureSource("UPGRADE"), 12, GameContext.getInstance().activity.u());
		
		a_2 item0 = new a_2(100, 70, ResourceManager.getInstance().getRegion("UPGRADE_UPGRADEBOARD"), GameContext.getInstance().activity.u());
		this.addItem(item0);
		panel.b(item0);
		
		a_2 item2 = new a_2(300, 70, ResourceManager.getInstance().getRegion("UPGRADE_UPGRADEBOARD"), GameContext.getInstance().activity.u());
		this.addItem(item2);
		panel.b(item2);
		
		a_2 item1 = new a_2(100, 175, ResourceManager.getInstance().getRegion("UPGRADE_UPGRADEBOARD"), GameContext.getInstance().activity.u());
		this.addItem(item1);
		panel.b(item1);
		
		buyEnabled = false;
		
		upgradeHud = new UpgradePanelScene();
		upgradeHud.sprites = new ArrayList<>();
		
		i background = new i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
		background.b(0.1f, 0.07f, 0.05f, 0.85f);
		upgradeHud.a_(background);
		upgradeHud.sprites.add(background);
		
		upgradeHud.vehicleIndex = GameProgress.getInstance().getVehicle();
		
		// dialog must be assigned before the addLabelSprite and addOptionButton calls below, which
		// dereference it.
		upgradeHud.dialog = new UpgradeDialog(290, 150, 1, upgradeHud, 11);
		upgradeHud.sprites.add(upgradeHud.dialog);
		upgradeHud.failSound = new SoundHandle("sfx/menus/button.ogg");
		upgradeHud.successSound = new SoundHandle("sfx/menus/upgrade.ogg");
		
		
		upgradeHud.a_(upgradeHud.dialog);
		
		upgradeHud.subtitleText = new b_2(0, 30, ResourceManager.getInstance().font, "UPGRADE", 21,
				GameContext.getInstance().activity.u());
		upgradeHud.sprites.add(upgradeHud.subtitleText);
		upgradeHud.subtitleText.a(org.andengine.e.d.a.b_3);
		upgradeHud.subtitleText.b_(0.5f);
		// Places the subtitle at half of what 1280 leaves after o(), at y 190; e.g. o() = 280
		// gives x = 500.
		upgradeHud.subtitleText.g_((1280 - upgradeHud.subtitleText.o()) / 2, 190);
		upgradeHud.a_(upgradeHud.subtitleText);
	
		upgradeHud.titleText = new b_2(0, 0, ResourceManager.getInstance().font, "increase engine power", 48,
				GameContext.getInstance().activity.u());
		upgradeHud.sprites.add(upgradeHud.titleText);
		upgradeHud.titleText.b_(0.4f);
		upgradeHud.titleText.b(0x3e / 255f, 0x2f / 255f, 0x1d / 255f);
		upgradeHud.a_(upgradeHud.titleText);
		
		// Add dialog icons
		upgradeHud.createIcons();
		
		upgradeHud.costIcon = upgradeHud.dialog.addLabelSprite("UPGRADE_HORSESHOE", 0, 0);
	
		upgradeHud.costValueText = new b_2(0, 200, ResourceManager.getInstance().font, "0123456789", 15, GameContext.getInstance().activity.u());
		upgradeHud.costValueText.b(0xfa / 255f, 0x2d / 255f, 0x2d / 255f);
		upgradeHud.costValueText.b_(0.4f);
		upgradeHud.sprites.add(upgradeHud.costValueText);
		upgradeHud.a_(upgradeHud.costValueText);
		
		// Add dialog buttons
		upgradeHud.buyButton = upgradeHud.dialog.addOptionButton(1, 100, 400);
		// Option 1 at (100, 400) is kept as the HUD's buyButton and option 0 at (500, 400) is
		// passed to upgradeHud.a. The tick at (120, 425) becomes closeButton; the X at (520, 420)
		// isn't stored.
		upgradeHud.a(upgradeHud.dialog.addOptionButton(0, 500, 400));
		upgradeHud.closeButton = upgradeHud.dialog.addLabelSprite("UPGRADE_TICK", 120, 425);
		upgradeHud.dialog.addLabelSprite("UPGRADE_X", 520, 420);

		// Recorded in items so that this screen's a() also reaches the HUD.
		addItem(upgradeHud);
		
		buyButton = new a_2(385 - 45, 700 - 525, ResourceManager.getInstance().getRegion("UPGRADE_ROUNDEDBUTTON"), GameContext.getInstance().activity.u())
		{
			@Override
			public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent)
			{
				if (pSceneTouchEvent.f())
				{
					if (buyEnabled)
					{
						// b(this) runs before the money check, so it happens on every enabled tap,
						// even when the money falls short.
						GameContext.getInstance().currentScene.b(this);
						// Cost and money are read again at tap time rather than taken from
						// selectItem, so a change in either since the selection is seen here.
						long cost = GameProgress.getInstance().getUpgradeCost(selectedIndex);
						
						if (GameProgress.getInstance().getMoney() >= cost)
						{
							// Cleared before runTask so that further taps do nothing until a later
							// selectItem run enables buying again.
							buyEnabled = false;
							GameContext.getInstance().currentScene.runTask(upgradeHud, selectedIndex);
						}
					}
				}
				
				return true;
			}
		};
		buyButton.b(0.5f, 0.5f, 0.5f);
		addItem(buyButton);
		a_(buyButton);
		
		crossIcon = new a_2(375 - 15, 700 - 505, ResourceManager.getInstance().getRegion("UPGRADE_X"), GameContext.getInstance().activity.u());
		addItem(crossIcon);
		panel.b(crossIcon);
		
		tickIcon = new a_2(375 - 15, 700 - 505, ResourceManager.getInstance().getRegion("UPGRADE_TICK"), GameContext.getInstance().activity.u());
		addItem(tickIcon);
		panel.b(tickIcon);
		
		// Slots share the part index used by selectItem, PartNames.NAMES and getUpgradeCost. Slot
		// 4 is filled before slot 3, and the loop below needs all six to be non-null.
		levelIcons = new a_2[6];
		
		levelIcons[0] = new a_2(150, 800 - 700, ResourceManager.getInstance().getRegion("UPGRADE_ICONENGINE"), GameContext.getInstance().activity.u());
		levelIcons[0].b_(0.8f);
		
		levelIcons[1] = new a_2(150, 800 - 700, ResourceManager.getInstance().getRegion("UPGRADE_ICONTRANSMISSIONS"), GameContext.getInstance().activity.u());
		levelIcons[1].b_(0.8f);
		
		levelIcons[2] = new a_2(150, 800 - 700, ResourceManager.getInstance().getRegion("UPGRADE_ICONTIRES"), GameContext.getInstance().activity.u());
		levelIcons[2].b_(0.8f);
		
		levelIcons[4] = new a_2(170, 800 - 710, ResourceManager.getInstance().getRegion("UPGRADE_ICONSPRING"), GameContext.getInstance().activity.u());
		levelIcons[4].b_(0.8f);
		levelIcons[4].f(30f);
		
		levelIcons[3] = new a_2(150, 800 - 700, ResourceManager.getInstance().getRegion("UPGRADE_ICONFUEL"), GameContext.getInstance().activity.u());
		levelIcons[3].b_(0.8f);
		
		levelIcons[5] = new a_2(160, 800 - 710, ResourceManager.getInstance().getRegion("UPGRADE_ICONSAFETY"), GameContext.getInstance().activity.u());
		levelIcons[5].b_(0.75f);
		levelIcons[5].f(35f);
		
		for (int idx = 0; idx < levelIcons.length; ++idx)
		{
			// Each icon starts with b(false) and c(true), the same pair selectItem gives to the
			// icon it moves away from.
			levelIcons[idx].b(false);
			levelIcons[idx].c(true);
			this.addItem(levelIcons[idx]);
			panel.b(levelIcons[idx]);
		}
		
		addItem(panel);
		this.a_(panel);
		
		bonusText = new LabelText(390 - 5, 800 - 630, 1, ResourceManager.getInstance().font, "+10%", org.andengine.e.b_2.b, 10);
		bonusText.a(0xe4 / 255f, 0x35 / 255f, 0x35 / 255f);
		bonusText.text.s();
		bonusText.shadow.s();
		bonusText.b_(0.4f);
		
		
		this.addItem(bonusText);
		this.a_(bonusText);
		
		titleText = new b_2(100, 40, ResourceManager.getInstance().font, "TRANSMISSIONS",
				13, GameContext.getInstance().activity.u());
		titleText.a(org.andengine.e.d.a.b_3);
		titleText.b_(0.3f);
		this.addItem(titleText);
		this.a_(titleText);
				
		a_2 costIcon = new a_2(360, 800 - 725, ResourceManager.getInstance().getRegion("UPGRADE_HORSESHOE"), GameContext.getInstance().activity.u());
		this.addItem(costIcon);
		costIcon.b_(0.75f);
		panel.b(costIcon);
				
		costText = new LabelText(280 + 100, 800 - 710, 1, ResourceManager.getInstance().font, "0123456789", org.andengine.e.b_2.b, 10);
		this.addItem(costText);
		costText.b_(0.4f);
		costText.a(0xe4 / 255f, 0x35 / 255f, 0x35 / 255f);
		a_(costText);
		
		
		percentText = new b_2(140, 800 - 630, ResourceManager.getInstance().font, "0%", 4, new org.andengine.c.g.c(org.andengine.e.b_2.a), GameContext.getInstance().activity.u());
		this.addItem(percentText);
		percentText.a(org.andengine.e.d.a.b_3);
		percentText.b_(0.4f);
		a_(percentText);
		
		// Must stay last, because selectItem and its Runnable use the title, icons, labels and buy
		// button assigned above.
		this.selectItem(0);
	}
	
	private void addItem(org.andengine.c.b_2 ent)
	{
		items[itemCount] = ent;
		itemCount += 1;
	}

	@Override
	public final void a()
	{
		for (int idx = 0; idx < items.length; ++idx)
		{
			this.items[idx].S();
			this.items[idx].a();
		}
		
		super.a();
	}
	
	public final void selectItem(int index)
	{
		// Indexes outside 0–5 are ignored and leave the current selection, selectedIndex included,
		// unchanged.
		if (index < 0 || index > 5)
			return;
		
		titleText.a(PartNames.NAMES[index]);
		// Sets the title at 100 plus half of what 160 leaves after o(); e.g. o() = 100 gives 130.
		titleText.c(100 + (160 - titleText.o()) / 2);
		
		if (currentIndex >= 0 && currentIndex < 6)
		{
			levelIcons[currentIndex].b(false);
			levelIcons[currentIndex].c(true);
		}
		
		levelIcons[index].c(false);
		levelIcons[index].b(true);
		
		final long cost = GameProgress.getInstance().getUpgradeCost(index);
		
		costText.a(Long.toString(cost));
		
		final long money = GameProgress.getInstance().getMoney();
		
		selectedIndex = index;
		final int statValue = GameProgress.getInstance().getStatValue(index);
		// Each stat point shows as ten percent, so 4 gives 40%. At 10 the Runnable gives the tick
		// b(true) and won't enable buying.
		percentText.a((statValue * 10) + "%");
		percentText.c((360 - percentText.o()) / 2);
		
		// cost, money and statValue are final locals captured here, so the Runnable uses this
		// call's values. selectedIndex is set before this point, while buyEnabled keeps the
		// previous selection's value until the Runnable runs.
		GameContext.getInstance().activity.a(new Runnable() {

			@Override
			public final void run()
			{
				// These run on every selection, so bonusText gets c() and b(false) before the
				// branch below decides whether to show it.
				bonusText.c();
				bonusText.b(false);
				buyEnabled = false;
				
				if (statValue < 10)
				{
					crossIcon.b(true);
					tickIcon.b(false);
				}
				else
				{
					crossIcon.b(false);
					tickIcon.b(true);
				}
				
				// Example: money 500, cost 400 and statValue 3 enable buying and set the bonus
				// modifier. Money 300, or statValue 10, instead passes buyButton to
				// currentScene.b.
				if ((money >= cost) && (statValue < 10))
				{
					GameContext.getInstance().currentScene.a(buyButton);
					crossIcon.b(false);
					buyEnabled = true;
					bonusText.b(true);
					bonusText.a(
						new org.andengine.c.a.j(
							new org.andengine.c.a.q(
									new org.andengine.c.a.n(
										new org.andengine.c.a.p(1.5f, 0.4f, 0.8f, org.andengine.e.h.a.c.a()),
										new org.andengine.c.a.a(1.5f, 0.2f, org.andengine.e.h.a.c.a())),
									new org.andengine.c.a.n(
										new org.andengine.c.a.p(0.1f, 0.8f, 0.4f),
										new org.andengine.c.a.a(0.1f, 0.2f, 1)),
									new org.andengine.c.a.c(0.5f))
						));
				}
				else
				{
					buyEnabled = false;
					GameContext.getInstance().currentScene.b(buyButton);
				}
			}
			
		});
		
		currentIndex = index;
	}
}
