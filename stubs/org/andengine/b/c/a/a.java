// Engine stand-in: resolution policy (how the render view is sized in its frame).
package org.andengine.b.c.a;

public interface a {
}
