/*
 * Holds one student record as a JavaBean whose fields are private, so every read and write goes
 * through a method, unlike the public-field beans beside it. Each setter stores its argument
 * unchanged and each getter returns the stored value. There is no validation, no derived field and
 * no link between fields. Pairs such as Student_unit (an int) and Student_unit_name (a String) sit
 * side by side, and nothing keeps them consistent. The class does not implement Serializable.
 */
package com.meltenor.entity;

/**
 * Every accessor is final except the Student_build_id pair, so a subclass can override only those
 * two methods.
 */
public class Student {
    private int Student_id;
    private String Student_name;
    private int Student_unit;
    private String Student_unit_name;
    private String Student_login_id;
    /**
     * The password is stored and returned exactly as given, and this class does not transform it.
     */
    private String Student_password;
    private int Student_sex;
    /**
     * Student_sex, Student_age and the other int fields read 0 until they are set. The setters
     * take any int, so any range rule must be enforced by callers.
     */
    private int Student_age;
    private String Student_phone;
    private String Student_address;
    private String Student_email;
    private String Student_remark;
    /**
     * Student_isdelete is an ordinary int, and nothing in this class filters or hides a record
     * based on its value.
     */
    private int Student_isdelete;
    /**
     * Student_birthday is a String independent of Student_age, so setting one does not update the
     * other.
     */
    private String Student_birthday;
    private String Student_pic;
    private int Student_unit_categray;
    private String Student_unit_categray_name;
    private int Student_group;
    private int Student_build_id;
    private int Student_power;
    private int Student_mark;

    public final int getStudent_id() {
        return Student_id;
    }

    public final void setStudent_id(int value) {
        Student_id = value;
    }

    public final String getStudent_name() {
        return Student_name;
    }

    public final void setStudent_name(String value) {
        Student_name = value;
    }

    public final int getStudent_unit() {
        return Student_unit;
    }

    public final void setStudent_unit(int value) {
        Student_unit = value;
    }

    public final String getStudent_unit_name() {
        return Student_unit_name;
    }

    public final void setStudent_unit_name(String value) {
        Student_unit_name = value;
    }

    public final String getStudent_login_id() {
        return Student_login_id;
    }

    public final void setStudent_login_id(String value) {
        Student_login_id = value;
    }

    public final String getStudent_password() {
        return Student_password;
    }

    public final void setStudent_password(String value) {
        Student_password = value;
    }

    public final int getStudent_sex() {
        return Student_sex;
    }

    public final void setStudent_sex(int value) {
        Student_sex = value;
    }

    public final int getStudent_age() {
        return Student_age;
    }

    public final void setStudent_age(int value) {
        Student_age = value;
    }

    public final String getStudent_phone() {
        return Student_phone;
    }

    public final void setStudent_phone(String value) {
        Student_phone = value;
    }

    public final String getStudent_address() {
        return Student_address;
    }

    public final void setStudent_address(String value) {
        Student_address = value;
    }

    public final String getStudent_email() {
        return Student_email;
    }

    public final void setStudent_email(String value) {
        Student_email = value;
    }

    public final String getStudent_remark() {
        return Student_remark;
    }

    public final void setStudent_remark(String value) {
        Student_remark = value;
    }

    public final int getStudent_isdelete() {
        return Student_isdelete;
    }

    public final void setStudent_isdelete(int value) {
        Student_isdelete = value;
    }

    public final String getStudent_birthday() {
        return Student_birthday;
    }

    public final void setStudent_birthday(String value) {
        Student_birthday = value;
    }

    public final String getStudent_pic() {
        return Student_pic;
    }

    public final void setStudent_pic(String value) {
        Student_pic = value;
    }

    public final int getStudent_unit_categray() {
        return Student_unit_categray;
    }

    public final void setStudent_unit_categray(int value) {
        Student_unit_categray = value;
    }

    public final String getStudent_unit_categray_name() {
        return Student_unit_categray_name;
    }

    public final void setStudent_unit_categray_name(String value) {
        Student_unit_categray_name = value;
    }

    public final int getStudent_group() {
        return Student_group;
    }

    public final void setStudent_group(int value) {
        Student_group = value;
    }

    public int getStudent_build_id() {
        return Student_build_id;
    }

    /**
     * Unlike the other setters, this one names its parameter student_build_id rather than value,
     * but it still just assigns the field.
     */
    public void setStudent_build_id(int student_build_id) {
        Student_build_id = student_build_id;
    }

    public final int getStudent_power() {
        return Student_power;
    }

    public final void setStudent_power(int value) {
        Student_power = value;
    }

    public final int getStudent_mark() {
        return Student_mark;
    }

    public final void setStudent_mark(int value) {
        Student_mark = value;
    }
}
