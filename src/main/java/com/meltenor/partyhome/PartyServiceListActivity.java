/*
 * On creation, loads the services of the category passed in the intent for the head of the current
 * building. Each service is shown with its picture, name, description and date range. The handler
 * keeps the parsed list in lists; setListView turns it into rows, and the click listener indexes
 * it by position. Tapping a row opens ApplyDialog with a prefilled Apply when the user is logged
 * in, or sends the user to LoginActivity otherwise.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.ApplyDialog;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.PartyService;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * Lists the current building's services of one category (String extras "catename" and "cateid");
 * a tap applies for the service through ApplyDialog.
 */
public class PartyServiceListActivity extends BaseActivity {
    ListView lvListView;
    FinalBitmap finalBitMap;
    List<PartyService> lists;
    CustomProgressDialog cpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volunteer_charity_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle(getIntent().getStringExtra("catename"));
        trans.add(R.id.title_frame, tf);
        trans.commit();
        lvListView = (ListView) findViewById(R.id.imagelistview);
        finalBitMap = FinalBitmap.create(this);
        // Row images show loadingpic while FinalBitmap downloads each service picture.
        finalBitMap.configLoadingImage(R.drawable.loadingpic);
        // Needs a building chosen in AppContext. Its head value, not its id, goes into the
        // request.
        PartyBuilding pBuilding = ((AppContext) getApplication()).getPartyBuilding();
        cpd = CustomProgressDialog.show(this, "加载中...");
        DataServiceMethod<PartyService> dsm = new DataServiceMethod<PartyService>(new PartyService());
        // The path is "GetAllByCateid/", the category id, a slash and the building head; cateid
        // "5" with head 12 gives "GetAllByCateid/5/12".
        dsm.GetData(handler, "GetAllByCateid/" + getIntent().getStringExtra("cateid") + "/" + pBuilding.getbuild_head());
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so handler
     * already exists when the request is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // "error" from the data service, or an HTML page containing "DOCTYPE", counts as a
            // connection failure.
            if (json.equals("error") || json.contains("DOCTYPE")) {
                Toast.makeText(PartyServiceListActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
            } else {
                lists = new Gson().fromJson(json, new TypeToken<List<PartyService>>() {
                }.getType());
                // A valid reply with no services gets its own message rather than the connection
                // error.
                if (lists == null || lists.isEmpty()) {
                    Toast.makeText(PartyServiceListActivity.this, "该工作站无有效服务！", Toast.LENGTH_SHORT).show();
                } else {
                    setListView();
                }
            }
            // Dismisses on every path, so the dialog also closes after errors and empty results.
            cpd.dismiss();
        }
    };

    private void setListView() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Rows keep the order of lists, so a clicked position indexes lists directly.
        for (PartyService ps : lists) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", ps.service_pic);
            map.put("name", ps.service_name);
            map.put("content", ps.service_content);
            // The time cell joins both converted dates with " 至 " between them.
            map.put("time", DateTools.getDateFromJson(ps.start_time) + " 至 " + DateTools.getDateFromJson(ps.end_time));
            list.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.party_service_list_item,
                new String[]{"img", "name", "content", "time"},
                new int[]{R.id.servicepic, R.id.servicename, R.id.servicecontent, R.id.servicetime});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Only the picture slot is handled here. A non-null file name is appended to
                // AppConfig.IMAGE_URL and loaded by FinalBitmap, and a null one shows the tt
                // drawable. Returning false for other views lets SimpleAdapter bind the name,
                // content and time text itself.
                if (view instanceof ImageView) {
                    ImageView iv = (ImageView) view;
                    if (data != null) {
                        finalBitMap.display(iv, AppConfig.IMAGE_URL + data.toString());
                    } else {
                        iv.setImageResource(R.drawable.tt);
                    }
                    return true;
                }
                return false;
            }
        });
        lvListView.setAdapter(adapter);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppContext appContext = (AppContext) getApplication();
                // isLogin needs both the login flag and a stored student, so getStudent below is
                // non-null here.
                if (appContext.isLogin()) {
                    Apply apply = new Apply();
                    // Fills the request with the fixed values 2 and 1, the tapped service's id,
                    // the student's id and the current time in JSON date form.
                    apply.set_activity_or_service(2);
                    apply.set_aors_id(lists.get(position).service_id);
                    apply.set_apply_user_id(appContext.getStudent().getStudent_id());
                    apply.set_apply_time(DateTools.getJsonDateCurrent());
                    apply.set_apply_status(1);
                    ApplyDialog dialog = new ApplyDialog(PartyServiceListActivity.this, "服务申请",
                            new ApplyDialog.OnCustomDialogListener() {
                                @Override
                                public void back(String str) {
                                    // Only a "success" result gives feedback; other results show
                                    // nothing here.
                                    if (str.equals("success")) {
                                        Toast.makeText(PartyServiceListActivity.this, "已成功申请", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, apply, "提交申请", "取消");
                    dialog.show();
                } else {
                    // When not logged in, opens the login screen and explains why with a toast; no
                    // Apply is built.
                    Intent intent = new Intent(PartyServiceListActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(PartyServiceListActivity.this, "您还没有登录！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
