/*
 * Reaches the user-info screen through helpers shared from MyUserInfoActivityTest, opens the
 * profile screen from its item, saves a typed text and reads it back from the database. Reopening
 * both screens then checks that the info title changes once a profile exists, and that the text
 * and the remaining-character tip are reloaded.
 */
package com.quavatia.app.project.mine.view.activity;

import static com.quavatia.app.Screens.click;
import static com.quavatia.app.Screens.text;
import static com.quavatia.app.project.mine.view.activity.MyUserInfoActivityTest.info;
import static com.quavatia.app.project.mine.view.activity.MyUserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Test
    public void profileIsSavedAndCounted() throws Exception {
        MyUserInfoActivity info = info();
        assertEquals("暂无简介", text(info, R.id.myProfileTitle));
        MyProfileActivity profile = profile(info);
        ((TextView) profile.findViewById(R.id.inputMyProfile)).setText("I love English.");
        // The tip follows the typed text at once, before any save; the typed text is 15 characters
        // long.
        assertEquals("还剩15个字符", text(profile, R.id.tipMyProfile));
        click(profile.findViewById(R.id.btnSave));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // user() clears the session cache first, so this compares the stored row.
        assertEquals("I love English.", user().getProfile());

        info = info();
        assertEquals("查看简介", text(info, R.id.myProfileTitle));
        profile = profile(info);
        assertEquals("I love English.", text(profile, R.id.inputMyProfile));
        assertEquals("还剩15个字符", text(profile, R.id.tipMyProfile));
    }

    /**
     * Taps the profile item on the info screen and returns the screen that tap started.
     */
    private static MyProfileActivity profile(MyUserInfoActivity info) {
        click(info.findViewById(R.id.myProfile_item));
        return Screens.next(info, MyProfileActivity.class);
    }
}
