/*
 * Home screen. It adds a TitleFragment into the title frame and wires six image tiles to onClick,
 * which opens one activity per tile chosen by view id. It also intercepts the back key, so the app
 * exits only on a second press within two seconds; mExitTime carries the time of the last back
 * press between key events.
 */
package com.meltenor.partyhome;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltenor.app.AppManager;
import com.meltenor.entity.Apply;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts at 0, so the first back press always shows the toast, since the elapsed time is far
	 * above 2000 ms.
	 */
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleFragment tf = new TitleFragment();
		tf.SetTitle("商务楼宇党员之家");
		trans.add(R.id.title_frame, tf);
		trans.commit();

		ImageView partywork = (ImageView) findViewById(R.id.partywork);
		partywork.setOnClickListener(this);

		ImageView partyservice = (ImageView) findViewById(R.id.partyservice);
		partyservice.setOnClickListener(this);

		ImageView weishow = (ImageView) findViewById(R.id.weishow);
		weishow.setOnClickListener(this);

		ImageView shinesite = (ImageView) findViewById(R.id.shinesite);
		shinesite.setOnClickListener(this);

		ImageView volunteer = (ImageView) findViewById(R.id.volunteer);
		volunteer.setOnClickListener(this);

		ImageView studyexam = (ImageView) findViewById(R.id.studyexam);
		studyexam.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each case starts a new activity and leaves this one on the stack, so pressing back in
		// the child returns here.
		switch (v.getId()) {
		case R.id.partywork:
			Intent partywork = new Intent(this, PartyWorkActivity.class);
			startActivity(partywork);
			break;
		case R.id.partyservice:
			Intent partyservice = new Intent(this, PartyServiceActivity.class);
			startActivity(partyservice);

			break;
		case R.id.shinesite:
			Intent shinesite = new Intent(this, ShineSiteDetailActivity.class);
			startActivity(shinesite);
			break;
		case R.id.volunteer:
			Intent volunteer = new Intent(this, VolunteerCharityActivity.class);
			startActivity(volunteer);

			break;
		case R.id.studyexam:
			Intent studyexam = new Intent(this, StudyAndExamListActivity.class);
			startActivity(studyexam);
			break;
		case R.id.weishow:
			Intent weishow = new Intent(this, WeiboShowActivity.class);
			startActivity(weishow);
			break;
		
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Example: a press at time t followed by one at t+1500 ms exits. If the second press
			// comes at t+2500 ms, the toast shows again and the two-second window restarts from
			// that press.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				// AppManager carries out the actual exit.
				AppManager.getAppManager().AppExit(this);
			}

			// The back key is consumed in both branches and never reaches super, so back alone
			// never finishes this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler handler =

	new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String json = (String) msg.obj;
			Gson g = new Gson();
			Apply apply = g.fromJson(json, Apply.class);

		}
	};

}
