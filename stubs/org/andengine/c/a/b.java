// Engine stand-in: colour modifier (from/to pairs of red, green, blue; no duration is given: 0.2 s).
package org.andengine.c.a;

public class b extends i {
    private final float fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

    public b(float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue, org.andengine.e.h.a.Ease ease) {
        super(0.2f, 0, 1, null, ease);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float t) {
        entity.b(fromRed + (toRed - fromRed) * t, fromGreen + (toGreen - fromGreen) * t, fromBlue + (toBlue - fromBlue) * t);
    }
}
