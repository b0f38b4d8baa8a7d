package com.bellanor.farmracer.dialogs;

/**
 * Overlay base; selectItem may be called again on the same instance to show a different item.
 */
public abstract class OverlayScene extends org.andengine.b.a.a.a {
	
	/**
	 * Shows the given item in this overlay.
	 */
	public abstract void selectItem(int index);
	
}
