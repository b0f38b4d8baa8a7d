/*
 * Board at (400, 590) that MainMenuScene passes to a(...) only once minigameunlocked is set. When
 * the event's f() check passes it invalidates RaceState and plays the click sound. It then records
 * scene 12 as the next scene before switching to scene 5.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.RaceState;

final class LeaderboardButton extends org.andengine.c.f.a_2 {
  final MainMenuScene mainMenu;
  
  LeaderboardButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(400.0F, 590.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl) {
    if (paramAnalogOnScreenControl.f()) {
      RaceState.getInstance().invalidate();
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      // PlayButton uses the same order, setNextScene followed by setScene(5), when its target
      // scene is not yet loaded.
      GameContext.getInstance().setNextScene(12);
      GameContext.getInstance().setScene(5);
    }
    return true;
  }
}
