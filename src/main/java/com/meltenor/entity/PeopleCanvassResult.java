/*
 * Holds one submitted answer to a survey: the result id, the survey id, the answer text, the
 * submitter's IP as a String, the entry time as a Date and who entered it. Fields are private and
 * underscore-prefixed, each with a final setX/getX pair. Only the result id is a primitive int;
 * the two other ids are Integers and read null until set.
 */
package com.meltenor.entity;

import java.util.Date;

public class PeopleCanvassResult
    {
        private int _result_id;
        public final  void setresult_id(int value)
        {
            _result_id = value;
        }
        public final int getresult_id()
        {
            return _result_id;
        }

        /**
         * It reads null until set, and unboxing it into an int then throws NullPointerException.
         * Nothing here checks that it matches a PeopleCanvass record.
         */
        private Integer _canvass_id;
        public final void setcanvass_id(Integer value)
        {
            _canvass_id = value;
        }
        public final Integer getcanvass_id()
        {
            return _canvass_id;
        }

        private String _resule_content;
        public final void setresule_content(String value)
        {
            _resule_content = value;
        }
        public final String getresule_content()
        {
            return _resule_content;
        }

        /**
         * The address is stored as plain text. Its format is not checked.
         */
        private String _user_ip;
        public final void setuser_ip(String value)
        {
            _user_ip = value;
        }
        public final String getuser_ip()
        {
            return _user_ip;
        }

        /**
         * The Date is kept and handed back as the same object, so changing the returned value
         * changes this record.
         */
        private Date _intime;
        public final void setintime(Date value)
        {
            _intime = value;
        }
        public final Date getintime()
        {
            return _intime;
        }

        private Integer _insert_user_id;
        public final void setinsert_user_id(Integer value)
        {
            _insert_user_id = value;
        }
        public final Integer getinsert_user_id()
        {
            return _insert_user_id;
        }
    }
