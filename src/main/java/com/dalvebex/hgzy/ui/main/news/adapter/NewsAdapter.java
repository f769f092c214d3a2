/*
 * Binds each news item into a list row and caches the row's child views in a ViewHolder stored as
 * the view's tag, so recycled rows skip the view lookups. For each position it shows the cover
 * image or a fallback drawable, the title, and the publish time reformatted through TimesUtils. It
 * shows the divider on every row but the last.
 */
package com.dalvebex.hgzy.ui.main.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.NewsModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;

import java.util.Date;

public class NewsAdapter extends DefaultAdapter<NewsModel>{

	public NewsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are looked up once; a recycled row returns the
		// holder saved with setTag.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.layout_item_main_news, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.news_img_iv = (ImageView) convertView
					.findViewById(R.id.news_img_iv);
			viewHolder.news_title_tv = (TextView) convertView
					.findViewById(R.id.news_title_tv);
			viewHolder.news_publish_time_tv = (TextView) convertView
					.findViewById(R.id.news_publish_time_tv);
			viewHolder.news_line = convertView.findViewById(R.id.news_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 新闻model
		NewsModel model = getItem(position);

		// 设置封面
		String newsImgUrl = model.getNewsImgUrl();
		if (!StringUtils.isEmpty(newsImgUrl)) {
			ImageLoaderUtil.getInstance().displayMediumHeadImage(getContext(),
					newsImgUrl, viewHolder.news_img_iv);
		} else {
			// An empty URL sets the fallback explicitly, because a recycled row would otherwise
			// keep the previous item's cover.
			viewHolder.news_img_iv
					.setImageResource(R.drawable.icon_find_people_detail_bg);
		}

		// 设置标题
		viewHolder.news_title_tv.setText(model.getNewsTitle());

		// 设置发布时间
		@SuppressWarnings("unused")
		String publisher = model.getPublisher();
		String publishTime = model.getPublishTime();
		// The raw time string is parsed to a Date and formatted back, so what is shown depends on
		// both TimesUtils formats.
		Date date = TimesUtils.getDateTime(publishTime);
		publishTime = TimesUtils.getDateStr(date);
		viewHolder.news_publish_time_tv.setText(publishTime);
		
		// With 5 items, positions 0 to 3 show the divider and position 4 hides it. Both branches
		// set the visibility because a recycled row keeps its old state.
		if (position < getCount()-1) {
			viewHolder.news_line.setVisibility(View.VISIBLE);
		}else{
			viewHolder.news_line.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView news_img_iv;
		TextView news_title_tv;
		TextView news_publish_time_tv;
		View news_line;
	}
}
