// Old place search: finds places by keyword and returns the picked one (result 99, extras qu = name, loc = "lat,lng").
package com.velnetec.ride.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velnetec.ride.R;
import com.velnetec.ride.RideApplication;
import com.velnetec.ride.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiKeywordSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    EditText etKeyword;
    ListView lv;
    /**
     * Holds the places behind the list rows in the same order, so a row's position indexes
     * straight into it. Each accepted search replaces it wholesale.
     */
    List<PoiItem> pois = new ArrayList<PoiItem>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_poi_keyword_search);
        RideApplication.getInstance().addActivity(this);
        etKeyword = findViewById(R.id.et_keyword);
        lv = findViewById(R.id.lv);
        // The adapter starts with an empty list, and only onPoiSearched adds rows to it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search, so several can be in flight at once;
                // onPoiSearched keeps only the reply matching the current text.
                search(s.toString().trim());
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = pois.get(position);
                Intent data = new Intent();
                data.putExtra("qu", item.getTitle());
                // The location goes out as "latitude,longitude" text; for example, 30.5 and 114.3
                // become "30.5,114.3".
                data.putExtra("loc", item.getLatLonPoint().getLatitude() + "," + item.getLatLonPoint().getLongitude());
                setResult(99, data);
                finish();
            }
        });
    }

    private void search(String keyword) {
        // Clearing the box starts no search and leaves the last results listed.
        if (keyword.equals("")) {
            return;
        }
        // The search is scoped to the city read from SPUtils.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", new SPUtils(this).takeCity());
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Drops failed and stale replies. Typing a, ab, abc fires three searches, and a reply for
        // "ab" that arrives while the box reads "abc" fails the query-string check and is ignored.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getQuery() != null
                && result.getQuery().getQueryString().equals(etKeyword.getText().toString().trim())) {
            // pois and the adapter are refilled together in one pass, so row n always shows
            // pois.get(n).
            pois = result.getPois();
            adapter.clear();
            for (PoiItem item : pois) {
                adapter.add(item.getTitle() + "  " + item.getSnippet());
            }
        }
    }

    /**
     * Single-item lookups are never started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
