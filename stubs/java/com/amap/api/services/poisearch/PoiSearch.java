// Stand-in for AMap's POI search: a small replacement that searches the places it holds
// (HeldPlaces). A place is found when its name or address holds the keyword, its type is one of
// the query's types (';'-separated; none given: any) and it lies in the query's city (none given:
// any). The result comes to the listener on the main thread, with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.HeldPlaces;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final Query asked = query;
        List<String> types = TextUtils.isEmpty(asked.category) ? null : Arrays.asList(asked.category.split(";"));
        ArrayList<PoiItem> pois = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (HeldPlaces.Place place : HeldPlaces.PLACES) {
            boolean keywordMatches = place.name.contains(asked.queryString) || place.address.contains(asked.queryString);
            if (keywordMatches && (types == null || types.contains(place.type))) {
                if (TextUtils.isEmpty(asked.city) || place.city.equals(asked.city)) {
                    pois.add(place.toPoiItem());
                } else {
                    otherCities.add(place.city);
                }
            }
        }
        List<SuggestionCity> suggestionCities = new ArrayList<>();
        if (pois.isEmpty()) {
            for (String city : otherCities) {
                suggestionCities.add(new SuggestionCity(city));
            }
        }
        final PoiResult result = new PoiResult(asked, pois, suggestionCities);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, 1000);
            }
        });
    }
}
