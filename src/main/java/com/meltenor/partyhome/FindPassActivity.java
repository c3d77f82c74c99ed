/*
 * Runs only the base activity setup and sets no layout of its own.
 */
package com.meltenor.partyhome;

import android.os.Bundle;

public class FindPassActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
