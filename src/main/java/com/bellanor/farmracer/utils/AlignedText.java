/*
 * Keeps a text object pinned to an anchor point. The constructor stores the anchor and alignment
 * and places the text. setText places it again from the same anchor after every change, so the
 * anchor stays fixed rather than the left edge.
 */
package com.bellanor.farmracer.utils;

import com.bellanor.farmracer.accomplishments.GameContext;

import org.andengine.c.g.b_2;
import org.andengine.opengl.a.a_2;

public final class AlignedText extends b_2 {
    int alignment;
    float anchorX;
    public float anchorY;

    public AlignedText(float a, float b, a_2 font, CharSequence text, int alignment, int m) {
        super(a, b, font, text, m, new org.andengine.c.g.c(alignment), GameContext.getInstance().activity.u());
        this.alignment = alignment;
        anchorX = a;
        anchorY = b;
        if (alignment == org.andengine.e.b_2.a) {
            i(0);
        } else if (alignment == org.andengine.e.b_2.c) {
            i(o());
        } else if (alignment == org.andengine.e.b_2.b) {
            i(o()/2f);
        }
        updatePosition();
    }

    /**
     * For alignment c, x is shifted left by o(); for b, by half of o(); otherwise it is not
     * shifted. For example, anchorX 400 with o() of 120 gives 280 for c and 340 for b.
     */
    private void updatePosition() {
        float length = o();
        float finX = anchorX;
        float finY = anchorY;
        if (alignment == org.andengine.e.b_2.b) finX = anchorX - length/2.0f;
        else if (alignment == org.andengine.e.b_2.c) finX = anchorX - length;
        g_(finX, finY);
    }

    public final void setText(String text) {
        super.a(text);
        updatePosition();
    }
}
