/*
 * Shows the location held by the application object and returns it to the caller on confirm.
 * initContentView reads location and builds address once; selectLocation later reads both, so it
 * relies on onCreate having run. A location counts as known when either coordinate is non-zero,
 * and confirm refuses with a toast otherwise.
 */
package com.dalvebex.hgzy.ui.main.me.team.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.libs.location.base.LocationModel;

/**
 * 选择团队位置: 取当前定位(地址和经纬度), 确定后以"resultCode"返回 lng、lat、address
 */
public class TeamLocationActivity extends BaseActivity {

    /**
     * Snapshot taken from SLApplication in initContentView; it is not refreshed while the screen
     * stays open.
     */
    private LocationModel location;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_location_layout);
        initTitleBar();
        initContentView();
    }

    private void initTitleBar() {
        replaceFragment(R.id.fl_team_create_location_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.team_location_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightItemTextRes(R.string.team_confirm_text)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectLocation();
                    }
                })));
    }

    private void initContentView() {
        location = SLApplication.getApplication().getLocation();
        // 没有详细地址时用省和区
        address = location.getAddress();
        // Example: an empty address with province "A" and an empty district gives "A"; with both
        // parts empty the address is "".
        if (StringUtils.isEmpty(address)) {
            address = (StringUtils.isEmpty(location.getProvince()) ? "" : location.getProvince())
                    + (StringUtils.isEmpty(location.getDistrict()) ? "" : location.getDistrict());
        }
        TextView addressTV = (TextView) findViewById(R.id.tv_content);
        TextView coordinateTV = (TextView) findViewById(R.id.tv_text);
        // Without a fix only the empty-location text is set, and the coordinate line keeps
        // whatever the layout gives it.
        if (isLocated()) {
            addressTV.setText(address);
            coordinateTV.setText(location.getLatitude() + ", " + location.getLongitude());
        } else {
            addressTV.setText(R.string.team_location_empty_text);
        }
    }

    private boolean isLocated() {
        // Exactly (0, 0) is treated as no fix; any other pair counts as located, including one
        // with a single zero coordinate.
        return location.getLatitude() != 0 || location.getLongitude() != 0;
    }

    private void selectLocation() {
        if (!isLocated()) {
            ToastUtil.show(this, R.string.team_location_empty_text);
            return;
        }
        Intent data = new Intent();
        // Stored as floats, so a receiver has to read them with getFloatExtra; narrowing from
        // double can drop the last digits of each coordinate.
        data.putExtra("lng", (float) location.getLongitude());
        data.putExtra("lat", (float) location.getLatitude());
        data.putExtra("address", address);
        // The result code is whatever the launching intent put in "resultCode", or 1005 when that
        // extra is absent.
        setResult(getIntent().getIntExtra("resultCode", 1005), data);
        finish();
    }
}
