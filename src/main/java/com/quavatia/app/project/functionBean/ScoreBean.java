/*
 * Plain holder for one string field, exposed through a getter and a setter.
 */
package com.quavatia.app.project.functionBean;

public class ScoreBean {
    String pakegename;

    public String getPakegename() {
        return pakegename;
    }

    public void setPakegename(String pakegename) {
        this.pakegename = pakegename;
    }
}
