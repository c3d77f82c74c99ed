/*
 * A title bar fragment whose back button finishes whichever activity hosts it.
 */
package com.meltenor.partyhome;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * 带返回按钮的标题栏
 */
public class TitleBackFragment extends Fragment {

	public String title;

	/**
	 * Must be called before the fragment's view is created: onCreateView reads title once, so a
	 * later call does not change the text shown.
	 */
	public void SetTitle(String title) {
		this.title = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.title_back_fragment, container, false);
		TextView titletv = (TextView) view.findViewById(R.id.title);
		titletv.setText(title);
		Button backbtn = (Button) view.findViewById(R.id.backbtn);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return view;
	}
}
