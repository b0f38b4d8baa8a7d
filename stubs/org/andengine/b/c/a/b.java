// Engine stand-in: resolution policy that fills the frame.
package org.andengine.b.c.a;

public class b implements a {
}
