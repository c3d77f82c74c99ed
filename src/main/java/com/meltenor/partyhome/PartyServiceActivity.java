/*
 * Shows the service tiles of one building and lets the arrow buttons step through a building list
 * kept as JSON in shared preferences. onCreate finds the application's current building in that
 * list by name, then setData shows a progress dialog and requests "GetNumCate/<build_head>".
 * handler keeps the parsed categories in listnn and enables or greys out each of eight tiles by
 * whether the raw reply text contains its category name. Releasing an enabled tile opens
 * PartyServiceListActivity with the category name and the id found in listnn; the arrows move
 * curruntindex, store the new building in the application and reload.
 */
package com.meltenor.partyhome;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.customcontrol.CustomProgressDialog;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.NameNum;
import com.meltenor.entity.PartyBuilding;
import com.meltenor.entity.PartyService;

import java.util.List;

/**
 * Serves as its own listener: onClick handles the two arrow buttons, onTouch the eight tiles.
 */
public class PartyServiceActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    TextView buildname;
    private SharedPreferences sp = null;
    /**
     * Preferences file holding the building list under "listvalue"; this screen only reads it.
     */
    private String FILE = "BuildList";

    /**
     * One tile per category, checked in this order by the handler and by onTouch.
     */
    LinearLayout wll, gll, jll, hll, yll, tll, cll, qll;
    /**
     * Position of the shown building in list; if the current building's name matches no entry, the
     * search loop leaves it at list.size().
     */
    int curruntindex = 0;
    List<PartyBuilding> list;
    /**
     * Categories from the last non-error reply; JumpToList reads ids from it, so it belongs to
     * whichever building answered last.
     */
    List<NameNum> listnn;
    /**
     * Opened by each setData call and dismissed by handler after every reply, error or not.
     */
    CustomProgressDialog cpd;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_service_activity);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        TitleBackFragment tf = new TitleBackFragment();
        tf.SetTitle("楼宇服务");
        trans.add(R.id.title_frame, tf);
        trans.commit();
        buildname = (TextView) findViewById(R.id.buildname);
        ImageButton left_btn = (ImageButton) findViewById(R.id.left_btn);
        ImageButton right_btn = (ImageButton) findViewById(R.id.right_btn);
        left_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);

        sp = PartyServiceActivity.this.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        // A missing entry gives "", which Gson turns into null, so the loop below needs the list
        // to have been stored before this screen opens.
        String valueString = sp.getString("listvalue", "");
        Gson g = new Gson();
        list = g.fromJson(valueString, new TypeToken<List<PartyBuilding>>() {
        }.getType());
        // The current building comes from the application object and is matched against list
        // entries by name equality.
        PartyBuilding pbBuilding = ((AppContext) this.getApplication()).getPartyBuilding();
        // The title shows the application's building even when no list entry matches it.
        buildname.setText(pbBuilding.getbuild_name());
        // Counts entries ahead of the first name match: a match at the third entry leaves
        // curruntindex at 2.
        for (PartyBuilding pb : list) {
            if (pb.getbuild_name().equals(pbBuilding.getbuild_name())) {
                break;
            }
            curruntindex++;
        }
        wll = (LinearLayout) findViewById(R.id.wenti_btn);
        gll = (LinearLayout) findViewById(R.id.gongyi_btn);
        jll = (LinearLayout) findViewById(R.id.jiangzuo_btn);
        hll = (LinearLayout) findViewById(R.id.huiyi_btn);
        yll = (LinearLayout) findViewById(R.id.yundong_btn);
        tll = (LinearLayout) findViewById(R.id.tushu_btn);
        cll = (LinearLayout) findViewById(R.id.chayi_btn);
        qll = (LinearLayout) findViewById(R.id.qita_btn);

        // Every tile gets its listener now; the first reply detaches it from tiles whose category
        // is absent.
        wll.setOnTouchListener(this);
        gll.setOnTouchListener(this);
        jll.setOnTouchListener(this);
        hll.setOnTouchListener(this);
        yll.setOnTouchListener(this);
        tll.setOnTouchListener(this);
        cll.setOnTouchListener(this);
        qll.setOnTouchListener(this);
        setData(pbBuilding);
    }


    /**
     * Each call opens a new progress dialog and a new DataServiceMethod; the request is keyed by
     * build_head, not by the name shown.
     */
    private void setData(PartyBuilding pbBuilding) {
        cpd = CustomProgressDialog.show(this, "加载中...");
        DataServiceMethod<PartyService> dsm = new DataServiceMethod<>(new PartyService());
        // The reply arrives later in handler, which also closes the dialog opened just above.
        dsm.GetData(handler, "GetNumCate/" + pbBuilding.getbuild_head());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                // Stops at the first building. The application's building and the title change at
                // once, before the request answers, while the tiles update only when the reply
                // arrives.
                if (curruntindex > 0) {
                    curruntindex--;
                    PartyBuilding pbBuilding = list.get(curruntindex);
                    setData(pbBuilding);
                    ((AppContext) this.getApplication()).setPartyBuilding(pbBuilding);
                    buildname.setText(pbBuilding.getbuild_name());
                }
                break;
            case R.id.right_btn:
                // Stops at the last building; when curruntindex was left at list.size(), this
                // check fails and only the left button moves it, to the last entry.
                if (curruntindex < list.size() - 1) {
                    curruntindex++;
                    PartyBuilding pbBuilding = list.get(curruntindex);
                    setData(pbBuilding);
                    ((AppContext) this.getApplication()).setPartyBuilding(pbBuilding);
                    buildname.setText(pbBuilding.getbuild_name());
                }
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // A body of "error" or an HTML page is treated as a network failure, and no tile
            // stays open for it.
            if (json.equals("error")||json.contains("DOCTYPE")) {
                Toast.makeText(PartyServiceActivity.this,"连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
                setNoServiceAndHaveServiceView("");
            } else {
                Gson g = new Gson();
                // listnn changes only on this branch, so an error reply keeps the previous
                // building's categories.
                listnn = g.fromJson(json, new TypeToken<List<NameNum>>() {
                }.getType());
                // An empty body means the building has no services, so every tile is turned off.
                if (json.equals(""))
                    Toast.makeText(PartyServiceActivity.this,"该工作站无有效服务！", Toast.LENGTH_SHORT).show();
                // Tiles are decided by substring search on the raw reply text, not on listnn, so a
                // category name appearing anywhere in the JSON enables its tile.
                setNoServiceAndHaveServiceView(json);
            }
            cpd.dismiss();
        }

        // Applies one rule to each of the eight tiles: an absent category makes the tile
        // unclickable, removes its touch listener so onTouch never fires for it, and shows the
        // same image onTouch uses while pressed, with servicetxt text; a present one restores the
        // listener, the normal image and listtitletext text.
        private void setNoServiceAndHaveServiceView(String json) {
            if (!json.contains("文体活动")) {
                wll.setClickable(false);
                wll.setOnTouchListener(null);
                setNoneDataView(R.id.wenti_img, R.id.weti_text, R.drawable.style_activity_press, R.color.servicetxt);
            } else {
                wll.setClickable(true);
                wll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.wenti_img, R.id.weti_text, R.drawable.style_activity_normal, R.color.listtitletext);
            }
            if (!json.contains("公益活动")) {
                gll.setClickable(false);
                gll.setOnTouchListener(null);
                setNoneDataView(R.id.gongyi_img, R.id.gongyi_text, R.drawable.socail_activity_press, R.color.servicetxt);
            } else {
                gll.setClickable(true);
                gll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.gongyi_img, R.id.gongyi_text, R.drawable.socail_activity_normal, R.color.listtitletext);
            }
            if (!json.contains("咨询讲座")) {
                jll.setClickable(false);
                jll.setOnTouchListener(null);
                setNoneDataView(R.id.jiangzuo_img, R.id.jiangzuo_text, R.drawable.lecture_activity_press, R.color.servicetxt);
            } else {
                jll.setClickable(true);
                jll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.jiangzuo_img, R.id.jiangzuo_text, R.drawable.lecture_activity_normal, R.color.listtitletext);
            }

            if (!json.contains("会议室服务")) {
                hll.setClickable(false);
                hll.setOnTouchListener(null);
                setNoneDataView(R.id.huiyi_img, R.id.huiyi_text, R.drawable.meeting_service_press, R.color.servicetxt);
            } else {
                hll.setClickable(true);
                hll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.huiyi_img, R.id.huiyi_text, R.drawable.meeting_service_normal, R.color.listtitletext);
            }
            if (!json.contains("运动健身")) {
                yll.setClickable(false);
                yll.setOnTouchListener(null);
                setNoneDataView(R.id.yundong_img, R.id.yundong_text, R.drawable.sport_activity_press, R.color.servicetxt);
            } else {
                yll.setClickable(true);
                yll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.yundong_img, R.id.yundong_text, R.drawable.sport_activity_normal, R.color.listtitletext);
            }
            if (!json.contains("图书阅览室")) {
                tll.setClickable(false);
                tll.setOnTouchListener(null);
                setNoneDataView(R.id.tushu_img, R.id.tushu_text, R.drawable.book_look_book, R.color.servicetxt);
            } else {
                tll.setClickable(true);
                tll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.tushu_img, R.id.tushu_text, R.drawable.book_look_normal, R.color.listtitletext);
            }
            if (!json.contains("茶艺沙龙")) {
                cll.setClickable(false);
                cll.setOnTouchListener(null);
                setNoneDataView(R.id.chayi_img, R.id.chayi_text, R.drawable.tea_salon_press, R.color.servicetxt);
            } else {
                cll.setClickable(true);
                cll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.chayi_img, R.id.chayi_text, R.drawable.tea_salon_normal, R.color.listtitletext);
            }
            if (!json.contains("其他")) {
                qll.setClickable(false);
                qll.setOnTouchListener(null);
                setNoneDataView(R.id.qita_img, R.id.qita_text, R.drawable.other_press, R.color.servicetxt);
            } else {
                qll.setClickable(true);
                qll.setOnTouchListener(PartyServiceActivity.this);
                setNoneDataView(R.id.qita_img, R.id.qita_text, R.drawable.other_normal, R.color.listtitletext);
            }
        }
    };

    /**
     * Sets one tile's icon and label colour; serves both the unavailable and the available look,
     * depending on the drawable and colour passed.
     */
    public void setNoneDataView(int imgid, int txtid, int imgnone, int txtcolor) {
        ImageView iView = (ImageView) findViewById(imgid);
        TextView tView = (TextView) findViewById(txtid);
        Resources resource = getBaseContext().getResources();
        iView.setImageResource(imgnone);
        ColorStateList csl = resource.getColorStateList(txtcolor);
        tView.setTextColor(csl);
    }

    /**
     * On ACTION_DOWN the tile turns app_maincolor with the pressed image and servicetxt text; on
     * ACTION_UP it returns to white with the normal image and opens the tile's category. Other
     * actions, ACTION_MOVE and ACTION_CANCEL included, change nothing.
     */
    private void SetClickBtn(View v, MotionEvent event, int imgid, int txtid, int imgp, int imgn) {
        Resources resource = getBaseContext().getResources();
        ImageView iView = (ImageView) v.findViewById(imgid);
        TextView tView = (TextView) v.findViewById(txtid);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.color.app_maincolor);
            iView.setImageResource(imgp);
            ColorStateList csl = resource.getColorStateList(R.color.servicetxt);
            tView.setTextColor(csl);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.color.white);
            iView.setImageResource(imgn);
            ColorStateList csl = resource.getColorStateList(R.color.listtitletext);
            tView.setTextColor(csl);
            // Each tile id maps to the same category name the handler searches for; the name is
            // also what JumpToList matches in listnn.
            switch (v.getId()) {
                case R.id.wenti_btn:
                    JumpToList("文体活动");
                    break;
                case R.id.gongyi_btn:
                    JumpToList("公益活动");
                    break;
                case R.id.jiangzuo_btn:
                    JumpToList("咨询讲座");
                    break;
                case R.id.huiyi_btn:
                    JumpToList("会议室服务");
                    break;
                case R.id.yundong_btn:
                    JumpToList("运动健身");
                    break;
                case R.id.tushu_btn:
                    JumpToList("图书阅览室");
                    break;
                case R.id.chayi_btn:
                    JumpToList("茶艺沙龙");
                    break;
                case R.id.qita_btn:
                    JumpToList("其他");
                    break;
            }
        }
    }
    /**
     * Takes the id of the first listnn entry whose name equals itemname; with no match an empty
     * cateid is still sent. listnn must be set by an earlier reply, since a null listnn makes the
     * loop throw NullPointerException.
     */
    private void JumpToList(String itemname) {
        Intent intent = new Intent(this, PartyServiceListActivity.class);
        String cateid = "";
        for(NameNum nn:listnn)
        {
            if(nn.getName().equals(itemname)){
                cateid = nn.getCateid();
                break;
            }
        }
        // PartyServiceListActivity receives the category under the extras "catename" and "cateid".
        intent.putExtra("catename",itemname);
        intent.putExtra("cateid",cateid);
        startActivity(intent);
    }

    /**
     * Returning true consumes every event, so the tile receives the whole gesture up to ACTION_UP
     * and its own click handling never runs; navigation comes only from SetClickBtn.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.wenti_btn:
                SetClickBtn(v, event, R.id.wenti_img, R.id.weti_text, R.drawable.style_activity_press, R.drawable.style_activity_normal);
                break;
            case R.id.gongyi_btn:
                SetClickBtn(v, event, R.id.gongyi_img, R.id.gongyi_text, R.drawable.socail_activity_press, R.drawable.socail_activity_normal);
                break;
            case R.id.jiangzuo_btn:
                SetClickBtn(v, event, R.id.jiangzuo_img, R.id.jiangzuo_text, R.drawable.lecture_activity_press, R.drawable.lecture_activity_normal);
                break;
            case R.id.huiyi_btn:
                SetClickBtn(v, event, R.id.huiyi_img, R.id.huiyi_text, R.drawable.meeting_service_press, R.drawable.meeting_service_normal);
                break;
            case R.id.yundong_btn:
                SetClickBtn(v, event, R.id.yundong_img, R.id.yundong_text, R.drawable.sport_activity_press, R.drawable.sport_activity_normal);
                break;
            case R.id.tushu_btn:
                SetClickBtn(v, event, R.id.tushu_img, R.id.tushu_text, R.drawable.book_look_book, R.drawable.book_look_normal);
                break;
            case R.id.chayi_btn:
                SetClickBtn(v, event, R.id.chayi_img, R.id.chayi_text, R.drawable.tea_salon_press, R.drawable.tea_salon_normal);
                break;
            case R.id.qita_btn:
                SetClickBtn(v, event, R.id.qita_img, R.id.qita_text, R.drawable.other_press, R.drawable.other_normal);
                break;
        }
        return true;
    }
}
