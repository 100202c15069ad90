/*
 * Shows and edits the logged-in user's nickname, avatar, profile note, sex and age.
 * initEventAndData sets the title, loads the user through the presenter, and creates the avatar
 * popup and the image picker helper; a single onClick serves both the bound rows and the popup's
 * buttons. Changing the avatar runs from a header tap, through the permission check and popup, to
 * camera or gallery. onActivityResult then saves the path, starts a crop, and on the crop result
 * saves again and shows the image. Sex and age edits change the shared user field, save it through
 * the presenter and call initData to redraw.
 */
package com.quavatia.app.project.mine.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.mine.presenter.MyUserInfoPresenter;
import com.quavatia.app.project.mine.view.MyUserInfoView;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.widget.CustomImageView;
import com.quavatia.app.project.widget.SelectHeadImg;
import com.quavatia.app.project.widget.SelectHeadImgPopupWindow;

import java.util.Calendar;

public class MyUserInfoActivity extends BaseActivity<MyUserInfoPresenter,MyUserInfoView>
        implements MyUserInfoView,View.OnClickListener{

    /**
     * Tapping the avatar starts the change flow in onClick, and the view shows a file path through
     * setImageSrc.
     */
    @BindView(R.id.headerImg)
    protected CustomImageView headerImg;
    @BindView(R.id.nickname)
    protected TextView nickname;
    @BindView(R.id.myProfileTitle)
    protected TextView myProfileTitle;
    @BindView(R.id.sexTitle)
    protected TextView sexTitle;
    @BindView(R.id.ageTitle)
    protected TextView ageTitle;

    //添加图像
    private final int NEED_CAMERA = 200;
    /**
     * Static, so the last picked or captured image Uri is shared by every instance of this
     * activity; it is set in the gallery and camera result branches before cropping.
     */
    private static Uri headImgUri;
    private SelectHeadImgPopupWindow popupWindow;
    private SelectHeadImg selectHeadImg;

    /**
     * The user being shown and edited; the sex, age and avatar handlers change it in place and
     * pass it to the presenter's save, so it must be loaded before those run.
     */
    private User  user;

    /**
     * Request code checked in onActivityResult, where a returned Intent carries an updated User in
     * its extras under the key "user".
     */
    private static final int START_MYPROFILEACTIVITY =4;

    @Override
    protected void initEventAndData() {

        //初始化参数
        {
            appTitle.setText("个人信息");
            setReturnButton();
            initData();
        }

        //添加图像代码
        {
            // The popup gets this activity as its click listener, which is why onClick also
            // handles camera_btn, gallery_btn and cancle_btn.
            popupWindow = new SelectHeadImgPopupWindow(this,this);
            selectHeadImg = new SelectHeadImg(this);
        }

    }

    // 弹窗中的按钮点击同样由本方法处理（弹窗以本 Activity 作为监听器）
    @OnClick({R.id.headerImg,R.id.myProfile_item,R.id.sex_item,R.id.age_item})
    @Override
    public void onClick(View v){

        switch (v.getId()){
            //更换头像
            case R.id.headerImg:
                // The popup is shown straight after the permission check;
                // onRequestPermissionsResult also calls openListDialog when the camera permission
                // is granted.
                requestPermission();
                openListDialog();
                break;
            case R.id.camera_btn:
                // The animation style is set before dismiss so closing uses the popup animation;
                // the picker helper then starts the camera.
                popupWindow.setAnimationStyle(R.style.popupWindow_anim);
                popupWindow.dismiss();
                selectHeadImg.getImgBycamera();
                break;
            case R.id.gallery_btn:
                //启动闭窗动画
                popupWindow.setAnimationStyle(R.style.popupWindow_anim);
                popupWindow.dismiss();
                selectHeadImg.getImgByGallery();
                break;
            case R.id.cancle_btn:
                popupWindow.setAnimationStyle(R.style.popupWindow_anim);
                popupWindow.dismiss();
                break;
            //查看/修改个人简介
            case R.id.myProfile_item:
                Intent intent1 = new Intent();
                intent1.setClass(this, MyProfileActivity.class);
                startActivity(intent1);
                break;
            //更改性别
            case R.id.sex_item:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String[] sex0 = new String[]{"男", "女"};
                builder.setItems(sex0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog index 0 is the male label and 1 the female one; the swap stores 1
                        // for male and 0 for female, matching initData, where sex 1 shows the male
                        // text. Example: tapping the first item gives which 0, stored as 1.
                        if (which==1) which=0;
                        else which = 1;
                        //更新性别
                        user.setSex(which);
                        getPresenter().save(user);
                        // initData asks for the user again and redraws from the user field.
                        initData();
                    }
                });
                builder.show();
                break;
            //更改年龄
            case R.id.age_item:
                Calendar calendar = Calendar.getInstance();
                final int theYear = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only the year is used: age is the current year minus the picked year. A
                        // year 25 before this one stores 25, the month and day are ignored, and a
                        // future year gives a negative age.
                        String age = String.valueOf(theYear-year);
                        user.setAge(Integer.valueOf(age));
                        getPresenter().save(user);
                        initData();
                    }
                };
                // The picker opens on today's date.
                DatePickerDialog dialog = new DatePickerDialog(MyUserInfoActivity.this,listener,theYear,month,day);
                dialog.show();
                break;
        }

    }

    /**
     * Stores the path on the shared user and persists it; it does not redraw the avatar.
     */
    private void setUserImageDatabase(String headImg){
        user.setHeadImage(headImg);
        getPresenter().save(user);
    }

    //启动activtity返回的结果，图片路径保存到用户数据中
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 处理结果
        switch (requestCode) {

            /**
             * 选择图库图片 requestCode=2
             * */
            case SelectHeadImg.REQUEST_GALLERY:
                Log.i("debug_log", "requestCode " + requestCode + "图库选择功能回调");
                // A gallery result with no Intent, or with no Uri inside it, stops with a toast
                // before anything is saved.
                if(data==null){
                    Toast.makeText(this, "好像没有选到图片哦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chosen Uri is kept in headImgUri and cropped, and its path is saved at once,
                // before the crop result comes back.
                headImgUri = data.getData();
                if(headImgUri==null){
                    Toast.makeText(this, "好像没有选到图片哦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //系统裁剪调用方法
                selectHeadImg.getImgByCrop(headImgUri);
                //切记需要在这里存储图片后返回
                setUserImageDatabase(headImgUri.getPath());
                break;

            /**
             * 拍照完成 requestCode=1
             * */
            case SelectHeadImg.REQUEST_CAMERA:
                Log.i("debug_log", "requestCode " + requestCode + "相机功能回调");
                //判断是否有储存卡（内存卡）
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    // A photo needs mounted external storage, RESULT_OK and the helper's static
                    // tempFile; its path is saved before cropping, and the crop result saves the
                    // path again.
                    if(resultCode == RESULT_OK && SelectHeadImg.tempFile!=null){

                        //切记需要在这里存储图片后返回!!!!!!!!!!!!!!!
                        setUserImageDatabase(SelectHeadImg.tempFile.getAbsolutePath());
                        //对图片进行裁剪
                        headImgUri= Uri.fromFile(SelectHeadImg.tempFile);
                        // The crop starts on a file Uri of the same tempFile, and the REQUEST_CROP
                        // branch later reads tempFile for the result.
                        selectHeadImg.getImgByCrop(headImgUri);
                    }
                    else{
                        Toast.makeText(this,"好像没有选到图片哦！",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(this,"未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
                }
                break;
            /**
             *
             * 裁切图片返回
             */
            case SelectHeadImg.REQUEST_CROP:
                Log.i("debug_log", "requestCode " + requestCode + "剪切功能回调 图片路径是"
                        + SelectHeadImg.tempFile);
                // A failed crop or a missing tempFile stops here, leaving in place any path
                // already saved by the gallery or camera branch.
                if(resultCode != RESULT_OK || SelectHeadImg.tempFile==null){
                    Toast.makeText(this,"好像没有选到图片哦！",Toast.LENGTH_SHORT).show();
                    return;
                }
                //切记需要在这里存储图片后返回
                setUserImageDatabase(SelectHeadImg.tempFile.getAbsolutePath());
                Log.i("debug_log", "准备为IMageView设置图片并通知广播 ");
                //通知媒体库扫描该文件
                Uri uriForFile = Uri.fromFile(SelectHeadImg.tempFile);
                // The broadcast asks the media scanner to add the cropped file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriForFile);
                sendBroadcast(intent);
                //设置自定义图片
                headerImg.setImageSrc(SelectHeadImg.tempFile.getAbsolutePath());
                break;

            case START_MYPROFILEACTIVITY:
                // With no returned Intent, the current user is left untouched.
                if(data ==null){
                    return;
                }
                else {
                    Log.i("debug_log","进入START_MYPROFILEACTIVITY");
                    Bundle extras = data.getExtras();
                    // The returned User replaces the field; only the profile label is redrawn
                    // here, and an empty profile string shows the no-profile text.
                    user = (User) extras.get("user");

                    if(user!=null) {
                        if ("".equals(user.getProfile()))
                            myProfileTitle.setText("暂无简介");
                        else
                            myProfileTitle.setText("查看简介");
                    }
                }
                break;
            default:
                break;

        }
    }

    private void initData() {
        // -1 from SPUtils means no stored user id. finish() does not return from this method, so
        // the rendering below still runs if a user is already held.
        if(SPUtils.getUserId()==-1) {
            Toast.makeText(this,"登录已过期，请重新登录",Toast.LENGTH_SHORT).show();
            finish();
        }
        else{
            // The presenter's answer arrives through loadData, which only sets the field; the
            // block below draws whatever user holds at this point.
            getPresenter().findUserById(SPUtils.getUserId());
        }
        if(user!=null) {
            String nickname1 = user.getNickname();
            String defaultNickname = getString(R.string.defaultNickname);

            // An empty nickname falls back to the defaultNickname string.
            if(StringUtils.isEmpty(nickname1))
                nickname.setText(defaultNickname);
            else
                nickname.setText(nickname1);

            headerImg.setImageSrc(user.getHeadImage());

            if(StringUtils.isEmpty(user.getProfile())){
                myProfileTitle.setText(getString(R.string.defaultProfileTitleNull));
            }
            else{
                myProfileTitle.setText(getString(R.string.defaultProfileTitle));
            }
            // 1 表示男
            if (user.getSex()==1)
                sexTitle.setText(getString(R.string.sexMale));
            else
                sexTitle.setText(getString(R.string.sexFemale));

            ageTitle.setText(String.valueOf(user.getAge()));
        }
    }

    /**
     * Layout, view and presenter hooks for BaseActivity; the activity serves as its own view.
     */
    @Override
    protected int bindLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @Override
    protected MyUserInfoView bindView() {
        return this;
    }

    @Override
    protected MyUserInfoPresenter bindPresenter() {
        return new MyUserInfoPresenter(this);
    }

    /**
     * Presenter callback that stores the user without touching any view.
     */
    @Override
    public void loadData(User data) {
        this.user = data;
    }


    /**
     * Asks for camera and external write access together when either is missing; below API 23
     * there is no runtime request, so only a toast is shown.
     */
    private void requestPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // 有权限没有通过，需要申请
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED ||
                hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //版本判断
                requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},NEED_CAMERA);
            } else {
                Toast.makeText(this, R.string.toast_plz_check_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == NEED_CAMERA) {
            // Only the first entry, the camera result given the request order, decides whether the
            // popup opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openListDialog();
            } else {
                Toast.makeText(this, R.string.need_camera_permisson, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Anchored to bottom_view in this layout, the popup shows at the bottom edge, horizontally
     * centred, with no offset.
     */
    private void openListDialog() {
        //启动popupWindow开始动画
        popupWindow.setAnimationStyle(R.style.popupWindow_anim);
        //开启位移动画实现底部弹出
        popupWindow.showAtLocation((View) findViewById(R.id.bottom_view), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

}
