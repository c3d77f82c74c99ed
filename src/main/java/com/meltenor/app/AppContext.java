/*
 * Holds app-wide session state: the login flag, the logged-in student and the chosen building.
 * Screens reach it by casting getApplication().
 */
package com.meltenor.app;

import android.app.Application;

import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.Student;

/**
 * 全局应用程序：登录状态、当前学员和当前楼宇
 */
public class AppContext extends Application {

	private boolean login = false;
	private Student student;
	private PartyBuilding partyBuilding;

	/**
	 * Counts as logged in only when the flag is set and a student is stored, so setLogin(true)
	 * alone is not enough.
	 */
	public boolean isLogin() {
		return login && student != null;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public Student getStudent() {
		return student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public PartyBuilding getPartyBuilding() {
		return partyBuilding;
	}

	public void setPartyBuilding(PartyBuilding partyBuilding) {
		this.partyBuilding = partyBuilding;
	}
}
