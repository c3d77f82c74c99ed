/*
 * Holds one payment record: who paid, the amount, the period start and end, and who entered it and
 * when. Fields are public, and each has a plain setter and getter. Amounts and times are Strings,
 * so none of them is parsed or checked here.
 */
package com.meltenor.entity;

public class PartyCost
    {
        //党费表
        public int cost_id;//主键
        /**
         * The start and end are separate Strings. Nothing checks that the end comes after the
         * start.
         */
        public String cost_time_start;//开始时间
        /**
         * A String, so adding amounts means parsing each one first. Text that is not numeric is
         * stored without complaint.
         */
        public String cost_money;//党费额度
        public String intime;//录入时间
        public int insert_user_id;//录入人
        public String cost_time_end;//结束时间
        /**
         * An int that reads 0 when unset. It is kept apart from insert_user_id, which records who
         * made the entry.
         */
        public int cost_usercost_user_id;//缴费人 id
        public void setCost_id(int cost_id)
        {
            this.cost_id = cost_id;
        }
        public int getCost_id()
        {
            return this.cost_id;
        }
        public void setCost_time_start(String cost_time_start)
        {
            this.cost_time_start = cost_time_start;
        }
        public String getCost_time_start()
        {
            return this.cost_time_start;
        }
        public void setCost_money(String cost_money)
        {
            this.cost_money = cost_money;
        }
        public String getCost_money()
        {
            return this.cost_money;
        }
        public void setIntime(String intime)
        {
            this.intime = intime;
        }
        public String getIntime()
        {
            return this.intime;
        }
        public void setInsert_user_id(int insert_user_id)
        {
            this.insert_user_id = insert_user_id;
        }
        public int getInsert_user_id()
        {
            return this.insert_user_id;
        }
        public void setCost_time_end(String cost_time_end)
        {
            this.cost_time_end = cost_time_end;
        }
        public String getCost_time_end()
        {
            return this.cost_time_end;
        }
        public void setCost_usercost_user_id(int cost_usercost_user_id)
        {
            this.cost_usercost_user_id = cost_usercost_user_id;
        }
        public int getCost_usercost_user_id()
        {
            return this.cost_usercost_user_id;
        }
    }
