/*
 * Opens the score screen from the Mine tab and taps share. That must write a non-empty image to
 * EnglishAppShare/share.png in external storage and show a share dialog. Tapping the dialog's Sina
 * button is then checked through the last log line under the app tag.
 */
package com.quavatia.app.project.mine.view.activity;

import static com.quavatia.app.Screens.click;
import static com.quavatia.app.project.MainActivityTest.launch;
import static com.quavatia.app.Screens.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {

    @Test
    public void sharingTheScorePageSavesItAsShareImage() throws Exception {
        MyScoreActivity scores = mine(launch(), R.id.myScore_item, MyScoreActivity.class);
        click(scores.findViewById(R.id.btnShare));
        // length() is 0 for a missing file, so one check covers both a missing and an empty file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "EnglishAppShare/share.png").length() > 0);

        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.shareSina));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Constants.APP);
        // Only the latest entry is compared. With no entries under the tag, the index would be -1
        // and get would throw.
        assertEquals("onComplete: SinaWeibo", logs.get(logs.size() - 1).msg);
    }
}
