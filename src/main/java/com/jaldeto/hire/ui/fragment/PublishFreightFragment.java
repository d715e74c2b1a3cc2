/*
 * Collects a freight order on one screen (vehicle type, date, one send point, one or more receive
 * points, phone and description) and posts it. Vehicle types load once from the server into
 * carTypes, and choosing one by radio button or scroll bar sets carId through showCarType. Map
 * picks come back through onActivityResult with request code 102 for the send point and 103 for a
 * receive point, the latter carrying the row's tag. Each change of car, send point or receive
 * point calls requestFreightPrice, which quotes only once carId, the send point and a receive
 * point with coordinates are all set. submitPublish needs that stored quote, so publishing waits
 * until a quote has succeeded.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import dialog.DatePickerDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.jaldeto.hire.R;
import com.jaldeto.hire.bean.response.CarPriceResponse;
import com.jaldeto.hire.bean.response.FreightPriceResponse;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.ui.activity.ChargeStandardActivity;
import com.jaldeto.hire.ui.activity.MapPointActivity;
import com.jaldeto.hire.ui.customView.CenterShowHorizontalScrollView;

import utils.DateUtils;
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.BaseFragment;

import model.CarPrice;
import model.FreightAddress;
import model.UserInfo;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class PublishFreightFragment extends BaseFragment {
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.rg_car)
    RadioGroup rg_car;
    @BindView(R.id.iv_car_image)
    ImageView iv_car_image;
    @BindView(R.id.tv_car_load)
    TextView tv_car_load;
    @BindView(R.id.tv_car_length)
    TextView tv_car_length;
    @BindView(R.id.tv_car_volume)
    TextView tv_car_volume;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_send_address)
    TextView tv_send_address;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.centerScrollView)
    CenterShowHorizontalScrollView centerScrollView;
    @BindView(R.id.container_receive_address)
    LinearLayout container_receive_address;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;

    /**
     * 所有车辆
     */
    private List<CarPrice> carTypes = new ArrayList<>();
    /**
     * 车辆类型数组
     */
    private String carTypeNames[] = new String[]{"小面包车", "中面包车", "小货车", "中货车", "大卡车大卡车大卡车", "超大卡车超大卡车"};
    /**
     * Names taken from carTypes in the same order, fed to the scroll bar; cleared and refilled on
     * each load.
     */
    private List<String> carTypeNameList = new ArrayList<>();
    /**
     * 车辆图标
     */
    private int carIconResIds[] = new int[]{R.mipmap.car_icon1, R.mipmap.car_icon2, R.mipmap.car_icon3, R.mipmap.car_icon4};

    /**
     * Id of the car type last shown by showCarType; stays empty until car types arrive, and
     * submitPublish refuses while it is empty.
     */
    private String carId;

    /**
     * 装载吨数类型数组
     */
    private String loadOptions[];
    /**
     * 装载长度类型数组
     */
    private String lengthOptions[];
    /**
     * 装载体积类型数组
     */
    private String volumeOptions[];

    /**
     * 日期选择器
     */
    private DatePickerDialog timePicker;
    /**
     * 所选日期
     */
    private String selectedDate;
    /**
     * 发货地址
     */
    private PoiItem sendPoiItem;
    /**
     * 收货地址视图
     */
    private ArrayList<View> receiveAddressViews = new ArrayList<>();
    /**
     * 收货地址集合
     */
    private ArrayList<FreightAddress> receiveAddressList = new ArrayList<>();

    /**
     * 有效地址索引
     */
    private int validAddressIndex;

    /**
     * Tag for the next receive row. It only grows, so tags stay unique after deletions.
     */
    private int nextReceiveTag;

    /**
     * The last quote, formatted to two decimals; set to null after a failed quote, which blocks
     * submitPublish.
     */
    private String freightPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_freight;
    }

    /**
     * Reads the option arrays, highlights the tip, prefills the phone, then adds the first receive
     * row and wires the car pickers before any car data exists.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        loadOptions = getResources().getStringArray(R.array.car_load);
        lengthOptions = getResources().getStringArray(R.array.car_length);
        volumeOptions = getResources().getStringArray(R.array.car_volume);

        String tips = getResources().getString(R.string.publish_freight_tips);
        // Only the span from 0 to 5 of the tip text is colored red.
        StringUtils2.highlight(tv_tips, tips, 0, 5, getResources().getColor(R.color.red_ff));

        UserInfo userInfo = UserManager.getUser(context);
        // The phone field is prefilled only when a stored user has a non-empty truthMobile;
        // otherwise it stays blank.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.truthMobile)) {
            et_phone.setText(userInfo.truthMobile);
        }

        // The first row goes in before anything else, so receiveAddressList always holds one entry
        // from the start; this row gets no delete button.
        addReceiveAddressView();
        setupCarTypeRadio();
        // carTypeNameList is still empty here; loadCarTypes calls setupCarScrollView again once
        // data arrive.
        setupCarScrollView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isLoaded makes the car type request run on the first lazy load only.
        if (!isLoaded) {
            isLoaded = true;
            loadCarTypes();
        }
    }

    /**
     * 获取货车类型
     */
    private void loadCarTypes() {
        ApiClient.getCarTypes(new CarPriceResponse(), new ApiCallback.ResultCallback<CarPriceResponse>() {
            @Override
            public void onSuccess(CarPriceResponse response) {
                // The old list is cleared before the field is replaced by response.dataList, which
                // may be null; showCarType checks for that.
                if (response != null) {
                    carTypes.clear();
                    carTypeNameList.clear();
                    carTypes = response.dataList;
                    if (carTypes != null && carTypes.size() > 0) {
                        for (CarPrice price : carTypes) {
                            carTypeNameList.add(price.name);
                        }
                    }
                    // The bar is rebuilt with the new names, then position 0 is shown, which sets
                    // carId; no quote is requested at this point.
                    setupCarScrollView();
                    showCarType(0);
                }
            }

            // On failure carTypes and carId keep their earlier values, so on a first load carId
            // stays empty and submitPublish shows its message.
            @Override
            public void onError(ApiError error) {

            }
        });
    }

    /**
     * Request codes 102 and 103 must match the cases in onActivityResult.
     */
    @OnClick({R.id.ll_time, R.id.ll_send_address, R.id.ll_receive_address, R.id.tv_charge_standard, R.id.tv_add_address, R.id.tv_publish})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                showTimePicker();
                break;
            case R.id.ll_send_address:
                startActivityForResult(new Intent(context, MapPointActivity.class), 102);
                break;
            case R.id.ll_receive_address:
                // This launch puts no tagPosition extra, so onActivityResult reads -1 unless the
                // result carries one.
                startActivityForResult(new Intent(context, MapPointActivity.class), 103);
                break;
            case R.id.tv_charge_standard:
                // carId is null here if no car type has been shown yet.
                startActivity(new Intent(context, ChargeStandardActivity.class).putExtra("car_id", carId));
                break;
            case R.id.tv_add_address:
                addReceiveAddressView();
                break;
            case R.id.tv_publish:
                submitPublish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    sendPoiItem = data.getParcelableExtra("PoiItem");
                    if (sendPoiItem != null) {
                        // Shows the POI snippet, falling back to its title when the snippet is
                        // empty.
                        String address = StringUtils2.isEmpty(sendPoiItem.getSnippet()) ? sendPoiItem.getTitle() : sendPoiItem.getSnippet();
                        tv_send_address.setText(address);
                        markAsSelected(tv_send_address);
                        requestFreightPrice();
                    }
                    break;
                case 103:
                    PoiItem poiItem = data.getParcelableExtra("PoiItem");
                    int tagPosition = data.getIntExtra("tagPosition", -1);
                    if (poiItem != null) {
                        // The -1 path only updates the text of tv_receive_address;
                        // receiveAddressList is not touched, so it adds no receive coordinates.
                        if (tagPosition == -1) {
                            String address = StringUtils2.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet();
                            tv_receive_address.setText(address);
                            markAsSelected(tv_receive_address);
                        } else {
                            if (receiveAddressViews != null && receiveAddressViews.size() > 0) {
                                String address = StringUtils2.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet();
                                // The tag is turned into the row's current position by
                                // findIndexByTag; this local TextView shadows the field of the
                                // same name.
                                TextView tv_receive_address = (TextView) receiveAddressViews.get(findIndexByTag(tagPosition)).findViewById(R.id.tv_receive_address);
                                tv_receive_address.setText(address);
                                tv_receive_address.setTextColor(getResources().getColor(R.color.gray_66));
                            }
                            if (receiveAddressList != null && receiveAddressList.size() > 0) {
                                // The same position works for the list because
                                // addReceiveAddressView and its delete handler keep views and list
                                // in step.
                                updateReceiveAddress(poiItem, findIndexByTag(tagPosition));
                            }
                        }
                        // Any receive pick leads to a new quote, even on the -1 path.
                        requestFreightPrice();
                    }
                    break;
            }
        }
    }

    /**
     * 设置车辆类型选择
     */
    private void setupCarTypeRadio() {
        // Radio ids rb_car1 to rb_car4 map to positions 0 to 3; any other id does nothing.
        rg_car.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button shows its car type, which sets carId from carTypes, and then
                // requests a new price.
                switch (checkedId) {
                    case R.id.rb_car1:
                        showCarType(0);
                        requestFreightPrice();
                        break;
                    case R.id.rb_car2:
                        showCarType(1);
                        requestFreightPrice();
                        break;
                    case R.id.rb_car3:
                        showCarType(2);
                        requestFreightPrice();
                        break;
                    case R.id.rb_car4:
                        showCarType(3);
                        requestFreightPrice();
                        break;
                }
            }
        });
    }

    /**
     * 设置车辆型号滚动选择条
     */
    private void setupCarScrollView() {
        // Starts the bar on position 0; each call sets a new item listener in place of the old
        // one.
        centerScrollView.setDatas(carTypeNameList);
        centerScrollView.setSelectPosition(0);
        centerScrollView.setOnItemClickLister(new CenterShowHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showCarType(position);
                requestFreightPrice();
            }
        });
    }

    /**
     * 根据选中的车辆类型显示信息
     */
    private void showCarType(int position) {
        // An empty list or a position at or past the end leaves the display and carId unchanged;
        // with three types, position 3 returns without effect.
        if (carTypes != null && carTypes.size() > 0 && position < carTypes.size()) {
            CarPrice carPrice = carTypes.get(position);
            ImageLoader.getInstance().displayImage(context, carPrice.img, iv_car_image);
            tv_car_load.setText("载重：" + carPrice.weight);
            tv_car_length.setText("长宽高：" + carPrice.size);
            tv_car_volume.setText("载货体积：" + carPrice.volume);
            carId = carTypes.get(position).id;
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        // The dialog is built once and reused, so currentDate and afterCurrentTime are fixed at
        // the first opening.
        if (timePicker == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long currentTime = new Date().getTime();
            String currentDate = sdf.format(new Date(currentTime));

            // Integer addition runs before string joining, so a getMonth value of 5 and a getDay
            // of 9 give "6-9", not "51-9".
            String afterCurrentTime = DateUtils.getMonth(currentTime) + 1 + "-" + DateUtils.getDay(currentTime);
            // Defaults the date to today, so once the picker has opened, the date check in
            // submitPublish passes even if no date was picked.
            if (TextUtils.isEmpty(selectedDate)) {
                selectedDate = currentDate;
            }
            timePicker = new DatePickerDialog(context, "选择时间", new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    selectedDate = date;
                    tv_time.setText(date);
                    markAsSelected(tv_time);
                }
            }, currentDate, afterCurrentTime);
        }
        // Reopens on the last chosen date.
        timePicker.show(selectedDate);
    }

    /**
     * 提交订单
     */
    private void submitPublish() {
        // Checks run in this order; the first failure shows its toast and returns.
        if (StringUtils2.isEmpty(carId)) {
            ToastUtils.show("暂无货车类型");
            return;
        }
        if (sendPoiItem == null) {
            ToastUtils.show("选择发货地点");
            return;
        }
        if (receiveAddressList == null || receiveAddressList.size() == 0) {
            ToastUtils.show("选择收货地点");
            return;
        }
        // Besides a non-empty list, at least one row must already have coordinates.
        if (!hasValidReceiveAddress()) {
            ToastUtils.show("无收货地点");
            return;
        }
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtils.show("选择时间");
            return;
        }
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入联系电话");
            return;
        }
        if (!StringUtils2.isPhoneNumber(phone)) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入工作描述");
            return;
        }
        // A successful quote is required, so a failed or missing quote stops publishing.
        if (StringUtils2.isEmpty(freightPrice)) {
            ToastUtils.show("未计算出价格");
            return;
        }
        showLoadingDialog();
        // The date goes as milliseconds from DateUtils.toMillis, the send point as text plus
        // longitude and latitude strings, and the whole receiveAddressList, including rows never
        // picked.
        ApiClient.publishFreight("2", carId, String.valueOf(DateUtils.toMillis(selectedDate)), StringUtils2.isEmpty(sendPoiItem.getSnippet()) ? sendPoiItem.getTitle() : sendPoiItem.getSnippet(),
                String.valueOf(sendPoiItem.getLatLonPoint().getLongitude()), String.valueOf(sendPoiItem.getLatLonPoint().getLatitude()), "", "", "", "", phone, content,
                receiveAddressList, freightPrice, new PublishResponse(), new ApiCallback.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The screen closes only on a non-null result.
                        if (result != null) {
                            ToastUtils.showLong("发布成功");
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Closing the loading dialog on error leaves the form open for another
                        // try.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 更新收货地址
     */
    private void updateReceiveAddress(PoiItem poiItem, int tagPosition) {
        // The second argument is a list position, as passed from onActivityResult; a position past
        // the end leaves the list unchanged.
        if (receiveAddressList != null && receiveAddressList.size() > 0) {
            if (receiveAddressList.size() > tagPosition) {
                receiveAddressList.get(tagPosition).address_end = StringUtils2.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet();
                receiveAddressList.get(tagPosition).longitude_end = String.valueOf(poiItem.getLatLonPoint().getLongitude());
                receiveAddressList.get(tagPosition).latitude_end = String.valueOf(poiItem.getLatLonPoint().getLatitude());
                // rank records the position at pick time and is not renumbered when rows are
                // deleted.
                receiveAddressList.get(tagPosition).rank = tagPosition;
            }
        }
    }

    /**
     * 将选择的收货地和视图对应
     */
    private int findIndexByTag(int tag) {
        // Linear scan over the rows; with tags 0, 2 and 3 left after deleting tag 1, tag 3 gives
        // index 2. With no match it returns 0, the first row.
        int index = 0;
        for (int i = 0; i < receiveAddressViews.size(); i++) {
            int currentTag = (int) receiveAddressViews.get(i).getTag();
            if (tag == currentTag) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 添加一个收货地址
     */
    private void addReceiveAddressView() {
        // Inflated without a parent, then added to the container in the next step.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_receive_address, null);
        container_receive_address.addView(itemView);
        // The view and its FreightAddress are appended together, so position i in both lists means
        // the same row.
        receiveAddressViews.add(itemView);
        receiveAddressList.add(new FreightAddress());
        // The tag comes from a counter that only grows, so no two rows share one.
        // It is not renumbered on delete.
        itemView.setTag(nextReceiveTag++);
        // Only the first row ever added sees size 1, and since it has no delete button it never
        // leaves, so later rows all get one.
        if (receiveAddressViews.size() == 1) {
            itemView.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time because earlier deletions shift
                    // rows; the same position is removed from receiveAddressList.
                    int index = receiveAddressViews.indexOf(itemView);
                    container_receive_address.removeView(itemView);
                    receiveAddressViews.remove(itemView);
                    if (index >= 0 && index < receiveAddressList.size()) {
                        receiveAddressList.remove(index);
                    }
                }
            });
        }
        itemView.findViewById(R.id.ll_receive_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stable tag rather than the position, which may change before the
                // result returns.
                startActivityForResult(new Intent(context, MapPointActivity.class).putExtra("tagPosition", (int) itemView.getTag()), 103);
            }
        });
    }

    /**
     * 计算运费
     */
    private void requestFreightPrice() {
        // Each missing input returns silently, leaving the last price shown.
        if (StringUtils2.isEmpty(carId)) {
            return;
        }
        if (sendPoiItem == null) {
            return;
        }
        // This call also sets validAddressIndex, which the request below reads.
        if (!hasValidReceiveAddress()) {
            return;
        }
        // Only the first receive row with coordinates is priced; other rows do not affect the
        // quote.
        ApiClient.getFreightPrice(carId, String.valueOf(sendPoiItem.getLatLonPoint().getLongitude()), String.valueOf(sendPoiItem.getLatLonPoint().getLatitude()), receiveAddressList.get(validAddressIndex).longitude_end,
                receiveAddressList.get(validAddressIndex).latitude_end, new FreightPriceResponse(), new ApiCallback.ResultCallback<FreightPriceResponse>() {
                    @Override
                    public void onSuccess(FreightPriceResponse response) {
                        if (response != null) {
                            // The price is stored and shown with two decimals.
                            freightPrice = StringUtils2.formatDecimal(response.price, 2);
                            tv_price.setText(freightPrice);
                            markAsSelected(tv_price);
                        }
                    }

                    // On failure the price is cleared, both shown and stored.
                    @Override
                    public void onError(ApiError error) {
                        freightPrice = null;
                        tv_price.setText("");
                    }
                });
    }

    /**
     * 查找第一个已选坐标的收货地址，并记录其索引
     */
    private boolean hasValidReceiveAddress() {
        // Finds the first row whose longitude_end is non-empty and stores its position in
        // validAddressIndex as a side effect; callers read that field right after.
        boolean hasValid = false;
        if (receiveAddressList != null || receiveAddressList.size() > 0) {
            for (int i = 0; i < receiveAddressList.size(); i++) {
                if (!StringUtils2.isEmpty(receiveAddressList.get(i).longitude_end) && !StringUtils2.isEmpty(receiveAddressList.get(i).longitude_end)) {
                    hasValid = true;
                    validAddressIndex = i;
                    break;
                }
            }
        }
        return hasValid;
    }

    /**
     * The gray_66 text color marks a field as filled in.
     */
    private void markAsSelected(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.gray_66));
    }

}
