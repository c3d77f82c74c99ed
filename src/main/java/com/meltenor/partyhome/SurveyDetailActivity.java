/*
 * Shows one survey passed in the Serializable extra "pc" and posts the student's written opinion
 * on it. A click on submit builds a PeopleCanvassResult, shows a progress dialog and hands the
 * result to DataServiceMethod.Add together with handler. The reply then closes the dialog and
 * either toasts a network error, or toasts success and finishes the screen.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PeopleCanvass;
import com.meltenor.entity.PeopleCanvassResult;
import com.meltenor.tools.DateTools;

/**
 * 民意调查详情：显示调查并提交意见
 *
 */
public class SurveyDetailActivity extends BaseActivity {

	PeopleCanvass pc;
	EditText answer;
	CustomProgressDialog cpd;
	/**
	 * The reply "error", or any text containing DOCTYPE, counts as a failure; every other reply
	 * counts as success.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String json = (String) msg.obj;
			cpd.dismiss();
			if (json.equals("error") || json.contains("DOCTYPE")) {
				Toast.makeText(SurveyDetailActivity.this, "连接出错，请检查网络！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SurveyDetailActivity.this, "提交成功！",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_detail_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		tf.SetTitle("民意调查");
		trans.add(R.id.title_frame, tf);
		trans.commit();

		pc = (PeopleCanvass) getIntent().getSerializableExtra("pc");
		((TextView) findViewById(R.id.surveytitle)).setText(pc.canvass_title);
		((TextView) findViewById(R.id.surveyuser)).setText("发布机构：" + pc.publish_org);
		((TextView) findViewById(R.id.publishdate)).setText("发布日期："
				+ DateTools.getOnlyDateFromJson(pc.publish_time));
		((TextView) findViewById(R.id.stopdate)).setText("截止日期："
				+ DateTools.getOnlyDateFromJson(pc.stop_time));
		answer = (EditText) findViewById(R.id.answer);
		Button submitbtn = (Button) findViewById(R.id.submitbtn);
		submitbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppContext appContext = (AppContext) getApplication();
				// An answer of only spaces counts as empty, but a non-empty answer is sent
				// untrimmed.
				if (answer.getText().toString().trim().equals("")) {
					Toast.makeText(SurveyDetailActivity.this, "请填写您的意见！",
							Toast.LENGTH_SHORT).show();
				} else {
					PeopleCanvassResult pcr = new PeopleCanvassResult();
					// The survey id from the extra ties the answer to its survey, and the
					// logged-in student's id records who answered.
					pcr.setcanvass_id(pc.canvass_id);
					pcr.setresule_content(answer.getText().toString());
					pcr.setinsert_user_id(appContext.getStudent().getStudent_id());
					pcr.setintime(DateTools.getCurrentTime());
					// cpd is assigned just before dsm.Add, and that order is what lets the reply's
					// handler dismiss it.
					cpd = CustomProgressDialog.show(SurveyDetailActivity.this, "提交中...");
					DataServiceMethod<PeopleCanvassResult> dsm = new DataServiceMethod<PeopleCanvassResult>(
							new PeopleCanvassResult());
					dsm.Add(handler, pcr);
				}
			}
		});
	}
}
