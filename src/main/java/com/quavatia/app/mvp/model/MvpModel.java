/*
 * Empty marker interface that model classes such as MvpBaseModel implement.
 */
package com.quavatia.app.mvp.model;

public interface MvpModel {


}
