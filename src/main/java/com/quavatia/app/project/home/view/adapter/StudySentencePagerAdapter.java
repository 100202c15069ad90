/*
 * Shows recent sentence scores as pager pages. newView inflates the shared item layout with the
 * reference sentence and uses showContent to show or hide the learner's reading and its score
 * level. The position stored as each page's tag lets getItemPosition single out the page at the
 * activity's current pager position. destroyItem rebinds a page from data before calling the base
 * class. Clicks on the audio button are forwarded to an optional OnClickAudioListener.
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
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.view.BaseActivity;
import com.quavatia.app.project.util.ScoreUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.widget.ScoreView;
import com.quavatia.app.project.widget.adapter.AbstractViewPagerAdapter;

import java.util.List;

public class StudySentencePagerAdapter extends AbstractViewPagerAdapter<RecentStudySentenceScore> {

    /**
     * newView and destroyItem call get on this list, so it must cover every position asked for
     * when a page is created.
     */
    private List<RecentStudySentenceScore> data;
    private LayoutInflater inflater;
    /**
     * Cast to BaseActivity in getItemPosition; any other context type throws ClassCastException
     * there.
     */
    private final Context context;
    /**
     * While null, the audio button does nothing.
     */
    private OnClickAudioListener onClickAudioListener;

    public StudySentencePagerAdapter(Context context, List<RecentStudySentenceScore> data) {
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
        RelativeLayout userContentLayout = itemView.findViewById(R.id.itemContentUser);
        TextView userContentView = itemView.findViewById(R.id.contentUser);
        final ImageButton audioButton = itemView.findViewById(R.id.btnAudio);
        ScoreView scoreView = itemView.findViewById(R.id.scoreTxt);

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the page was built is still used.
                if (onClickAudioListener != null) {
                    onClickAudioListener.onClickAudioListener(itemView, position);
                }
            }
        });

        String contentText = data.get(position).getSentence().getSentence();
        String userContent = data.get(position).getContent();
        String itemScore = data.get(position).getScore();
        // The reference sentence is always set; only the user content decides whether the reading
        // and score block appears.
        systemContentView.setText(contentText);
        Log.e("debug_log", "测试用户阅读的值" + userContent);
        showContent(userContentLayout, userContentView, scoreView, contentText, userContent, itemScore);

        // This Integer tag ties the view to its index for getItemPosition.
        itemView.setTag(position);

        return itemView;
    }

    private void showContent(RelativeLayout userContentLayout, TextView userContentView, ScoreView scoreView, String contentText, String userContent,
                             String itemScore) {
        // The else branch resets the block, so a page rebound in destroyItem shows no stale
        // reading or score.
        if (!StringUtils.isEmpty(userContent)) {
            userContentView.setText(userContent);
            userContentLayout.setVisibility(View.VISIBLE);
            // Score text such as "72.5" becomes 72.5 here; null or non-numeric text makes
            // Double.valueOf throw.
            int state = ScoreUtils.getEvaluationScore(Double.valueOf(itemScore));
            // 1 = high, 2 = middle, 3 = low
            switch (state) {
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
            // Made visible even when state matched none of the three cases.
            scoreView.setVisibility(View.VISIBLE);
        } else {
            userContentLayout.setVisibility(View.GONE);
            userContentView.setText("");
            scoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        Log.e("debug_log", "测试销毁的次数，销毁的位置" + i);
        View itemView = (View) o;
        // Skipped when data no longer holds i (an empty or shorter list), because the view is
        // rebound to data.get(i) before super removes it.
        if (i < data.size()) {
            RelativeLayout userContentLayout = itemView.findViewById(R.id.itemContentUser);
            TextView userContentView = itemView.findViewById(R.id.contentUser);
            ScoreView scoreView = itemView.findViewById(R.id.scoreTxt);
            showContent(userContentLayout, userContentView, scoreView, data.get(i).getSentence().getSentence(), data.get(i).getContent(), data.get(i).getScore());
        }
        super.destroyItem(viewGroup, i, o);
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int i = ((BaseActivity) context).getCurrentPagerPosition();
        int tagIndex = (Integer) view.getTag();
        // If the current pager position is 3, the view tagged 3 gets POSITION_NONE and is rebuilt
        // by the pager on notifyDataSetChanged; every other page gets POSITION_UNCHANGED.
        if (i == tagIndex) {
            Log.e("debug_log", "POSITION_NONE进入getItemPosition"+i);
            return POSITION_NONE;
        } else {
            Log.e("debug_log", "POSITION_UNCHANGED进入getItemPosition"+i);
            return POSITION_UNCHANGED;
        }
    }

    public interface OnClickAudioListener {
        public void onClickAudioListener(View view, int postion);
    }
}
