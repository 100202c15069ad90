/*
 * Supplies a list with one row per RecentStudyParagraphScore, showing the paragraph text and a
 * level label taken from its score. getView reuses recycled rows through a Holder kept in the view
 * tag. When the score is empty, it greys the row out and hides the performance text. Otherwise it
 * parses the score, maps it through ScoreUtils.getEvaluationScore to one of three Constants.Score
 * levels and colours the label to match.
 */
package com.quavatia.app.project.home.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavatia.app.R;
import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.util.ScoreUtils;
import com.quavatia.app.project.util.StringUtils;

import java.util.List;

public class StatisticalStudyParagraphAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so counts and rows follow the caller's list as it stands whenever the
     * list asks.
     */
    private List<RecentStudyParagraphScore> data;

    public StatisticalStudyParagraphAdapter(Context context, List<RecentStudyParagraphScore> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Only a fresh row is inflated and searched; a recycled one gets its views back from the
        // tag set below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_performancelistview, null);
            holder = new Holder();
            holder.content  = convertView.findViewById(R.id.content);
            holder.state = convertView.findViewById(R.id.state);
            holder.performancetext = convertView.findViewById(R.id.performancetext);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.content.setText(data.get(position).getParagraph().getParagraph());

        // Both branches set the content colour and the performance text visibility, so neither
        // carries over from a recycled row.
        if(StringUtils.isEmpty(data.get(position).getScore())){
            holder.state.setText(R.string.levelNotRead);
            holder.state.setTextColor(Color.GRAY);
            holder.content.setTextColor(Color.GRAY);
            holder.performancetext.setVisibility(View.GONE);

        }else{
            // A recycled row may come from a not-read item, so the read look is set again.
            holder.content.setTextColor(context.getResources().getColor(R.color.performanceContent));
            holder.performancetext.setVisibility(View.VISIBLE);
            // The score string must parse as a double, for example "85" becomes 85.0; a
            // non-numeric string makes Double.valueOf throw.
            int state = ScoreUtils.getEvaluationScore(Double.valueOf(data.get(position).getScore()));
            // A level outside these three cases sets no label, so a reused row keeps its previous
            // state text and colour.
            switch (state){
                case Constants.Score.LEVEL_HIGH:
                    holder.state.setText("优");
                    holder.state.setTextColor(context.getResources().getColor(R.color.performanceTextviewColor1));
                    break;
                case Constants.Score.LEVEL_MIDDLE:
                    holder.state.setText("中");
                    holder.state.setTextColor(context.getResources().getColor(R.color.performanceTextviewColor2));
                    break;
                case Constants.Score.LEVEL_LOW:
                    holder.state.setText("差");
                    holder.state.setTextColor(context.getResources().getColor(R.color.performanceTextviewColor3));
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches the three TextViews of one row and is stored as that row's tag.
     */
    class Holder{
        TextView content,state,performancetext;
    }
}
