/*
 * Runnable that CounterButton hands to the activity; when run, it calls c() on the menu's
 * counterText and then passes it a new a(1, 0, …) object.
 */
package com.bellanor.farmracer.menu;

import org.andengine.c.a.a;

final class CounterRunnable implements Runnable {
  private final CounterButton counterButton;
  
  CounterRunnable(CounterButton paramCounterButton) { counterButton = paramCounterButton; }

  @Override
  public final void run() {
    counterButton.mainMenu.counterText.c();
    counterButton.mainMenu.counterText.a(new a(1.0F, 0.0F, org.andengine.e.h.a.c.a()));
  }
}
