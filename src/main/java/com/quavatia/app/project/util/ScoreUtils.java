/*
 * Scores practice answers. A numeric mark maps to one of three Constants.Score levels, two strings
 * get a 0–100 similarity score, and single words are checked for an exact match.
 * getEvaluationScore(String, String) rounds the ratio from getSimilarityRatio, and that ratio
 * divides the edit distance from compare by the longer length.
 */
package com.quavatia.app.project.util;

import com.quavatia.app.project.app.Constants;

public class ScoreUtils {

    /**
     * These thresholds are read only by getEvaluationScore(double).
     */
    public static final double SCORE_LOW = 39;
    public static final double SCORE_HIGHT = 60;

        /**
         * 计算两字符串的编辑距离
         */
        private static int compare(String str, String target) {
            // d[i][j] holds the fewest single-char inserts, deletes or substitutions that turn the
            // first i chars of str into the first j chars of target. Chars are compared exactly,
            // so case matters. For example, "cat" to "cut" ends with d[3][3] = 1.
            int d[][]; // 矩阵
            int n = str.length();
            int m = target.length();
            int i; // 遍历str的
            int j; // 遍历target的
            char ch1; // str的
            char ch2; // target的
            int temp; // 记录相同字符,在某个矩阵位置值的增量,不是0就是1
            if (n == 0) {
                return m;
            }
            if (m == 0) {
                return n;
            }
            d = new int[n + 1][m + 1];
            for (i = 0; i <= n; i++) { // 初始化第一列
                d[i][0] = i;
            }
            for (j = 0; j <= m; j++) { // 初始化第一行
                d[0][j] = j;
            }
            for (i = 1; i <= n; i++) { // 遍历str
                ch1 = str.charAt(i - 1);
                // 去匹配target
                for (j = 1; j <= m; j++) {
                    ch2 = target.charAt(j - 1);
                    if (ch1 == ch2) {
                        temp = 0;
                    } else {
                        temp = 1;
                    }
                    // 左边+1,上边+1, 左上角+temp取最小
                    d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + temp);
                }
            }
            System.out.println("d[n][m]是" + d[n][m]);
            return d[n][m];
        }
        private static int min(int one, int two, int three) {
            // The smaller of one and two is first stored in one, and that value is then compared
            // with three.
            return (one = one < two ? one : two) < three ? one : three;
        }
        /**
         * 获取两字符串的相似度 
         */
        public static float getSimilarityRatio(String str, String target) {
            System.out.println((str.length() + "-----" + target.length()));
            // "cat" against "cut" gives 1 - 1/3 ≈ 0.667. Two empty strings give a float 0/0, so
            // the result is NaN.
            return 1 - (float) compare(str, target) / Math.max(str.length(), target.length());
        }

    /**
     * 获取评测成绩
     */
    public static int getEvaluationScore(final double mark){
        // A smaller result means a better grade: NaN or a mark up to 39 gives 3, a mark above 39
        // and below 60 gives 2, and a mark of 60 or more gives 1.
        if (mark > SCORE_LOW){
            if (mark < SCORE_HIGHT){
                return Constants.Score.LEVEL_MIDDLE;
            }else {
                return Constants.Score.LEVEL_HIGH;
            }
        }else {
            return Constants.Score.LEVEL_LOW;
        }
    }

    /**
     * 得到评测成绩
     */
    public static int getEvaluationScore(final String str,final String target){
        float mark = getSimilarityRatio(str,target);
        // The ratio becomes a whole percent, so 0.667 rounds to 67. A NaN ratio rounds to 0.
        int score = Math.round(mark*100);
        return score;
    }

    public static int getWordScore(String str,String target){
        // The comparison is exact and case-sensitive, with no partial credit.
        if (str.equals(target)){
            return Constants.Score.LEVEL_HIGH;
        }
        return Constants.Score.LEVEL_LOW;
    }
}
