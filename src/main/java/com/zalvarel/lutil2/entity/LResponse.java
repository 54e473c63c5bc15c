/*
 * Holds a response's status code and its body as text.
 */
package com.zalvarel.lutil2.entity;

public class LResponse {
    public int responseCode;
    public String body;
}
