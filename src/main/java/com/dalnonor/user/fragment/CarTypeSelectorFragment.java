/*
 * Lets the user pick a vehicle type and then one of its car types from server lists, shows the
 * chosen car type's fees, and passes it to CarTypeActivity on confirm. The first view creation
 * requests the vehicle types; their response fills vehicleTypes and asks for the first one's car
 * types, and that response selects the first car type and writes its description. Picking another
 * vehicle clears carTypes and requests the new list, with currentSelection skipping repeated
 * picks. Both lists are filled in place and their adapters notified after each change.
 */
package com.dalnonor.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.CarTypeActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.adapter.CarTypeAdapter;
import com.dalnonor.user.adapter.VehicleTypeAdapter;
import com.dalnonor.user.entity.CarType;
import com.dalnonor.user.entity.VehicleType;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class CarTypeSelectorFragment extends Fragment implements
        VehicleTypeAdapter.OnVehicleSelectedListener, CarTypeAdapter.OnCarTypeSelectedListener {
    private View root;
    @BindView(R.id.rvLength) RecyclerView rvLength;
    @BindView(R.id.rvCarType) RecyclerView rvCarType;
    @BindView(R.id.tvDesc) TextView tvDesc;
    /**
     * Requests carry a Route.id value, and the method annotated with the same id receives the
     * status code and body.
     */
    private RequestTool requestTool = new RequestTool(this);
    private List<VehicleType> vehicleTypes = new ArrayList<>();
    private List<CarType> carTypes = new ArrayList<>();
    private VehicleTypeAdapter vehicleTypeAdapter = new VehicleTypeAdapter(vehicleTypes, this);
    private CarTypeAdapter carTypeAdapter = new CarTypeAdapter(carTypes, this);
    /**
     * Starts at -1 so the first getCarTypeAt(0) is not skipped as a repeat.
     */
    private int currentSelection = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The vehicle type request runs only on first inflation; a recreated view reuses root and
        // the lists already loaded.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_car_type_selector, container, false);
            getVehicleType();
        }
        ButterKnife.bind(this, root);
        rvLength.setAdapter(carTypeAdapter);
        rvCarType.setAdapter(vehicleTypeAdapter);
        return root;
    }

    @OnClick(R.id.tvConfirm)
    protected void confirm() {
        if (!(getActivity() instanceof CarTypeActivity)) {
            return;
        }
        // Nothing is confirmed while a list is empty, for example while car types are cleared and
        // being refetched.
        if (vehicleTypes.size() == 0 || carTypes.size() == 0) {
            return;
        }
        ((CarTypeActivity) getActivity()).confirmCarType(carTypes.get(carTypeAdapter
                .getSelection()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.destroyRequester(this);
    }

    private void getVehicleType() {
        requestTool.doGet(Route.VEHICLE_TYPE, null, Route.id.VEHICLE_TYPE);
    }

    @NetworkResponse(Route.id.VEHICLE_TYPE)
    public void gotVehicleType(int code, String body) {
        if (code != 200) {
            ToastUtil.serverErr(code);
            return;
        }
        ListResponse<VehicleType> listResponse = new Gson().fromJson(body, new
                TypeToken<ListResponse<VehicleType>>() {
        }.getType());
        if (!listResponse.success) {
            ToastUtil.show(listResponse.error);
            return;
        }

        vehicleTypes.clear();
        vehicleTypes.addAll(listResponse.data);
        vehicleTypeAdapter.notifyDataSetChanged();
        // An empty vehicle list leaves car types unrequested, so confirm stays inert.
        if (vehicleTypes.size() == 0) {
            return;
        }
        getCarTypeAt(0);
    }

    private void getCarTypeAt(int position) {
        // Tapping the already selected vehicle does nothing; currentSelection changes even when
        // the vehicle list is empty.
        if (currentSelection == position) {
            return;
        }
        currentSelection = position;
        if (vehicleTypes.size() == 0) {
            return;
        }
        // Old car types are removed before the request so a stale list is not shown or confirmed
        // while the new one loads.
        if (carTypes.size() != 0) {
            carTypes.clear();
            carTypeAdapter.notifyDataSetChanged();
        }
        // The vehicle's typeId is appended to the path, so typeId 3 requests Route.CAR_TYPE
        // followed by 3.
        requestTool.doGet(Route.CAR_TYPE
                + vehicleTypes.get(position).typeId, null, Route.id.CAR_TYPE);
    }

    @NetworkResponse(Route.id.CAR_TYPE)
    public void gotCarType(int code, String body) {
        if (code != 200) {
            ToastUtil.serverErr(code);
            return;
        }
        ListResponse<CarType> listResponse = new Gson().fromJson(body, new
                TypeToken<ListResponse<CarType>>() {
        }.getType());
        if (!listResponse.success) {
            ToastUtil.show(listResponse.error);
            return;
        }
        carTypes.clear();
        carTypes.addAll(listResponse.data);
        // Selection resets to the first entry before notifying, so the highlight and the
        // description both point at index 0.
        carTypeAdapter.setSelection(0);
        carTypeAdapter.notifyDataSetChanged();
        onCarTypeSelected(0);
    }

    @Override
    public void onVehicleSelected(int position) {
        getCarTypeAt(position);
    }

    @Override
    public void onCarTypeSelected(int position) {
        // With an empty list the description keeps its previous text.
        if (carTypes.size() == 0) {
            return;
        }
        CarType carType = carTypes.get(position);
        tvDesc.setText(getString(R.string.fmt_fees1, carType.loadCapacity, carType.typeName,
                carType.freeWaitingTime, carType.overtimeUnitPrice, carType
                        .overtimeUnitTime, carType.overtimeUnitTime, carType.overtimeUnitTime));
    }
}
