/*
 * Social link at (1080, 735). When the event's f() check passes it plays the click sound and first
 * tries a VIEW intent with the app's own URI scheme. If building or starting that intent throws, a
 * second VIEW intent on the web profile is tried instead.
 */
package com.bellanor.farmracer.menu;

import android.content.Intent;
import android.net.Uri;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

final class TwitterButton extends org.andengine.c.f.a_2
{
  final MainMenuScene mainMenu;
  
  TwitterButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(1080.0F, 735.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl)
  {
    if (paramAnalogOnScreenControl.f())
    {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      try {
        // A device without an app for this scheme throws an ActivityNotFoundException from
        // startActivity, which sends control to the fallback below.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=examplestudio"));
        GameContext.getInstance().activity.startActivity(intent);
      } catch (Exception e) {
        // No Twitter app installed, open the web profile instead
        try {
          Intent localIntent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/examplestudio"));
          GameContext.getInstance().activity.startActivity(localIntent1);
        } catch (Exception ex) {
          // If the web fallback also fails, the exception is only printed and the method still
          // returns true.
          ex.printStackTrace();
        }
      }
    }
    return true;
  }
}
