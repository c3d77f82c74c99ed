/*
 * Shows one volunteer or charity activity and lets a logged-in user sign up for it. onCreate reads
 * the activity from the launching Intent and the current building from AppContext, and fills in
 * the name and HTML description. It then prepares an Apply record that the sign-up button hands to
 * ApplyDialog, and asks DataServiceMethod for related trend items, passing it the handler field.
 * The handler parses the JSON reply into trends and calls SetListView. That method binds the list
 * and stretches it to full height so it scrolls with the rest of the page.
 */
package com.meltenor.partyhome;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.ApplyDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.Apply;
import com.meltenor.entity.InfoTrends;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.SociallyActivity;
import com.meltenor.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

public class VolunteerCharityDetailActivity extends BaseActivity {

    /**
     * Stays null until the handler parses a non-empty reply; SetListView and the item click
     * listener both index into it, so its order must match the rows.
     */
    List<InfoTrends> trends;
    FinalBitmap finalBitMap;
    ListView lvListView;
    /**
     * Built once in onCreate; only the user id is filled in later, on each tap of the sign-up
     * button.
     */
    Apply apply;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.volunteer_charity_detail_activity);
    lvListView = (ListView) findViewById(R.id.imagelistview);

    ScrollView svScrollView = (ScrollView) findViewById(R.id.scrollview);
    svScrollView.smoothScrollTo(0, 0);

    FragmentManager fm = getFragmentManager();
    FragmentTransaction trans = fm.beginTransaction();
    TitleBackFragment tf = new TitleBackFragment();
    tf.SetTitle("志愿公益");
    trans.add(R.id.title_frame, tf);
    trans.commit();

    finalBitMap = FinalBitmap.create(this);
    finalBitMap.configLoadingImage(R.drawable.loadingpic);

    AppContext appContext = (AppContext) getApplication();
    PartyBuilding pBuilding = appContext.getPartyBuilding();
    Bundle extraBundle = this.getIntent().getExtras();
    // Precondition: the caller must put a SociallyActivity in the extras under the key "activity";
    // its id, content and tag feed the form, the text and the request.
    SociallyActivity saActivity = (SociallyActivity) extraBundle.getSerializable("activity");

    TextView sitename = (TextView) findViewById(R.id.sitename);
    sitename.setText(pBuilding.getbuild_name());
    TextView activitydes = (TextView) findViewById(R.id.activitydes);
    activitydes.setText(Html.fromHtml(saActivity.activity_content));

    apply = new Apply();
    apply.set_aors_id(saActivity.activity_id);
    apply.set_activity_or_service(1);
    // The apply time is stamped when the screen opens, not when the user submits the dialog.
    apply.set_apply_time(DateTools.getJsonDateCurrent());
    apply.set_apply_status(1);
    ImageButton baoming = (ImageButton) findViewById(R.id.baoming);
    baoming.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppContext appContext = (AppContext) getApplication();
            boolean islogin = appContext.isLogin();
            if (islogin) {

                // The user id is read at tap time, so a user who logs in via LoginActivity and
                // comes back can then sign up without reopening this screen.
                apply.set_apply_user_id(((AppContext) getApplication()).getStudent().getStudent_id());
                ApplyDialog dialog = new ApplyDialog(VolunteerCharityDetailActivity.this, "活动报名",
                        new ApplyDialog.OnCustomDialogListener() {
                            @Override
                            public void back(String str) {
                                // Only the exact reply "success" shows a toast; any other string
                                // passed back is ignored here.
                                if (str.equals("success")) {
                                    Toast.makeText(VolunteerCharityDetailActivity.this, "已成功报名", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, apply, "提交报名", "取消报名");
                dialog.show();
            } else {
                // A user who is not logged in is sent to the login screen; this activity stays on
                // the back stack, so Back returns here.
                Intent intent = new Intent(VolunteerCharityDetailActivity.this,
                        LoginActivity.class);
                startActivity(intent);
                Toast.makeText(VolunteerCharityDetailActivity.this, "您还没有登录！", Toast.LENGTH_SHORT).show();
            }
        }
    });


    DataServiceMethod<InfoTrends> dsm = new DataServiceMethod<InfoTrends>(new InfoTrends());
    // The request path joins the building's head value and the activity tag, e.g.
    // "GetTrendsByTag/<build_head>/<tag>".
    dsm.GetData(handler, "GetTrendsByTag/" + pBuilding.getbuild_head() + "/" + saActivity.getActivity_tag());
}


    /**
     * Created with the activity, so it is bound to the main thread's Looper and handleMessage may
     * touch views; it expects msg.obj to be a String.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            Gson g = new Gson();
            // Cases are tested in order: the literal "error" or an HTML page (contains "DOCTYPE")
            // means a connection problem; "[]" or "" means no items; anything else is parsed as a
            // JSON array of InfoTrends.
            if (json.equals("error") || json.contains("DOCTYPE")) {
                Toast.makeText(VolunteerCharityDetailActivity.this, "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
            } else if (json.equals("[]") || json.equals("")) {
                Toast.makeText(VolunteerCharityDetailActivity.this, "无相关新闻！", Toast.LENGTH_SHORT).show();
            } else {
                trends = g.fromJson(json, new TypeToken<List<InfoTrends>>() {
                }.getType());
                SetListView();
            }
        }

    };

    private void SetListView() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        FinalHttp fh = new FinalHttp();
        for (InfoTrends i : trends) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", i.info_pic);
            map.put("title", i.info_title);
            // SimpleAdapter sets text views from the value's toString(), so the Spanned from
            // Html.fromHtml shows the content as plain text, with the markup removed.
            map.put("info", Html.fromHtml(i.info_content));
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.shine_site_building_party_detail_item,
                new String[]{"img", "title", "info"}, new int[]{R.id.listpic, R.id.listtitle, R.id.listdes});

        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            public boolean setViewValue(View view, Object data, String textRepresentation) {

                // Image views are handled here and return true; returning false for the text views
                // lets SimpleAdapter bind them as usual.
                if ((view instanceof ImageView)) {
                    ImageView iv = (ImageView) view;
                    // A present picture path is appended to AppConfig.IMAGE_URL and loaded by
                    // FinalBitmap, with loadingpic shown meanwhile; a null path shows the tt
                    // drawable.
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
                Intent intent = new Intent(VolunteerCharityDetailActivity.this, PartyWorkDetailActivity.class);
                // The position matches the trends index because the rows were built from trends in
                // the same order.
                intent.putExtra("trends", trends.get(position));
                startActivity(intent);
            }
        });
        // Must run after setAdapter, because the height is computed from the adapter's rows.
        setListViewHeightBasedOnChildren(lvListView);
    }

    /**
     * A ListView inside a ScrollView would otherwise show only about one row; fixing its height to
     * the sum of all rows lets the outer ScrollView scroll the whole list.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for width and height, so each row reports its
            // natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list needs one divider between each pair of rows; e.g. 3 rows of 120 px with 2 px
        // dividers give 360 + 2 × 2 = 364 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
