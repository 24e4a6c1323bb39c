/*
 * Shows the signed-in user's daily step counts in a dialog and lets them enter or change the count
 * for any day that is not locked. newInstance stores the user, partner, database, servlet address
 * and two icon resource ids in the argument bundle, and onCreate copies them into fields. onStart
 * runs KeremVarjonAblak, which queries the servlet off the UI thread, parses the rows and binds
 * them to LitemItemAdapter. Tapping an unlocked row's cell stores that row's date and count in the
 * adapter, and LepesBekero then asks for a number. It sends an insert or update, and on success
 * closes the dialog that was found under TAG.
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
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class Adatmodositas extends DialogFragment {

    /**
     * Used after a successful save to look this fragment up in the support fragment manager, so
     * the caller must show it under this tag or the dialog stays open.
     */
    public static final String TAG = "adatmodositoablak";
	/**
	 * Rebuilt from the parsed servlet rows each time the load task succeeds.
	 */
	ArrayList<AdatmodositoTablazata> adatmodositoTablazata;
	LitemItemAdapter mcqListAdapter;
    ListView adatmodositoListView1; 

    /**
     * These fields hold empty strings or zero until onCreate copies them from the arguments.
     */
    public  String userID = "";
    public  String partnerID = "";
    public  String adatbazisNeve = "";
    public  String servletURL = "";
    public int ikonPipa;
    public int ikonLakat;

	/**
	 * Set in onStart; the load task, the adapter's inflater and the click listeners all use it.
	 */
	Context mContext;
	/**
	 * Assigned in the adapter's getView and read by LepesBekero, so a row must be drawn before the
	 * input dialog opens.
	 */
	Resources res; 
	Foablak parent;
	
    //szükséges, hogy legyen ures konstruktora
	static Adatmodositas newInstance(String user, String partner, String adatbazis, String servlet, int iPipa, int iLakat) {
		Adatmodositas f = new Adatmodositas();
        Bundle args = new Bundle();
        args.putString("userID", user);
        args.putString("partnerID", partner);
        args.putString("adatbazisNeve", adatbazis);
        args.putString("servletURL", servlet);
        args.putInt("ikonPipa", iPipa);
        args.putInt("ikonLakat", iLakat);


        f.setArguments(args);

        return f;
    }

    // SQL szövegliterálba illesztéshez megduplázza az aposztrófokat
    private static String sqlSzoveg(String s) {
        // Example: O'Neil becomes O''Neil; null passes through unchanged.
        return s == null ? null : s.replace("'", "''");
    }
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Assumes the instance came from newInstance; without arguments getArguments() is null and
        // this line throws.
        userID = getArguments().getString("userID");
        partnerID = getArguments().getString("partnerID");
        adatbazisNeve = getArguments().getString("adatbazisNeve");
        servletURL = getArguments().getString("servletURL");
        ikonPipa = getArguments().getInt("ikonPipa");
        ikonLakat = getArguments().getInt("ikonLakat");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Works only when the fragment is shown as a dialog; when embedded, getDialog() returns
		// null.
		getDialog().setTitle("Lépés Adminisztráció");
        View tv = inflater.inflate(R.layout.adatmodositoablak, container, false);
		return tv;
	}

    @Override
    public void onStart() {
	    // The context is captured before the task starts because its progress dialog needs it;
	    // onStart runs on every start, so the list reloads each time.
	    mContext = getActivity();    	
    	
		KeremVarjonAblak myAblak = new KeremVarjonAblak(mContext);
	     myAblak.execute();     				
	    
	    super.onStart();
	}

    public void dismissDialog() {
        Log.d("lepesverseny","dismissDialog...");
      }
	
	/**
	 * Shows a progress dialog, loads the rows in doInBackground and builds the list or an error
	 * dialog in onPostExecute on the UI thread.
	 */
	private class KeremVarjonAblak extends AsyncTask<String, Void, String> {

	   private ProgressDialog progressDialog;
	   private Context context = null;
	   /**
	    * Starts as OK and is replaced by error text or by the parser's status; onPostExecute
	    * branches only on this field.
	    */
	   private String result="OK";
	   /**
	    * Filled by the parser, one String[] per row, in the select's column order: date, day,
	    * count, state.
	    */
	   private ArrayList<String[]> myArr = new ArrayList<String[]>();
	   
	public KeremVarjonAblak(Context context){
	     this.context = context;
	   }

	   @Override
	   protected void onPreExecute(){
	     progressDialog = new ProgressDialog(this.context);
	     progressDialog.setMessage("Kérem várjon... ");
	     progressDialog.show();
	   }

	   @Override
	   protected String doInBackground(String... args) {
		      Log.d("lepesverseny","doInBackground..."+result);

		      String sql;
		      String input;
		      String output;
		      Log.d("lepesverseny","Tábla felgyûjtése START...");
		      // The column order here fixes the array indices 0 to 3 that onPostExecute reads.
		      sql = " select datum, nap, lepesszam, ZARAS as allapot from VW_LEPESADMIN ";
		      sql = sql +  "   where email='" + sqlSzoveg(userID)  + "' ";
		      sql = sql + " order by datum desc ";
		      input =  SegedFuggvenyek.getInput(partnerID,adatbazisNeve,"LILATOTO_","<PASSWORD>","DDL_XML",sql);
		      output = HTTPServletKomunikacio.kommunikacioServlettel(servletURL,input);

		      // Any occurrence of ERROR in the raw reply counts as failure, and the whole reply
		      // becomes the message shown.
		      if(output.indexOf("ERROR")>-1) result = output;
		      else{
		    	  String feldolgozott = SegedFuggvenyek.Dekodolas(output);
		    	  Log.d("lepesverseny",feldolgozott);
		    	  // After decoding, only a text that begins with ERROR counts as failure; the
		    	  // check needs at least five characters.
		    	  if(feldolgozott.substring(0,5).equals("ERROR")) result = feldolgozott;	 
		    	  else{
			    	  Log.d("lepesverseny",feldolgozott);
			    	  // The parser's return value becomes the status, and anything other than OK
			    	  // ends in the error dialog.
			    	  result = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes(feldolgozott,myArr);		    	  
		    	  }
		      }		      	      

		      Log.d("lepesverseny","Tábla felgyûjtése VÉGE... ");
		   // The return value is ignored; onPostExecute reads the result field instead of its
		   // parameter.
		   return null;
	   }

	   @Override
	    protected void onProgressUpdate(Void... values) {
	    }

	   @Override
	   protected void onPostExecute(String response) {
	     progressDialog.dismiss();
	     Log.d("lepesverseny","onPostExecute..."+result);
	     if(result.equals("OK")){
			adatmodositoTablazata = new ArrayList<AdatmodositoTablazata>();
	    	 // Example: a row {date, day, 5400, 0} becomes an entry with count 5400 and state 0,
	    	 // which gets a tick icon.
	    	 for(int i = 0; i<myArr.size();i++){
		    	 adatmodositoTablazata.add(new AdatmodositoTablazata(myArr.get(i)[0],myArr.get(i)[1],myArr.get(i)[2],myArr.get(i)[3]));
	     
				try{
			        // getView() is null once the fragment's view is gone; the resulting exception
			        // is caught and only logged.
			        adatmodositoListView1 =(ListView) getView().findViewById(R.id.adatmodositasListView1);
			        mcqListAdapter = new LitemItemAdapter(mContext,R.layout.adatmodositorow,adatmodositoTablazata);
			        adatmodositoListView1.setAdapter(mcqListAdapter);

			        Log.d("lepesverseny","adatmodositoListView1.setAdapter...");

			     }catch(Exception e){
					Log.d("lepesverseny","gáz: "+e.getMessage());
			     }
	     
	    	 }
	     }else{
	    	   // The error dialog uses the context passed to the task, which is the hosting
	    	   // activity.
	    	   AlertDialog.Builder errorBuilder = new AlertDialog.Builder(context);
	           errorBuilder.setTitle("Hibaüzenet");
	           errorBuilder.setMessage(result);
	           errorBuilder.setPositiveButton("OK", null);
	           errorBuilder.setPositiveButton("OK",
	              new DialogInterface.OnClickListener() {
	                 public void onClick(DialogInterface dialog, int which) {
	                 }
	              }
	           );
	           
	           errorBuilder.show();    	    		   
	     }
	   }

	   @Override
	   protected void onCancelled() {
	     super.onCancelled();
	   }
	}	
	
	
	/**
	 * Draws each row and turns taps on unlocked rows into the step-count input dialog.
	 */
	class LitemItemAdapter extends ArrayAdapter<AdatmodositoTablazata> 
	{	
	  private Context context;

	  private ArrayList<AdatmodositoTablazata> items;
	  
	  /**
	   * The selected row's date and count, written by the click listeners and read later by the OK
	   * handler to pick insert or update and to build the WHERE clause.
	   */
	  private String akt_datum = "";
	  private String akt_lepesszam = "";

	  public LitemItemAdapter(Context context, int rowLayoutId, ArrayList<AdatmodositoTablazata> items)
	  {
	    super(context, rowLayoutId, items);
	    this.context = context;
	    this.items = items;
	  }
	  
	  
	  //Az egyel elf jelenítés testreszabása 
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) 
	  {
	    // A recycled row view is reused; a new one is inflated only when none is supplied.
	    View row = convertView;
	    if (row == null) 
	    {
	      LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      row = inflater.inflate(R.layout.adatmodositorow, null);
	    }
	    
	    res = getResources();
	    
	    // Values from an earlier row are replaced only when the entry is not null.
	    AdatmodositoTablazata o = items.get(position);
	    Log.d("lepesverseny","Adatmodosito ablak táblázatának összerakása.... ");
	    if (o != null) {
	    	
	    	
	      ListItmViewFoablakTablazat2 datum = (ListItmViewFoablakTablazat2) row.findViewById(R.id.datum);
	      ListItmViewFoablakTablazat2 nap = (ListItmViewFoablakTablazat2) row.findViewById(R.id.nap);
	      ListItmViewFoablakTablazat2 lepes = (ListItmViewFoablakTablazat2) row.findViewById(R.id.lepeszam);
	      
	      ImageView  ikon = (ImageView) row.findViewById(R.id.ikon);

	      datum.setText(o.getDatum());
	      nap.setText(o.getNap1());
	      lepes.setText(o.getLepesszam());
	      
	      // State 1 means locked and shows the lock icon; any other value shows the tick.
	      if(o.getAllapot().equals("1")){
	    	  ikon.setImageResource(ikonLakat); 
	      }else{
	    	  ikon.setImageResource(ikonPipa); 
	      }
	      

	      // Each of the three cells carries the whole row, so whichever cell is tapped, its
	      // listener can read date, count and state from that view alone.
	      datum.setDatum(o.getDatum());
	      datum.setNap(o.getNap1());
	      datum.setLepes(o.getLepesszam());
	      datum.setAllapot(o.getAllapot());
	      
	      nap.setDatum(o.getDatum());
	      nap.setNap(o.getNap1());
	      nap.setLepes(o.getLepesszam());
	      nap.setAllapot(o.getAllapot());
	      
	      lepes.setDatum(o.getDatum());
	      lepes.setNap(o.getNap1());
	      lepes.setLepes(o.getLepesszam());
	      lepes.setAllapot(o.getAllapot());

	      
	      // The three listeners differ only in the view id they look up.
	      datum.setOnClickListener(listener1);
	      nap.setOnClickListener(listener2);
	      lepes.setOnClickListener(listener3);
	    }
	     
	    return row;
	  } 

	  View.OnClickListener listener1 = new View.OnClickListener() {
		    public void onClick(View v) {
		        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			      inflater.inflate(R.layout.adatmodositorow, null);
			      
			      // v is the tapped cell, and View.findViewById returns the view itself when the
			      // id matches, so b is the same view as v.
			      ListItmViewFoablakTablazat2 b = (ListItmViewFoablakTablazat2) v.findViewById(R.id.datum);
			      
			      Log.d("lepesverseny","Kiválasztott elem: "+b.getDatum()+b.getNap()+b.getLepes());
			      
			      akt_datum = b.getDatum();
			      akt_lepesszam = b.getLepes();
			      
			      // Taps on locked rows (state 1) only update the selection; no dialog opens.
			      if(!b.getAllapot().equals("1")) LepesBekero();
		    }
		  };
	  View.OnClickListener listener2 = new View.OnClickListener() {
		    public void onClick(View v) {
		        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        
			      inflater.inflate(R.layout.adatmodositorow, null);
			      
			      ListItmViewFoablakTablazat2 b = (ListItmViewFoablakTablazat2) v.findViewById(R.id.nap);
			      
			      Log.d("lepesverseny","Kiválasztott elem: "+b.getDatum()+b.getNap()+b.getLepes());
			      akt_datum = b.getDatum();
			      akt_lepesszam = b.getLepes();
			      if(!b.getAllapot().equals("1")) LepesBekero();
		    }
		  };
	  View.OnClickListener listener3 = new View.OnClickListener() {
		    public void onClick(View v) {
		        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        
			      inflater.inflate(R.layout.adatmodositorow, null);
			      
			      ListItmViewFoablakTablazat2 b = (ListItmViewFoablakTablazat2) v.findViewById(R.id.lepeszam);
			      
			      Log.d("lepesverseny","Kiválasztott elem: "+b.getDatum()+b.getNap()+b.getLepes());
			      akt_datum = b.getDatum();
			      akt_lepesszam = b.getLepes();

			      if(!b.getAllapot().equals("1")) LepesBekero();
		    }
		  };
	  
	  /**
	   * Builds a number-input dialog titled with the selected date; OK writes the value to the
	   * lepesszam table through the servlet.
	   */
	  private void LepesBekero() {
	  	    AlertDialog.Builder alert = new AlertDialog.Builder(context);
	  	    alert.setTitle(res.getString(R.string.s10)+" "+akt_datum+" "+res.getString(R.string.s10_2));
	  	    
	  	    final EditText input = new EditText(context);
	  	    
	  	    // Restricts the keyboard to digits, but the field can still be left empty.
	  	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	  	    alert.setView(input);
	  	    

	  	    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	  	        public void onClick(DialogInterface dialog, int id) {
	  	        	String value = input.getText().toString();
	  	        	Log.d("lepesverseny","Megadott lépésszám:"+value);
	  	        	//Rögzítés
	  	    	      String sql;
	  	    	      String keres;
	  	    	      String output;
	  	        	// A stored count of 0 means the day has no record yet, so an insert is sent;
	  	        	// any other count updates the existing record. Example: a row showing 0
	  	        	// produces INSERT, and a row showing 5400 produces UPDATE for that email and
	  	        	// date.
	  	        	if(akt_lepesszam.equals("0")){  	        		
	  	        		sql = " ";
	  	        		sql = sql +  " insert into lepesszam(email, datum, lepesszam) ";
	  	        		sql = sql + " values('" + sqlSzoveg(userID) + "', '" + sqlSzoveg(akt_datum) + "', '"+ sqlSzoveg(input.getText().toString()) +"') ";

	  	        		Log.d("lepesverseny","INSERT lépésszám:"+ input.getText().toString());
	  	        		
	  		    	     // Built like the load query, but with DML as the request type, because no
	  		    	     // table is expected back.
	  		    	     keres =  SegedFuggvenyek.getInput(partnerID,adatbazisNeve,"LILATOTO_","<PASSWORD>","DML",sql);
	  		    	      
	  		    	      output = HTTPServletKomunikacio.kommunikacioServlettel(servletURL,keres);
	  		    	      
	  		    	      // The reply is checked the same way as during loading: first the raw
	  		    	      // text, then the decoded text.
	  		    	      if(output.indexOf("ERROR")>-1){
	  		    	    	  
	  					    	Log.d("lepesverseny","INSERT lépésszám ERROR:"+output);

	  		    	    	    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(context);
	  		    	    	           errorBuilder.setTitle("Hibaüzenet");
	  		    	    	           errorBuilder.setMessage(output);
	  		    	    	           errorBuilder.setPositiveButton("OK", null);
	  		    	    	           errorBuilder.setPositiveButton("OK",
	  		    	    	              new DialogInterface.OnClickListener() {
	  		    	    	                 public void onClick(DialogInterface dialog, int which) {
	  		    	    	                 }
	  		    	    	              }
	  		    	    	           );
	  		    	    	           errorBuilder.show();	  		    	    	  
	  					    	 

	  		    	      }else{
	  		    	    	  
	  					      String feldolgozott = SegedFuggvenyek.Dekodolas(output);
	  					      
	  					      if(feldolgozott.indexOf("ERROR")>-1){
	  					    	  Log.d("lepesverseny",sql);
	  						      Log.d("lepesverseny",output);	  					    	 
	  						      Log.d("lepesverseny","INSERT lépésszám ERROR 2:"+feldolgozott);
	  						      
		  					      AlertDialog.Builder errorBuilder = new AlertDialog.Builder(context);
		  		    	    	           errorBuilder.setTitle("Hibaüzenet");
		  		    	    	           errorBuilder.setMessage(feldolgozott);
		  		    	    	           errorBuilder.setPositiveButton("OK", null);
		  		    	    	           errorBuilder.setPositiveButton("OK",
		  		    	    	              new DialogInterface.OnClickListener() {
		  		    	    	                 public void onClick(DialogInterface dialog, int which) {
		  		    	    	                 }
		  		    	    	              }
		  		    	    	           );
		  		    	    	           errorBuilder.show();		  					    	  
	  					      }else{		  					    	
	  					    	  //Sikeres rögzítés után bezárjuk az ablakot
	  			          Fragment customDialog = getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
	  			          // Closes the dialog only when a fragment is registered under TAG.
	  			          if (customDialog != null) {
	  			        	  ((DialogFragment) customDialog).dismiss();
	  			          }
	  			          
	  				      }  
	  		    	      }  
	  	        	  
	  	  	        }else{

	  	  	        
	  		        		sql = " ";
	  		        		// The new count is sent as a quoted string, just as the insert does.
	  		        		sql = sql +  "  update lepesszam set lepesszam = '"+sqlSzoveg(input.getText().toString())+"'" ;
	  		        		sql = sql +  " where email = '"+ sqlSzoveg(userID) + "' and datum = '"+ sqlSzoveg(akt_datum) + "'";

	  		        		Log.d("lepesverseny","UPDATE lépésszám:"+ input.getText().toString());
	  		        		
	  			    	     keres =  SegedFuggvenyek.getInput(partnerID,adatbazisNeve,"LILATOTO_","<PASSWORD>","DML",sql);
	  			    	      
	  			    	      output = HTTPServletKomunikacio.kommunikacioServlettel(servletURL,keres);
	  			    	      
	  			    	      if(output.indexOf("ERROR")>-1){
	  			    	    	  
	  						    	Log.d("lepesverseny","UPDATE lépésszám ERROR:"+output);

	  			    	    	    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(context);
	  			    	    	           errorBuilder.setTitle("Hibaüzenet");
	  			    	    	           errorBuilder.setMessage(output);
	  			    	    	           errorBuilder.setPositiveButton("OK", null);
	  			    	    	           errorBuilder.setPositiveButton("OK",
	  			    	    	              new DialogInterface.OnClickListener() {
	  			    	    	                 public void onClick(DialogInterface dialog, int which) {
	  			    	    	                 }
	  			    	    	              }
	  			    	    	           );
	  			    	    	           errorBuilder.show();	  		    	    	  
	  						    	 

	  			    	      }else{
	  			    	    	  
	  						      String feldolgozott = SegedFuggvenyek.Dekodolas(output);
	  						      
	  						      if(feldolgozott.indexOf("ERROR")>-1){
	  						    	  Log.d("lepesverseny",sql);
	  							      Log.d("lepesverseny",output);	  					    	 
	  							      Log.d("lepesverseny","INSERT lépésszám ERROR 2:"+output);
	  							      
		  					      AlertDialog.Builder errorBuilder = new AlertDialog.Builder(context);
		  			    	    	           errorBuilder.setTitle("Hibaüzenet");
		  			    	    	           errorBuilder.setMessage(feldolgozott);
		  			    	    	           errorBuilder.setPositiveButton("OK", null);
		  			    	    	           errorBuilder.setPositiveButton("OK",
		  			    	    	              new DialogInterface.OnClickListener() {
		  			    	    	                 public void onClick(DialogInterface dialog, int which) {
		  			    	    	                 }
		  			    	    	              }
		  			    	    	           );
		  			    	    	           errorBuilder.show();		  					    	  
	  						      }else{
	  						      	  //Sikeres módosítás után is bezárjuk az ablakot
	  						      	  Fragment customDialog = getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
	  						      	  // On a successful update the dialog is closed the same way
	  						      	  // as after an insert.
	  						      	  if (customDialog != null) ((DialogFragment) customDialog).dismiss();
	  						      }
	  					      }
	  	  	        	
	  	  	        }
	  	        }
	  	    });

	  	    // Clicking the negative area or pressing back discards the input, because only OK is
	  	    // wired up.
	  	    alert.show();
	  	}
	}


}
