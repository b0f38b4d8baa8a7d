// Engine stand-in: one engine option, an on/off flag a and a flag b (written by the game, read by nobody).
package org.andengine.b.c;

public class Option {
    public boolean a;
    public boolean b;
}
