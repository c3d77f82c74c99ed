/*
 * Holds the settings for one item of a footer bar on Android: a Fragment, two int values, a label,
 * a container int and a caller-chosen payload of type T. Every field is public, and the Set/Get
 * methods only assign and return them.
 */
package com.meltenor.entity;

import android.app.Fragment;

/**
 * T is fixed by the caller, so one item list can carry any payload type. The class itself never
 * reads t.
 */
public class FootItemEntity<T> {
    public Fragment fg;
    public int img;
    public int imgselect;
    public String text;
    /**
     * This is a plain int. This class does not check what it refers to.
     */
    public int container;
    public T t;

    public void SetFg(Fragment fg) {
        this.fg = fg;
    }

    public Fragment GetFg() {
        return fg;
    }

    public void SetImg(int img) {
        this.img = img;
    }

    public int GetImg() {
        return img;
    }

    public void SetImgSelect(int imgselect) {
        this.imgselect = imgselect;
    }

    public int GetImgSelect() {
        return imgselect;
    }

    public void SetText(String text) {
        this.text = text;
    }

    public String GetText() {
        return text;
    }

    public void SetContainer(int container) {
        this.container = container;
    }

    public int GetContainer() {
        return container;
    }

    public void SetT(T t) {
        this.t = t;
    }

    public T GetT() {
        return t;
    }
}
