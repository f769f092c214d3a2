/*
 * Turns one page of a GetByUserResult into the flat row list a DynamicAdapter shows. When a static
 * cache switch is on, it also mirrors that page into the local activity, like-user, tag and
 * comment tables. Each activity yields a Dynamic row, one Comment row per comment, a Comment_List
 * row when the count passes 5, and a Line_15_dip separator. The static isRecommend, isFriend and
 * teamIDs are shared by every instance and must be set before construction, because they decide
 * what is wiped on the first page and what is written. Callers read the rows through
 * getDisplayData and the paging state through getlast and getNumberOfElements.
 */
package com.dalvebex.hgzy.network.http.activity.getByUser;

import android.content.Context;

import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.jobshow.ActivityModel;
import com.dalvebex.hgzy.db.jobshow.ActivityTable;
import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.db.jobshow.ActivityUserTable;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.db.jobshow.CommentTable;
import com.dalvebex.hgzy.db.jobshow.TagModel;
import com.dalvebex.hgzy.db.jobshow.TagTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.libs.db.ITable;
import com.dalvebex.libs.db.UIListener;
import com.garvolix.label.model.TagInfoModel;
import com.garvolix.label.tagview.TagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetByUserBinding implements IModelBinding<List<DynamicModel>, GetByUserResult> {

    /**
     * Rows in adapter order, filled once by the constructor.
     */
    private List<DynamicModel> dynamicModels;

    /**
     * numberOfElements and last are copied from the result page so callers can see how many items
     * came back and whether the page was flagged last.
     */
    private int numberOfElements;

    private boolean last;

    /**
     * Cache switches. When isRecommend, isFriend or a non-empty teamIDs holds, the constructor
     * writes the page to the database; with all three off it only builds rows. Because they are
     * static, a value set for one feed stays in force for every later binding until it is reset.
     */
    public static boolean isRecommend;

    public static boolean isFriend;

    /**
     * Passed to ActivityTable.deleteAll and stamped on each cached ActivityModel through
     * setTeamIDs.
     */
    public static String teamIDs;

    public boolean getlast(){
        return last;
    }

    public int getNumberOfElements(){
        return numberOfElements;
    }

    /**
     * Does all its work here: it clears or updates the cache and builds the rows in one pass over
     * the page's content.
     */
    public GetByUserBinding(Context context, GetByUserResult modelIn) {

        // ActivityTable is used as its concrete type for the three-argument deleteAll; the other
        // tables are used only through ITable.
        ActivityTable activityTable = new ActivityTable(context);
        ITable<CommentModel> commentTable = TableFactory.getInstance().getCommentTable(context);
        ITable<TagModel> tagTable = TableFactory.getInstance().getTagTable(context);
        ITable<ActivityUserModel> activityUserTable = TableFactory.getInstance().getActivityUserTable(context);
        // On the first page of a cached feed, the stored activities matching the current flags are
        // cleared before anything is written, so a refresh starts the cache over. Later pages skip
        // this and only add rows. Example: with isFriend true and isFirst true, deleteAll(false,
        // true, teamIDs) runs once before any insert.
        if (modelIn.getResult().isFirst() && (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs))) {
                    activityTable.deleteAll(isRecommend, isFriend, teamIDs);
        }
        this.numberOfElements = modelIn.getResult().getNumberOfElements();
        this.last = modelIn.getResult().isLast();
        dynamicModels = new ArrayList<DynamicModel>();
        if (modelIn != null) {

            // Rows for each activity are emitted in a fixed order: the Dynamic row, its Comment
            // rows, an optional Comment_List row, then a separator.
            for (ActivityModel activityModel : modelIn.getResult().getContent()) {
                DynamicModel dynamicModel = new DynamicModel(DynamicAdapter.ViewType.Dynamic);

                dynamicModel.setActID(activityModel.getActID());
                dynamicModel.setActUserImageUrl(activityModel.getActUserImageUrl());
                dynamicModel.setActDescription(activityModel.getActDescription());
                dynamicModel.setActImageUrl(activityModel.getActImageUrl());
                dynamicModel.setActType(activityModel.getActType());
                dynamicModel.setCreateBy(activityModel.getCreateBy());
                dynamicModel.setCreator(activityModel.getCreator());
                // createOn is passed through TimesUtils.getDataBefore before display rather than
                // copied raw.
                dynamicModel.setCreateOn(TimesUtils.getDataBefore(activityModel.getCreateOn()));
                dynamicModel.setLike(activityModel.getLike());
                dynamicModel.setPrivacy(activityModel.getPrivacy());
                dynamicModel.setPriceInfo(activityModel.getPriceInfo());

                dynamicModel.setActLikeCount(activityModel.getActLikeCount());
                // Kept in a local because the same count is set on the main row, on each comment
                // row and on the Comment_List row.
                int activityCommentCount = activityModel.getActCommentCount();
                dynamicModel.setActCommentCount(activityCommentCount);
                dynamicModel.setTopicID(activityModel.getTopicID());
                dynamicModel.setTopicName(activityModel.getTopicName());

                // Stored like-users for this activity are deleted before the fresh ones are
                // inserted, so a user missing from the new reply does not stay in the table.
                if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(ActivityUserTable.FIELD_ACTID, activityModel.getActID());
                    activityUserTable.deleteAll(activityUserTable.query(params));
                }

                List<ActivityUserModel> likeUserModels = activityModel.getActLikeUser();
                for (ActivityUserModel httpUserModel : likeUserModels) {
                    if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {

                        // The activity id is stamped on each user so the row can be found again by
                        // FIELD_ACTID, the field the delete above queries.
                        httpUserModel.setActID(activityModel.getActID());
                        activityUserTable.insertOrUpdate(httpUserModel);
                    }
                }

                List<TagModel> tagModels = activityModel.getActTags();
                // Stored tags are replaced only when the reply has at least one tag; with null or
                // empty tags, the old rows for this activity stay.
                if (tagModels != null && tagModels.size() > 0) {
                    if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(TagTable.FIELD_ACTID, activityModel.getActID());
                        tagTable.deleteAll(tagTable.query(params));
                    }
                }

                List<TagInfoModel> tags = new ArrayList<>();
                if (tagModels != null)
                for (TagModel httpTagModel : tagModels) {
                    // A direction of 1 maps to Right; every other value maps to Left.
                    TagInfo.Direction direction = TagInfo.Direction.Left;
                    if (httpTagModel.getDirection() == 1) {
                        direction = TagInfo.Direction.Right;
                    }
                    // Argument order matters: getY() is passed first, then getX().
                    tags.add(new TagInfoModel(httpTagModel.getY(), httpTagModel.getX(), httpTagModel.getTitle(), direction));
                    if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {

                        httpTagModel.setActID(activityModel.getActID());
                        // Tags are written with asyncInsert, unlike the insertOrUpdate calls used
                        // for users and comments, so tag rows may land after the constructor
                        // returns. The listener only logs success.
                        tagTable.asyncInsert(httpTagModel, new UIListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                System.out.println("insert tagTable成功");
                            }
                        });
                    }
                }

                dynamicModel.setActLikeUser(likeUserModels);

                dynamicModel.setActTags(tags);
                dynamicModels.add(dynamicModel);

                List<CommentModel> commentModels = activityModel.getActComments();
                // As with tags, stored comments are cleared only when the reply carries at least
                // one comment.
                if (commentModels != null && commentModels.size() > 0 ) {
                    if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put(CommentTable.FIELD_ACTID, activityModel.getActID());
                        commentTable.deleteAll(commentTable.query(params));
                    }
                }
                dynamicModel.setCommentList(commentModels);

                dynamicModel.setActCommentCount(activityCommentCount);

                if (commentModels != null)
                for (CommentModel commentModel : commentModels) {

                    // Each comment gets its own Comment row that carries the parent's id, avatar
                    // and creator along with the comment, so the row stands on its own.
                    DynamicModel commentDynamic = new DynamicModel(DynamicAdapter.ViewType.Comment);
                    commentDynamic.setActID(activityModel.getActID());
                    commentDynamic.setActUserImageUrl(activityModel.getActUserImageUrl());
                    commentDynamic.setCreateBy(activityModel.getCreateBy());
                    commentDynamic.setCreator(activityModel.getCreator());
                    commentDynamic.setCommentModel(commentModel);

                    commentDynamic.setActCommentCount(activityCommentCount);

                    dynamicModels.add(commentDynamic);
                    if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {

                        commentModel.setActID(activityModel.getActID());
                        commentTable.insertOrUpdate(commentModel);
                    }
                }

                // A Comment_List row is added only when comments were returned and the total
                // exceeds 5. Example: a count of 8 with 5 comments sent gives the Dynamic row, 5
                // Comment rows, one Comment_List row and the separator; a count of 5 gives no
                // Comment_List row.
                if (commentModels != null && commentModels.size() > 0 && activityCommentCount > 5) {
                    DynamicModel allCommentModel = new DynamicModel(DynamicAdapter.ViewType.Comment_List);
                    allCommentModel.setActCommentCount(activityCommentCount);
                    allCommentModel.setActID(dynamicModel.getActID());
                    dynamicModels.add(allCommentModel);
                }

                // A separator closes every activity, whether it is cached or not.
                dynamicModels.add(new DynamicModel(DynamicAdapter.ViewType.Line_15_dip));
                // The activity is marked with whichever flags are active before insertOrUpdate, so
                // the stored row records which feed it belongs to. It is written after its users,
                // tags and comments.
                if (isRecommend || isFriend||!StringUtils.isEmpty(teamIDs)) {
                    if(isRecommend) activityModel.setIsRecommend(true);
                    if(isFriend) activityModel.setIsFriend(true);
                    if(!StringUtils.isEmpty(teamIDs)) activityModel.setTeamIDs(teamIDs);
                    activityTable.insertOrUpdate(activityModel);
                }


            }
        }
    }

    /**
     * Returns the constructor's own list rather than a copy, so a caller's changes show up in
     * later calls.
     */
    @Override
    public List<DynamicModel> getDisplayData() {
        return dynamicModels;
    }
}
