/*
 * Base for "start a chat" pickers. A subclass supplies the title and fills the rows in
 * onLoadChats, where each addChat call pairs a display name with a ready ChatActivity intent.
 * onInitView sets up the title bar, calls onLoadChats, then binds the names to a simple list. A
 * tap starts the intent at the same position. Both lists grow together, so index i in names always
 * matches index i in chatIntents.
 */
package com.dalvebex.hgzy.ui.main.me.message.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.sm.lib.chat.IMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起聊天的选择列表（好友或团队）：点击一行打开 ChatActivity
 */
public abstract class LetterFragment extends AnimationFragment {

	private final List<String> names = new ArrayList<>();
	private final List<Intent> chatIntents = new ArrayList<>();

	protected abstract int getTitleRes();

	/**
	 * 用 addChat 加入每一行
	 */
	protected abstract void onLoadChats();

	/**
	 * The extras match what ChatActivity reads, and chatType is stored by name() for its valueOf.
	 * name also becomes the userName extra. Rows must be added during onLoadChats, because the
	 * list adapter is built once right after it.
	 */
	protected void addChat(String name, String chatID, IMessage.SMChatType chatType, String userID, String header) {
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		intent.putExtra("chatID", chatID);
		intent.putExtra("chatType", chatType.name());
		intent.putExtra("userID", userID);
		intent.putExtra("userName", name);
		intent.putExtra("header", header);
		names.add(name);
		chatIntents.add(intent);
	}

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_letter_layout;
	}

	@Override
	public void onInitView(View rootview) {
		replaceFragment(R.id.fl_letter_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setTitleRes(getTitleRes())));
		// Called before the adapter is created, so every row added here appears on first display.
		onLoadChats();
		ListView letterLV = (ListView) findViewById(R.id.lv_letter);
		letterLV.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
		letterLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes chatIntents directly, relying on names and
				// chatIntents being filled in step.
				startActivity(chatIntents.get(position));
			}
		});
	}

	@Override
	protected void onLoadData() {
	}
}
