/*
 * Handles the achievements board of the main menu, placed at (450, 590). When the event's f()
 * check passes it plays the menu's shared click sound. If no player is signed in, it asks the
 * activity to reconnect, but only when checkPlayServices returns true. If a player is signed in,
 * it starts the intent built from the activity's API client and waits for a result.
 */
package com.bellanor.farmracer.menu;

import android.content.Intent;

import com.bellanor.farmracer.FarmRacerActivity;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

final class AchievementsButton extends org.andengine.c.f.a_2 {
  final MainMenuScene mainMenu;
  
  AchievementsButton(MainMenuScene paramCreditsScene, org.andengine.opengl.c.d.b paramTextureRegion, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(450.0F, 590.0F, paramTextureRegion, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl) {
    if (paramAnalogOnScreenControl.f()) {
      ResourceManager.getInstance().playSound(mainMenu.clickSound);
      // Both the outer not-signed-in branch and the inner isSignedIn check end in reconnectOnUi,
      // so a sign-in retry only happens after checkPlayServices agrees.
      FarmRacerActivity activity; if (!GameContext.getInstance().activity.isSignedIn()) {
        if (GameContext.getInstance().activity.checkPlayServices()) {
          GameContext.getInstance().activity.reconnectOnUi();
        }
      } else {
        activity = GameContext.getInstance().activity;
        if (activity.isSignedIn()) {
          Intent intent = com.google.android.gms.games.a_2.h.a(GameContext.getInstance().activity.getApiClient());
          // 5001 is the request code the activity receives back in its result callback for this
          // launch.
          GameContext.getInstance().activity.startActivityForResult(intent, 5001);
        } else if (activity.checkPlayServices()) {
          activity.reconnectOnUi();
        }
      }
    }
    // Returns true whether or not f() passed, as every button in this package does.
    return true;
  }
}
