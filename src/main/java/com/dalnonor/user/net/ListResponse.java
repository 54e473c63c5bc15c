/*
 * Response envelope whose payload is a list of E items.
 */
package com.dalnonor.user.net;

import java.util.List;

public class ListResponse<E> extends BaseResponse {
    public List<E> data;
}
