package com.jaldeto.hire.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jaldeto.hire.bean.response.CarPriceResponse;

import api.ApiCallback;
import api.ApiClient;
import model.CarPrice;
import utils.StringUtils2;

/**
 * 货运收费标准: the text page of type 9 (its title and views, bound through
 * PubTextActivity_ViewBinding), showing the rates the server quotes with: for the car that the
 * "car_id" extra names, else for every car.
 */
public class ChargeStandardActivity extends PubTextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 9);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        final String carId = getIntent().getStringExtra("car_id");
        ApiClient.getCarTypes(new CarPriceResponse(), new ApiCallback.ResultCallback<CarPriceResponse>() {
            @Override
            public void onSuccess(CarPriceResponse result) {
                StringBuilder rates = new StringBuilder();
                for (CarPrice car : result.dataList) {
                    if (StringUtils2.isEmpty(carId) || car.id.equals(carId)) {
                        rates.append(car.name).append("：起步价").append(car.start_price).append("元（含").append(car.start_km)
                                .append("公里），超出后每公里").append(car.km_price).append("元\n");
                    }
                }
                tv_content.setText(rates);
                layout_empty.setVisibility(View.GONE);
            }
        });
    }
}
