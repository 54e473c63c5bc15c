package com.dalnonor.user.entity;

/**
 * 用户实体
 */
public class User {
    /**
     * 用户id
     */
    public int clientId;
    /**
     * 登录token
     */
    public String token;
    /**
     * 手机号
     */
    public String phone;
    /**
     * 昵称
     */
    public String name;
    /**
     * 密码
     */
    public String password;
    /**
     * 盐
     */
    public String salt;
    /**
     * 头像
     */
    public String headImage;
    /**
     * 状态
     */
    public int sate;
    /**
     * 创建时间
     */
    public String newTime;
    /**
     * 二维码
     */
    public String QRCode;
}
