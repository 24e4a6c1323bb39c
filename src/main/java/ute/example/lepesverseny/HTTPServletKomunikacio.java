/*
 * Sends one Java-serialized string to a servlet by HTTP POST and returns the string the servlet
 * serializes back. Any exception is turned into a returned text starting with "ERROR ", which
 * callers detect with indexOf.
 */
package ute.example.lepesverseny;

import android.util.Log;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPServletKomunikacio {

	//---------------------------------------------------------------------------------------------
		public static String kommunikacioServlettel(
				                String servletURL,                
				                String output1) {	

			OutputStream os = null;
			InputStream is = null;
			String sresponse = "NOK";
			try {	
				URL url = new URL(servletURL);
			
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type","application/x-java-serialized-object");
				// Output and input are both enabled so the same connection can send the request
				// body and then read the reply.
				con.setDoOutput(true);
				con.setDoInput(true);
				con.connect();

				os = con.getOutputStream();
				ObjectOutputStream out;
				out = new ObjectOutputStream(os);
				try {
					out.writeObject(output1);
					out.flush();
					// Closing the object stream after flush ends the request body before the reply
					// is read.
					out.close();
					
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("lepesverseny","writeObject:" + e.getStackTrace());
					Log.d("lepesverseny","writeObject:" + e.getMessage());
					// A write failure returns at once with "ERROR ", the message and the default
					// string form of the stack-trace array.
					return "ERROR " + e.getMessage()+ e.getStackTrace();
				}
				
				
				is = con.getInputStream();
				ObjectInputStream in;
				in = new ObjectInputStream(is); 
				// The cast needs the reply object to be a String. Anything else throws
				// ClassCastException, which the outer catch returns as ERROR text.
				sresponse = (String) in.readObject();
				
				in.close();
				is.close();
				
			} catch (  Exception e) {
				e.printStackTrace();
				Log.d("lepesverseny","URLConnection:" + e.getStackTrace());
				Log.d("lepesverseny","URLConnection:" + e.getMessage());
				return "ERROR " + e.getMessage()+ e.getStackTrace();
			}	
						
			return sresponse;									
	}//kommunikacioServlettel()
	//---------------------------------------------------------------------------------------------
}//HTTPServletKomunikacio.class
