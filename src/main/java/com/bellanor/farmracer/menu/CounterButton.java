/*
 * A tappable two-digit text at x 20 that advances the menu's shared counterValue each time the
 * event's f() check passes. It then rewrites its own text and posts a CounterRunnable to the
 * activity.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;

import org.andengine.c.g.b_2;

final class CounterButton extends b_2 {
  final MainMenuScene mainMenu;
  
  CounterButton(MainMenuScene paramCreditsScene, float paramFloat, org.andengine.opengl.a.e paramFont, CharSequence paramCharSequence, org.andengine.opengl.d.e paramVertexBufferObjectManager)
  {
    super(20.0F, paramFloat, paramFont, paramCharSequence, 2, paramVertexBufferObjectManager);
    mainMenu = paramCreditsScene;
  }
  
  @Override
  public final boolean a(org.andengine.input.a.a_2 paramAnalogOnScreenControl) {
    if (paramAnalogOnScreenControl.f()) {
      // Values run from 0 through 10: one step past 10, e.g. 10 + 1 = 11, resets to 0.
      // disposeScene stores the value under minigamecounter.
      mainMenu.counterValue += 1;
      if (mainMenu.counterValue > 10) {
        mainMenu.counterValue = 0;
      }
      // %02d pads to two digits, so 7 shows as "07" and 10 as "10".
      a(String.format("%02d", new Object[] { Integer.valueOf(mainMenu.counterValue) }));
      GameContext.getInstance().activity.a(new CounterRunnable(this));
    }
    return true;
  }
}
