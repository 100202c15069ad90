/*
 * Keeps the app's saved flags and learning progress as static getters and setters over one private
 * SharedPreferences file named by Constants.APP. Each setter writes a single key with apply(), and
 * its getter reads that key with a fixed default that is returned while nothing has been saved.
 * Study and review progress use parallel groups of keys (score book, book, unit or module, list
 * position), so each can be resumed without touching the other.
 */
package com.quavatia.app.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavatia.app.project.app.App;
import com.quavatia.app.project.app.Constants;

public class SPUtils {

    /** 获取Sp实例 */
    private static SharedPreferences getAppSp() {
        // The preferences are looked up through the App singleton on every call, so
        // App.getInstance() must be ready before any accessor runs.
        return App.getInstance().getSharedPreferences(Constants.APP, Context.MODE_PRIVATE);
    }

    /** 标识App是否是第一次启动 */
    public static void setNotFirstStart() {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value. The key is absent until this runs,
        // so isFirstStart returns false before this call and true after it.
        getAppSp().edit().putBoolean("first_start", true).apply();
    }
    public static boolean isFirstStart() {
        return getAppSp().getBoolean("first_start", false);
    }

    /** 标识是否给App评分 */
    public static void setScore(boolean isScore) {
        getAppSp().edit().putBoolean("score", isScore).apply();
    }
    public static boolean isScore() {
        return getAppSp().getBoolean("score", false);
    }

    /** 用于保存用户id信息 */
    public static void setUserId(long userId) {
        getAppSp().edit().putLong("user_id", userId).apply();
    }
    public static long getUserId() {
        return getAppSp().getLong("user_id", -1);
    }

    /** 已学习过的单词本id */
    public static void setStudyScoreBookId(long bookId) {
        // Each key must be read with the same type it was written with, because SharedPreferences
        // throws ClassCastException when, for example, getLong finds a stored int.
        getAppSp().edit().putLong("study_score_book_id", bookId).apply();
    }
    public static long getStudyScoreBookId() {
        return getAppSp().getLong("study_score_book_id", 1);
    }

    /** 正在学习单词本id，表明上次的学习进度在该单词本内 */
    public static void setStudyBookId(long bookId) {
        getAppSp().edit().putLong("study_book_id", bookId).apply();
    }
    public static long getStudyBookId() {
        return getAppSp().getLong("study_book_id", 1);
    }

    public static void setStudyUnitId(long unitId) {
        getAppSp().edit().putLong("study_unit_id", unitId).apply();
    }
    public static long getStudyUintId() {
        // Reads the same "study_unit_id" key that setStudyUnitId writes, falling back to 1.
        return getAppSp().getLong("study_unit_id", 1);
    }

    public static void setStudyModuleId(int moduleId) {
        getAppSp().edit().putInt("study_module_id", moduleId).apply();
    }
    public static int getStudyModuleId() {
        return getAppSp().getInt("study_module_id", 0);
    }

    public static void setReviewScoreBookId(long bookId) {
        getAppSp().edit().putLong("review_score_book_id", bookId).apply();
    }
    public static long getReviewScoreBookId() {
        return getAppSp().getLong("review_score_book_id", 1);
    }

    public static void setReviewBookId(long bookId) {
        getAppSp().edit().putLong("review_book_id", bookId).apply();
    }
    public static long getReviewBookId() {
        return getAppSp().getLong("review_book_id", 1);
    }

    public static void setReviewModuleId(int moduleId) {
        getAppSp().edit().putInt("review_module_id", moduleId).apply();
    }
    public static int getReviewModuleId() {
        return getAppSp().getInt("review_module_id", 0);
    }

    public static void setStudyLocation(int position) {
        getAppSp().edit().putInt("study_location", position).apply();
    }
    public static int getStudyLocation() {
        // Gives -1 while no position has been saved, the same default that getUserId and
        // getReviewLocation use.
        return getAppSp().getInt("study_location", -1);
    }

    public static int getReviewLocation() {
        return getAppSp().getInt("review_location", -1);
    }
    public static void setReviewLocation(int position) {
        getAppSp().edit().putInt("review_location", position).apply();
    }
}
