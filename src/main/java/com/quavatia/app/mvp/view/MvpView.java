package com.quavatia.app.mvp.view;

/**
 * 方法描述：View层
 */

public interface MvpView {

}
