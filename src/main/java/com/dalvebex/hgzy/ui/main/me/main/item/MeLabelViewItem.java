/*
 * Shows a title and a row of tag chips for a MeModel. On each bind the chip container is cleared
 * and rebuilt from getUserTags, with each chip inflated from a tag layout and given one of four
 * background and text colour pairs. The four styles are shuffled per bind, so up to four
 * consecutive chips get distinct styles, and the pattern then repeats every four tags.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;

import java.util.List;

public class MeLabelViewItem extends DefaultViewItem<MeModel> {

    private TextView tv_title;

    private LinearLayout me_label_ll;

    public MeLabelViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_lable_view;
    }

    @Override
    public void onInitLayout(View convertView) {
        tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        me_label_ll = (LinearLayout) convertView.findViewById(R.id.me_label_ll);
    }

    @Override
    public void onRefreshView(int position, MeModel model) {
        super.onRefreshView(position, model);

        if (model == null) {
            return;
        }

        String title = model.getTitle();
        tv_title.setText(title);

        List<String> tags = model.getUserTags();
        if (tags == null || tags.size() == 0) {
            // An empty or null list only clears the chips; visibility is not touched, so it stays
            // as the layout or an earlier bind left it.
            me_label_ll.removeAllViews();
        } else {
            me_label_ll.setVisibility(View.VISIBLE);
            me_label_ll.removeAllViews();

            // After the loop below, styleNumbers holds 1 to 4, matching the cases of the switch
            // further down.
            int styleNumbers[] = new int[4];//bg size
            int shuffledStyles[] = new int[4];

            for (int i = 0; i < styleNumbers.length; i++) {
                styleNumbers[i] = i + 1;
            }

            int index = 0;
            // Shuffle from the end: step j picks a random slot among the first length-j not yet
            // taken, records its value, then swaps it into the last free slot. E.g. from
            // [1,2,3,4], j=0 with index 1 records 2 and gives [1,4,3,2]; j=1 then picks from
            // [1,4,3].
            for (int j = 0; j < styleNumbers.length; j++) {

                // Math.random() is in [0,1), so index ranges from 0 to length-j-1 and never
                // reaches a slot already used.
                index = (int) (Math.random() * (styleNumbers.length - j));
                shuffledStyles[j] = styleNumbers[index];
                int temp = styleNumbers[index];
                styleNumbers[index] = styleNumbers[styleNumbers.length - j - 1];
                styleNumbers[styleNumbers.length - j - 1] = temp;
            }

            for (int i = 0; i < tags.size(); i++) {

                // attachToRoot is false, so inflate returns the chip itself, which is added below;
                // the cast requires the layout's root to be a TextView.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_find_master_tag, me_label_ll, false);
                TextView textView = (TextView) view;
                textView.setText(tags.get(i));

                // i % 4 cycles through the shuffled order, e.g. six tags use shuffled positions
                // 0,1,2,3,0,1.
                switch (shuffledStyles[i % shuffledStyles.length]) {
                    case 1:
                        textView.setBackgroundResource(R.drawable.master_tag_bg1);
                        textView.setTextColor(getColor(R.color.master_tag_bg_color1));
                        break;

                    case 2:
                        textView.setBackgroundResource(R.drawable.master_tag_bg2);
                        textView.setTextColor(getColor(R.color.master_tag_bg_color2));
                        break;

                    case 3:
                        textView.setBackgroundResource(R.drawable.master_tag_bg3);
                        textView.setTextColor(getColor(R.color.master_tag_bg_color3));
                        break;

                    case 4:
                        textView.setBackgroundResource(R.drawable.master_tag_bg4);
                        textView.setTextColor(getColor(R.color.master_tag_bg_color4));
                        break;
                }
                me_label_ll.addView(textView);
            }
        }
    }

}
