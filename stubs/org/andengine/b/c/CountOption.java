// Engine stand-in: a counted engine option b (written by the game, read by nobody).
package org.andengine.b.c;

public class CountOption {
    public int b;
}
