/*
 * Board at (640, 410), labelled EXIT by MainMenuScene and only built on API 19 or later. When the
 * event's f() check passes it plays the click sound and opens the scene's confirmDialog through
 * runTask with 0, the same path the back key takes.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.ResourceManager;

final class ShopButton extends org.andengine.c.f.a_2 {
  final MainMenuScene mainMenu;
  
  ShopButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(640.0F, 410.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl) {
    if (paramAnalogOnScreenControl.f()) {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      mainMenu.runTask(mainMenu.confirmDialog, 0);
    }
    return true;
  }
}
