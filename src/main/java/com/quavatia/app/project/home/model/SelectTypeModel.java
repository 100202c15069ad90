/*
 * Adds no data access of its own and only passes the Context to BaseModel.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;

public class SelectTypeModel extends BaseModel {
    public SelectTypeModel(Context c) {
        super(c);
    }
}
