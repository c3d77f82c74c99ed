/*
 * Carries one user account's profile as a bean with public fields and one get/set pair for each of
 * its twelve fields. Every accessor is a plain assignment or return with no checks.
 */
package com.meltenor.entity;

public class UserInfo {
    /**
     * The id and name fields use the Userinfo_ prefix while the rest use User_, and each accessor
     * follows its own field's prefix, as in getUserinfo_id versus getUser_email.
     */
    public int Userinfo_id;
    public String Userinfo_name;
    public String User_login_id;
    /**
     * Because the field is public, User_password can be read or changed without going through
     * setUser_password. Neither path alters the string.
     */
    public String User_password;
    /**
     * User_sex, User_age and User_isdelete are plain ints that read 0 until they are set, and
     * their setters accept any value.
     */
    public int User_sex;
    public int User_age;
    public String User_phone;
    /**
     * User_birthday is a String kept apart from User_age, so changing one leaves the other as it
     * was.
     */
    public String User_birthday;
    public String User_address;
    public String User_email;
    public String User_remark;
    public int User_isdelete;

    public void setUser_address(String User_address) {
        this.User_address = User_address;
    }

    public String getUser_address() {
        return User_address;
    }


    public void setUserinfo_name(String Userinfo_name) {
        this.Userinfo_name = Userinfo_name;
    }

    public String getUserinfo_name() {
        return Userinfo_name;
    }

    public void setUser_password(String User_password) {
        this.User_password = User_password;
    }

    public String getUser_password() {
        return User_password;
    }

    public void setUser_email(String User_email) {
        this.User_email = User_email;
    }

    public String getUser_email() {
        return User_email;
    }

    public void setUser_age(int User_age) {
        this.User_age = User_age;
    }

    public int getUser_age() {
        return User_age;
    }

    public void setUser_login_id(String User_login_id) {
        this.User_login_id = User_login_id;
    }

    public String getUser_login_id() {
        return User_login_id;
    }

    public void setUserinfo_id(int Userinfo_id) {
        this.Userinfo_id = Userinfo_id;
    }

    public int getUserinfo_id() {
        return Userinfo_id;
    }

    public void setUser_isdelete(int User_isdelete) {
        this.User_isdelete = User_isdelete;
    }

    public int getUser_isdelete() {
        return User_isdelete;
    }

    public void setUser_remark(String User_remark) {
        this.User_remark = User_remark;
    }

    public String getUser_remark() {
        return User_remark;
    }

    public void setUser_birthday(String User_birthday) {
        this.User_birthday = User_birthday;
    }

    public String getUser_birthday() {
        return User_birthday;
    }

    public void setUser_phone(String User_phone) {
        this.User_phone = User_phone;
    }

    public String getUser_phone() {
        return User_phone;
    }

    public void setUser_sex(int User_sex) {
        this.User_sex = User_sex;
    }

    public int getUser_sex() {
        return User_sex;
    }
}
