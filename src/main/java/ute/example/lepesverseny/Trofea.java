/*
 * A dialog fragment showing one trophy. newInstance stores the text and the numeric id as string
 * arguments. onCreateView titles the dialog, inflates the trofea layout, maps the id to a drawable
 * through KEPEK and sets the text.
 */
package ute.example.lepesverseny;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Egy trófea képe (azonosító szerint, 1-15) és szövege. */
public class Trofea extends DialogFragment {

	/**
	 * Index is id minus 1, so id 1 gives pajzs_1 and id 9 gives cipo_9; the fifteen entries cover
	 * ids 1 to 15.
	 */
	static final int[] KEPEK = { R.drawable.pajzs_1, R.drawable.pajzs_2, R.drawable.pajzs_3, R.drawable.pajzs_4,
			R.drawable.pajzs_5, R.drawable.pajzs_6, R.drawable.pajzs_7, R.drawable.pajzs_8, R.drawable.cipo_9,
			R.drawable.cipo_10, R.drawable.t_11, R.drawable.n_12, R.drawable.n_13, R.drawable.n_14, R.drawable.n_15 };

	//------------------------------------------------------------------------------------------------------
	static Trofea newInstance(String p_szoveg, String p_id) {
		Trofea newFragment = new Trofea();
		Bundle args = new Bundle();
		args.putString("p_szoveg", p_szoveg);
		args.putString("p_id", p_id);
		newFragment.setArguments(args);
		return newFragment;
	}
	//------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle("Trófea");
		View view = inflater.inflate(R.layout.trofea, container, false);
		// p_id must parse as a decimal integer from 1 to 15; "0" would give index -1, and "16" is
		// past the end of KEPEK.
		int id = Integer.parseInt(getArguments().getString("p_id"));
		((ImageView) view.findViewById(R.id.trofeaKep)).setImageResource(KEPEK[id - 1]);
		((TextView) view.findViewById(R.id.trofeaSzoveg)).setText(getArguments().getString("p_szoveg"));
		return view;
	}
	//------------------------------------------------------------------------------------------------------
}
