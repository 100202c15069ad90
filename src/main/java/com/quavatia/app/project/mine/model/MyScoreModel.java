/*
 * Holds no queries of its own; it only passes the Context to BaseModel.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;

public class MyScoreModel extends BaseModel {
    public MyScoreModel(Context context) {
        super(context);
    }
}
