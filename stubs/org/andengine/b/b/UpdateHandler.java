// Engine stand-in: update handler ticked once per frame by the entity or scene it is registered on.
package org.andengine.b.b;

public interface UpdateHandler {
    void tick(float secondsElapsed);
}
