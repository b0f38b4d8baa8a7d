package com.bellanor.farmracer.dialogs;

import org.andengine.c.f.a_2;

/**
 * Button at a fixed position that reports its index to the dialog's listener.
 */
public final class OptionButton extends a_2 {
	
	final UpgradeDialog dialog;
	final int index;

	/**
	 * Placed at (300, 180), the height addOptionLabelButton also uses. index is passed unchanged
	 * to the dialog's listener, which may be null.
	 */
	public OptionButton(UpgradeDialog dialog, org.andengine.opengl.c.d.b region, 
						org.andengine.opengl.d.e vbom, int index) {
		super(300.0f, 180.0f, region, vbom);
		
		this.dialog = dialog;
		this.index = index;
	}
	
	@Override
	public final boolean a(final org.andengine.input.a.a_2 event) {					
		if (event.f()) {
			if (dialog.listener != null) {
				dialog.listener.onProgress(index);
			}
		}	
		return true;
	}
}
