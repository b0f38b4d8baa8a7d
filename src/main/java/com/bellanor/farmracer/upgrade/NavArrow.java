package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.c.f.a_2;
import org.andengine.e.b_2;

/**
 * An arrow button labelled RACE, BACK or NEXT.
 *
 */
public class NavArrow extends a_2 {
    // kept so it can be detached and disposed in a()
    private final LabelText arrow;

    /**
     * Creates a new navigation button.
     * @param xPos . The x coordinate to place the button.
     * @param type . Which button this is: 0 is race, 3 is back (mirrored),
     * anything else is next.
     */
    public NavArrow(float xPos, int type) {
        // y is 608 for every type; only x varies.
        super(xPos, 608.0f,
                ResourceManager.getInstance().getRegion("UPGRADE_ARROW"),
                GameContext.getInstance().activity.u());

        // Only the final else branch keeps this default.
        String label = "NEXT";
        float fontscale = 0.45f;
        if (type == 0) {
            // race button
            label = "RACE";
            // Capacity 4 fits every label: RACE, BACK and NEXT are four characters each.
            arrow = new LabelText(90.0f, 45.0f, 2,
                    ResourceManager.getInstance().font,
                    label,
                    b_2.b,
                    4);
            arrow.a(0.8980392f, 0.20392157f, 0.20392157f);
            arrow.b_(fontscale);
            arrow.f(25.0f);
            a_(arrow);
            } else if (type == 3) {
            // back button, mirrored horizontally
            float w = J();
            g(-w);
            label = "BACK";
            arrow = new LabelText(90.0f, 45.0f, 2,
                    ResourceManager.getInstance().font,
                    label,
                    b_2.b,
                    4);
            arrow.a(0.8980392f, 0.20392157f, 0.20392157f);
            // The x factor is negated to match the mirrored arrow, so BACK is not drawn reversed;
            // the other branches use a uniform 0.45.
            arrow.d(-fontscale, fontscale);
            arrow.f(25.0f);
            a_(arrow);
        } else {
            arrow = new LabelText(90.0f, 45.0f, 2,
                    ResourceManager.getInstance().font,
                    label,
                    b_2.b,
                    4);
            arrow.a(0.8980392f, 0.20392157f, 0.20392157f);
            arrow.b_(fontscale);
            arrow.f(25.0f);
            a_(arrow);
        }
    }


    @Override
    public final void a() {
        arrow.S();
        arrow.a();
        super.a();
    }
}
