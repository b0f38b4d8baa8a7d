// Engine stand-in: sequence modifier (runs its modifiers one after another).
package org.andengine.c.a;

public class q extends i {
    private final i[] steps;
    private int current;

    public q(i... steps) {
        super(0, 0, 0, null, null);
        this.steps = steps;
    }

    @Override
    public float step(float seconds, org.andengine.c.a_2 entity) {
        while (current < steps.length) {
            seconds = steps[current].step(seconds, entity);
            if (!steps[current].isFinished()) {
                return 0;
            }
            current++;
        }
        return super.step(seconds, entity);
    }

    @Override
    public void b() {
        super.b();
        current = 0;
        for (i step : steps) {
            step.b();
        }
    }
}
