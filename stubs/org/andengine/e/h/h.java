// Engine stand-in: modifier type (what modifier listeners are handed when a modifier finishes).
package org.andengine.e.h;

public interface h {
}
