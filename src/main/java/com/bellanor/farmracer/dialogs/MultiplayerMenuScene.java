/*
 * Builds and runs a two-option multiplayer menu. buildScene must run first: it creates the
 * entities list, a tinted full-screen background, a root layer constructed at (0, 800), and an
 * UpgradeDialog that supplies the option buttons and label sprites, then places the caption and
 * mode texts on the root layer. selectItem stores the given index in RaceState.lapIndex and starts
 * an animation on the root layer. onProgress turns option 0 or 1 into RaceState flags and a
 * ModeCodes lap count before changing scene, and option 2 calls r() on the current scene. a()
 * releases the listed entities.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.ModeCodes;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.menu.MainMenuScene;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

public final class MultiplayerMenuScene extends OverlayScene implements ProgressListener
{

	/**
	 * Created by buildScene and read by a() with no null check, so a() must not run before
	 * buildScene.
	 */
	private ArrayList<a_2> entities;
	private a_2 rootLayer;
	
	private UpgradeDialog menuButtons;
	private SoundHandle clickSound;
	
	public final void buildScene()
	{
		this.entities = new ArrayList<a_2>();

		//Background
		org.andengine.c.c.i background = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
		background.b(0.1f, 0.07f, 0.05f, 0.85f);

		this.a_(background);
		this.entities.add(background);

		//Base layer
		rootLayer = new a_2(0, 800);
		this.entities.add(rootLayer);
		
		this.a_(rootLayer);

		//Buttons
		menuButtons = new UpgradeDialog(290, 150, 1, this, 8);

		// Kept in entities so a() releases it, though it is attached to rootLayer rather than to
		// the scene.
		this.entities.add(menuButtons);

		//Load resources
		clickSound = new SoundHandle("sfx/menus/button.ogg");
		
		this.rootLayer.a_(this.menuButtons);

		//Display the rest
		final b_2 captionText = new b_2(0, 30, ResourceManager.getInstance().font, "MULTIPLAYER GAME", GameContext.getInstance().activity.u());
		entities.add(captionText);
		
		captionText.a(org.andengine.e.d.a.b_3);
		captionText.b_(0.5f);
		
		// Centers the caption horizontally: for an o() of 400 the x is (1280 - 400) / 2 = 440.
		captionText.g_((1280 - captionText.o()) / 2, 190);

		this.rootLayer.a_(captionText);
		
		this.a(this.menuButtons.addOptionButton(2, 500, 400));
		
		this.menuButtons.addLabelSprite("UPGRADE_X", 520, 400 + 20);
		
		//Top 
		this.menuButtons.addLabelSprite("UPGRADE_CHAIN", 100, 400 - 255);
		this.menuButtons.addLabelSprite("UPGRADE_CHAIN", 290, 400 - 255);
		
		//Bottom
		this.menuButtons.addLabelSprite("UPGRADE_CHAIN", 375, 400 - 255);
		this.menuButtons.addLabelSprite("UPGRADE_CHAIN", 560, 400 - 255);
		
		// The second arguments, 0 here and 1 for the later label button, match the case values 0
		// and 1 in onProgress, which pick ModeCodes.first and ModeCodes.second.
		final org.andengine.c.f.a_2 levelsButton = this.menuButtons.addOptionLabelButton("UPGRADE_SIGNBOARD", 0, 400 - 305);
		levelsButton.g(-1);
		this.a(levelsButton);
		
		//Separation line
		final org.andengine.c.c.i separationLine = new org.andengine.c.c.i(375, 275, 640 - 108, 20, GameContext.getInstance().activity.u());
		entities.add(separationLine);
		
		separationLine.b(0.59607846f, 0.40392157f, 0.22352941f);
		this.rootLayer.a_(separationLine);
		
		final LabelText randomMatchLabel = new LabelText(500, 345, 1f, ResourceManager.getInstance().font, "QUICK MATCH", org.andengine.e.b_2.b, 11);
		randomMatchLabel.b_(0.45f);
		randomMatchLabel.a(1f, 1f, 1f, 1f);
		randomMatchLabel.a(0.98039216f,  0.1764706f, 0.1764706f);
		
		entities.add(levelsButton);
		this.rootLayer.a_(randomMatchLabel);
		
		//One versus One
		final b_2 singleMatchText = new b_2(640 - 220, 380, ResourceManager.getInstance().font, "1 vs 1", GameContext.getInstance().activity.u());
		entities.add(singleMatchText);
		
		singleMatchText.b_(0.5f);
		this.rootLayer.a_(singleMatchText);
		
		//Option 2
		this.a(this.menuButtons.addOptionLabelButton("UPGRADE_SIGNBOARD", 1, 400 - 50));
		
		final LabelText inviteFriendLabel = new LabelText(1280 - 510, 345, 1f, ResourceManager.getInstance().font, "INVITE", org.andengine.e.b_2.b, 6);
		inviteFriendLabel.b_(0.45f);
		inviteFriendLabel.a(1f, 1f, 1f, 1f);
		inviteFriendLabel.a(0.98039216f,  0.1764706f, 0.1764706f);
		
		entities.add(inviteFriendLabel);
		this.rootLayer.a_(inviteFriendLabel);
		
		final b_2 rivalPropertiesText = new b_2(640 + 10, 380, ResourceManager.getInstance().font, "up to 4", GameContext.getInstance().activity.u());
		entities.add(rivalPropertiesText);
		
		rivalPropertiesText.b_(0.5f);
		this.rootLayer.a_(rivalPropertiesText);
		
		this.av = "AXO_MP_TYPE";
	}

	@Override
	public final void onProgress(int index)
	{
		// Plays for every index before the switch.
		ResourceManager.getInstance().playSound(clickSound);
		
		switch(index)
		{
			case 0:
			{
				// When lapIndex, as last set by selectItem, is 0 the current scene is cast to
				// MainMenuScene, so this menu must be shown over that scene in that case.
				if(RaceState.getInstance().lapIndex == 0)
				{
					((MainMenuScene)GameContext.getInstance().currentScene).showLoading();
				}
				
				// Cases 0 and 1 set the same three flags and the same next scene, and differ only
				// in the ModeCodes value stored as lapCount; setNextScene(13) runs before
				// setScene(5).
				RaceState.getInstance().started = true;
				RaceState.getInstance().failed = true;
				RaceState.getInstance().finished = true;

				RaceState.getInstance().lapCount = ModeCodes.first;
				GameContext.getInstance().setNextScene(13);
				
				GameContext.getInstance().setScene(5);
				break;
			}
			case 1:
			{
				if(RaceState.getInstance().lapIndex == 0)
				{
					((MainMenuScene)GameContext.getInstance().currentScene).showLoading();
				}
				
				RaceState.getInstance().started = true;
				RaceState.getInstance().failed = true;
				RaceState.getInstance().finished = true;
				
				RaceState.getInstance().lapCount = ModeCodes.second;
				GameContext.getInstance().setNextScene(13);
				
				GameContext.getInstance().setScene(5);

				break;
			}
			case 2:
			{
				ResourceManager.getInstance().playSound(clickSound);
				
				GameContext.getInstance().currentScene.r();

				break;
			}
		}
	}

	@Override
	public final void selectItem(int index)
	{
		// Any index is stored without a range check; onProgress later compares it with 0.
		RaceState.getInstance().lapIndex = index;
		
		final org.andengine.c.a.m slideIn = new org.andengine.c.a.m(1, 800, 0f, org.andengine.e.h.a.a.a());
		// Needs rootLayer, so buildScene must have run before the first selectItem.
		this.rootLayer.a(slideIn);
	}

	@Override
	public final void a()
	{
		// Same teardown order as the other overlays: z(), S() and a() on each listed entity,
		// clearing the list, S() on the scene, then the parent a().
		this.z();

		for(int i = 0; i < this.entities.size(); i++)
		{
			this.entities.get(i).S();
			this.entities.get(i).a();
		}

		this.entities.clear();
		this.S();

		super.a();
	}
}
