/*
 * Shows the details of the building held in AppContext: its name, its description as plain text
 * and a top picture. It then asks the server for the user given by the building's head value and
 * fills the name, contact and address fields from the reply. The progress dialog opened in
 * onCreate stays up until the handler has processed that reply.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.UserInfo;

import net.tsz.afinal.FinalBitmap;

/**
 * 楼宇工作站详情页
 */

public class ShineSiteDetailActivity extends BaseActivity {
	
	CustomProgressDialog cpd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shine_site_detail_activity);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		TitleBackFragment tf = new TitleBackFragment();
		tf.SetTitle("楼宇工作站详情");
		trans.add(R.id.title_frame, tf);
		trans.commit();
		PartyBuilding pBuilding = ((AppContext)getApplication()).getPartyBuilding();
		TextView sitename = (TextView) findViewById(R.id.sitename);
		sitename.setText(pBuilding.getbuild_name());
		TextView sitedes = (TextView) findViewById(R.id.sitedes);
		// Html.fromHtml(...).toString() keeps only the text and drops the markup; the three tabs
		// indent the first line.
		sitedes.setText("\t\t\t"+Html.fromHtml(pBuilding.getbuild_description()).toString());
		ImageView toppic = (ImageView) findViewById(R.id.toppic);
		FinalBitmap finalBitMap = FinalBitmap.create(this);
		finalBitMap.configLoadingImage(R.drawable.loadingbigpic);
		String picString = pBuilding.getBuild_pic();
		// A null or empty picture path falls back to the bundled top picture. Otherwise the path
		// is appended to AppConfig.IMAGE_URL, and FinalBitmap shows the loading image until the
		// download finishes.
		if (picString == null || picString.equals("")) {
			toppic.setImageResource(R.drawable.toppic);
		} else {
			finalBitMap.display(toppic,AppConfig.IMAGE_URL+pBuilding.getBuild_pic());
		}
		cpd = CustomProgressDialog.show(ShineSiteDetailActivity.this,"加载中...");
		
		DataServiceMethod<PartyBuilding> dsm = 
				new DataServiceMethod<PartyBuilding>(new PartyBuilding());
		// The reply reaches handler as a String in msg.obj.
		dsm.GetData(handler,"GetBuildingUserInfo/"+pBuilding.getbuild_head());
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String json = (String)msg.obj;
			// The literal "error", or an HTML page (any text containing DOCTYPE), counts as a
			// connection failure, and only a toast is shown.
			if (json.equals("error")||json.contains("DOCTYPE")) {
				Toast.makeText(ShineSiteDetailActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			} else {
				Gson g = new Gson();
				UserInfo ui = g.fromJson(json, UserInfo.class);
				if (ui==null) {
					Toast.makeText(ShineSiteDetailActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
				} else {
					TextView name = (TextView) findViewById(R.id.name);
					name.setText(ui.Userinfo_name);
					TextView contact = (TextView) findViewById(R.id.contact);
					contact.setText(ui.User_phone);
					TextView address = (TextView) findViewById(R.id.address);
					address.setText(ui.User_address);
				}
				
			}
			// Reached after both branches, so a failed reply still clears the dialog.
			cpd.dismiss();
		}
	};
}
