/*
 * Shows the album in a grid. onInitView places the title bar and attaches an empty AlbumAdapter to
 * the grid. onLoadData then wraps the grid in a loading overlay, queries the album table
 * asynchronously, and on success hides the overlay and appends the rows. onInitView must run
 * first, because onLoadData uses albumGV and albumAdapter.
 */
package com.dalvebex.hgzy.ui.main.album;

import android.view.View;
import android.widget.GridView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.album.AlbumModel;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.views.loading.LoadingLayout;
import com.dalvebex.libs.db.UIListener;

import java.util.List;

public class AlbumFragment extends AnimationFragment {

	private LoadingLayout loadingLayout;

	private GridView albumGV;
	private AlbumAdapter albumAdapter;

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_album_layout;
	}

	@Override
	public void onInitView(View v) {
		// titlebar
		replaceFragment(
				R.id.fl_album_title,
				DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
						.setTitleRes(R.string.me_album_text)
						.setLeftItemLeftImageRes(R.drawable.icon_back_black)));

		// content
		albumGV = (GridView) v.findViewById(R.id.gv_album);
		// adapter
		albumAdapter = new AlbumAdapter(getActivity());
		albumGV.setAdapter(albumAdapter);
	}

	@Override
	protected void onLoadData() {
		// The grid must already be found in onInitView before it can be wrapped here.
		loadingLayout = LoadingLayout.wrap(albumGV);
		loadingLayout.showLoading();
		// load data
		TableFactory.getInstance().getAlbumTable(getActivity())
				.asyncQueryByAll(new UIListener<List<AlbumModel>>() {
					@Override
					public void onSuccess(List<AlbumModel> result) {
						loadingLayout.hideLoading();
						// A null result still hides the overlay but leaves the grid empty; rows
						// are appended, not replaced.
						if (result != null) {
							albumAdapter.addModels(result);
							albumAdapter.notifyDataSetChanged();
						}
					}
				});
	}
}
