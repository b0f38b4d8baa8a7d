/*
 * Holds one public constant array of 28 strings in the same 18-character form as
 * EncodedKeyList.keys.
 */
package com.bellanor.farmracer;

/**
 * Static tables used by the game.
 */
public final class EncodedKeyTable {
    /**
     * None of these strings also appears in EncodedKeyList.keys, so the two arrays together hold
     * 75 distinct entries; final fixes only the reference, not the elements.
     */
    public static final String[] keys = new String[] {
            "CgkIndqIoJoLEAIQJw", "CgkIndqIoJoLEAIQKA", "CgkIndqIoJoLEAIQKQ",
            "CgkIndqIoJoLEAIQKg", "CgkIndqIoJoLEAIQKw", "CgkIndqIoJoLEAIQLA",
            "CgkIndqIoJoLEAIQLQ", "CgkIndqIoJoLEAIQLg", "CgkIndqIoJoLEAIQLw",
            "CgkIndqIoJoLEAIQMA", "CgkIndqIoJoLEAIQMQ", "CgkIndqIoJoLEAIQMg",
            "CgkIndqIoJoLEAIQMw", "CgkIndqIoJoLEAIQNA", "CgkIndqIoJoLEAIQNQ",
            "CgkIndqIoJoLEAIQNg", "CgkIndqIoJoLEAIQNw", "CgkIndqIoJoLEAIQOg",
            "CgkIndqIoJoLEAIQOw", "CgkIndqIoJoLEAIQPA", "CgkIndqIoJoLEAIQQg",
            "CgkIndqIoJoLEAIQSw", "CgkIndqIoJoLEAIQTA", "CgkIndqIoJoLEAIQTQ",
            "CgkIndqIoJoLEAIQTg", "CgkIndqIoJoLEAIQUA", "CgkIndqIoJoLEAIQUQ",
            "CgkIndqIoJoLEAIQUg"
    };
}
