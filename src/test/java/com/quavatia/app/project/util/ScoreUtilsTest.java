/*
 * Pins both getEvaluationScore overloads. The string one gives a 0 to 100 similarity from edit
 * distance. The double one maps a mark to grade 1, 2 or 3.
 */
package com.quavatia.app.project.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreUtilsTest {

    @Test
    public void similarityIsEditDistanceOverTheLongerText() {
        assertEquals(100, ScoreUtils.getEvaluationScore("apple", "apple"));
        // kitten -> sitting: 3 edits over 7 chars.
        assertEquals(57, ScoreUtils.getEvaluationScore("kitten", "sitting"));
        assertEquals(0, ScoreUtils.getEvaluationScore("apple", ""));
        // Nothing against nothing is NaN, which rounds to 0.
        assertEquals(0, ScoreUtils.getEvaluationScore("", ""));
    }

    @Test
    public void gradeOfAMark() {
        // Grade 1 from 60 up, grade 2 down to 39.5, grade 3 below that.
        assertEquals(1, ScoreUtils.getEvaluationScore(100.0));
        assertEquals(1, ScoreUtils.getEvaluationScore(60.0));
        assertEquals(2, ScoreUtils.getEvaluationScore(59.0));
        assertEquals(2, ScoreUtils.getEvaluationScore(41.0));
        assertEquals(2, ScoreUtils.getEvaluationScore(40.0));
        assertEquals(2, ScoreUtils.getEvaluationScore(39.5));
        assertEquals(3, ScoreUtils.getEvaluationScore(39.0));
        // NaN expects the lowest grade, 3.
        assertEquals(3, ScoreUtils.getEvaluationScore(Double.NaN));
    }
}
