/*
 * Lets the user drill down a three-level area tree and collect areas into a selection list, then
 * return the province, city and county picked along the drill-down path. level is the depth shown,
 * from 1 to 3. leveledSelections holds the pick made at each depth, and leveledAreaList holds the
 * list loaded for each depth. All area requests answer through gotProvinces, which stores the
 * reply under the current level, so a reply is filed under whatever level is current when it
 * arrives. addSelection decides whether a new area may join the selection list and which existing
 * entries it replaces.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.AreaAdapter;
import com.dalnonor.user.entity.Area;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AreaSelectorActivity extends AppCompatActivity implements
		AreaAdapter.AreaSelectorListener {
	@BindView(R.id.rvArea)
	RecyclerView rvArea;

	@BindView(R.id.tvCurrentArea)
	TextView tvCurrentArea;
	@BindView(R.id.tvUpperLevel)
	TextView tvUpperLevel;

	/**
	 * Keyed by level 1 to 3, so going back up reuses a loaded list instead of fetching it again.
	 */
	private SparseArray<List<Area>> leveledAreaList;
	/**
	 * A value under key 3 is what operate requires before returning a result.
	 */
	private SparseArray<Area> leveledSelections;

	/**
	 * Shared with areaAdapter, which shows these entries.
	 */
	private List<Area> selections;

	private AreaAdapter areaAdapter;

	private RequestTool requestTool = new RequestTool(this);
	/**
	 * Raised only while below 3, so a third-level pick overwrites key 3 instead of descending
	 * further.
	 */
	private int level = 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_selector);
		ButterKnife.bind(this);

		leveledAreaList = new SparseArray<>();
		leveledSelections = new SparseArray<>();
		selections = new ArrayList<>();
		areaAdapter = new AreaAdapter(this, selections);

		rvArea.setAdapter(areaAdapter);

		// Hidden at the top level because there is nothing above it.
		tvUpperLevel.setVisibility(View.INVISIBLE);
		fetchAreaList();
	}

	/**
	 * Works out the next step from the deepest pick. With a county picked, it adds that county as
	 * a selection. With a city picked, it loads the city's children using levelType 3. With only a
	 * province picked, it loads the province's children using levelType 2. With no pick, the
	 * provinces request is the only one issued.
	 */
	private void fetchAreaList() {
		if (leveledAreaList.get(1) == null) {
			getProvinces();
		}
		if (leveledSelections.get(3) == null) {
			if (leveledSelections.get(2) == null) {
				if (leveledSelections.get(1) == null) {
					return;
				}

				requestTool.doGet(Route.GET_AREA,
						new DefaultParam("id", leveledSelections.get(1).id)
								.put("levelType", 2),
						Route.id.GET_AREA);

			} else {
				// A level-2 pick whose levelType is 1 is added as a selection directly, with no
				// child request.
				if (leveledSelections.get(2).levelType == 1) {
					addSelection(leveledSelections.get(2));
					return;
				}
				requestTool.doGet(Route.GET_AREA,
						new DefaultParam("id", leveledSelections.get(2).id)
								.put("levelType", 3),
						Route.id.GET_AREA);
			}
			return;
		}
		addSelection(leveledSelections.get(3));
	}

	/**
	 * Compares the new area against each entry, using id / 10000 * 10000 as the top-level id
	 * (110105 gives 110000). Example: an entry 110105 with parent 110100 and a new area 110100 of
	 * levelType 2 pass every check. The entry is then removed and named in the toast.
	 */
	private void addSelection(Area area) {
		Iterator<Area> iterator = selections.iterator();
		List<String> overwritedAreas = new ArrayList<>();
		while (iterator.hasNext()) {
			Area selection = iterator.next();

			// The new area is rejected when an existing entry is the area itself, its parent or
			// its top-level area.
			if (selection.id == area.id
					|| selection.id == area.parentId
					|| selection.id == area.id / 10000 * 10000
					) {
				ToastUtil.show(getString(R.string.fmt_selected_parent_area, selection.shortName));
				return;
			}

			// The new area is rejected unless it is the entry's parent, shares the entry's parent,
			// or is the entry's top-level area.
			if (area.id != selection.parentId
					&& selection.parentId != area.parentId
					&& selection.id / 10000 * 10000 != area.id) {
				ToastUtil.show(R.string.only_one_city_can_be_selected);
				return;
			}

			if (area.levelType == 2) {
				if (selection.parentId != area.id) {
					ToastUtil.show(R.string.only_one_city_can_be_selected);
					return;
				}
			}

			if (area.levelType == 1) {
				if (selection.id / 10000 * 10000 != area.id) {
					ToastUtil.show(R.string.only_one_city_can_be_selected);
					return;
				}
			}

			// Entries lying under the new area are replaced by it; the iterator's remove is used
			// because the list is being walked.
			if (area.id == selection.parentId || area.id == selection.id / 10000 * 10000) {
				overwritedAreas.add(selection.shortName);
				iterator.remove();
			}
		}

		if (overwritedAreas.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (String s : overwritedAreas) {
				// Removed names are joined with "、" ahead of the formatted suffix naming the new
				// area.
				if (sb.length() != 0) {
					sb.append("、");
				}

				sb.append(s);
			}
			String msg = sb.append(getString(R.string.fmt_auto_removed, area.shortName))
					.toString();
			ToastUtil.show(msg);
		}

		// Earlier selections that passed the checks stay beside the area just added.
		selections.add(area);
		areaAdapter.notifyDataSetChanged();
	}






	/**
	 * A pick whose levelType equals level - 1 joins the selection list directly. Any other pick is
	 * recorded for this level; the view descends while below 3, and fetchAreaList then loads the
	 * next list or adds the pick.
	 */
	@Override
	public void selectedArea(Area selectedArea) {
		if (selectedArea.levelType == level - 1) {
			addSelection(selectedArea);
			return;
		}

		tvUpperLevel.setVisibility(View.VISIBLE);
		leveledSelections.put(level, selectedArea);
		if (level < 3) {
			tvCurrentArea.setText(selectedArea.shortName);
			level += 1;
		}

		fetchAreaList();
	}

	@OnClick(R.id.tvUpperLevel)
	protected void upperLevel() {
		if (level > 1) {
			leveledSelections.remove(level);
			level -= 1;
			// A level-2 list with a single entry was auto-picked by gotProvinces, so going up
			// skips past it to level 1.
			if (leveledAreaList.get(level).size() == 1 && level == 2) {
				upperLevel();
				return;
			}
			areaAdapter.setAreaList(leveledAreaList.get(level));
			if (level > 1) {
				// The label shows the pick one level above the list now shown.
				tvCurrentArea.setText(leveledSelections.get(level - 1).shortName);
			}
		}

		if (level == 1) {
			tvUpperLevel.setVisibility(View.INVISIBLE);
			tvCurrentArea.setText(R.string.country);
		}
	}





	private void getProvinces() {
		requestTool.doGet(Route.GET_PROVINCES, null,
				Route.id.GET_AREA);
	}

	/**
	 * Handles every GET_AREA reply, not only provinces; the list is stored under whatever level is
	 * current.
	 */
	@NetworkResponse(Route.id.GET_AREA)
	public void gotProvinces(int resCode, String data) {
		if (resCode != 200) {
			ToastUtil.serverErr(resCode);
			return;
		}

		ListResponse<Area> response = new Gson().fromJson(data, new TypeToken<ListResponse<Area>>(){
		}.getType());

		if (!response.success) {
			ToastUtil.show(response.error);
			return;
		}

		leveledAreaList.put(level, response.data);
		// A one-entry level-2 list is picked automatically, descending without a tap.
		if (response.data.size() == 1 && level == 2) {
			selectedArea(response.data.get(0));
			return;
		}
		areaAdapter.setAreaList(response.data);
	}

	@OnClick(R.id.tvOperate)
	protected void operate() {
		Area selectedProvince = leveledSelections.get(1);
		Area selectedCity = leveledSelections.get(2);
		Area selectedCounty = leveledSelections.get(3);

		// Without a county pick there is no result; the user is asked to choose an area.
		if (selectedCounty == null) {
			ToastUtil.show(R.string.select_area_plz);
			return;
		}

		setResult(RESULT_OK, new Intent()
				.putExtra("selectedProvince", selectedProvince)
				.putExtra("selectedCity", selectedCity)
				.putExtra("selectedCounty", selectedCounty));
		finish();
	}
}
