/*
 * Lists volunteer activities for the current party building and opens a detail screen for the item
 * tapped. onCreate shows a progress dialog and requests category 3 for the building's head id. The
 * handler parses the JSON reply into lists, then binds it to a ListView through a SimpleAdapter
 * with a custom image binder. Rows are built in the same order as lists, so a tapped position
 * indexes straight into lists to get the SociallyActivity passed on.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppConfig;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.SociallyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class VolunteerCharityActivity extends BaseActivity
{
    ListView lvListView;
    FinalBitmap finalBitMap;
    /**
     * Kept after parsing so item clicks can map a row position back to its object.
     */
    List<SociallyActivity> lists;
    CustomProgressDialog cpd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volunteer_charity_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("\u5fd7\u613f\u516c\u76ca");
        trans.add(R.id.title_frame, tf);
        trans.commit();
        lvListView = (ListView) findViewById(R.id.imagelistview);
        // One loader is created per screen and shared by every row's image.
        finalBitMap = FinalBitmap.create(this);
        finalBitMap.configLoadingImage(R.drawable.loadingpic);
        PartyBuilding pBuilding = ((AppContext) getApplication())
                .getPartyBuilding();
        cpd = CustomProgressDialog.show(VolunteerCharityActivity.this, "\u52a0\u8f7d\u4e2d...");
        DataServiceMethod<SociallyActivity> dsm = new DataServiceMethod<SociallyActivity>(
                new SociallyActivity());
        // The request path joins category 3 with the building's head id. The app's PartyBuilding
        // must be set, or this line cannot build the path.
        dsm.GetData(handler, "GetAllByCateid/3/" + pBuilding.getbuild_head());
    }

    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // Same error test as the other screens: "error" or a reply containing "DOCTYPE". The
            // dialog is dismissed in this branch and separately in the other.
            if (json.equals("error") || json.contains("DOCTYPE"))
            {
                Toast.makeText(VolunteerCharityActivity.this,
                        "\u8fde\u63a5\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01", Toast.LENGTH_SHORT).show();
                cpd.dismiss();
            }
            else
            {
                Gson g = new Gson();
                lists = g.fromJson(json,
                        new TypeToken<List<SociallyActivity>>()
                        {
                        }.getType());
                // An empty JSON array shows a toast and leaves the list view without an adapter.
                if (json.equals("[]"))
                {
                    Toast.makeText(VolunteerCharityActivity.this,
                            "\u8be5\u5de5\u4f5c\u7ad9\u65e0\u6709\u6548\u6d3b\u52a8\uff01", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    setListView();
                }
                cpd.dismiss();
            }
        }

        private void setListView()
        {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            // The map keys must match the from array below, in the same order as the target view
            // ids.
            for (SociallyActivity sa : lists)
            {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("img", sa.activity_pic);
                map.put("title", sa.activity_title);
                // Html.fromHtml turns the stored HTML content into display text.
                map.put("info", Html.fromHtml(sa.activity_content));
                // A status of 1 gets one label; any other value, including 0, gets the other.
                if (sa.activity_status == 1)
                {
                    map.put("status", "\u6d3b\u52a8\u6709\u6548");
                }
                else
                {
                    map.put("status", "\u6d3b\u52a8\u7ed3\u675f");
                }
                list.add(map);
            }
            SimpleAdapter adapter = new SimpleAdapter(
                    VolunteerCharityActivity.this, list,
                    R.layout.volunteer_charity_item, new String[] { "img",
                    "title", "info", "status" }, new int[] {
                    R.id.listpic, R.id.listtitle, R.id.listdes,
                    R.id.activitystatus });
            adapter.setViewBinder(new SimpleAdapter.ViewBinder()
            {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation)
                {
                    // Returning true for an ImageView stops SimpleAdapter's default image binding,
                    // because the picture name is loaded by URL instead. A null picture shows the
                    // tt drawable. Returning false leaves text views to SimpleAdapter.
                    if (view instanceof ImageView)
                    {
                        ImageView iv = (ImageView) view;
                        if (data != null)
                        {
                            finalBitMap.display(iv, AppConfig.IMAGE_URL
                                    + data.toString());
                        }
                        else
                        {
                            iv.setImageResource(R.drawable.tt);
                        }
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            });
            lvListView.setAdapter(adapter);
            lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id)
                {
                    Intent intent = new Intent(VolunteerCharityActivity.this,
                            VolunteerCharityDetailActivity.class);
                    // The position indexes lists directly, because rows were added in list order.
                    // Passing the object as an extra requires SociallyActivity to be Serializable
                    // or Parcelable.
                    intent.putExtra("activity", lists.get(position));
                    startActivity(intent);
                }
            });
        }
    };
}
