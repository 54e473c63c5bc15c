package com.zalvarel.lutil2.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ListObject<O> {
    /**
     * The anonymous subclass is what lets TypeToken capture the generic list type.
     */
    TypeToken<List<O>> tt = new TypeToken<List<O>>() {
    };

    public Type type() {
        return tt.getType();
    }

}
