/*
 * Singleton holding network settings shared by the commands: a server address that can be set at
 * runtime and otherwise comes from a string resource, a fixed page size of 10 with its paging
 * rule, and the session key read from UserConfig.
 */
package com.dalvebex.hgzy.network.base;

import android.content.Context;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;

/**
 * 网络配置：服务器地址、分页大小、会话 key。
 */
public class HttpConfig {

	/** 每页条数 */
	private static final int PAGE_SIZE = 10;

	private static HttpConfig httpConfig;

	/** setServerAddress 设置的地址，没有设置时用字符串资源 server_address */
	private String serverAddress;

	private HttpConfig() {
	}

	/**
	 * synchronized so two threads calling at once get the same instance.
	 */
	public static synchronized HttpConfig getInstance() {
		if (httpConfig == null) {
			httpConfig = new HttpConfig();
		}
		return httpConfig;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	/**
	 * 服务器地址，以 "/" 结尾，命令的 action 接在后面。
	 */
	public String getServerAddress(Context context) {
		// An address from setServerAddress takes precedence; otherwise the resource is read
		// through the application context.
		if (serverAddress != null) {
			return serverAddress;
		}
		return context.getApplicationContext().getString(R.string.server_address);
	}

	public int getPageSize() {
		return PAGE_SIZE;
	}

	/**
	 * 取得下一次要加载的页：本页满了就是下一页，不满则下次重新加载本页。
	 *
	 * @param page  本次加载的页
	 * @param count 本次加载到的条数
	 */
	public int resetPage(int page, int count) {
		// With page size 10, page 3 returning 10 items gives 4, while returning 7 gives 3, so a
		// partial page is loaded again next time.
		return count >= PAGE_SIZE ? page + 1 : page;
	}

	/**
	 * 登录后保存的会话 key，未登录时为空。
	 */
	public String getKey(Context context) {
		return UserConfig.getInstance(context).getKey();
	}
}
