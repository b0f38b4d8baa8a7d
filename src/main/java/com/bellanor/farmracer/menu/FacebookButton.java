/*
 * Social link at (1215, 735). When the event's f() check passes it plays the click sound and
 * builds a share intent through ShareHelper from the package manager and a page address. If that
 * throws, it falls back to a plain VIEW intent on a web page, then starts whichever intent it
 * obtained.
 */
package com.bellanor.farmracer.menu;

import android.content.Intent;
import android.net.Uri;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.ShareHelper;

final class FacebookButton extends org.andengine.c.f.a_2
{
  final MainMenuScene mainMenu;
  
  FacebookButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(1215.0F, 735.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl)
  {
    if (paramAnalogOnScreenControl.f())
    {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      Intent intent;
      try
      {
        intent = ShareHelper.createShareIntent(GameContext.getInstance().activity.getPackageManager(), "https://www.facebook.com/ExampleStudio");
      }
      catch (Exception e)
      {
        // Fall back to the plain web page
        try
        {
          intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com/pages/ExampleStudio/000000000000000?v=feed"));
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
          // If even the fallback intent cannot be built, the method returns here, so startActivity
          // is never reached without an intent.
          return true;
        }
      }
      try
      {
        // A failing launch, for example an ActivityNotFoundException when no app handles the
        // intent, is only printed and the menu stays on screen.
        GameContext.getInstance().activity.startActivity(intent);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return true;
  }
}
