/*
 * Settings board placed at the coordinates MainMenuScene passes in, which move by -50/-10 on
 * background 5. When the event's f() check passes it plays the shared click sound and switches
 * GameContext to scene 8; it always returns true.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

final class SettingsButton extends org.andengine.c.f.a_2 {
  final MainMenuScene mainMenu;
  
  SettingsButton(MainMenuScene paramSettingsScene, float paramFloat1, float paramFloat2, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(paramFloat1, paramFloat2, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramSettingsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl)
  {
    if (paramAnalogOnScreenControl.f()) {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      GameContext.getInstance().setScene(8);
    }
    
    return true;
  }
}
