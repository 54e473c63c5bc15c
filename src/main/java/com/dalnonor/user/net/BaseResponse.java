/*
 * Holds the success flag and error text that every typed response inherits.
 */
package com.dalnonor.user.net;

class BaseResponse {
    /** 是否成功 */
    public boolean success;
    /** 错误提示 */
    public String error;
}
