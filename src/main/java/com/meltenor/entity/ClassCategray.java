/*
 * Holds one course category row: an int id, a String code and name, an int parent id and an int
 * order, each private with final accessors. The ints read 0 until set.
 */
package com.meltenor.entity;

public class ClassCategray
    {
       private int privateClass_categray_id;
        public final int getClass_categray_id() {
            return privateClass_categray_id;
        }
        public  final  void setClass_categray_id(int value)
        {
            privateClass_categray_id = value;
        }

       private  String privateClass_categray_code;
        public final String getClass_categray_code()
        {
            return privateClass_categray_code;
        }
        public  final void setClass_categray_code(String value)
        {
            privateClass_categray_code = value;
        }

       private String privateClass_categray_name;
        public final String getClass_categray_name()
        {
            return privateClass_categray_name;
        }
        public  final void setClass_categray_name(String value)
        {
            privateClass_categray_name = value;
        }

        /**
         * A plain int, so it reads 0 when unset. Nothing here checks that it matches another
         * category's id.
         */
        private int privateClass_parent_id;
        public final int getClass_parent_id() {
            return privateClass_parent_id;
        }
        public  final void setClass_parent_id( int value)
        {
            privateClass_parent_id = value;
        }

        /**
         * Stored as an int, so sorting by it is numeric. Compare ParamCategray, where the order is
         * a String.
         */
        private int privateClass_categray_order;
        public final int getClass_categray_order() {
            return privateClass_categray_order;
        }
        public  final void  setClass_categray_order(int value)
        {
            privateClass_categray_order = value;
        }
    }
