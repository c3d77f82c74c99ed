/*
 * Holds preference key names, an image base URL and a lazily created singleton, and reads the
 * building list cached as JSON in the "BuildList" preferences under "listvalue". getSelectPb
 * relies on getBuildingsList to decode that list and then searches it by id, so both see the same
 * stored data.
 */
package com.meltenor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.entity.PartyBuilding;

import java.util.Iterator;
import java.util.List;

public class AppConfig {
    private static final String APP_CONFIG = "config";

    public static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";
    public static final String CONF_COOKIE = "cookie";
    public static final String CONF_ACCESSTOKEN = "accessToken";
    public static final String CONF_EXPIRESIN = "expiresIn";
    public static final String CONF_ACCESSSECRET = "accessSecret";

    public static final String CONF_LOAD_IMAGE = "perf_loadimage";//网络加载图片策略
    public static final String CONF_SCROLL = "perf_scroll";//上下滚动策略

    public static final String CONF_VOICE = "perf_voice";//是否开启声音
    public static final String CONF_HTTPS_LOGIN = "perf_httpslogin";//是否启用加密协议登录
    public static final String CONF_CHECKUP = "perf_checkup";//是否检查新版本

    public static final String TEMP_MESSAGE = "temp_message";//临时存放发送消息
    public static final String TEMP_TWEET = "temp_tweet";//临时存放发送动弹
    public static final String TEMP_TWEET_IMAGE = "temp_tweet_image";//临时存放发送动弹的图片

    public static final String TEMP_POST_TITLE = "temp_post_title";//临时存放帖子标题
    public static final String TEMP_POST_CONTENT = "temp_post_content";//临时存放帖子内容
    public static final String TEMP_POST_CATALOG = "temp_post_catalog";//临时存放帖子类别
    public static final String TEMP_COMMENT = "temp_comment";//临时存放帖子评论

    /**
     * Resolved once when the class loads: the "partyhome.image.url" system property wins if set,
     * otherwise the built-in default is used.
     */
    public static final String IMAGE_URL=System.getProperty("partyhome.image.url", "http://203.0.113.11:8050/admin/UploadImages/");


    private Context mContext;

    private static AppConfig appConfig;

    /**
     * The instance is created on the first call only, and the context from that first call is kept
     * for good; contexts passed on later calls are ignored.
     */
    public static AppConfig getAppConfig(Context context){
        if(appConfig==null){
            appConfig=new AppConfig();
            appConfig.mContext=context;
        }
        return appConfig;
    }

    /**
     * Returns the app's default preference file, which is a different store from the "BuildList"
     * file read below.
     */
    public static SharedPreferences getSharedPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Linear scan that returns the first building whose id equals bid, or null when nothing is
     * cached or nothing matches; for example, with ids 3, 7, 7 and bid 7, the second entry is
     * returned.
     */
    public static PartyBuilding getSelectPb(int bid,Context c)
    {
        PartyBuilding pb=null;
        List<PartyBuilding> autolist=getBuildingsList(c);
        if(autolist!=null){
            for(PartyBuilding partyBuilding:autolist)
            {
                if(partyBuilding.getbuild_id()==bid){
                    pb= partyBuilding;
                    break;
                }
            }
        }
        return pb;
    }

    /**
     * Returns null rather than an empty list when nothing is stored. The TypeToken keeps the
     * element type, so Gson builds PartyBuilding objects instead of generic maps.
     */
    public static List<PartyBuilding> getBuildingsList(Context c){
        SharedPreferences settings = c.getSharedPreferences("BuildList",0);
        List<PartyBuilding> list=null;
        String mes = settings.getString("listvalue", "");
        // An empty string is the default passed to getString, so a missing key skips parsing.
        if(!mes.equals("")){
            Gson g = new Gson();
            list=g.fromJson(mes,new TypeToken<List<PartyBuilding>>(){}.getType());
        }
        return list;
    }
}
