// Engine stand-in: resolution policy that keeps the camera's ratio.
package org.andengine.b.c.a;

public class d implements a {
}
