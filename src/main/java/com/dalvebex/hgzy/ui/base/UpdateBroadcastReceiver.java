/*
 * Delivers in-app refresh signals between screens through one shared BroadcastReceiver. A sender
 * calls sendReceive, sendMasterReceive or sendTeamReceive, which stamp an action string and a
 * KEY_TYPE extra naming an UpdateType, then broadcast the Intent. A receiver obtains the singleton
 * with getIntance, sets a listener in its slot, and calls registerReceive with the action to hear.
 * onReceive calls a listener only when both the action and the type extra match that route's pair.
 * All slots live on the one shared instance, so setting a slot replaces whatever listener was
 * there before.
 */
package com.dalvebex.hgzy.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dalvebex.hgzy.ui.main.find.master.FindMasterFragment;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowFragment;
import com.dalvebex.hgzy.ui.main.me.message.MeMessageFragment;
import com.dalvebex.hgzy.ui.main.me.team.MeTeamFragment;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamShowActivity;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;

/**
 * 用于广播接收器更新
 */

public class UpdateBroadcastReceiver extends BroadcastReceiver {
    public static final String KEY_TYPE = "type";
    public static final String KEY_VALUE = "value";
    public static final String KEY_PRACTICE_REFRESH_TYPE = "refresh_type";
    /**
     * jobAction and messageAction are full class names and the rest are simple names; filters and
     * intents must use these same constants to match.
     */
    public static final String jobAction = JobShowFragment.class.getName();
    public static final String messageAction = MeMessageFragment.class.getName();
    public static final String MasterAction = FindMasterFragment.class.getSimpleName();
    public static final String meTeamAction = MeTeamFragment.class.getSimpleName();
    public static final String teamShowAction = MeTeamShowActivity.class.getSimpleName();
    public static final String practiceAction = PracticementFragment.class.getSimpleName();
    /**
     * Created once by getIntance; registerReceive and unRegisterReceive always pass this object to
     * the system, whichever instance they are called on.
     */
    private static UpdateBroadcastReceiver updateBroadcastReceiver;
    /**
     * Each slot holds one listener; a setter replaces the previous one, and null silences that
     * route.
     */
    private OnRefreshUpdateListener onJobRefreshUpdateListener;
    private OnRefreshUpdateListener onMessageRefreshUpdateListener;
    private OnRefreshMasterUpdateListener onRefreshMasterUpdateListener;
    private OnRefreshTeamUpdateListener onRefreshTeamUpdateListener;
    private OnRefreshUpdateListener onTeamShowRefreshUpdateListener;
    private OnRefreshTeamUpdateListener onPracticeRefreshUpdateListener;
    public UpdateBroadcastReceiver() {
        super();
    }

    public void setOnPracticeRefreshUpdateListener(OnRefreshTeamUpdateListener onPracticeRefreshUpdateListener) {
        this.onPracticeRefreshUpdateListener = onPracticeRefreshUpdateListener;
    }

    public void setOnTeamShowRefreshUpdateListener(OnRefreshUpdateListener onTeamShowRefreshUpdateListener) {
        this.onTeamShowRefreshUpdateListener = onTeamShowRefreshUpdateListener;
    }

    public void setOnRefreshTeamUpdateListener(OnRefreshTeamUpdateListener onRefreshTeamUpdateListener) {
        this.onRefreshTeamUpdateListener = onRefreshTeamUpdateListener;
    }

    public void setJobOnRefreshUpdateListener(OnRefreshUpdateListener onJobRefreshUpdateListener) {
        this.onJobRefreshUpdateListener = onJobRefreshUpdateListener;
    }

    public void setOnMessageRefreshUpdateListener(OnRefreshUpdateListener onMessageRefreshUpdateListener) {
        this.onMessageRefreshUpdateListener = onMessageRefreshUpdateListener;
    }

    public void setOnRefreshMasterUpdateListener(OnRefreshMasterUpdateListener onRefreshMasterUpdateListener) {
        this.onRefreshMasterUpdateListener = onRefreshMasterUpdateListener;
    }

