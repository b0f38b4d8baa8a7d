// Engine stand-in: decorator shape (fill the whole source rectangle).
package org.andengine.opengl.c.a.a.a.a.a;

public class b {
}
