/*
 * Model for phone validation that only hands the context to BaseModel and defines no queries.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;

public class ValidatePhoneModel extends BaseModel {

    public ValidatePhoneModel(Context context) {
        super(context);
    }

}
