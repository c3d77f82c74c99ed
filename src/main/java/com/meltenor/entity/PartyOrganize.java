/*
 * Holds one organisation record: id, name, code, description, a building id, a head and a contact,
 * and who inserted it and when. Each field is private with a final setX/getX pair that assigns or
 * returns it unchanged. The ids other than organize_id are Integer, so they can be null, and the
 * entry time is a java.util.Date.
 */
package com.meltenor.entity;

import java.util.Date;

//组织表
public class PartyOrganize
    {

        private int organize_id;
        public final void setorganize_id(int value) {
            organize_id = value;
        }
        public final int getorganize_id()
        {
            return organize_id;
        }


        private String org_name;
        public final void setorg_name( String value)
        {
            org_name = value;
        }
        public final String getorg_name()
        {
            return org_name;
        }

        private String org_code;
        public final void setorg_code(String value)
        {
            org_code = value;
        }
        public final String getorg_code()
        {
            return org_code;
        }


        private String org_des;
        public final void setorg_des(String value)
        {
            org_des = value;
        }
        public final String getorg_des()
        {
            return org_des;
        }


        /**
         * An Integer that reads null until set. Nothing here checks it against any building
         * record.
         */
        private Integer org_build_id;
        public final void setorg_build_id(Integer value)
        {
            org_build_id = value;
        }
        public final Integer getorg_build_id()
        {
            return org_build_id;
        }


        /**
         * A String copy held on this record. Nothing here keeps it in step with the field of the
         * same name in PartyBuilding.
         */
        private String build_head;
        public final void setbuild_head(String value)
        {
            build_head = value;
        }
        public final String getbuild_head()
        {
            return build_head;
        }


        private String head_contact;
        public final void sethead_contact(String value)
        {
            head_contact = value;
        }
        public final String gethead_contact()
        {
            return head_contact;
        }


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
         * The Date is stored and returned as the same object. A caller that mutates the returned
         * Date, for example with setTime, changes this record's value too.
         */
        private Date intime;
        public final void setintime(Date value)
        {
            intime = value;
        }
        public final Date getintime()
        {
            return intime;
        }
    }
