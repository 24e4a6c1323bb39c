/*
 * Shows a help dialog with no title whose text comes in as an argument, and meanwhile marks the
 * user's messages as read on the server. newInstance stores the values in the fragment arguments
 * and onCreate reads them back. onStart fills the text view and starts a background task that
 * posts an update statement through HTTPServletKomunikacio. The task records the outcome in
 * volt_hiba, and onPostExecute closes the progress dialog and checks that flag.
 */
package ute.example.lepesverseny;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Help extends DialogFragment {

	public static final String TAG = "helpablak";
	 
	Context mContext;
	TextView szoveg;
	
	public  String userID="";
	public  String partnerID="";
	public  String adatbazisNeve="";
	public  String servletURL="";
	public  String p_szoveg="";

	//---------------------------------------------------------------------------------------
	static Help newInstance(String p_userID, String p_partnerID, String p_adatbazisNeve, String p_servletURL, String p_szoveg ) {
		
		// The Bundle keys written here must match the ones read in onCreate.
		Help newFragment = new Help();
		Bundle args=new Bundle();
		args.putString("userID", p_userID); 
		args.putString("partnerID", p_partnerID);
		args.putString("adatbazisNeve", p_adatbazisNeve); 
		args.putString("servletURL", p_servletURL);
		args.putString("p_szoveg", p_szoveg); 
		
		newFragment.setArguments(args);
		
		return newFragment;
	}
	//-----------------------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created, and onCreate comes before that, so the
		// dialog gets no title bar.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);		 
		userID = getArguments().getString("userID");
		partnerID = getArguments().getString("partnerID");
		adatbazisNeve = getArguments().getString("adatbazisNeve");		 
		servletURL = getArguments().getString("servletURL"); 
		p_szoveg = getArguments().getString("p_szoveg"); 		
	}
	//-----------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.helpablak,  container );
		
	}
	//-----------------------------------------------------------------------------------------------------
	@Override
	public void onStart() {
		mContext = getActivity();
		
		
		// onStart runs after onCreateView, so getView() returns the inflated helpablak layout
		// here.
		szoveg = (TextView) getView().findViewById(R.id.textView1);		
	    // A "#" in the argument stands for a line break; "a#b" is shown on two lines.
	    szoveg.setText( p_szoveg.replace("#", "\n") );		    
		// Every onStart sends the update again.
		new KeremVarjonAblak(mContext).execute();
		
		super.onStart();
	}
	//-----------------------------------------------------------------------------------------------------
	 private class KeremVarjonAblak extends AsyncTask<String, Void, String>{
		    private Context context = null;
		    ProgressDialog progressDialog;
		    String statusMessage="";
		    
		    /**
		     * volt_hiba is set to 1 after any failure in doInBackground and to 0 after success; it
		     * carries the outcome to onPostExecute.
		     */
		    int volt_hiba=0;
		    
		    
		    public KeremVarjonAblak(Context ctx){
		        context = ctx;
		    }
		     
		    protected String doInBackground(String... params) { 				
				
		        //-------------------------------------------------------------------------
				// Az aposztróf megkettőzése, hogy a felhasználónév ne törhesse meg az SQL szöveget
				String emailSql = userID == null ? null : userID.replace("'", "''");
				// For userID x'y the statement ends in where EMAIL='x''y'. A null userID is joined
				// in as the text null between the quotes.
				String sql0 ="  update uzenet"
	 			        +  " set ELOLVASVA='I'"
	 			        +  " where EMAIL='"+emailSql + "' "  ;
				Log.d("lepesverseny","üzenet:"+sql0); 
				// The statement is sent in DML mode, unlike the DDL_XML mode used for the weekly
				// table query.
				String inputstring = SegedFuggvenyek.getInput(partnerID,adatbazisNeve,"LILATOTO_","","DML",sql0);
				statusMessage=HTTPServletKomunikacio.kommunikacioServlettel(servletURL,   inputstring );					
				// A transport error shows as ERROR anywhere in the raw reply. A database error
				// shows as ERROR anywhere in the decoded reply, which then replaces statusMessage.
				if ( statusMessage.indexOf("ERROR") > -1 ) {
					Log.d("lepesverseny","üzenet:"+statusMessage);  
					volt_hiba=1;
				 }
				 else{
					     String dekodoltSzoveg=SegedFuggvenyek.Dekodolas(statusMessage);
					     if (dekodoltSzoveg.indexOf("ERROR") > -1 ) {
					    	Log.d("lepesverseny",sql0);  
					    	Log.d("lepesverseny",statusMessage);  
					    	Log.d("lepesverseny","üzenet 2:"+dekodoltSzoveg);
					    	volt_hiba=1;
					    	statusMessage=dekodoltSzoveg;
					     }
					     else{
							 volt_hiba=0;
					     }
		         }
				 
		      //-------------------------------------------------------------------------  
		        return null;
		    }
		     
		    @Override
		    protected void onCancelled(){
		        super.onCancelled();
		        Log.d("lepesverseny","onPostExecute..." + "onCancelled");
		    }
		     
		    @Override
		    protected void onPostExecute(String str) {
		        // This is the dialog created in onPreExecute, which AsyncTask runs before
		        // doInBackground.
		        progressDialog.dismiss();
		        Log.d("lepesverseny","onPostExecute..." );
		        
		        if (volt_hiba==1){
			        //Nem sikerült az üzenetek olvasottra állítása
		        }
		    }
		     
		    @Override
		    protected void onPreExecute() {
		        progressDialog = new ProgressDialog(context);
		        progressDialog.setMessage("Kérem várjon... ");
		        progressDialog.show();
		    }
		     
		    @Override
		    protected void onProgressUpdate(Void... values) {
		            
		         
		    }
	    
	 }	 
	//-----------------------------------------------------------------------------------------------------
}
