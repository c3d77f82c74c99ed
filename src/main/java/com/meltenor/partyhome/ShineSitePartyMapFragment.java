/*
 * Shows party buildings as markers on a Baidu map, along with the device's own position and
 * heading. The building list comes from the SharedPreferences file BuildList, key listvalue; when
 * that is empty it comes from the server call GetAllByMark/1, whose reply is cached there before
 * any markers are drawn. initOverlay draws the markers and sets tiaoList, and the marker click
 * handler depends on tiaoList's indexes. The search button redraws the map with a name filter.
 * initMap must run in onCreateView before onStart, because it creates the location client and
 * orientation listener that onStart and onStop start and stop.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltenor.app.AppContext;
import com.meltenor.common.MyOrientationListener;
import com.meltenor.dataservice.DataServiceMethod;
import com.meltenor.entity.PartyBuilding;

import java.util.ArrayList;
import java.util.List;

public class ShineSitePartyMapFragment extends Fragment{
	
	MapView bmapView;
	BaiduMap mBaiduMap;
	/**
	 * Marker icon for buildings whose mark is 0; bdl below is used for every other mark.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
	BitmapDescriptor bdl = BitmapDescriptorFactory.fromResource(R.drawable.icon_gc);
	Context context;
	View view;
	AutoCompleteTextView editSearchKey;

	 /**
	  * Last location fix. All three stay 0 until the first fix arrives, and the orientation
	  * callback reuses them.
	  */
	 private double mCurrentLantitude;
	 private double mCurrentLongitude;
	 private float mCurrentAccracy;
	 private BDLocation myBdLocation;
	
	 private MyOrientationListener myOrientationListener;
	 private int mXDirection;
	 private InfoWindow mInfoWindow;
	
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.shine_site_party_map_fragment, container, false);
		context = this.getActivity().getBaseContext();
		initMap(view);
		editSearchKey = (AutoCompleteTextView) view.findViewById(R.id.searchkey);
		// sp must be set here, before the request, because the handler writes the reply into it.
		sp = getActivity().getSharedPreferences(FILE, Context.MODE_PRIVATE);
		String valueString = sp.getString("listvalue", "");
    	// A cached list is used as is, with no server request; only an empty cache triggers the
    	// fetch.
    	if (valueString.equals("")) {
    		DataServiceMethod<PartyBuilding> dsm = 
    				new DataServiceMethod<PartyBuilding>(new PartyBuilding());
    		dsm.GetData(handler,"GetAllByMark/1");
		} else {
			Gson g = new Gson();
			list = g.fromJson(valueString, new TypeToken<List<PartyBuilding>>(){}.getType());
			initOverlay(list,false);
		}
    	
    	Button searchButton = (Button) view.findViewById(R.id.search);
		searchButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//隐藏键盘
				View view = getActivity().getWindow().peekDecorView();
		        if (view != null) {
		            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		        }
		        ShineSitePartyMapFragment.this.searchButtonProcess();
			}
		});
    	
		return view;
	}
	
	private void initAutoTv() {
		sp = getActivity().getSharedPreferences(FILE, Context.MODE_PRIVATE);
		String valueString = sp.getString("listvalue", "");
    	if (!valueString.equals("")) {
    		Gson g = new Gson();
    		List<PartyBuilding> autolist= g.fromJson(valueString, new TypeToken<List<PartyBuilding>>(){}.getType());
			String nameString = "";
			for (PartyBuilding partyBuilding : autolist) {
				nameString+=partyBuilding.getbuild_name()+",";
			}
			// Names are joined with trailing commas, the last comma is dropped and the text is
			// split again. For names A and B this gives "A,B," and then ["A","B"]. An empty cached
			// list gives no suggestions.
			String[] strings = nameString.isEmpty() ? new String[0]
					: nameString.substring(0,nameString.length()-1).split(",");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dropdown_item, strings);
			editSearchKey.setAdapter(adapter);
			editSearchKey.setDropDownHeight(1000);
			// With a threshold of 1, suggestions start after one typed character, and focusing the
			// field opens the dropdown at once.
			editSearchKey.setThreshold(1);
			editSearchKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					AutoCompleteTextView view = (AutoCompleteTextView)v;
					if (hasFocus) {
						view.showDropDown();
					}
				}
			});
		}
	}
	
	/**
	 * Clears every overlay, including an open info window, before redrawing. An empty key restores
	 * all markers at the default view. Until a building list has been had, it does nothing.
	 */
	public void searchButtonProcess() {
		// list stays null until a cached or fetched list has been parsed.
		if (list == null) return;
		mBaiduMap.clear();
		List<PartyBuilding> newList = new ArrayList<PartyBuilding>();
		if (editSearchKey.getText().toString().equals("")) {
			initOverlay(list,false);
		} else {
			for (PartyBuilding partyBuilding : list) {
				// Matching is a case-sensitive substring test on the name. An empty result still
				// clears the map and shows the default view.
				if (partyBuilding.getbuild_name().indexOf(editSearchKey.getText().toString())>=0) {
					newList.add(partyBuilding);
				}
			}
			initOverlay(newList,true);
		}
		
	}
	
	private void initMap(View view) {
        // 地图初始化
        bmapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // The location client uses GPS and Baidu bd09ll coordinates, requests a fix every 1000 ms
        // and delivers each fix to myListener.
        mLocClient  = new LocationClient(this.getActivity());
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();


        option.setOpenGps(true);

        option.setCoorType("bd09ll");
        option.setScanSpan(1000);


        mLocClient.setLocOption(option);
        
        mLocClient.start();
        
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// The button is never put in a layout. BitmapDescriptorFactory.fromView turns it
				// into the info window image, so clicks arrive only through the listener.
				Button button = new Button(getActivity().getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				button.setText(marker.getTitle());
				button.setTextColor(Color.BLACK);
				
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					
					@Override
					public void onInfoWindowClick() {
						// Each marker's z-index was set to its position in the last drawn list,
						// which tiaoList holds, so this finds the clicked building. Mark 1 opens
						// MainActivity and closes the hosting activity; any other mark shows a
						// toast.
						PartyBuilding pBuilding = tiaoList.get(marker.getZIndex());
						((AppContext)getActivity().getApplication()).setPartyBuilding(pBuilding);
						if (pBuilding.getBuild_mark()==1) {
							Intent intent = new Intent(getActivity(),MainActivity.class);
							startActivity(intent);
							getActivity().finish();
						} else {
							Toast.makeText(getActivity(), "该工作站无详细内容！", Toast.LENGTH_SHORT).show();
						}
					}
				};
				LatLng ll = marker.getPosition();
				mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});
        
        initOritationListener();
    }
	
	public void initOverlay(List<PartyBuilding> lists,boolean flag) {
		initAutoTv();
		LatLng ll = null;
		int i=0;
		for (PartyBuilding partyBuilding : lists) {
			// build_co_y is the latitude and build_co_x the longitude. A value that is not a
			// number makes Float.parseFloat throw NumberFormatException.
			ll = new LatLng(Float.parseFloat(partyBuilding.getbuild_co_y()), Float.parseFloat(partyBuilding.getbuild_co_x()));
			OverlayOptions oo;
			if (partyBuilding.getBuild_mark()==0) {
				oo = new MarkerOptions().position(ll).icon(bd).zIndex(9).draggable(true);
			} else {
				oo = new MarkerOptions().position(ll).icon(bdl).zIndex(9).draggable(true);
			}
			mMarker = (Marker) (mBaiduMap.addOverlay(oo));
			mMarker.setTitle(partyBuilding.getbuild_name());
			// Replaces the z-index 9 from the options with the loop index, which the info window
			// listener uses to find the building in tiaoList.
			mMarker.setZIndex(i);
			i++;
		}
		// Search results are centred on the last matching marker at zoom 16. The full list, or a
		// search that matches nothing, is shown at a fixed point at zoom 13.
		if (flag && ll != null) {
			MapStatus ms = new MapStatus.Builder().zoom(16).target(ll).build();
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(ms);
			mBaiduMap.setMapStatus(msu);
		} else {
			LatLng ll1 = new LatLng(39.923766,116.360565);
			MapStatus ms = new MapStatus.Builder().zoom(13).target(ll1).build();
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(ms);
			mBaiduMap.setMapStatus(msu);
		}
		// Set after drawing, so the marker indexes and tiaoList describe the same list.
		tiaoList = lists;
	}
    
	private void initOritationListener() {
		myOrientationListener = new MyOrientationListener(getActivity().getApplicationContext());
		myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
			
			@Override
			public void onOrientationChanged(float x) {
				// Combines the new heading with the last fix; before any fix, the position sent is
				// 0,0.
				mXDirection = (int) x;
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mXDirection).latitude(mCurrentLantitude)
                    .longitude(mCurrentLongitude).build();
                mBaiduMap.setMyLocationData(locData);
			}
		});
	}
	
    public void setMyLocation() {
        // The camera moves only once, on the first fix inside the box that isInArea checks. Fixes
        // outside it leave isFirstLoc true, so a later fix inside can still move the camera.
        if (isFirstLoc&&isInArea()) {
            isFirstLoc = false;
            LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
            MapStatus ms = new MapStatus.Builder()
                    .zoom(15).target(ll).build();
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(ms);
            mBaiduMap.animateMapStatus(update);

        }
    }
    
    public boolean isInArea() {
    	boolean b = false;
    	double y = mCurrentLantitude;
        double x = mCurrentLongitude;
    	// The bounds are exclusive: latitude 39.9 with longitude 116.35 passes, while latitude
    	// 39.881258 itself fails.
    	if (y > 39.881258 && y < 39.979521 
    			&& x > 116.32734 && x < 116.400355) {
			b=true;
		}
    	
    	return b;
    }
 
 // 定位SDK监听函数
 LocationClient mLocClient;
 public MyLocationListenner myListener = new MyLocationListenner();
 private Marker mMarker;
 boolean isFirstLoc = true; // 是否首次定位
 public class MyLocationListenner implements BDLocationListener {
     @Override
     public void onReceiveLocation(BDLocation location) {
         // map view 销毁后不在处理新接收的位置
         if (location == null || bmapView == null)
             return;
         // Stores the fix for the orientation callback before sending it to the map.
         myBdLocation = location;
         mCurrentLantitude = location.getLatitude();
        mCurrentLongitude = location.getLongitude();
        mCurrentAccracy = location.getRadius();
         MyLocationData locData = new MyLocationData.Builder()
                 .accuracy(location.getRadius())
                 // 此处设置开发者获取到的方向信息，顺时针0-360
                 .direction(mXDirection).latitude(location.getLatitude())
                 .longitude(location.getLongitude()).build();
         mBaiduMap.setMyLocationData(locData);
         setMyLocation();
         
     }

     public void onReceivePoi(BDLocation poiLocation) {
     }
 }
 
 @Override
 public void onStart() {
         // 开启图层定位
     mBaiduMap.setMyLocationEnabled(true);
     // initMap has already started the client, so the first onStart skips this; later calls
     // restart it after onStop.
     if (!mLocClient.isStarted()) {
         mLocClient.start();
     }
     //开启方向传感器
     myOrientationListener.start();
     super.onStart();
 }
 
 @Override
 public void onStop() {
     // 关闭图层定位
     mBaiduMap.setMyLocationEnabled(false);
     mLocClient.stop();
     //停止方向传感器
     myOrientationListener.stop();
     super.onStop();
 }

 private SharedPreferences sp = null;
 private String FILE = "BuildList";

 List<PartyBuilding> list;
 List<PartyBuilding> tiaoList;
 Handler handler = new Handler(){
	  @Override
	  public void handleMessage(Message msg) {
	  	super.handleMessage(msg);
	  	// A reply that comes after the fragment has left its screen is dropped.
	  	if (getActivity() == null) return;
	  	String json = (String)msg.obj;
	  	// The literal "error", or an HTML page containing DOCTYPE, counts as a connection failure.
	  	if (json.equals("error")||json.contains("DOCTYPE")) {
	  		Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
		} else {
			Gson g = new Gson();
			list = g.fromJson(json,new TypeToken<List<PartyBuilding>>(){}.getType());
			// Gson returns null for an empty body, which is also reported as a failure.
			if (list==null) {
				Toast.makeText(getActivity(), "连接出错，请检查网络！", Toast.LENGTH_SHORT).show();
			} else {
				// The reply is cached before initOverlay runs, because initOverlay calls
				// initAutoTv, which reads its suggestions from this same preference.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("listvalue", json);
				editor.commit();
				initOverlay(list,false);
			}
			
		}
	}
 };
 
 /**
  * 界面销毁 释放资源
  */
  @Override  
  public void onDestroy() {  
      super.onDestroy();  
      bmapView.onDestroy();
      // Clearing the field makes MyLocationListenner ignore fixes that arrive after destruction.
      bmapView = null;
  }  
  /**
   * 地图生命周期 继续
   */
  @Override  
  public void onResume() {  
      super.onResume();  
      bmapView.onResume();
  }  
  @Override  
  public void onPause() {  
      super.onPause();  
      bmapView.onPause();
  }

}
