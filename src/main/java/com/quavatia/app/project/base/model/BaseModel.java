package com.quavatia.app.project.base.model;

import android.content.Context;

import com.quavatia.app.mvp.model.impl.MvpBaseModel;

/**
 * Base of the app's models. The models reach the database through GreenDaoHelper's static
 * session, so nothing beyond the context is kept here.
 */
public class BaseModel extends MvpBaseModel {

    public BaseModel(Context context) {
        super(context);
    }
}
