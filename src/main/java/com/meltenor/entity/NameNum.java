/*
 * Plain data holder for a name, a count and a category id, with getters for the name and the id.
 */
package com.meltenor.entity;

/**
 * 楼宇某类服务的名称、数量和类别id（PartyService/GetNumCate）
 */
public class NameNum {
    public String name;
    public int num;
    public String cateid;

    public String getName() {
        return name;
    }

    public String getCateid() {
        return cateid;
    }
}
