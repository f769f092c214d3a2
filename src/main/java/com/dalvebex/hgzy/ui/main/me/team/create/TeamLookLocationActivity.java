/*
 * Read-only screen that reuses the location layout to show an address and coordinates passed as
 * "lat", "lng" and "address" extras, in the same float form TeamLocationActivity returns them.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

/**
 * 查看团队位置: 地址和经纬度(extras "lat"、"lng"、"address")
 */
public class TeamLookLocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_location_layout);
        replaceFragment(R.id.fl_team_create_location_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.team_map_location_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })));
        // Missing coordinates default to 0, so the coordinate line then reads "0.0, 0.0".
        float lat = getIntent().getFloatExtra("lat", 0);
        float lng = getIntent().getFloatExtra("lng", 0);
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_text)).setText(lat + ", " + lng);
    }
}
