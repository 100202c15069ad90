/*
 * Exercises the user-info screen reached from the Mine tab: the sex and age dialogs, and the
 * head-image flow. In that flow a popup offers gallery or camera and the screen starts a pick or
 * capture request. A successful result leads to a crop request whose output file becomes the
 * stored head image. Results are fed back with Robolectric's receiveResult, and the files the
 * outside apps would produce are written by write. Stored values are read through user(); it and
 * info() are package-visible so other tests reuse them.
 */
package com.quavatia.app.project.mine.view.activity;

import static com.quavatia.app.Screens.click;
import static com.quavatia.app.Screens.mine;
import static com.quavatia.app.project.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.MainActivity;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyUserInfoActivityTest {

    @Test
    public void chosenSexAndAgeAreSaved() throws Exception {
        MyUserInfoActivity info = info();
        click(info.findViewById(R.id.sex_item));
        // Item 0 of the sex dialog shows the male label and is stored as sex 1, as the checks
        // below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("男", ((TextView) info.findViewById(R.id.sexTitle)).getText().toString());

        click(info.findViewById(R.id.age_item));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 of the year seventeen years back means the birthday has already passed in the
        // current year, so 17 holds on any run date.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 17, 0, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("17", ((TextView) info.findViewById(R.id.ageTitle)).getText().toString());

        User user = user();
        assertEquals(1, user.getSex());
        assertEquals(17, user.getAge());
    }

    @Test
    public void galleryPictureThenCropStoresTheHeadImage() throws Exception {
        MyUserInfoActivity info = info();
        // The gallery button must start an ACTION_PICK request. Its result data is the picked
        // file's Uri, as a gallery app returns it.
        Intent gallery = choose(info, R.id.gallery_btn);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        write(picked);
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // A picked image must lead to a crop request on the same Uri, whose EXTRA_OUTPUT names the
        // file the crop app writes.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        write(cropped);
        // The crop result is sent with null data, so the head image must come from the output file
        // the crop request named.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        assertEquals(cropped.getAbsolutePath(), user().getHeadImage());
        assertTrue(((ImageView) info.findViewById(R.id.headerImg)).getDrawable() instanceof BitmapDrawable);
        // A freshly launched main activity must also show a bitmap head image on its Mine tab.
        MainActivity main = launch();
        main.findViewById(R.id.menu_mine).performClick();
        assertTrue(((ImageView) main.findViewById(R.id.headerImg)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void cameraShotIsStoredAndCroppedIntoAnotherFile() throws Exception {
        // The camera branch is expected to need mounted external storage, so that state is set
        // before the popup is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyUserInfoActivity info = info();
        Intent camera = choose(info, R.id.camera_btn);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the Uri the request named, so the test writes its picture there.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(shot.getPath()));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

        // Right after capture, the stored head image is the shot itself. The crop started next
        // gets a different output, so it does not write over its input.
        assertEquals(shot.getPath(), user().getHeadImage());
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals(shot, crop.getData());
        assertNotEquals(shot, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void galleryOrCameraWithoutPictureStoresNothing() throws Exception {
        MyUserInfoActivity info = info();
        Intent gallery = choose(info, R.id.gallery_btn);
        // A cancelled result with no data must give the no-picture toast and leave the head image
        // unset.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("好像没有选到图片哦！", ShadowToast.getTextOfLatestToast());
        assertNull(user().getHeadImage());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Resetting toasts keeps the gallery's toast from passing the camera's check.
        ShadowToast.reset();
        Intent camera = choose(info, R.id.camera_btn);
        shadowOf(info).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("好像没有选到图片哦！", ShadowToast.getTextOfLatestToast());
        assertNull(user().getHeadImage());
    }

    /** Taps the head image and then one button of the popup; returns the picture request it starts. */
    private static Intent choose(MyUserInfoActivity info, int button) {
        // Both permissions are granted before the tap, so the picture requests are not held at a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.headerImg));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        // Returns null if the chosen button started nothing.
        return shadowOf(info).getNextStartedActivity();
    }

    /** Writes a small picture, as the camera, gallery or crop app would. */
    private static void write(File file) throws Exception {
        // The crop output and the picked file may lie in folders not yet created.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is enough to decode; PNG ignores the quality value of 100.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Clearing the session drops cached entities, so load returns what the activity wrote rather
     * than a stale object; load gives null when no row has this id.
     */
    static User user() {
        GreenDaoHelper.getDaoSession().clear();
        return GreenDaoHelper.getDaoSession().getUserDao().load(126878L);
    }

    static MyUserInfoActivity info() throws Exception {
        return mine(launch(), R.id.myUserInfo_item, MyUserInfoActivity.class);
    }

}
