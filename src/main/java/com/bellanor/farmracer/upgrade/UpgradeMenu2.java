/*
 * Builds the upgrade menu header as a 340 by 142 container. A panel holds two chains, a signboard
 * and a wrench, and a title label is added beside the panel. Touching the signboard plays a click
 * and switches GameContext to scene 3. a() runs S() and a() on each child, then on the panel, then
 * calls super.a().
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.f.a_2;
import org.andengine.c.f.a.c;
import org.andengine.e.b_2;

public final class UpgradeMenu2  extends org.andengine.c.a_2
{
	private final c panel;
	private final a_2 signboard;
	private final a_2 wrench;
	private final a_2 chainLeft;
	private final a_2 chainRight;
	private final LabelText title;
	
	public UpgradeMenu2()
	{
		super(340, 142);
		
		panel = new c(0, 0, ResourceManager.getInstance().getTextureSource("UPGRADE"), 4, GameContext.getInstance().activity.u());
		// x values are written as an offset minus 50 and y values as an offset minus 750; e.g. 70
		// - 50 puts the left chain at 20.
		chainLeft = new a_2(70 - 50, 0, ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"), GameContext.getInstance().activity.u());
		chainRight = new a_2(285 - 50, 0, ResourceManager.getInstance().getRegion("UPGRADE_CHAIN"), GameContext.getInstance().activity.u());
		chainRight.e(-chainRight.o()); // Mirror image the texture
		panel.b(chainRight);
		panel.b(chainLeft);
		
		// Created once and captured by the signboard's touch handler, which is why it is a final
		// local.
		final SoundHandle click = new SoundHandle("sfx/menus/button.ogg");

		signboard = new a_2(0, 785 - 750, ResourceManager.getInstance().getRegion("UPGRADE_SIGNBOARD"), GameContext.getInstance().activity.u())
		{
			@Override
			public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent)
			{
				// The sound and scene switch happen only when f() is true, but the handler returns
				// true for every event.
				if (pSceneTouchEvent.f())
				{
					ResourceManager.getInstance().playSound(click);
					GameContext.getInstance().setScene(3);
				}
				
				return true;
			}
		};
		GameContext.getInstance().currentScene.a(signboard);
		panel.b(signboard);
		wrench = new a_2(65 - 50, 813 - 750, ResourceManager.getInstance().getRegion("UPGRADE_WRENCH"), GameContext.getInstance().activity.u());
		wrench.f(-45);
		panel.b(wrench);
		
		a_(panel);
		
		title = new LabelText(140 - 50, 800 - 750, 1, ResourceManager.getInstance().font, "UPGRADES", b_2.a, 8);
		title.b_(0.45f);
		title.a(1, 1, 1, 1);
		title.a(0xfa / 255f, 0x2d / 255f, 0x2d / 255f);
		a_(title);
	}

	@Override
	public final void a()
	{
		this.chainLeft.S();
		this.chainLeft.a();
		this.chainRight.S();
		this.chainRight.a();
		this.signboard.S();
		this.signboard.a();
		this.wrench.S();
		this.wrench.a();
		this.title.S();
		this.title.a();
		// The panel's children are handled before the panel, and the panel before super.a().
		this.panel.S();
		this.panel.a();
		
		super.a();
	}

}
