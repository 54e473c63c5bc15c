/*
 * Response envelope whose payload is a single E object.
 */
package com.dalnonor.user.net;

public class ObjectResponse<E> extends BaseResponse {
    public E data;
}
