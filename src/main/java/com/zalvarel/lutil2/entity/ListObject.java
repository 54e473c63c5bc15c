package com.zalvarel.lutil2.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListObject<O> {
    /**
     * Made as an anonymous subclass, new ListObject<Area>() {}, whose declaration is what names
     * the element class; O itself is not known at run time.
     */
    TypeToken<?> typeToken = TypeToken.getParameterized(List.class,
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);

    public Type type() {
        return typeToken.getType();
    }

}
