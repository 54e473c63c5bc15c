/*
 * Gson fills these fields from the response by matching JSON key names.
 */
package com.zalvarel.firimupdate.entity;

public class Update {

    public int version;
    public String name;
    public String changelog;
    public String versionShort;
    public String installUrl;
}
