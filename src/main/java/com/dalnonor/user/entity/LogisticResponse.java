/*
 * Cargo-list API response: a supplyCount value plus the list of Logistic entries.
 */
package com.dalnonor.user.entity;

import java.util.List;

/**
 * 货源列表API响应
 */
public class LogisticResponse {
    public int supplyCount;
    public List<Logistic> supplyList;
}
