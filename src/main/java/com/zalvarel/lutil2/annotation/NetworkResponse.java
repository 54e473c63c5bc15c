/*
 * Runtime-visible method annotation carrying response codes; with no value given it holds the
 * single code 0.
 */
package com.zalvarel.lutil2.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkResponse {
    int[] value() default 0;
}
