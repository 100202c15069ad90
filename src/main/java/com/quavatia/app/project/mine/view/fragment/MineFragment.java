/*
 * Shows the "mine" page: the current user's avatar and nickname, plus rows that open user info,
 * records, score and settings. initData runs on setup and again on each resume. If a user id is
 * stored, initData asks the presenter to find that user, and the presenter delivers the result
 * through loadData. initData then draws the header from whatever user it holds at that moment, so
 * a user delivered later is drawn on the next initData call. The records and score rows need a
 * stored user id; the other two rows open in any case.
 */
package com.quavatia.app.project.mine.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavatia.app.R;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.view.BaseFragment;
import com.quavatia.app.project.mine.presenter.MinePresenter;
import com.quavatia.app.project.mine.view.MineView;
import com.quavatia.app.project.mine.view.activity.MyRecordActivity;
import com.quavatia.app.project.mine.view.activity.MyScoreActivity;
import com.quavatia.app.project.mine.view.activity.MySettingActivity;
import com.quavatia.app.project.mine.view.activity.MyUserInfoActivity;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.util.ToastUtil;
import com.quavatia.app.project.widget.AsyncThread;
import com.quavatia.app.project.widget.CustomImageView;

import java.util.concurrent.ExecutionException;

public class MineFragment extends BaseFragment<MinePresenter,MineView> implements MineView {

    @BindView(R.id.headerImg)
    protected CustomImageView headerImg;
    @BindView(R.id.nickname)
    protected TextView nickname;

    /**
     * Set by loadData and cleared when no user id is stored; initData reads it to draw the header.
     */
    private User user;

    @Override
    protected void initEventAndData(View view) {
        appTitle.setText("我的");
        initData();
    }

    private void initData(){
        // A stored id of -1 means no user; this fragment treats it the same way in onClick.
        long userId = SPUtils.getUserId();
        if(userId != -1){
            getPresenter().findUserById(userId);
        }else{
            // With no user, the cached user is dropped and the default avatar and no-user text are
            // shown.
            user = null;
            headerImg.setImageSrc(R.mipmap.header_img);
            nickname.setText(getActivity().getString(R.string.defaultNicknameNull));
        }

        if(user != null){
            String headImage = user.getHeadImage();
            if(!StringUtils.isEmpty(headImage)){
                // Because startsWith is case-sensitive, a mixed-case prefix such as "Http" fails
                // all four checks and takes the else branch. The "https" and "HTTPS" checks are
                // already covered by "http" and "HTTP".
                if(headImage.startsWith("http") || headImage.startsWith("https") || headImage.startsWith("HTTP") || headImage.startsWith("HTTPS")){
                    //网络图片
                    new AsyncThread<Bitmap,String>(headImage) {
                        @Override
                        protected Bitmap runAsyncThread(String s) {
                            try {
                                return Glide.with(MineFragment.this.getContext())
                                        .load(s)
                                        .asBitmap()
                                        .centerCrop()
                                        .into(500,500)
                                        .get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Reached after an interrupted or failed load, so runMainThread passes
                            // null to setImageSrc.
                            return null;
                        }

                        @Override
                        protected void runMainThread(Bitmap bitmap) {
                            headerImg.setImageSrc(bitmap);
                        }
                    };
                }else{
                    // Any other non-empty value is handed to setImageSrc as a string, without
                    // loading it here.
                    headerImg.setImageSrc(headImage);
                }
            }
            // A null or empty nickname shows the default text; any other value is shown as stored.
            String defaultNickname = getActivity().getString(R.string.defaultNickname);
            String oldNickname = user.getNickname();
            if(oldNickname != null){
                if(!"".equals(oldNickname)){
                    nickname.setText(oldNickname);
                }else{
                    nickname.setText(defaultNickname);
                }
            }else{
                nickname.setText(defaultNickname);
            }
        }
    }

    @Override
    public void onResume() {
        // initData runs before super.onResume, so the stored user id is checked again each time
        // the page returns to the foreground.
        initData();
        super.onResume();
    }

    @Override
    public void loadData(User user) {
        // Only stores the user; nothing is redrawn until initData runs again.
        this.user = user;
    }

    @OnClick({R.id.myUserInfo_item,R.id.myRecord_item,R.id.myScore_item,R.id.mySetting_item})
    public void onClick(View view){
        // One Intent is reused, and each case sets its target class before starting it.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.myUserInfo_item:{
                intent.setClass(getActivity(), MyUserInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.myRecord_item:{
                intent.setClass(getActivity(), MyRecordActivity.class);
                // With no stored user, a toast with the no-user text is shown instead of opening
                // the records page.
                if(SPUtils.getUserId() == -1){
                    ToastUtil.shortShow(getActivity().getString(R.string.defaultNicknameNull));
                }else {
                    startActivity(intent);
                }
                break;
            }
            case R.id.myScore_item:{
                intent.setClass(getActivity(), MyScoreActivity.class);
                // The score page has the same rule: it needs a stored user id.
                if(SPUtils.getUserId() == -1){
                    ToastUtil.shortShow(getActivity().getString(R.string.defaultNicknameNull));
                }else{
                    startActivity(intent);
                }
                break;
            }
            case R.id.mySetting_item:{
                intent.setClass(getActivity(), MySettingActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected MinePresenter bindPresenter() {return new MinePresenter(getActivity());}

    @Override
    protected int bindLayoutId() {return R.layout.fragment_mine;}

    @Override
    protected MineView bindView() {return this;}

}
