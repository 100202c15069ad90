/*
 * Marker view contract for the PK screen, adding nothing to BaseView.
 */
package com.quavatia.app.project.pk.view;

import com.quavatia.app.project.base.view.BaseView;

public interface PkView extends BaseView {

}
