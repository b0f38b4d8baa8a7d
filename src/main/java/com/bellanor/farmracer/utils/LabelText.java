/*
 * Keeps a shadow and a text in step. Both are built with the same font, label, alignment and
 * character limit, and the string setter writes to both. Colour is set separately for each part.
 */
package com.bellanor.farmracer.utils;

import org.andengine.opengl.a.a_2;

/**
 * A text with a shadow: two AlignedText children, the shadow offset down and right by
 * shadowOffset behind the text. The label is positioned, scaled, rotated and shown as a whole.
 */
public class LabelText extends org.andengine.c.a_2 {

	public final AlignedText shadow;
	public final AlignedText text;

	public LabelText(float x, float y, float shadowOffset, a_2 font, CharSequence label, int align, int maxChars) {
		super(x, y);
		// Offset on both axes inside the label, so with shadowOffset 3 the shadow sits at (3, 3)
		// and the text at (0, 0).
		shadow = new AlignedText(shadowOffset, shadowOffset, font, label, align, maxChars);
		text = new AlignedText(0, 0, font, label, align, maxChars);
		a_(shadow);
		a_(text);
	}

	/** Shows the shadow (it is shown from the start). */
	public void d() {
		shadow.b(true);
	}

	/** Sets the text of both parts. */
	public void a(String label) {
		shadow.setText(label);
		text.setText(label);
	}

	/** Text colour. */
	public void a(float r, float g, float b) {
		text.b(r, g, b);
	}

	/** Shadow colour. */
	public void a(float r, float g, float b, float alpha) {
		shadow.b(r, g, b, alpha);
	}
}
