/*
 * Lists a team's shared files and lets the user upload one. onCreate reads the team ID from the
 * "teamID" extra, builds the title bar whose right button opens the system file picker, and loads
 * the list. onActivityResult turns the picked URI into a local path with getFilePath, uploads it,
 * and reloads the list on success. Each loaded file is merged with its local TeamFileTable record
 * to keep its download state, saved back to the table, and held in fileModels, which stays aligned
 * index by index with the adapter's names.
 */
package com.dalvebex.hgzy.ui.main.me.team.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.db.team.TeamFileTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.TimesUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 群共享文件：列出 team/getFileList 的文件（存入 TeamFileTable，保留本地下载状态），
 * 标题栏右侧选择一个文件上传（team/upload），成功后重新拉取列表。点文件用外部程序打开其地址。
 */
public class TeamFileActivity extends BaseActivity {
	/**
	 * Matches the picker launch to its result in onActivityResult.
	 */
	private static final int REQUEST_CODE_PICK_FILE = 1;

	private String teamID;
	private ArrayAdapter<String> adapter;
	/**
	 * Kept parallel to the adapter: entry i here is the file whose name is adapter item i, so both
	 * are cleared and filled together.
	 */
	private List<TeamFileModel> fileModels = new ArrayList<TeamFileModel>();
	private TeamFileTable teamFileTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_file_layout);
		teamID = getIntent().getStringExtra("teamID");
		teamFileTable = new TeamFileTable(this);
		replaceFragment(R.id.fl_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black).setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setTitleRes(R.string.team_file_text)
				.setRightItemTextRes(R.string.team_file_upload_text)
				.setRightOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("*/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
					}
				})));
		ListView listLV = (ListView) findViewById(R.id.lv_list);
		// The empty view shows whenever the adapter has no items, both before the first load and
		// after an empty result.
		listLV.setEmptyView(findViewById(R.id.tv_empty));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listLV.setAdapter(adapter);
		listLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes fileModels directly, which works only because getFileList keeps
				// it aligned with the adapter.
				TeamFileModel model = fileModels.get(position);
				try {
					// A missing handler app throws ActivityNotFoundException, and a null path
					// makes Uri.parse throw; both cases end in the same toast.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getFilePath())));
				} catch (Exception e) {
					ToastUtil.show(TeamFileActivity.this, R.string.File_does_not_exist);
				}
			}
		});
		getFileList();
	}

	private void getFileList() {
		// Requests the list with the current time formatted by TimesUtils; the result arrives
		// later on the UIListener.
		TeamApiClient.getInstance().getFileList(this, teamID, TimesUtils.getDateTimeStr(new Date()), 1, new UIListener() {
			@Override
			public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
				if (isSuccess) {
					@SuppressWarnings("unchecked")
					List<TeamFileModel> list = (List<TeamFileModel>) modelBinding.getDisplayData();
					// Both collections are cleared before refilling, so a reload after an upload
					// replaces the list instead of appending to it.
					fileModels.clear();
					adapter.clear();
					for (TeamFileModel model : list) {
						// 本地记录保留下载状态
						TeamFileModel local = teamFileTable.queryById(model.getFileID());
						// Only the download flag and the completed size come from the local
						// record; every other field comes fresh from the server.
						if (local != null) {
							model.setIsDowload(local.getIsDowload());
							model.setCompleteSize(local.getCompleteSize());
						}
						// Each record is stamped with this team's ID before saving, so the stored
						// row belongs to this team.
						model.setTeamID(teamID);
						teamFileTable.insertOrUpdate(model);
						fileModels.add(model);
						adapter.add(model.getFileName());
					}
					adapter.notifyDataSetChanged();
				} else {
					// On failure, the binding's display data is shown as the message; a null
					// binding shows a fixed network-error text instead.
					ToastUtil.show(TeamFileActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a different request code or a result without a URI is ignored.
		if (requestCode == REQUEST_CODE_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = getFilePath(data.getData());
			// A null path means the copy into the cache failed, so nothing is uploaded.
			if (path == null) {
				ToastUtil.show(this, R.string.File_does_not_exist);
				return;
			}
			TeamApiClient.getInstance().upload(this, teamID, path, new UIListener() {
				@Override
				public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
					if (isSuccess) {
						// Reloading after the upload shows the new file and merges local state
						// again.
						getFileList();
					} else {
						ToastUtil.show(TeamFileActivity.this, modelBinding != null ? modelBinding.getDisplayData().toString() : "网络连接异常");
					}
				}
			});
		}
	}

	/**
	 * file 地址直接用其路径；content 地址先复制到缓存目录。
	 */
	private String getFilePath(Uri uri) {
		// A file URI already names a readable path, so no copy is made.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			String name = uri.getLastPathSegment();
			// new File(name).getName() drops any directory part, so "docs/a.pdf" becomes "a.pdf"
			// in the cache directory, and a null segment uses "upload"; an existing file of that
			// name is overwritten.
			File file = new File(getCacheDir(), name == null ? "upload" : new File(name).getName());
			in = getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			// Copies in 8192-byte chunks until read returns -1 at the end of the stream, writing
			// only the len bytes filled by each read.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Closing here, before the path is returned, flushes the copy; the second close in
			// finally then has no effect.
			in.close();
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether the URI cannot be opened, the stream is null or an I/O error
			// occurs, yields null, which the caller turns into a toast.
			return null;
		} finally {
			// Each close is wrapped separately, so an error while closing one stream does not skip
			// closing the other.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ignored) {
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
		}
	}
}
