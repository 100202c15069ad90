/*
 * Marker view for the type-selection screen, adding nothing to BaseView.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.view.BaseView;

public interface SelectTypeView extends BaseView {
}
