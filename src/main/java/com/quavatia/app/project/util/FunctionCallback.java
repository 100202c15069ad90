/*
 * One-method callback whose caller passes the package name to rate.
 */
package com.quavatia.app.project.util;

public interface FunctionCallback{
    //跳转至商店评分
    void goMartToScore(String pkgName);
}
