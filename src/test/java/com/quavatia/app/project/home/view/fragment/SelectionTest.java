/*
 * Drives the Home tab's choosers in Robolectric. The home fragment is taken from the launched main
 * activity, and its study and review sub-fragments each have book, unit and type buttons. Each
 * pick opens the chooser screen for that button and returns a row index. The test then reads back
 * the labels, and for the unit the stored preference as well. The last checks show that the two
 * tabs hold their choices separately.
 */
package com.quavatia.app.project.home.view.fragment;

import static com.quavatia.app.Screens.pick;
import static com.quavatia.app.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quavatia.app.R;
import com.quavatia.app.project.MainActivity;
import com.quavatia.app.project.MainActivityTest;
import com.quavatia.app.project.home.view.activity.SelectBookActivity;
import com.quavatia.app.project.home.view.activity.SelectTypeActivity;
import com.quavatia.app.project.home.view.activity.SelectUnitActivity;
import com.quavatia.app.project.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {

    @Test
    public void choosingBookUnitAndTypeUpdatesStudyAndReviewTabs() {
        MainActivity main = MainActivityTest.launch();
        // The cast relies on the home fragment being first in the support fragment manager's list
        // right after launch.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        View study = home.studyFragment.getView();
        View review = home.reviewFragment.getView();

        pick(main, study.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        assertEquals("教材：必修二", text(study, R.id.book));

        // The units are shared by the books: the second row is unit id 2.
        pick(main, study.findViewById(R.id.btnSelectUnit), SelectUnitActivity.class, 1);
        // The unit choice is checked in the preferences store as well as on the label;
        // getStudyUintId is used as spelled.
        assertEquals(2L, SPUtils.getStudyUintId());
        assertEquals("Unit 2", text(study, R.id.unit));

        // Type rows are counted from 0: index 2 gives the sentence label here, and index 3 gives
        // the paragraph label below.
        pick(main, study.findViewById(R.id.btnSelectType), SelectTypeActivity.class, 2);
        assertEquals("句子", text(study, R.id.study_selectType));

        pick(main, review.findViewById(R.id.btnSelectBook), SelectBookActivity.class, 1);
        pick(main, review.findViewById(R.id.btnSelectType), SelectTypeActivity.class, 3);
        assertEquals("教材：必修二", text(review, R.id.book));
        assertEquals("段落", text(review, R.id.study_selectType));
        // The study tab keeps its own choice.
        assertEquals("句子", text(study, R.id.study_selectType));
    }
}
