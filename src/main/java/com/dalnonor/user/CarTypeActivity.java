/*
 * Shows the car type screen with a fees-detail button in the app bar, and confirmCarType starts
 * InstanceActivity with the chosen type plus the location, address and order data this screen was
 * started with. The app-bar button opens StandardActivity instead.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;

import com.dalnonor.user.context.OrderAffinityActivity;
import com.dalnonor.user.entity.CarType;
import com.dalnonor.user.fragment.AppBarFragment;

public class CarTypeActivity extends OrderAffinityActivity implements AppBarFragment.RightButtonListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        AppBarFragment fragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar);
        fragment.setRightButton(R.string.fees_detail, 0, this);
    }

    public void confirmCarType(CarType type) {
        // Latitude and longitude fall back to 0 when the launching intent lacks them, while the
        // address strings and orderInfo are passed on as found, null included.
        Intent intent = new Intent(this, InstanceActivity.class)
                .putExtra("lat", getIntent().getDoubleExtra("lat", 0))
                .putExtra("lng", getIntent().getDoubleExtra("lng", 0))
                .putExtra("address", getIntent().getStringExtra("address"))
                .putExtra("addressTitle", getIntent().getStringExtra("addressTitle"))
                .putExtra("typeId", type.expenseTypeId)
                .putExtra("typeName", type.typeName)
                .putExtra("overMillagePrice", type.exceedKmUnitPrice)
                .putExtra("orderInfo", getIntent().getSerializableExtra("orderInfo"));
        startActivity(intent);
    }

    @Override
    public void onRightButtonClick() {
        startActivity(new Intent(this, StandardActivity.class));
    }
}
