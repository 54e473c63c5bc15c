// Stand-in for the Tencent map SDK's SupportMapFragment: a plain view in place of the drawn map.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private TencentMap map;

    public TencentMap getMap() {
        if (map == null)
            map = new TencentMap();
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // The colour of land on a street map; nothing is drawn on it.
        view.setBackgroundColor(0xFFF2EFE9);
        getMap().setView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMap().setView(null);
    }
}
