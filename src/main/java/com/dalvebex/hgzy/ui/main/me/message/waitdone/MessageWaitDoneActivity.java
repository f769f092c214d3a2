/*
 * Reuses the MessageNoticeActivity list and actions unchanged, but first resets the stored wait
 * count to zero so the badge for these notices clears on entry.
 */
package com.dalvebex.hgzy.ui.main.me.message.waitdone;

import android.os.Bundle;

import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.ui.main.me.message.notice.MessageNoticeActivity;

/**
 * 待办：点击好友/团队通知后由 MeMessageFragment 打开（请求码 1006）。
 * 列表、同意和忽略都是 MessageNoticeActivity 的（服务器 message 中的申请和邀请），
 * 这些通知记在待办计数上，所以打开时把待办计数也清零；返回 1006。
 */
public class MessageWaitDoneActivity extends MessageNoticeActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        PreferenceConfig.getInstance(this).setNotificationWaitCount(0);
        super.onCreate(arg0);
    }
}
