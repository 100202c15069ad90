package com.quavatia.app.project.base.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valbevik.channel.MarketUtils;

import com.quavatia.app.R;
import com.quavatia.app.project.MainActivity;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.marketShare.Share;
import com.quavatia.app.project.util.CustomDialog;
import com.quavatia.app.project.util.FunctionCallback;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.widget.CountDownTimerUtils;
import com.quavatia.app.project.widget.UIHandler;
import com.quavatia.app.project.widget.voice.IFLYAnalytics;
import com.quavatia.app.project.widget.voice.IFLYEvaluationAndAnalytics;

/**
 * Base of every screen but MainActivity: sets the layout, binds the views, makes the progress
 * dialog, the handler and the voice helpers, attaches the presenter, then calls initEventAndData.
 * It also holds the rate-to-unlock gate of the study and review screens (scoreAction).
 */
public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends AppCompatActivity
        implements FunctionCallback, MainActivity.TimeOutListener {

    /**
     * How long the store page must be away before the gated items unlock.
     */
    private static final long RATE_MILLIS = 30000;

    protected Toolbar toolbar;
    protected TextView appTitle;

    protected ProgressDialog progressDialog;
    protected UIHandler handler;
    protected IFLYAnalytics iflyAnalytics;
    protected IFLYEvaluationAndAnalytics iflyEvaluationAndAnalytics;

    /**
     * Milliseconds left on the rating countdown; 0 when none runs.
     */
    protected long timeLeft;
    protected CountDownTimerUtils mCountDownTimerUtils;

    private P presenter;
    private Unbinder unbinder;

    protected abstract int bindLayoutId();

    protected abstract P bindPresenter();

    protected abstract V bindView();

    protected abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayoutId());
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        handler = new UIHandler();
        // Its constructor creates the speech utility, which the recognizer needs first.
        iflyEvaluationAndAnalytics = new IFLYEvaluationAndAnalytics(this, handler);
        iflyAnalytics = new IFLYAnalytics(this);
        // Screens without a presenter return null and get nothing attached.
        presenter = bindPresenter();
        if (presenter != null) {
            presenter.attachView(bindView());
        }
        initEventAndData();
    }

    /**
     * Null when bindPresenter returned null.
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * The toolbar's back control finishes the screen; layouts without a toolbar get nothing.
     */
    protected void setReturnButton() {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks the user to rate the app; confirming opens this app's page in the store that Share's
     * ScoreBean names (any store when there is none).
     */
    protected void scoreAction() {
        new CustomDialog.Builder(this)
                .setTitles("给我们评分")
                .setContent("去应用商店为我们评分后，即可继续学习后面的内容")
                .setPositiveButton("去评分", new CustomDialog.OnPositiveListener() {
                    @Override
                    public void onPositve() {
                        goMartToScore(Share.scoreBean == null ? null : Share.scoreBean.getPakegename());
                    }
                })
                .setNegativeButton("取消")
                .show();
    }

    /**
     * Opens the store and starts the countdown that unlocks the items when it runs out.
     */
    @Override
    public void goMartToScore(String pkgName) {
        MarketUtils.launchAppDetail(this, getPackageName(), pkgName);
        mCountDownTimerUtils = new CountDownTimerUtils(this, RATE_MILLIS, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    public void timeTick(long rm) {
        timeLeft = rm;
    }

    @Override
    public void timeOut() {
        timeLeft = 0;
        SPUtils.setScore(true);
    }

    /**
     * Screens with a pager override this; the others have no page.
     */
    public int getCurrentPagerPosition() {
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        progressDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
