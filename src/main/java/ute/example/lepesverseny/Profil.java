/*
 * A dialog fragment that shows a user's profile. newInstance packs the registration date and the
 * played, podium and won counts per week, month, quarter and year into arguments. onCreate reads
 * them back, and onStart writes them into text views. onStart then runs KeremVarjonAblak, which
 * sends two SQL queries through the servlet in the background: trophies first, then messages. On
 * the UI thread it turns the parsed rows into TrofeaLista and UzenetLista lists, which the two
 * inner adapters bind to the list views. Tapping a trophy opens a Trofea dialog, and tapping a
 * message's date or subject shows its full text.
 */
package ute.example.lepesverseny;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Profil extends DialogFragment {

	public static final String TAG = "profilablak";

	/**
	 * Set in onStart and read by both adapters and their listeners to get a LayoutInflater, so it
	 * is null until the fragment has started.
	 */
	Context mContext;
	/**
	 * The empty defaults are replaced in onCreate by the argument values. Without arguments,
	 * getArguments() returns null and onCreate throws.
	 */
	public String userID = "";
	public String partnerID = "";
	public String adatbazisNeve = "";
	public String servletURL = "";
	public String p_regdate = "";
	public String LEJATSZOTT_HETEK = "";
	public String LEJATSZOTT_HONAPOK = "";
	public String LEJATSZOTT_NEGYEDEVEK = "";
	public String LEJATSZOTT_EVEK = "";
	public String MEGYNYERT_HETEK = "";
	public String MEGYNYERT_HONAPOK = "";
	public String MEGYNYERT_NEGYEDEVEK = "";
	public String MEGYNYERT_EVEK = "";
	public String DOBOGOS_HETEK = "";
	public String DOBOGOS_HONAPOK = "";
	public String DOBOGOS_NEGYEDEVEK = "";
	public String DOBOGOSEVEK = "";

	/**
	 * The adapters and lists are rebuilt by the task's onPostExecute each time it succeeds.
	 */
	LitemItemAdapter mcqListAdapterTrofea;
	Resources res;
	ArrayList<TrofeaLista> trofeaLista;
	ListView trofeaListaListView1;

	LitemItemAdapter2 mcqListAdapterUzenet;
	ArrayList<UzenetLista> uzenetLista;
	ListView uzenetListaListView1;

	Foablak parent;

	/**
	 * Storing the values in the arguments Bundle, rather than only in fields, lets them come back
	 * when the framework recreates the fragment through its no-argument constructor.
	 */
	static Profil newInstance(String userID, String partnerID,
			String adatbazisNeve, String servletURL, String p_regdate,
			String LEJATSZOTT_HETEK, String LEJATSZOTT_HONAPOK,
			String LEJATSZOTT_NEGYEDEVEK, String LEJATSZOTT_EVEK,
			String MEGYNYERT_HETEK, String MEGYNYERT_HONAPOK,
			String MEGYNYERT_NEGYEDEVEK, String MEGYNYERT_EVEK,
			String DOBOGOS_HETEK, String DOBOGOS_HONAPOK,
			String DOBOGOS_NEGYEDEVEK, String DOBOGOSEVEK

	) {

		Profil profilFragment = new Profil();

		Bundle args = new Bundle();
		args.putString("userID", userID);
		args.putString("partnerID", partnerID);
		args.putString("adatbazisNeve", adatbazisNeve);
		args.putString("servletURL", servletURL);
		args.putString("p_regdate", p_regdate);
		args.putString("LEJATSZOTT_HETEK", LEJATSZOTT_HETEK);
		args.putString("LEJATSZOTT_HONAPOK", LEJATSZOTT_HONAPOK);
		args.putString("LEJATSZOTT_NEGYEDEVEK", LEJATSZOTT_NEGYEDEVEK);
		args.putString("LEJATSZOTT_EVEK", LEJATSZOTT_EVEK);
		args.putString("MEGYNYERT_HETEK", MEGYNYERT_HETEK);
		args.putString("MEGYNYERT_HONAPOK", MEGYNYERT_HONAPOK);
		args.putString("MEGYNYERT_NEGYEDEVEK", MEGYNYERT_NEGYEDEVEK);
		args.putString("MEGYNYERT_EVEK", MEGYNYERT_EVEK);
		args.putString("DOBOGOS_HETEK", DOBOGOS_HETEK);
		args.putString("DOBOGOS_HONAPOK", DOBOGOS_HONAPOK);
		args.putString("DOBOGOS_NEGYEDEVEK", DOBOGOS_NEGYEDEVEK);
		args.putString("DOBOGOSEVEK", DOBOGOSEVEK);
		profilFragment.setArguments(args);
		return profilFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getString returns null for a missing key, and a null value then shows as "null"
		// in the labels built in onStart.
		userID = getArguments().getString("userID");
		partnerID = getArguments().getString("partnerID");
		adatbazisNeve = getArguments().getString("adatbazisNeve");
		servletURL = getArguments().getString("servletURL");
		p_regdate = getArguments().getString("p_regdate");
		LEJATSZOTT_HETEK = getArguments().getString("LEJATSZOTT_HETEK");
		LEJATSZOTT_HONAPOK = getArguments().getString("LEJATSZOTT_HONAPOK");
		LEJATSZOTT_NEGYEDEVEK = getArguments().getString(
				"LEJATSZOTT_NEGYEDEVEK");
		LEJATSZOTT_EVEK = getArguments().getString("LEJATSZOTT_EVEK");
		MEGYNYERT_HETEK = getArguments().getString("MEGYNYERT_HETEK");
		MEGYNYERT_HONAPOK = getArguments().getString("MEGYNYERT_HONAPOK");
		MEGYNYERT_NEGYEDEVEK = getArguments().getString("MEGYNYERT_NEGYEDEVEK");
		MEGYNYERT_EVEK = getArguments().getString("MEGYNYERT_EVEK");
		DOBOGOS_HETEK = getArguments().getString("DOBOGOS_HETEK");
		DOBOGOS_HONAPOK = getArguments().getString("DOBOGOS_HONAPOK");
		DOBOGOS_NEGYEDEVEK = getArguments().getString("DOBOGOS_NEGYEDEVEK");
		DOBOGOSEVEK = getArguments().getString("DOBOGOSEVEK");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title goes on the dialog's window. The layout is inflated without attaching it, and
		// the fragment machinery adds the returned view itself.
		getDialog().setTitle("Profil");

		View view = inflater.inflate(R.layout.profilablak, container, false);

		return view;
	}

	@Override
	public void onStart() {
		// getView() is usable here because onCreateView has already returned the layout. Every
		// call of onStart, including a return from the background, sets the labels again and
		// starts a new load task.
		mContext = this.getActivity();

		TextView textView1 = (TextView) getView().findViewById(R.id.textView1);
		TextView textView2 = (TextView) getView().findViewById(R.id.textView2);
		TextView textViewHetek = (TextView) getView().findViewById(
				R.id.textViewHetek);
		TextView textViewHonapok = (TextView) getView().findViewById(
				R.id.textViewHonapok);
		TextView textViewNegyedevek = (TextView) getView().findViewById(
				R.id.textViewNegyedevek);
		TextView textViewSzezonok = (TextView) getView().findViewById(
				R.id.textViewSzezonok);
		TextView textViewHetek2 = (TextView) getView().findViewById(
				R.id.textViewHetek2);
		TextView textViewHonapok2 = (TextView) getView().findViewById(
				R.id.textViewHonapok2);
		TextView textViewNegyedevek2 = (TextView) getView().findViewById(
				R.id.textViewNegyedevek2);
		TextView textViewSzezonok2 = (TextView) getView().findViewById(
				R.id.textViewSzezonok2);

		textView1.setText("Név: " + userID);
		textView2.setText("Regisztráció dátuma: " + p_regdate);
		textViewHetek.setText("Lejátszott hetek: " + LEJATSZOTT_HETEK);
		// The label shows podium count before win count. For example, DOBOGOS_HETEK "3" and
		// MEGYNYERT_HETEK "1" give "Dobogós / Megnyert: 3 / 1".
		textViewHetek2.setText("Dobogós / Megnyert: " + DOBOGOS_HETEK + " / "
				+ MEGYNYERT_HETEK);
		textViewHonapok.setText("Lejátszott hónapok: " + LEJATSZOTT_HONAPOK);
		textViewHonapok2.setText("Dobogós / Megnyert: : " + DOBOGOS_HONAPOK
				+ " / " + MEGYNYERT_HONAPOK);
		textViewNegyedevek.setText("Lejátszott negyedévek: "
				+ LEJATSZOTT_NEGYEDEVEK);
		textViewNegyedevek2.setText("Dobogós / Megnyert: " + DOBOGOS_NEGYEDEVEK
				+ " / " + MEGYNYERT_NEGYEDEVEK);
		textViewSzezonok.setText("Lejátszott évek: " + LEJATSZOTT_EVEK);
		textViewSzezonok2.setText("Dobogós / Megnyert: " + DOBOGOSEVEK + " / "
				+ MEGYNYERT_EVEK);

		// The task is started after the labels are filled, so the static profile data is visible
		// behind its progress dialog. execute() is given no URLs because the task reads servletURL
		// from the fragment.
		KeremVarjonAblak keremVarjon = new KeremVarjonAblak(mContext);
		keremVarjon.execute();

		super.onStart();
	}

	public void dismissDialog() {
		// Only writes a debug log entry.
		Log.d("lepesverseny", "dismissDialog...");
	}

	/** Tabla feltoltese */
	private class KeremVarjonAblak extends AsyncTask<String, Void, String> {

		/**
		 * Created and shown in onPreExecute, and dismissed at the start of onPostExecute.
		 */
		private ProgressDialog progressDialog;

		private Context context = null;
		/**
		 * This status is shared between the background and UI steps. It is overwritten by the raw
		 * servlet response, a decoded error text or the table-parse result. onPostExecute decides
		 * on s1 alone, because doInBackground always returns null.
		 */
		private String s1 = "OK";

		/**
		 * Each String[] is one result row filled by xmlFajlboljTableFeltoltes. For trophies the
		 * columns are b.id and b.szoveg, and for messages they are id, datum, targy and uzenett,
		 * in select order.
		 */
		private ArrayList<String[]> myArr = new ArrayList<String[]>();
		private ArrayList<String[]> myArrUzenet = new ArrayList<String[]>();

		public KeremVarjonAblak(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... urls) {

			Log.d("lepesverseny", "doInBackground..." + s1);

			Log.d("lepesverseny", "Tábla felgyûjtése START...");

			// single quotes are doubled so the value stays inside the SQL literal
			String SQLüzenet = " select b.id, b.szoveg from trofeak a, trofea b where b.id=a.trofea_id and a.email='"
					+ String.valueOf(userID).replace("'", "''") + "' order by id ";

			// SegedFuggvenyek.getInput packs the query together with partnerID, adatbazisNeve and
			// the fixed literal arguments into the request text that is sent to servletURL.
			String xmlüzenet = SegedFuggvenyek.getInput(partnerID,
					adatbazisNeve, "LILATOTO_", "PASSWORD_PLACEHOLDER", "DDL_XML", SQLüzenet);
			s1 = HTTPServletKomunikacio.kommunikacioServlettel(servletURL,
					xmlüzenet);

			// When the raw response contains "ERROR" anywhere, s1 keeps that response unchanged,
			// and onPostExecute shows it in the error alert.
			if (s1.indexOf("ERROR") > -1) {
				/* semmi */
			} else {

				String s0 = SegedFuggvenyek.Dekodolas(s1);
				Log.d("lepesverseny", s0);

				// Only the first five decoded characters are compared, so a decoded string shorter
				// than five characters makes substring throw.
				if (s0.substring(0, 5).equals("ERROR"))
				{
					s1 = s0;
				} else {

					Log.d("lepesverseny", s0);

					// The parser's return value becomes the new status, and the message query runs
					// only if it is exactly "OK".
					s1 = HTTPServletResponseFeldogozas
							.xmlFajlboljTableFeltoltes(s0, myArr);
				}
			}
			Log.d("lepesverseny", "Tábla felgyûjtése VÉGE... ");

			// The second query depends on the first fully succeeding. If the message step then
			// fails, s1 holds its error and onPostExecute builds neither list.
			if (s1.equals("OK")) {

				Log.d("lepesverseny", "Tábla felgyûjtése START...");

				// 2. ablak feltöltése
				String SQLüzenetUzenet = " select id, datum, targy, uzenett from UZENET where email='"
						+ String.valueOf(userID).replace("'", "''") + "' order by id desc ";
				// Newest messages come first because of "order by id desc", and this order is the
				// display order of the message list.
				String xmlüzenetUzenet = SegedFuggvenyek.getInput(partnerID,
						adatbazisNeve, "LILATOTO_", "PASSWORD_PLACEHOLDER", "DDL_XML",
						SQLüzenetUzenet);
				s1 = HTTPServletKomunikacio.kommunikacioServlettel(servletURL,
						xmlüzenetUzenet);

				if (s1.indexOf("ERROR") > -1) {
					/* semmi */
				} else {

					String s0 = SegedFuggvenyek.Dekodolas(s1);
					Log.d("lepesverseny", s0);

					if (s0.substring(0, 5).equals("ERROR"))
					{
						s1 = s0;
					} else {

						Log.d("lepesverseny", s0);

						s1 = HTTPServletResponseFeldogozas
								.xmlFajlboljTableFeltoltes(s0, myArrUzenet);
					}
				}
				Log.d("lepesverseny", "Tábla felgyûjtése VÉGE... ");
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground. The progress dialog is closed before
			// either outcome is handled.
			progressDialog.dismiss();

			Log.d("lepesverseny", "onPostExecute..." + s1);

			if (s1.equals("OK")) {
				// Both lists are created fresh on every successful run, so rows from an earlier
				// run are not kept.
				trofeaLista = new ArrayList<TrofeaLista>();
				uzenetLista = new ArrayList<UzenetLista>();
				// The adapter is rebuilt and set on every iteration, so after the last row the
				// ListView holds an adapter over the whole list. With three trophies, setAdapter
				// runs three times. With zero rows, the ListView keeps whatever adapter it had
				// before, which is none on the first run.
				for (int i = 0; i < myArr.size(); i++) {
					TrofeaLista wp = new TrofeaLista(myArr.get(i)[0],
							myArr.get(i)[1]);
					trofeaLista.add(wp);
					// getView() returns null once the fragment's view is destroyed, for example if
					// the dialog closed while loading. The resulting exception is caught and only
					// logged.
					try {
						trofeaListaListView1 = ((ListView) getView()
								.findViewById(R.id.trofealist));
						mcqListAdapterTrofea = new LitemItemAdapter(mContext,
								R.layout.trofearow, trofeaLista);
						trofeaListaListView1
								.setAdapter(mcqListAdapterTrofea);
						Log.d("lepesverseny", "adatmodositoListView1.setAdapter...");
					} catch (Exception e) {
						Log.d("lepesverseny", "gáz: " + e.getMessage());
					}
				}

				// 2. ablak feltöltése
				for (int i = 0; i < myArrUzenet.size(); i++) {
					// The four columns are passed in select order: id, datum, targy, uzenett. A
					// row with fewer than four columns throws here, outside the try.
					UzenetLista wp2 = new UzenetLista(myArrUzenet.get(i)[0],
							myArrUzenet.get(i)[1], myArrUzenet.get(i)[2],
							myArrUzenet.get(i)[3]);
					uzenetLista.add(wp2);
					try {
						uzenetListaListView1 = ((ListView) getView()
								.findViewById(R.id.uzenetlist));
						mcqListAdapterUzenet = new LitemItemAdapter2(mContext,
								R.layout.uzenetrow, uzenetLista);
						uzenetListaListView1
								.setAdapter(mcqListAdapterUzenet);
						Log.d("lepesverseny", "uzenetListView1.setAdapter...");
					} catch (Exception e) {
						Log.d("lepesverseny", "gáz: " + e.getMessage());
					}
				}

			} else {

				// On failure the alert shows s1, which is the raw response, the decoded error or
				// the parser's result, and it uses the task's own context.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
				builder1.setTitle("Hibaüzenet");
				builder1.setMessage(s1);
				builder1.setPositiveButton("OK", null);

				// This call replaces the listener set just above. The empty listener still closes
				// the alert, because an AlertDialog closes when its button is pressed.
				builder1.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder1.show();

			}
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work, so the waiting dialog is visible
			// for the whole load.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Kérem várjon... ");
			progressDialog.show();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onProgressUpdate(Void... voids) {
		}
	}

	/**
	 * Binds UzenetLista items to uzenetrow rows. The date and subject cells display their fields
	 * and also carry the full message body, which their click listeners read.
	 */
	class LitemItemAdapter2 extends ArrayAdapter<UzenetLista> {

		public LitemItemAdapter2(Context context, int textViewResourceId,
				ArrayList<UzenetLista> items) {
			super(context, textViewResourceId, items);
			this.context = context;
			this.items = items;
		}

		private Context context;
		private ArrayList<UzenetLista> items;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			// A recycled row is reused as is and its cells are overwritten below. A new row is
			// inflated without a parent.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.uzenetrow, null);
			}
			res = getResources();
			UzenetLista m = items.get(position);
			Log.d("lepesverseny", "Üzenet lista összerakása.... ");

			if (m != null) {
				ListItmViewUzenet datumSzoveg = (ListItmViewUzenet) v
						.findViewById(R.id.datum);
				ListItmViewUzenet targySzoveg = (ListItmViewUzenet) v
						.findViewById(R.id.targy);

				datumSzoveg.setText(m.getDatum());
				targySzoveg.setText(m.getTargy());

				// Both cells receive the full body, so tapping either the date or the subject can
				// show the whole message.
				datumSzoveg.setUzenet(m.getUzenet());
				targySzoveg.setUzenet(m.getUzenet());

				// Each cell gets its own listener because each listener looks up the clicked view
				// by its own id.
				datumSzoveg.setOnClickListener(listener2);
				targySzoveg.setOnClickListener(listener3);

			}
			return v;
		}

		// LISTENER LISTA2
		View.OnClickListener listener2 = new View.OnClickListener() {
			// For View.findViewById, a view whose own id matches returns itself, so span is the
			// clicked cell. Each '#' in the body becomes a line break, so "Szia#Üdv" shows on two
			// lines.
			public void onClick(View v) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(R.layout.uzenetrow, null);
				ListItmViewUzenet span = (ListItmViewUzenet) v
						.findViewById(R.id.datum);
				String uzenet = span.getUzenet();
				Log.d("lepesverseny", "Kiválasztott elem: " + uzenet.replace("#", "\n"));

				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						getActivity());
				builder1.setTitle("Üzenet");
				builder1.setMessage(span.getUzenet().replace("#", "\n"));
				builder1.setPositiveButton("ok", null);
				builder1.show();
			}
		};

		// LISTENER LISTA3
		View.OnClickListener listener3 = new View.OnClickListener() {
			public void onClick(View v) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(R.layout.uzenetrow, null);
				ListItmViewUzenet span = (ListItmViewUzenet) v
						.findViewById(R.id.targy);
				String uzenet = span.getUzenet();
				// The log shows the body with '#' kept, while the alert below shows it with line
				// breaks.
				Log.d("lepesverseny", "Kiválasztott elem: " + uzenet);

				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						getActivity());
				builder1.setTitle("Üzenet");
				builder1.setMessage(span.getUzenet().replace("#", "\n"));
				builder1.setPositiveButton("ok", null);
				builder1.show();
			}
		};

	}

	/**
	 * Binds TrofeaLista items to trofearow rows. Each row shows one trophy image chosen by its id,
	 * and the view stores the id and text for the click listener.
	 */
	class LitemItemAdapter extends ArrayAdapter<TrofeaLista> {

		public LitemItemAdapter(Context context, int textViewResourceId,
				ArrayList<TrofeaLista> items) {
			super(context, textViewResourceId, items);
			this.context = context;
			this.items = items;
		}

		private Context context;
		private ArrayList<TrofeaLista> items;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.trofearow, null);
			}
			res = getResources();
			TrofeaLista m = items.get(position);
			Log.d("lepesverseny", "Profil lista összerakása.... ");

			if (m != null) {
				ListItmViewFoablakProfil trofeaKep = (ListItmViewFoablakProfil) v
						.findViewById(R.id.trofeaKepe);

				// The id and text are stored on the image view so that listener1 can read them
				// from the clicked view without needing the list position.
				trofeaKep.setID(m.getId());
				trofeaKep.setSzoveg(m.getSzoveg());

				// kép felhúzása
				if (m.getId().equals("1")) {
					trofeaKep.setImageResource(R.drawable.pajzs_1);
				}
				if (m.getId().equals("2")) {
					trofeaKep.setImageResource(R.drawable.pajzs_2);
				}
				if (m.getId().equals("3")) {
					trofeaKep.setImageResource(R.drawable.pajzs_3);
				}
				if (m.getId().equals("4")) {
					trofeaKep.setImageResource(R.drawable.pajzs_4);
				}
				if (m.getId().equals("5")) {
					trofeaKep.setImageResource(R.drawable.pajzs_5);
				}
				if (m.getId().equals("6")) {
					trofeaKep.setImageResource(R.drawable.pajzs_6);
				}
				if (m.getId().equals("7")) {
					trofeaKep.setImageResource(R.drawable.pajzs_7);
				}
				if (m.getId().equals("8")) {
					trofeaKep.setImageResource(R.drawable.pajzs_8);
				}
				if (m.getId().equals("9")) {
					trofeaKep.setImageResource(R.drawable.cipo_9);
				}
				if (m.getId().equals("10")) {
					trofeaKep.setImageResource(R.drawable.cipo_10);
				}
				if (m.getId().equals("11")) {
					trofeaKep.setImageResource(R.drawable.t_11);
				}
				if (m.getId().equals("12")) {
					trofeaKep.setImageResource(R.drawable.n_12);
				}
				if (m.getId().equals("13")) {
					trofeaKep.setImageResource(R.drawable.n_13);
				}
				if (m.getId().equals("14")) {
					trofeaKep.setImageResource(R.drawable.n_14);
				}
				if (m.getId().equals("15")) {
					trofeaKep.setImageResource(R.drawable.n_15);
				}

				trofeaKep.setOnClickListener(listener1);
			}
			return v;
		}

		// LISTENER1
		View.OnClickListener listener1 = new View.OnClickListener() {
			// span is the clicked trophy view itself, because findViewById on a view with a
			// matching id returns that view.
			public void onClick(View v) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi.inflate(R.layout.trofearow, null);
				ListItmViewFoablakProfil span = (ListItmViewFoablakProfil) v
						.findViewById(R.id.trofeaKepe);
				Log.d("lepesverseny", "Kiválasztott elem: " + span.getID() + span.getSzoveg());

				// Fragment
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				// A dialog already shown under the tag "dialog" is removed in the same
				// transaction. Adding it to the back stack lets the Back key close the new Trofea
				// dialog and undo that removal.
				Fragment prev = getFragmentManager()
						.findFragmentByTag("dialog");
				if (prev != null) {
					ft.remove(prev);
				}
				ft.addToBackStack(null);

				// Create and show the dialog.
				DialogFragment newFragment = Trofea.newInstance(span.getSzoveg(), span.getID());

				newFragment.show(ft, "dialog");

			}
		};

	}
}
