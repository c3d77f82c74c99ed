/*
 * Holds one course record as private fields, each with its own final getter and setter, so
 * subclasses can add members but cannot override these accessors. The class is named Class. Inside
 * com.meltenor.entity the simple name Class therefore means this type and not java.lang.Class, and
 * code in this package that needs the reflection type must write java.lang.Class in full. Text
 * values are Strings, and the category, duration and the two flags are ints that read 0 until set.
 */
package com.meltenor.entity;

public class Class
    {
        private String privateClass_id;
        /**
         * Separate from Object.getClass(). The suffix makes it a different method, so the
         * inherited final getClass() still works.
         */
        public final String getClass_id()
        {
            return privateClass_id;
        }
        public final  void  setClass_id( String value)
        {
            privateClass_id = value;
        }

        private String privateClass_name;
        public final String getClass_name()
        {
            return privateClass_name;
        }
        public  final void  setClass_name(String value)
        {
            privateClass_name = value;
        }

        /**
         * This is an int, unlike the String unit field below. Nothing here ties its value to a row
         * of any category type.
         */
        private int privateClass_categray;
        public final int getClass_categray() {
            return privateClass_categray;
        }
        public  final void setClass_categray(int value)
        {
            privateClass_categray = value;
        }

        private String privateClass_teacher;
        public final String getClass_teacher()
        {
            return privateClass_teacher;
        }
        public  final void  setClass_teacher(String value)
        {
            privateClass_teacher = value;
        }

        private  String privateClass_categray_unit;
        public final String getClass_categray_unit()
        {
            return privateClass_categray_unit;
        }
        public  final void setClass_categray_unit(String value) {
            privateClass_categray_unit = value;
        }

        /**
         * No unit or range check is applied. Negative values are stored as given.
         */
        private int privateClass_duration;
        public final int getClass_duration() {
            return privateClass_duration;
        }
        public  final void  setClass_duration( int value)
        {
            privateClass_duration = value;
        }

        private String privateClass_describe;
        public final String getClass_describe() {
            return privateClass_describe;
        }
        public  final void setClass_describe(String value)
        {
            privateClass_describe = value;
        }

        private  String privateClass_url;
        public final String getClass_url()
        {
            return privateClass_url;
        }
        public  final void setClass_url(String value)
        {
            privateClass_url = value;
        }

        private String privateClass_online_time;
        public final String getClass_online_time()
        {
            return privateClass_online_time;
        }
        public  final void setClass_online_time(String value) {
            privateClass_online_time = value;
        }

        /**
         * The int flags here and below take any value. Nothing limits them to 0 and 1, and both
         * read 0 on a new instance.
         */
        private int privateClass_isvalid;
        public final int getClass_isvalid() {
            return privateClass_isvalid;
        }
        public  final void setClass_isvalid(int value)
        {
            privateClass_isvalid = value;
        }

        private int privateClass_isview;
        public final int getClass_isview() {
            return privateClass_isview;
        }
        public  final void setClass_isview(int value)
        {
            privateClass_isview = value;
        }

        private String privateClass_pic;
        public final String getClass_pic() {
            return privateClass_pic;
        }
        public  final void setClass_pic(String value)
        {
            privateClass_pic = value;
        }

        private  String privateClass_present;
        public final String getClass_present() {
            return privateClass_present;
        }
        public  final void setClass_present(String value) {
            privateClass_present = value;
        }
    }
