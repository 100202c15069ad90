/*
 * Unit-picker view, whose findAllUnit hands it the list of units to show.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface SelectUnitView extends BaseView {

    void findAllUnit(List<Unit> list);
}
