/*
 * Editable row for TeamCreateTextModel. onRefreshView copies title, hint, length limit and content
 * from the model into the views, and a TextWatcher copies every edit back into the current model.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateTextAdapter.TeamCreateTextModel;

/**
 * 输入行(团队名称): 输入的文字写回model, 长度不超过getContentNum()
 */
public class TeamEditViewItem extends DefaultViewItem<TeamCreateTextModel> {

    private TextView titleTV;
    private EditText contentET;

    public TeamEditViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_edit;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        contentET = (EditText) view.findViewById(R.id.et_content);
        // Registered once per view item, not on each bind; it writes through getModel(), so after
        // recycling, edits go to whichever model was bound last.
        contentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes made while no model is bound are ignored.
                if (getModel() != null) {
                    getModel().setContent(s.toString());
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, TeamCreateTextModel model) {
        super.onRefreshView(position, model);
        titleTV.setText(model.getTitleRes());
        if (model.getHintRes() != 0) {
            contentET.setHint(model.getHintRes());
        }
        if (model.getContentNum() > 0) {
            // Example: contentNum 10 caps both typed and set text at 10 characters; 0 or less
            // leaves the existing filters as they were.
            contentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getContentNum())});
        }
        // A null content in the model shows as an empty field.
        String content = model.getContent() == null ? "" : model.getContent();
        // setText would fire afterTextChanged and reset the cursor, so it is skipped when the
        // field already shows the model's text, e.g. on a rebind while the user is typing.
        if (!content.equals(contentET.getText().toString())) {
            contentET.setText(content);
        }
    }
}
