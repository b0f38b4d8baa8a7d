// Engine stand-in: texture-pack parse exception.
package org.andengine.e.j.a;

public class a extends Exception {
    public a(String message, Throwable cause) {
        super(message, cause);
    }
}
