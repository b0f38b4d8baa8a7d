/*
 * Holds one constant array of 47 strings that other code reads by position; as an interface field
 * it is implicitly public, static and final.
 */
package com.bellanor.farmracer;

/**
 * Static tables used by the game.
 */
public interface EncodedKeyList {
    /**
     * Every entry is an 18-character string, laid out as a block of 35 followed by
     * blank-line-separated groups of 5, 4 and 3; the gaps change only the layout, not the
     * indexing, so index 35 is the first entry of the group of five. Only the array reference is
     * final, so its elements can still be reassigned.
     */
    String[] keys = new String[] {
            "CgkIndqIoJoLEAIQBA", "CgkIndqIoJoLEAIQBQ", "CgkIndqIoJoLEAIQBg",
            "CgkIndqIoJoLEAIQBw", "CgkIndqIoJoLEAIQCA", "CgkIndqIoJoLEAIQCQ",
            "CgkIndqIoJoLEAIQCg", "CgkIndqIoJoLEAIQCw", "CgkIndqIoJoLEAIQDA",
            "CgkIndqIoJoLEAIQDQ", "CgkIndqIoJoLEAIQDg", "CgkIndqIoJoLEAIQDw",
            "CgkIndqIoJoLEAIQEA", "CgkIndqIoJoLEAIQEQ", "CgkIndqIoJoLEAIQEg",
            "CgkIndqIoJoLEAIQEw", "CgkIndqIoJoLEAIQFA", "CgkIndqIoJoLEAIQFQ",
            "CgkIndqIoJoLEAIQFg", "CgkIndqIoJoLEAIQFw", "CgkIndqIoJoLEAIQGA",
            "CgkIndqIoJoLEAIQGQ", "CgkIndqIoJoLEAIQGg", "CgkIndqIoJoLEAIQGw",
            "CgkIndqIoJoLEAIQHA", "CgkIndqIoJoLEAIQHQ", "CgkIndqIoJoLEAIQHg",
            "CgkIndqIoJoLEAIQHw", "CgkIndqIoJoLEAIQIA", "CgkIndqIoJoLEAIQIQ",
            "CgkIndqIoJoLEAIQIg", "CgkIndqIoJoLEAIQIw", "CgkIndqIoJoLEAIQJA",
            "CgkIndqIoJoLEAIQJQ", "CgkIndqIoJoLEAIQJg",

            "CgkIndqIoJoLEAIQPg",
            "CgkIndqIoJoLEAIQPw",
            "CgkIndqIoJoLEAIQQA",
            "CgkIndqIoJoLEAIQQQ",
            "CgkIndqIoJoLEAIQQw",

            "CgkIndqIoJoLEAIQRA",
            "CgkIndqIoJoLEAIQRQ",
            "CgkIndqIoJoLEAIQRg",
            "CgkIndqIoJoLEAIQRw",

            "CgkIndqIoJoLEAIQSA",
            "CgkIndqIoJoLEAIQSQ",
            "CgkIndqIoJoLEAIQSg"
    };
}
