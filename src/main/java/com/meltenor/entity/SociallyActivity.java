/*
 * Carries one activity record as a serializable bean with public fields and matching get/set
 * pairs. Its fields are an id, title, content, keys, org, tag and picture, the inserting user's
 * id, three times held as strings, a status, a target number and a categray_id. The accessors only
 * copy values in and out, and no method checks one field against another.
 */
package com.meltenor.entity;

import java.io.Serializable;

public class SociallyActivity implements Serializable {
	public int activity_id;
	public String activity_title;
	public String activity_content;
	public String activity_keys;
	public String activity_org;
	public int insert_user_id;
	public String intime;
	/**
	 * start_time and end_time are plain strings. Nothing parses them or checks that start comes
	 * before end, so any format or order the caller supplies is kept as it is.
	 */
	public String start_time;
	public String end_time;
	/**
	 * activity_status, target_num and categray_id read 0 until they are set, and their setters
	 * accept any int, negatives included.
	 */
	public int activity_status;
	public int target_num;
	public int categray_id;
	public String activity_pic;
	
	/**
	 * activity_tag is declared apart from the other fields but behaves the same way: it is public
	 * and stays null until it is set.
	 */
	public String activity_tag;
	

	public String getActivity_tag() {
		return activity_tag;
	}

	public void setActivity_tag(String activity_tag) {
		this.activity_tag = activity_tag;
	}

	public void setActivity_pic(String activity_pic)
	{
		this.activity_pic=activity_pic;
	}

	public String getActivity_pic(){return activity_pic;}
	
	public void setIntime(String intime) {
		this.intime = intime;
	}

	public String getIntime() {
		return intime;
	}

	public void setInsert_user_id(int insert_user_id) {
		this.insert_user_id = insert_user_id;
	}

	public int getInsert_user_id() {
		return insert_user_id;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setActivity_org(String activity_org) {
		this.activity_org = activity_org;
	}

	public String getActivity_org() {
		return activity_org;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setActivity_id(int activity_id) {
		this.activity_id = activity_id;
	}

	public int getActivity_id() {
		return activity_id;
	}

	public void setActivity_content(String activity_content) {
		this.activity_content = activity_content;
	}

	public String getActivity_content() {
		return activity_content;
	}

	public void setActivity_keys(String activity_keys) {
		this.activity_keys = activity_keys;
	}

	public String getActivity_keys() {
		return activity_keys;
	}

	public void setActivity_status(int activity_status) {
		this.activity_status = activity_status;
	}

	public int getActivity_status() {
		return activity_status;
	}

	public void setTarget_num(int target_num) {
		this.target_num = target_num;
	}

	public int getTarget_num() {
		return target_num;
	}

	public void setActivity_title(String activity_title) {
		this.activity_title = activity_title;
	}

	public String getActivity_title() {
		return activity_title;
	}

	public void setCategray_id(int categray_id) {
		this.categray_id = categray_id;
	}

	public int getCategray_id() {
		return categray_id;
	}
}
