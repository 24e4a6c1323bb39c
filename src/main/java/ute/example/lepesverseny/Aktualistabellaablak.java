/*
 * Shows a dialog listing one week's step totals, fetched from a servlet. newInstance packs the
 * user, partner, database name, servlet URL, year and week into the fragment arguments. onCreate
 * copies them back into fields, and onStart launches the background task. That task builds the
 * query, posts it through HTTPServletKomunikacio, decodes the reply and has
 * HTTPServletResponseFeldogozas fill rows of string arrays. On success onPostExecute turns the
 * rows into HetitabellaTablazata entries numbered from 1 and shows them through the inner adapter;
 * on any other outcome it shows an alert with the status text.
 */
package ute.example.lepesverseny;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Aktualistabellaablak extends DialogFragment {

	public static final String TAG = "aktualistabellaablak";
	Context mContext;
	/**
	 * Backing list of the adapter. It is created anew on each successful load in onPostExecute and
	 * is filled after the adapter already holds it.
	 */
	ArrayList<HetitabellaTablazata> hetitabellaTablazata ;
	ListView hetitabellaListView1;
	LitemItemAdapter mcqListAdapter;
	TextView textViewHet;
	Foablak parent;
	/**
	 * These four are filled from the fragment arguments in onCreate; the empty defaults hold only
	 * until then.
	 */
	public  String userID="";
	public  String partnerID="";
	public  String adatbazisNeve="";	
	public  String servletURL="";	

	/**
	 * Year and week go into the WHERE clause without quotes, so they must be plain numeric text
	 * for the query to compare them.
	 */
	public  String p_ev="";	
	public  String p_het="";	
	
	//------------------------------------------------------------------------------------------------------
	static Aktualistabellaablak newInstance(
			
		String p_userID,	
		String p_partnerID,	
		String p_adatbazisNeve,	
		String p_servletURL,
		String p_ev,
		String p_het
		
	) {
		
		// The values go in a Bundle so the framework can recreate the fragment with the same
		// arguments. The keys written here must match the ones read in onCreate.
		Aktualistabellaablak newFragment = new Aktualistabellaablak();
		Bundle args=new Bundle();
		args.putString("userID", p_userID);
		args.putString("partnerID", p_partnerID);
		args.putString("adatbazisNeve", p_adatbazisNeve); 
		args.putString("servletURL", p_servletURL);
		args.putString("p_ev", p_ev); 
		args.putString("p_het", p_het); 
		newFragment.setArguments(args);
		return newFragment;
	}
	//------------------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() holds these keys only for instances built through newInstance.
		userID = getArguments().getString("userID");
		partnerID = getArguments().getString("partnerID");
		adatbazisNeve = getArguments().getString("adatbazisNeve");		 
		servletURL = getArguments().getString("servletURL");
		
		p_ev = getArguments().getString("p_ev");		 
		p_het = getArguments().getString("p_het");
		
	}
	//------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The title text comes from cim(). The layout is inflated without attaching it to
		// container, because the dialog places the view itself.
		getDialog().setTitle(cim());
		return inflater.inflate(R.layout.aktualistabella, container, false);
	}
	//------------------------------------------------------------------------------------------------------
	@Override
	public void onStart() {

		// mContext is set before the task starts because the adapter's getView inflates rows with
		// it and the task builds its dialogs from it.
		mContext = getActivity();
		 
		
		// Every onStart starts a fresh load, so showing the dialog again queries the server again
		// and rebuilds the list.
		new KeremVarjonAblak(mContext).execute();
		
		 
		super.onStart();
	}
	//-----------------------------------------------------------------------------------------------------
	String cim() {
		return "Aktuális heti tabella";
	}
	//-----------------------------------------------------------------------------------------------------
	String lekerdezes() {
		// With p_ev "1" and p_het "5" the result is " select 0, username, sum_lepesszam from
		// VW_AKTUALIS_H_T where EV = 1 and het = 5 order by sum_lepesszam desc ". The constant
		// first column puts username and sum_lepesszam second and third, which matches indexes 1
		// and 2 read in onPostExecute.
		String sql0 =" select 0, username, sum_lepesszam from VW_AKTUALIS_H_T     where EV = "+p_ev+" and het = "+p_het ;				 
		return sql0+" order by sum_lepesszam desc " ;
	}
	//-----------------------------------------------------------------------------------------------------
	public void dismissDialog() {
		 Log.d("lepesverseny","dismissDialog..." );
	}	
	//-----------------------------------------------------------------------------------------------------
	
	class LitemItemAdapter extends ArrayAdapter<HetitabellaTablazata> {

		private Context context;
		private ArrayList<HetitabellaTablazata> items;

		public LitemItemAdapter(Context context, int textViewResourceId,
				ArrayList<HetitabellaTablazata> objects) {
			// The same list goes to super and into items, so rows added to hetitabellaTablazata
			// later are seen by both.
			super(context, textViewResourceId, objects);
			this.context = context;
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 1. Create inflater 
			if (convertView == null) { 
						// A recycled row view is reused as it is. Only when none is offered is
						// hetitabellarow inflated, with no parent.
						LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.hetitabellarow,
						null);
			}
			// All three text views are set on every call, because a recycled view still shows the
			// previous row's values.
			final HetitabellaTablazata o = items.get(position);

			// A null entry leaves the view showing whatever text it already had.
			if (o != null) {

				TextView textViewsorrend = (TextView) convertView.findViewById(R.id.sorrend_h);
				TextView textViewjatekos = (TextView) convertView.findViewById(R.id.jatekos_h);
				TextView textViewlepesszam = (TextView) convertView.findViewById(R.id.lepeszam_h);
				// The getters return Strings, so setText shows them as text rather than reading
				// them as resource ids.
				textViewsorrend.setText(o.getSorrend());
				textViewjatekos.setText(o.getJatekos());
				textViewlepesszam.setText(o.getLepesszam());
				 
			}
			return convertView;

		}
	}

	//------------------------------------------------------------------------------------------------------
	/**
	 * Várakozó ablak mellett lekéri a szervertől az aktuális heti tabellát,
	 * majd feltölti vele a listát.
	 **/ 
	     
	 private class KeremVarjonAblak extends AsyncTask<String, Void, String>{
		    /**
		     * This is the activity passed in from onStart; both the progress dialog and the error
		     * alert are built on it.
		     */
		    private Context context = null;
		    private ProgressDialog progressDialog;
		    /**
		     * Carries the outcome from doInBackground to onPostExecute: the raw or decoded error
		     * text, or the result of the XML parse. Only the exact text "OK" counts as success
		     * there.
		     */
		    private String statusMessage="ok";
		    /**
		     * Filled on the background thread by the parse and read only in onPostExecute, which
		     * AsyncTask runs after doInBackground has returned.
		     */
		    ArrayList<String[]> myArr = new ArrayList<String[]>();
		     
		    public KeremVarjonAblak(Context ctx){
		        context = ctx;
		    }
		     
		    
			 
		    protected String doInBackground(String... params) { 				
				Log.d("lepesverseny","doInBackground..."  + statusMessage);
			 	//-------------------------------------------------------------------------
		        //-------------------------------------------------------------------------
				Log.d("lepesverseny","Tábla felgyűjtése START..." );
				String sql  =  lekerdezes() ;
				Log.d("lepesverseny",sql );
				String inputstring = SegedFuggvenyek.getInput(partnerID,adatbazisNeve,"LILATOTO_","","DDL_XML",sql);
				statusMessage=HTTPServletKomunikacio.kommunikacioServlettel(servletURL,   inputstring );
				// There are two error layers. A transport failure shows as ERROR anywhere in the
				// raw reply; a database failure shows as a decoded reply that starts with ERROR.
				if ( statusMessage.indexOf("ERROR") > -1 ) {
					//A hibaüzenetet a HTTPServletKomunikacio.kommunikacioServlettel már előállította
				}
				else {  //Nem volt kommunikációs hiba: érkezett adat a servlet-től:
					String dekodoltSzoveg=SegedFuggvenyek.Dekodolas(statusMessage);
					Log.d("lepesverseny",dekodoltSzoveg );
					// Only the first five characters are compared, so a decoded error is
					// recognised only when ERROR is at its very start.
					if (dekodoltSzoveg.substring(0,5).equals("ERROR")){
						//Adatbázis hiba: megjött a szerverről az ERROR szöveg:
						statusMessage=dekodoltSzoveg;
					}
					else{ //siker érkezett a szerverről:						
						Log.d("lepesverseny",dekodoltSzoveg );
						// The decoded text is handed on and the parse fills myArr. Its return
						// value, "OK" or a message starting "Hiba", becomes the status.
						statusMessage= HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(dekodoltSzoveg,myArr);
					}//Siker ágának vége
				}	
				Log.d("lepesverseny","Tábla felgyűjtése VÉGE... ");
				//-------------------------------------------------------------------------
		        return null;
		    }
		     
		    protected void onCancelled(){
		        super.onCancelled();
		    }
		     
		    protected void onPostExecute(String str) {

			        // progressDialog is the one created in onPreExecute, which runs on the UI
			        // thread before doInBackground.
			        progressDialog.dismiss();
			        
					Log.d("lepesverseny","onPostExecute..."  + statusMessage);
					// The match on "OK" is exact. Any other text, from any of the three stages,
					// goes to the alert branch.
					if (statusMessage.equals("OK")){ 
						
						// A new list is made on each load so rows from an earlier run are not
						// kept.
						hetitabellaTablazata = new ArrayList<HetitabellaTablazata>();					
						try {
							// The view lookup is wrapped in a try, so a failure only logs. The
							// list is still filled below either way.
							hetitabellaListView1 = (ListView) getView().findViewById(R.id.hetitabellaListView1);
							mcqListAdapter = new LitemItemAdapter(mContext, R.layout.hetitabellarow, hetitabellaTablazata);
							hetitabellaListView1.setAdapter(mcqListAdapter);
							Log.d("lepesverseny","adatmodositoListView1.setAdapter..." );
						} catch (Exception e) {
								Log.d("lepesverseny","gáz: "+e.getMessage());
						}
						
						// Rank numbers are made here rather than taken from the query. i+1 gives
						// "1" for the first row, and because of the descending order the highest
						// total gets 1. Column 0 of each row is not used.
						for (int i = 0; i < myArr.size(); i++) {
							hetitabellaTablazata.add(new HetitabellaTablazata(SegedFuggvenyek.IntToStr(i+1), 
								                                                  myArr.get(i)[1],
								                                                  myArr.get(i)[2]
							) 
							);
						}				
					 
					}
					else {
						
					      AlertDialog.Builder builder = new AlertDialog.Builder(context);
					      builder.setTitle("Hiba\u0102\u013dzenet");
					      builder.setMessage(statusMessage);
					      builder.setPositiveButton("OK", null);
					      // This call replaces the button set just above. Its listener is empty,
					      // so pressing OK only closes the alert.
					      builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				        	  
			                    public void onClick(DialogInterface dialoginterface, int i) {
			                        
			                         
			                    }
			          });
					      builder.show();					
					}		         
		    }
		     
		    protected void onPreExecute() {
		        // Runs on the UI thread before doInBackground; the dialog shown here is dismissed
		        // in onPostExecute.
		        progressDialog = new ProgressDialog(context);
		        progressDialog.setMessage("Kérem várjon... ");
		        progressDialog.show();
		    }
		     
		    protected void onProgressUpdate(Void... values) {
		         
		    }
	    
	 }	 
	
	 
}
