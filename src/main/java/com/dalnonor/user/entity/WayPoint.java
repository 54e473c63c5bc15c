/*
 * Pairs an Address with its Contact for one stop on a route.
 */
package com.dalnonor.user.entity;

/**
 * 途经点地址联系人聚合
 */
public class WayPoint {
    public Address address;
    public Contact contact;
}
