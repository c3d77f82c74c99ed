/*
 * Holds one parameter category: an int id, a String name, a String order, and a code and a parent
 * id held as Integer. All fields are private with final accessors.
 */
package com.meltenor.entity;

public class ParamCategray
    {
        private int categray_id;
        public final void setcategray_id(int value) {
            categray_id = value;
        }
        public final int getcategray_id()
        {
            return categray_id;
        }

        private String categray_name;
        public final void setcategray_name(String value){
            categray_name = value;
        }
        public final String getcategray_name()
        {
            return categray_name;
        }

        /**
         * Held as a String. Sorting by it compares text, so "10" sorts before "9".
         */
        private String categray_order;
        public final void setcategray_order(String value)
        {
            categray_order = value;
        }
        public final String getcategray_order()
        {
            return categray_order;
        }

        /**
         * Being an Integer, this reads null until set. Passing it into an int slot then throws
         * NullPointerException during unboxing, and parend_id below behaves the same way.
         */
        private Integer categray_code;
        public final void setcategray_code(Integer value)
        {
            categray_code = value;
        }
        public final Integer getcategray_code()
        {
            return categray_code;
        }

        private Integer parend_id;
        public final void setparend_id(Integer value)
        {
            parend_id = value;
        }
        public final Integer getparend_id()
        {
            return parend_id;
        }
    }
