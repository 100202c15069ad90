package com.iflytek.thridparty;

/**
 * Stand-in for the iFlytek MSC jar's internal class bf, which bi.java calls: just the static
 * method that bi.java's own text names. It does nothing.
 */
final class bf {

    private bf() {
    }

    static void access$3100(bf bridge, String name, int value) {
    }
}