    /**
     * Call this before registerReceive, which registers this static instance.
     */
    public static UpdateBroadcastReceiver getIntance() {
        if (updateBroadcastReceiver == null) {
            updateBroadcastReceiver = new UpdateBroadcastReceiver();
        }
        return updateBroadcastReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(KEY_TYPE);
        String value = intent.getStringExtra(KEY_VALUE);
        String action = intent.getAction();

        // Each branch needs both the action and the KEY_TYPE extra to match; for example, action
        // jobAction with type "Chat" reaches no listener. No two branches share an action, so at
        // most one fires per broadcast.
        if (action.equals(jobAction) && UpdateType.JobShow.name().equals(type)) {
            if (onJobRefreshUpdateListener != null) {
                // String listeners get only KEY_VALUE, which is null when the sender put none.
                onJobRefreshUpdateListener.callBack(UpdateType.JobShow, value);
            }
        }

        if (action.equals(messageAction) && UpdateType.Chat.name().equals(type)) {
            if (onMessageRefreshUpdateListener != null) {
                onMessageRefreshUpdateListener.callBack(UpdateType.Chat, value);
            }
        }


        if (action.equals(MasterAction) && UpdateType.Master.name().equals(type)) {
            if (onRefreshMasterUpdateListener != null) {
                // Intent listeners get the whole broadcast, so any extras the sender put in data
                // arrive with it.
                onRefreshMasterUpdateListener.callBack(intent);
            }
        }

        if (action.equals(meTeamAction) && UpdateType.MeTeam.name().equals(type)) {
            if (onRefreshTeamUpdateListener != null) {
                onRefreshTeamUpdateListener.callBack(intent);
            }
        }

        if (action.equals(teamShowAction) && UpdateType.TeamShow.name().equals(type)) {
            if (onTeamShowRefreshUpdateListener != null) {
                onTeamShowRefreshUpdateListener.callBack(UpdateType.TeamShow, value);
            }
        }

        if (action.equals(practiceAction) && UpdateType.Practice.name().equals(type)) {
            if (onPracticeRefreshUpdateListener != null) {
                onPracticeRefreshUpdateListener.callBack(intent);
            }
        }
    }

    public enum UpdateType {
        JobShow,
        Chat,
        Master,
        MeTeam,
        TeamShow,
        Practice
    }

    /**
     * Maps JobShow, Chat and TeamShow to their actions; for any other type no action is set, so
     * Master, MeTeam and Practice go through sendMasterReceive or sendTeamReceive. A null context
     * drops the signal silently.
     */
    public static void sendReceive(Context context, UpdateType type, String content) {
        if (context != null) {
            Intent intent = new Intent();
            if (type == UpdateType.JobShow) {
                intent.setAction(jobAction);
            } else if (type == UpdateType.Chat) {
                intent.setAction(messageAction);
            } else if (type == UpdateType.TeamShow) {
                intent.setAction(teamShowAction);
            }
            intent.putExtra(KEY_TYPE, type.name());
            intent.putExtra(KEY_VALUE, content);
            context.sendBroadcast(intent);
        }
    }

    /**
     * The action is MasterAction whatever type is passed, yet onReceive calls the master listener
     * only for type Master; passing Chat here, for example, delivers nothing. The caller's Intent
     * is changed in place.
     */
    public static void sendMasterReceive(Context context, UpdateType type, Intent data) {
        if (context != null) {
            data.setAction(MasterAction);
            data.putExtra(KEY_TYPE, type.name());
            context.sendBroadcast(data);
        }
    }


    /**
     * Sets meTeamAction for MeTeam and practiceAction for Practice; any other type leaves the
     * action already on data unchanged.
     */
    public static void sendTeamReceive(Context context, UpdateType type, Intent data) {
        if (context != null) {
            if (type == UpdateType.MeTeam) {
                data.setAction(meTeamAction);
            }
            if (type == UpdateType.Practice) {
                data.setAction(practiceAction);
            }

            data.putExtra(KEY_TYPE, type.name());
            context.sendBroadcast(data);
        }
    }

    public interface OnRefreshUpdateListener {
        void callBack(UpdateType type, String content);
    }

    public interface OnRefreshMasterUpdateListener {
        void callBack(Intent data);
    }

    public interface OnRefreshTeamUpdateListener {
        void callBack(Intent data);
    }

    public void registerReceive(Context context, String action) {
        // Targeting Android 14 a receiver must say it is not exported; only this app sends these actions.
        if (Build.VERSION.SDK_INT >= 33) {
            // Registers the shared instance rather than this, with a filter for only the given
            // action, so each action to hear needs its own call.
            context.registerReceiver(updateBroadcastReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(updateBroadcastReceiver, new IntentFilter(action));
        }
    }


    public void unRegisterReceive(Context context) {
        // Removes the shared instance from this context as a whole, so every action it was
        // registered for here stops arriving; Android throws IllegalArgumentException if it is not
        // registered.
        context.unregisterReceiver(updateBroadcastReceiver);
    }


}
