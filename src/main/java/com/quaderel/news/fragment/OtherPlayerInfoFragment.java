/*
 * Shows three strings from its arguments: info, name, and name_dec in parentheses. onCreateView
 * only inflates the layout. onActivityCreated then calls init, which finds the text views and
 * reads the arguments, and after that fills the views.
 */
package com.quaderel.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.R;

public class OtherPlayerInfoFragment extends BaseFragment {
    private View view;
    private TextView mTvInfo;
    private TextView mTvName;
    private TextView mTvNameDec;

    private String info;
    private String name;
    private String name_dec;

    public static OtherPlayerInfoFragment newInstance(String info, String name, String name_dec) {
        OtherPlayerInfoFragment fragment = new OtherPlayerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putString("name", name);
        bundle.putString("name_dec", name_dec);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_player_info, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        mTvInfo.setText(info);
        mTvName.setText(name);
        // For example, name_dec "abc" is shown as "(abc)".
        mTvNameDec.setText("(" + name_dec + ")");
    }

    /**
     * Needs the view saved by onCreateView. Without arguments, the three strings stay null.
     */
    public void init() {
        mTvInfo = (TextView) view.findViewById(R.id.info);
        mTvName = (TextView) view.findViewById(R.id.name);
        mTvNameDec = (TextView) view.findViewById(R.id.name_desc);
        if (getArguments() != null) {
            info = getArguments().getString("info");
            name = getArguments().getString("name");
            name_dec = getArguments().getString("name_dec");
        }
    }
}
