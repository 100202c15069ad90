/*
 * Pages a list of recent word review scores, one item_viewpager_module page per entry, each
 * showing the word, the user's reading and a graded score badge. newView inflates each page,
 * forwards its audio-button clicks to the registered listener and tags the page with its index.
 * showContent serves both newView and destroyItem, filling or hiding the reading area.
 * getItemPosition compares the tag with the hosting BaseActivity's current pager position, so a
 * data-set change rebuilds only the page on screen.
 */
package com.quavatia.app.project.home.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.util.ScoreUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.widget.ScoreView;
import com.quavatia.app.project.widget.adapter.AbstractViewPagerAdapter;

import java.util.List;

public class ReviewWordPagerAdapter extends AbstractViewPagerAdapter<RecentReviewWordScore> {

    private LayoutInflater inflater;
    private final Context context;
    /**
     * Holds the list the caller passed, the same reference given to the superclass; pages fetch
     * entries from it by index, so caller edits to the list are reflected here.
     */
    private List<RecentReviewWordScore> data;

    public interface OnClickAudioListener {
        public abstract void onClickAudioListener(View itemView, int position);
    }

    private OnClickAudioListener onClickAudioListener;


    public ReviewWordPagerAdapter(Context context, List<RecentReviewWordScore> data) {
        super(data);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnClickAudioListener(OnClickAudioListener onClickAudioListener) {
        this.onClickAudioListener = onClickAudioListener;
    }


    @Override
    public View newView(ViewGroup container, final int position) {
        final View itemView = inflater.inflate(R.layout.item_viewpager_module, container, false);

        TextView systemContentView = itemView.findViewById(R.id.contentSystem);
        final RelativeLayout userContentLayout = itemView.findViewById(R.id.itemContentUser);
        TextView userContentView = itemView.findViewById(R.id.contentUser);
        ImageButton audioButton = itemView.findViewById(R.id.btnAudio);
        ScoreView scoreView = itemView.findViewById(R.id.scoreTxt);
        // The click handler reads the listener field only when tapped, so a listener set after the
        // pages were built still gets clicks; with none set, a tap does nothing.
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAudioListener != null) {
                    onClickAudioListener.onClickAudioListener(itemView, position);
                }
            }
        });
        final String contentText = data.get(position).getWord().getWord();
        final String userContent = data.get(position).getContent();
        final String itemScore = data.get(position).getScore();

        systemContentView.setText(contentText);
        Log.e("debug_log", "测试用户阅读的值" + userContent);
        showContent(userContentLayout, userContentView, scoreView, contentText, userContent, itemScore);

        //getItemPosition 根据该位置判断是否刷新
        itemView.setTag(position);
        return itemView;
    }


    /**
     * If StringUtils.isEmpty rejects the reading, the area is hidden and its text reset, so a page
     * re-filled from an entry without a reading keeps no earlier text.
     */
    private void showContent(RelativeLayout userContentLayout, TextView userContentView, ScoreView scoreView, String contentText, String userContent, String itemScore) {
        // 显示文字并设置等级
        if (!StringUtils.isEmpty(userContent)) {
            userContentView.setText(userContent);
            userContentLayout.setVisibility(View.VISIBLE);
            // Reached only with a reading, and then itemScore must parse as a double:
            // Double.valueOf throws NullPointerException for null and NumberFormatException for
            // non-numeric text.
            int evaluationScore = ScoreUtils.getEvaluationScore(Double.valueOf(itemScore));
            // The level only picks which ScoreView setter receives the raw score string; a level
            // equal to none of the three constants calls no setter, yet the badge is made visible
            // anyway.
            switch (evaluationScore) {
                case Constants.Score.LEVEL_HIGH:
                    scoreView.setHigh(itemScore);
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    scoreView.setMiddle(itemScore);
                    break;
                case Constants.Score.LEVEL_LOW:
                    scoreView.setLow(itemScore);
                    break;
            }
            scoreView.setVisibility(View.VISIBLE);
        } else {
            userContentLayout.setVisibility(View.GONE);
            userContentView.setText("");
            scoreView.setVisibility(View.GONE);
        }
    }


    /**
     * Uses showContent to set the outgoing view from the entry at this position, then passes the
     * removal on to the superclass.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.e("debug_log", "测试销毁的次数，销毁的位置" + position);
        View view = (View) object;
        // Skipped when the list no longer holds the position (an empty or shorter list).
        if (position < data.size()) {
            RelativeLayout userContentLayout = view.findViewById(R.id.itemContentUser);
            TextView userContentView = view.findViewById(R.id.contentUser);
            ScoreView scoreView = view.findViewById(R.id.scoreTxt);
            showContent(userContentLayout, userContentView, scoreView, data.get(position).getWord().getWord(), data.get(position).getContent(), data.get(position).getScore());
        }
        super.destroyItem(container, position, object);
    }

    /**
     * ViewPager checks this after notifyDataSetChanged: POSITION_NONE causes the page to be
     * destroyed and rebuilt, and POSITION_UNCHANGED keeps it. Example: with the activity at
     * position 2, the page tagged 2 is rebuilt, while the page tagged 1 is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        // Valid only when the adapter was created with a BaseActivity; any other Context throws
        // ClassCastException here.
        int currentPagerPosition = ((BaseActivity) context).getCurrentPagerPosition();
        if (currentPagerPosition == (int) view.getTag()) {
            Log.e("debug_log", "POSITION_NONE进入getItemPosition" + currentPagerPosition);
            return POSITION_NONE;
        } else {
            Log.e("debug_log", "POSITION_UNCHANGED进入getItemPosition" + currentPagerPosition);
            return POSITION_UNCHANGED;
        }
    }
}
