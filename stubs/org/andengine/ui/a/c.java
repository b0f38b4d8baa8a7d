// Engine stand-in: populate-scene callback.
package org.andengine.ui.a;

public interface c {
    void a();
}
