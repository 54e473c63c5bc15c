/*
 * City record plus helpers that load the bundled city list. getDefaultCityList reads the whole
 * city_list.json asset as UTF-8 and parses it with Gson only if the text looks like a JSON array.
 * It sorts the result by pinyin and stores it in the static field. getDefaultCity scans that list
 * for the entry named 深圳市.
 */
package com.dalnonor.user.entity;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市实体及相关工具
 */
@SuppressWarnings("ALL")
public class City implements Comparable<City>, Serializable {
    /**
     * 城市名称
     */
    public String cityname;
    public String abbreviate;
    /**
     * 城市代码
     */
    public String citycode;
    public String pinyin;
    public String pinyin_brief;
    public String type_name;
    public int parent_id;
    public int area_level;
    private static List<City> defaultCityList;

    public static City getDefaultCity(Context context) {
        for (City city : getDefaultCityList(context))
            if ("深圳市".equals(city.cityname))
                return city;
        // Falls back to an empty City whose string fields are null when no entry matches or the
        // list is empty.
        return new City();
    }

    public static List<City> getDefaultCityList(Context context) {
        // Each call rereads and reparses the asset; if reading throws, the text stays empty, fails
        // the bracket check and an empty list is returned.
        String fileContent = "";
        {
            try (InputStreamReader inputStream = new InputStreamReader(context.getAssets().open("city_list.json"), "UTF-8")) {
                char[] buffer = new char[1024];
                int readLength;
                while ((readLength = inputStream.read(buffer)) != -1)
                    fileContent += new String(buffer, 0, readLength);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fileContent.startsWith("[") && fileContent.endsWith("]")) {
            defaultCityList = new Gson().fromJson(fileContent, new TypeToken<List<City>>() {
            }.getType());
            Collections.sort(defaultCityList);
            return defaultCityList;
        }
        return new ArrayList<City>();
    }

    @Override
    public int compareTo(@NonNull City another) {
        // Orders cities by plain string comparison of pinyin; both objects need a non-null pinyin.
        return pinyin.compareTo(another.pinyin);
    }
}
