// Engine stand-in: vertex-buffer-object manager (nothing is uploaded; passed to every drawable).
package org.andengine.opengl.d;

public class e {
}
