package com.dalnonor.user.entity;

/**
 * 上传凭证实体
 */
public class UploadToken {
    /**
     * 上传凭证
     */
    public String upToken;
}
