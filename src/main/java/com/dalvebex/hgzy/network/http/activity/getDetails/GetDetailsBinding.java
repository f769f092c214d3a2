/*
 * Turns a details reply into the rows of the details list: first one Dynamic row copying the
 * activity's fields, then one Comment_detail row for each comment carrying the same actID. The
 * rows are built once in the constructor and getDisplayData returns that list. A missing result or
 * activity leaves the list empty.
 */
package com.dalvebex.hgzy.network.http.activity.getDetails;

import android.content.Context;

import com.dalvebex.hgzy.db.jobshow.ActivityModel;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.db.jobshow.TagModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.garvolix.label.model.TagInfoModel;
import com.garvolix.label.tagview.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的行：先是技能秀本身（Dynamic），后面每条评论一行（Comment_detail）。不写本地缓存。
 */
public class GetDetailsBinding implements IModelBinding<List<DynamicModel>, GetDetailsResult> {

	/**
	 * Starts empty and stays empty when the reply has no activity, so callers get an empty list,
	 * never null.
	 */
	private List<DynamicModel> dynamicModels = new ArrayList<DynamicModel>();

	public GetDetailsBinding(Context context, GetDetailsResult result) {
		if (result == null || result.getResult() == null) {
			return;
		}
		ActivityModel activityModel = result.getResult();
		DynamicModel dynamicModel = new DynamicModel(DynamicAdapter.ViewType.Dynamic);
		dynamicModel.setActID(activityModel.getActID());
		dynamicModel.setActUserImageUrl(activityModel.getActUserImageUrl());
		dynamicModel.setActDescription(activityModel.getActDescription());
		dynamicModel.setActImageUrl(activityModel.getActImageUrl());
		dynamicModel.setActType(activityModel.getActType());
		dynamicModel.setCreateBy(activityModel.getCreateBy());
		dynamicModel.setCreator(activityModel.getCreator());
		// Only the creation time is transformed, by passing the raw value through
		// TimesUtils.getDataBefore before display.
		dynamicModel.setCreateOn(TimesUtils.getDataBefore(activityModel.getCreateOn()));
		dynamicModel.setLike(activityModel.getLike());
		dynamicModel.setPrivacy(activityModel.getPrivacy());
		dynamicModel.setPriceInfo(activityModel.getPriceInfo());
		dynamicModel.setActLikeCount(activityModel.getActLikeCount());
		dynamicModel.setActCommentCount(activityModel.getActCommentCount());
		dynamicModel.setTopicID(activityModel.getTopicID());
		dynamicModel.setTopicName(activityModel.getTopicName());
		dynamicModel.setActLikeUser(activityModel.getActLikeUser());

		// Tags are converted to the label library's TagInfoModel; a null tag list gives an empty
		// list rather than null.
		List<TagInfoModel> tags = new ArrayList<TagInfoModel>();
		if (activityModel.getActTags() != null) {
			for (TagModel tagModel : activityModel.getActTags()) {
				// direction 1 为右，其他为左；构造参数 y 在 x 前
				TagInfo.Direction direction = tagModel.getDirection() == 1 ? TagInfo.Direction.Right : TagInfo.Direction.Left;
				// Example: direction 1 with x 10 and y 20 becomes TagInfoModel(20, 10, title,
				// Right); direction 0 or 2 becomes Left.
				tags.add(new TagInfoModel(tagModel.getY(), tagModel.getX(), tagModel.getTitle(), direction));
			}
		}
		dynamicModel.setActTags(tags);

		List<CommentModel> commentModels = activityModel.getActComments();
		// A null comment list is replaced by an empty one, so the header row's list is never null
		// and the loop below adds no rows.
		if (commentModels == null) {
			commentModels = new ArrayList<CommentModel>();
		}
		// The header row gets the whole comment list, and each comment also gets its own row
		// below.
		dynamicModel.setCommentList(commentModels);
		// The header row is added before any comment row, so it comes first in the list.
		dynamicModels.add(dynamicModel);

		for (CommentModel commentModel : commentModels) {
			DynamicModel commentDynamic = new DynamicModel(DynamicAdapter.ViewType.Comment_detail);
			// Each comment row repeats the activity's actID; the rest of the row is the
			// CommentModel.
			commentDynamic.setActID(activityModel.getActID());
			commentDynamic.setCommentModel(commentModel);
			dynamicModels.add(commentDynamic);
		}
	}

	@Override
	public List<DynamicModel> getDisplayData() {
		return dynamicModels;
	}
}
