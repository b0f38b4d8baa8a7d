/*
 * Play board at (24, 500). When the event's f() check passes it plays the click sound, sets
 * RaceState.counter to 1 and picks a route. The first press, while notfirstplay is unset, sets
 * stage 0, queues scene 2 behind scene 5 and saves notfirstplay. Later presses go straight to
 * scene 3 if ResourceManager reports it loaded, and otherwise queue scene 3 behind scene 5.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.RaceState;

final class PlayButton extends org.andengine.c.f.a_2
{
  final MainMenuScene mainMenu;
  
  PlayButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(24.0F, 500.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl)
  {
    if (paramAnalogOnScreenControl.f())
    {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      RaceState.getInstance().counter = 1;
      if (!Preferences.getInstance().getBoolean("notfirstplay")) {
        RaceState.getInstance().setStage(0);
        GameContext.getInstance().setNextScene(2);
        GameContext.getInstance().setScene(5);
        // Because the flag is saved here, only the very first press ever takes the stage-0 path.
        Preferences.getInstance().setBoolean("notfirstplay", true);
      }
      else if (!ResourceManager.getInstance().isSceneLoaded(3)) {
        GameContext.getInstance().setNextScene(3);
        GameContext.getInstance().setScene(5);
      } else {
        GameContext.getInstance().setScene(3);
      }
    }
    return true;
  }
}
