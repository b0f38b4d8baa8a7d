// Engine stand-in: parallel modifier (runs its modifiers together; finishes when all have finished).
package org.andengine.c.a;

public class n extends i {
    private final i[] modifiers;

    public n(i... modifiers) {
        super(0, 0, 0, null, null);
        this.modifiers = modifiers;
    }

    @Override
    public float step(float seconds, org.andengine.c.a_2 entity) {
        float left = seconds;
        for (i modifier : modifiers) {
            if (!modifier.isFinished()) {
                left = Math.min(left, modifier.step(seconds, entity));
            }
        }
        for (i modifier : modifiers) {
            if (!modifier.isFinished()) {
                return 0;
            }
        }
        return super.step(left, entity);
    }

    @Override
    public void b() {
        super.b();
        for (i modifier : modifiers) {
            modifier.b();
        }
    }
}
