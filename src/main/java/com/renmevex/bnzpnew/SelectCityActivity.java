package com.renmevex.bnzpnew;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdatix.adapter.CityListAdapter;
import com.obdatix.adapter.SearchCityReusltAdapter;
import com.obdatix.common.util.ActivityJumper;
import com.obdatix.common.util.DBUtil;
import com.obdatix.common.util.SPUtil;
import com.obdatix.entity.CityClass;
import com.obdatix.entity.SortModel;
import com.obdatix.lib.base.BaseBackActivity;
import com.obdatix.view.PinnedHeaderListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * City selection: the located city, the hot cities and every city of the city.json asset grouped
 * by the first letter of its spell code, with a search box over names and spell codes. The chosen
 * city becomes the app's city (DBUtil). Opened with "firstOpen" (from the splash or the guide) it
 * goes on to the main screen; otherwise it returns to its caller.
 */
@Route(path = "/tool/selectcity")
public class SelectCityActivity extends BaseBackActivity implements CityListAdapter.HotCityClickListener,
        SearchCityReusltAdapter.ItemClickListener {
    private static final String LOCATION_LETTER = "@";
    private static final String HOT_LETTER = "#";

    private EditText searchEdit;
    private PinnedHeaderListView cityListView;
    private RecyclerView searchRecycler;
    private CityListAdapter cityAdapter;
    private SearchCityReusltAdapter searchAdapter;
    private boolean firstOpen;
    /**
     * Every city of the asset by name, in spell-code order.
     */
    private final Map<String, CityClass> cities = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        setTitle(R.string.select_city_title);
        firstOpen = getIntent().getBooleanExtra("firstOpen", false);
        searchEdit = (EditText) findViewById(R.id.et_city_search);
        cityListView = (PinnedHeaderListView) findViewById(R.id.lv_city);
        searchRecycler = (RecyclerView) findViewById(R.id.rv_city_search);

        loadCities();
        List<SortModel> rows = new ArrayList<>();
        String located = SPUtil.getLocationCity(this);
        rows.add(new SortModel(TextUtils.isEmpty(located) ? getString(R.string.location_load_failed) : located, LOCATION_LETTER));
        rows.add(new SortModel("", HOT_LETTER));
        for (CityClass city : cities.values()) {
            rows.add(new SortModel(city.getTownName(), city.getSpellCode().substring(0, 1).toUpperCase(Locale.US)));
        }
        cityAdapter = new CityListAdapter(this, rows);
        cityAdapter.setHotCityClickListener(this);
        cityListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.city_list_header, cityListView, false));
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnScrollListener(cityAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 0 and 1 handle their own taps (located city, hot city tags).
                if (position > 1) {
                    onHotCityClick(((SortModel) cityAdapter.getItem(position)).getName());
                }
            }
        });

        searchAdapter = new SearchCityReusltAdapter(this, new ArrayList<CityClass>());
        searchAdapter.setListener(this);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapter(searchAdapter);
        searchRecycler.setVisibility(View.GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    /**
     * Reads the cities of every province in assets/city.json (keys areaId, areaName, spellCode),
     * sorted by spell code. A city without a spell code is filed under "#".
     */
    private void loadCities() {
        List<CityClass> list = new ArrayList<>();
        try (InputStream in = getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray provinces = JSON.parseArray(out.toString("UTF-8"));
            for (int i = 0; i < provinces.size(); i++) {
                JSONArray provinceCities = provinces.getJSONObject(i).getJSONArray("cities");
                if (provinceCities == null) {
                    continue;
                }
                for (int j = 0; j < provinceCities.size(); j++) {
                    JSONObject item = provinceCities.getJSONObject(j);
                    CityClass city = new CityClass();
                    city.setTownId(item.getIntValue("areaId"));
                    city.setTownName(item.getString("areaName"));
                    String spell = item.getString("spellCode");
                    city.setSpellCode(TextUtils.isEmpty(spell) ? HOT_LETTER : spell);
                    city.setOpened(true);
                    list.add(city);
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Collections.sort(list, new Comparator<CityClass>() {
            @Override
            public int compare(CityClass a, CityClass b) {
                return a.getSpellCode().compareToIgnoreCase(b.getSpellCode());
            }
        });
        for (CityClass city : list) {
            if (!TextUtils.isEmpty(city.getTownName()) && !cities.containsKey(city.getTownName())) {
                cities.put(city.getTownName(), city);
            }
        }
    }

    /**
     * An empty query shows the whole list again; otherwise the cities whose name contains the
     * query or whose spell code starts with it.
     */
    private void search(String query) {
        if (TextUtils.isEmpty(query)) {
            searchRecycler.setVisibility(View.GONE);
            cityListView.setVisibility(View.VISIBLE);
            return;
        }
        String lower = query.toLowerCase(Locale.US);
        List<CityClass> result = new ArrayList<>();
        for (CityClass city : cities.values()) {
            if (city.getTownName().contains(query) || city.getSpellCode().toLowerCase(Locale.US).startsWith(lower)) {
                result.add(city);
            }
        }
        searchAdapter.updateData(result);
        searchRecycler.setVisibility(View.VISIBLE);
        cityListView.setVisibility(View.GONE);
    }

    @Override
    public void onHotCityClick(String cityName) {
        CityClass city = cities.get(cityName);
        if (city == null && cityName != null && cityName.equals(SPUtil.getLocationCity(this)) && SPUtil.getLocationCityId(this) > 0) {
            city = new CityClass();
            city.setTownName(cityName);
            city.setTownId(SPUtil.getLocationCityId(this));
            city.setOpened(true);
        }
        if (city != null) {
            onItemClick(city);
        }
    }

    @Override
    public void onItemClick(CityClass city) {
        if (city.getTownId() != DBUtil.getCityId(this)) {
            SPUtil.setCityChange(this, true);
        }
        DBUtil.setCityName(this, city.getTownName());
        DBUtil.setCityId(this, city.getTownId());
        DBUtil.setCityOpen(this, city.isOpened());
        if (firstOpen) {
            ActivityJumper.startActivity(this, MainFragmentActivity.class);
        } else {
            Intent data = new Intent();
            data.putExtra("cityId", city.getTownId());
            data.putExtra("cityName", city.getTownName());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
