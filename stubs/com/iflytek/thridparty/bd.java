package com.iflytek.thridparty;

/**
 * Stand-in for the iFlytek MSC jar's internal type bd, which bi.java implements: just the method
 * that bi.java's own text overrides.
 */
interface bd {

    void a(String name, int value);
}
