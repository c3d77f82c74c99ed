/*
 * Holds one building record: id, name, two coordinate Strings, description, head, phone, picture,
 * logo, an int mark and who inserted it and when. The first eight fields have final set/get
 * accessors. The last five (phone, build_pic, build_logo, build_mark) have ordinary getX/setX
 * pairs, so only those can be overridden in a subclass.
 */
package com.meltenor.entity;

public class PartyBuilding {
        private int build_id;
        public final  void setbuild_id(int value)
        {
            build_id = value;
        }
        public final int getbuild_id()
        {
            return build_id;
        }

        private String build_name;
        public final void setbuild_name(String value)
        {
            build_name = value;
        }
        public final String getbuild_name()
        {
            return build_name;
        }

        /**
         * The coordinates are kept as Strings. Any number parsing, and any failure from bad text,
         * falls on the caller.
         */
        private String build_co_x;
        public final void setbuild_co_x(String value)
        {
            build_co_x = value;
        }
        public final String getbuild_co_x()
        {
            return build_co_x;
        }

        private String build_co_y;
        public final void setbuild_co_y(String value)
        {
            build_co_y = value;
        }
        public final String getbuild_co_y()
        {
            return build_co_y;
        }

        private String build_description;
        public final void setbuild_description(String value)
        {
            build_description = value;
        }
        public final String getbuild_description()
        {
            return build_description;
        }

        private String build_head;
        public final void setbuild_head(String value)
        {
            build_head = value;
        }
        public final String getbuild_head()
        {
            return build_head;
        }

        /**
         * An Integer, so it is null until set. The int-typed insert_user_id in other entities
         * reads 0 instead, and unboxing this null into an int throws NullPointerException.
         */
        private Integer insert_user_id;
        public final void setinsert_user_id(Integer value)
        {
            insert_user_id = value;
        }
        public final Integer getinsert_user_id()
        {
            return insert_user_id;
        }

        /**
         * The time is a String here. PartyOrganize keeps its intime as a Date.
         */
        private String intime;
        public final void setintime(String value)
        {
            intime = value;
        }
        public final String getintime()
        {
            return intime;
        }

        private String phone;

        /**
         * This accessor style differs from the final lowercase set/get methods above.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private String build_pic;

        public String getBuild_pic() {
            return build_pic;
        }

        public void setBuild_pic(String build_pic) {
            this.build_pic = build_pic;
        }

        private String build_logo;

        public String getBuild_logo() {
            return build_logo;
        }

        public void setBuild_logo(String build_logo) {
            this.build_logo = build_logo;
        }


        /**
         * An int that reads 0 when unset. Its meaning is not fixed in this class.
         */
        private int build_mark;

        public int getBuild_mark() {
            return build_mark;
        }

        public void setBuild_mark(int build_mark) {
            this.build_mark = build_mark;
        }
}
