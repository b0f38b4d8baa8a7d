// Engine stand-in: create-resources callback.
package org.andengine.ui.a;

public interface a_2 {
    void a();
}
