/*
 * Address extended with Area objects for its province, city and county levels.
 */
package com.dalnonor.user.entity;

/**
 * 带地址层级的详细的地址
 */
@SuppressWarnings("ALL")
public class LeveledAddress extends Address {
    public Area province;
    public Area city;
    public Area county;
}
