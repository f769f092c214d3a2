/*
 * Gives UI code two topic calls: fetching every topic and saving favourite topics. Both are built
 * the same way: create the command with its parameters, attach a completion listener carrying two
 * runnables, then execute. The first runnable passes the binding to the UIListener with true, the
 * second with false, so callers tell success from failure by that flag alone.
 */
package com.dalvebex.hgzy.network.http.topic;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TopicModel;
import com.dalvebex.hgzy.network.http.topic.getAll.GetAllCmd;
import com.dalvebex.hgzy.network.http.topic.getAll.GetAllComplete;
import com.dalvebex.hgzy.network.http.topic.setFavorites.SetFavoritesCmd;
import com.dalvebex.hgzy.network.http.topic.setFavorites.SetFavoritesComplete;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

import java.util.List;

/**
 * 话题调用方法的使用，getAll,setFavorites.
 * 注意参数，cmd的参数参照各文件夹下的Cmd文件
 * 返回调用时候，可以参照这个类的写法。
 */
public class TopicApiClient {
	private static TopicApiClient topicApiClient;
	private TopicApiClient() {}
	/**
	 * Creates the instance lazily on the first call; every later call returns that same object.
	 */
	public static TopicApiClient getInstance() {
        if (topicApiClient == null) {
        	topicApiClient = new TopicApiClient();
        }
        return topicApiClient;
    }
	/**
	 * 获取所有聊天话题
	 * @param context
	 * @param uiListener
	 */
	public void getAll(Context context,final UIListener uiListener) {
        // No parameters are added, so the request carries an empty RequestParameters.
        HttpCommand httpCmd = GetAllCmd.create(context,new RequestParameters());
        // The no-argument Handler binds to the calling thread's Looper, so call these methods from
        // a thread that has one, usually the main thread.
        ICompleteListener completeListener = new GetAllComplete(context, new Handler(),
                new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {//有结果的情况下
                    @Override
                    public void run() {
                        // getBinding() supplies the binding the completion handler produced; true
                        // marks the success path.
                        uiListener.callBack(getBinding(),true);
                    }
                },
                new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {//没有结果的话
                    @Override
                    public void run() {
                        uiListener.callBack(getBinding(),false);
                    }
                }
        );
        // The listener is attached before execute(), so it is in place when the request runs.
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }
	/**
	 * 设置收藏的聊天话题
	 * @param context
	 * @param topics
	 * @param uiListener
	 */
	public void setFavorites(Context context,List<TopicModel> topics, final UIListener uiListener) {
        RequestParameters requestParameters=new RequestParameters();
        // The topic list is passed as given under SetFavoritesCmd's key; that command defines the
        // expected format.
        requestParameters.put(SetFavoritesCmd.KEY_TOPICLIST, topics);
        HttpCommand httpCmd = SetFavoritesCmd.create(context,requestParameters);
        ICompleteListener completeListener = new SetFavoritesComplete(context, new Handler(),
                new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {//有结果的情况下
                    @Override
                    public void run() {
                        uiListener.callBack(getBinding(),true);
                    }
                },
                new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {//没有结果的话
                    @Override
                    public void run() {
                        // The false flag tells the UIListener that this binding comes from the
                        // failure path.
                        uiListener.callBack(getBinding(),false);
                    }
                }
        );
        httpCmd.setCompleteListener(completeListener);
        httpCmd.execute();
    }
}
