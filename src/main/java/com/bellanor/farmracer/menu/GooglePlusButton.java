/*
 * Social link at (1150, 735). When the event's f() check passes it plays the click sound and
 * starts a VIEW intent on a profile page. Building and starting the intent share one try block, so
 * a failure, such as no app able to open the address, is only printed and the menu keeps running.
 */
package com.bellanor.farmracer.menu;

import android.content.Intent;
import android.net.Uri;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

final class GooglePlusButton extends org.andengine.c.f.a_2
{
  final MainMenuScene mainMenu;
  
  GooglePlusButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(1150.0F, 735.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl)
  {
    if (paramAnalogOnScreenControl.f())
    {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      try {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://plus.google.com/000000000000000000000/posts"));
        GameContext.getInstance().activity.startActivity(intent);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return true;
  }
}
