package com.quavatia.app.project.base.model.bean;

/**
 * Counts of one module's items by score level. Not an entity: it is built from query counts and
 * never stored.
 */
public class ScoreTotal {

    private int notLearned;
    private int levelHigh;
    private int levelMiddle;
    private int levelLow;

    public ScoreTotal(int notLearned, int levelHigh, int levelMiddle, int levelLow) {
        this.notLearned = notLearned;
        this.levelHigh = levelHigh;
        this.levelMiddle = levelMiddle;
        this.levelLow = levelLow;
    }

    public int getNotLearned() {
        return notLearned;
    }

    public int getLevelHigh() {
        return levelHigh;
    }

    public int getLevelMiddle() {
        return levelMiddle;
    }

    public int getLevelLow() {
        return levelLow;
    }
}
