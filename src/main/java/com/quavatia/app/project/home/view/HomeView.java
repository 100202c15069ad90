/*
 * Marker view for the home screen, adding no methods to BaseView.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.view.BaseView;

public interface HomeView extends BaseView {
}
