/*
 * Pairs an id with a display text. toString returns the text, so adapters such as ArrayAdapter
 * show Value while callers read the id back.
 */
package com.meltenor.entity;

/**
 * 下拉框选项：显示Value，携带ID
 */
public class CItem {
	public int ID = 0;
	public String Value = "";

	public CItem() {
		ID = 0;
		Value = "";
	}

	public CItem(int _ID, String _Value) {
		ID = _ID;
		Value = _Value;
	}

	public String toString() {
		return Value;
	}

	public int GetID() {
		return ID;
	}

	public String GetValue() {
		return Value;
	}
}
