package com.torbelio.android.plan.bean;

/**
 * 七牛存放的图片容器
 */
public class QiniuPic {

    /**
     * 如：2014/03/16/0719d1956ba55c7ab0b6e3aed71803ba
     */
    public String key;

    /**
     * 原图path
     */
    public String origin_url;

}
