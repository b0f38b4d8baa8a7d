// Engine stand-in: audio options, a = music, b = sound (the engine always makes both managers).
package org.andengine.b.c;

public class AudioOptions {
    public final Option a = new Option();
    public final Option b = new Option();
}
