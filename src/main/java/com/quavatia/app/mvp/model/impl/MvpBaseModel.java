/*
 * Base model implementing MvpModel that keeps the Context passed to its constructor in a private
 * field.
 */
package com.quavatia.app.mvp.model.impl;

import android.content.Context;

import com.quavatia.app.mvp.model.MvpModel;

public class MvpBaseModel implements MvpModel {

    private Context context;

    public MvpBaseModel(Context context) {
        this.context = context;
    }

}
