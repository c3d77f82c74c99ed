/*
 * Holds one application record, in which a user applies for an activity or a service, together
 * with its review outcome. All fields are public and can be read or written directly, so the
 * accessors are a second route to the same values and add no checks. It implements Serializable,
 * so Java serialization can write an instance and read it back. Times are kept as plain Strings,
 * and the code does not fix their format.
 */
package com.meltenor.entity;

import java.io.Serializable;

//申请表
public class Apply implements Serializable {

    public int apply_id;//主键
    /**
     * The value here decides how aors_id is read. An unset instance reads 0, which is neither of
     * the two coded values.
     */
    public int activity_or_service;//暂定为int 1:活动、2:服务
    public int aors_id;//活动id、服务id
    public int apply_user_id;//申请人id
    public String apply_time;//申请时间
    /**
     * A freshly constructed Apply has apply_status 0, which is the value coded as approved, until
     * something sets it.
     */
    public int apply_status;//0批准申请、1未批准申请
    public String examine_time;//审核时间
    public int examine_user;//审核人id
    public String examine_explain;//审核说明
    public String apply_des;//申请说明
    /**
     * Kept beside apply_user_id as a separate copy. Nothing in this class keeps the name and the
     * id in step.
     */
    public String apply_user_name;//申请人
    public int insert_user_id;
    public String item_name;

    public String use_time;

    public int getInsert_user_id() {
        return insert_user_id;
    }

    public void setInsert_user_id(int insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    /**
     * Accessors use two naming styles. The later fields use getX/setX, while these use get_/set_
     * plus the raw field name, so any name-based lookup sees a different pattern for each group.
     */
    public void set_apply_id(int _apply_id) {
        this.apply_id = _apply_id;
    }

    public int get_apply_id() {
        return this.apply_id;
    }

    public void set_activity_or_service(int _activity_or_service) {
        this.activity_or_service = _activity_or_service;
    }

    public int get_activity_or_service() {
        return this.activity_or_service;
    }

    public void set_apply_user_id(int _apply_user_id) {
        this.apply_user_id = _apply_user_id;
    }

    public int get_apply_user_id() {
        return this.apply_user_id;
    }

    public void set_examine_time(String _examine_time) {
        this.examine_time = _examine_time;
    }

    public String get_examine_time() {
        return this.examine_time;
    }

    public void set_apply_status(int _apply_status) {
        this.apply_status = _apply_status;
    }

    public int get_apply_status() {
        return this.apply_status;
    }

    public void set_examine_user(int _examine_user) {
        this.examine_user = _examine_user;
    }

    public int get_examine_user() {
        return this.examine_user;
    }

    public void set_aors_id(int _aors_id) {
        this.aors_id = _aors_id;
    }

    public int get_aors_id() {
        return this.aors_id;
    }

    public void set_examine_explain(String _examine_explain) {
        this.examine_explain = _examine_explain;
    }

    public String get_examine_explain() {
        return this.examine_explain;
    }

    public void set_apply_des(String _apply_des) {
        this.apply_des = _apply_des;
    }

    public String get_apply_des() {
        return this.apply_des;
    }

    public void set_apply_time(String _apply_time) {
        this.apply_time = _apply_time;
    }

    public String get_apply_time() {
        return this.apply_time;
    }

}
