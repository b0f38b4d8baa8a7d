/*
 * Sign-in badge at (5, 728): when the event's f() check passes and checkPlayServices returns true,
 * it asks the activity to reconnectOnUi. It plays no click sound, and MainMenuScene moves it with
 * c(-160) or c(5) depending on sign-in state.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;

final class SignInButton extends org.andengine.c.f.a_2 {
  final MainMenuScene mainMenu;
  
  SignInButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(5.0F, 728.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl)
  {
    if ((paramAnalogOnScreenControl.f()) && (GameContext.getInstance().activity.checkPlayServices())) {
      GameContext.getInstance().activity.reconnectOnUi();
    }
    return true;
  }
}
