/*
 * Turns a servlet reply into table rows. xmlFajlboljTableFeltoltes treats the given text as a URL,
 * appends "_utf8", downloads that resource and parses it as XML with SAX, passing the caller's
 * list to SajatHandler. It returns "OK" on success or a message starting "Hiba" on any failure.
 * streamToString reads a whole stream into one string, line by line.
 */
package ute.example.lepesverseny;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class HTTPServletResponseFeldogozas {

	//---------------------------------------------------------------------------------------------
		public static String xmlFajlboljTableFeltoltes(String File,ArrayList<String[]> lm) {				
			
				try {						
						// The text is used as a URL with "_utf8" appended; for example "abc"
						// becomes "abc_utf8". If it is not a valid URL, the exception leads to the
						// Hiba return.
						URL url = new URL (File+"_utf8");
						InputStream istream = url.openStream();
						int lenghtOfBuffer =8192;
						 
						BufferedInputStream stream = new BufferedInputStream(istream, lenghtOfBuffer);
						BufferedReader reader = new BufferedReader(new InputStreamReader(stream ), lenghtOfBuffer);

							SAXParserFactory spf = SAXParserFactory.newInstance();
							// Külső entitások tiltása, ha a parser támogatja
							try {
								spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
								spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							} catch (Exception ignored) {
							}
							SAXParser parser =  spf.newSAXParser();
							
							final InputSource source = new InputSource(reader);
							source.setEncoding("UTF-8");

						    // SAX reports the parse events to SajatHandler, which is given lm.
						    // This method does not clear lm first.
						    parser.parse( source, new SajatHandler(  lm) );						    					    
												
					}
				    catch (Exception e) {
				    	e.printStackTrace();
						Log.d("lepesverseny","SAXParserFactory ("+File+"):" + e.getStackTrace());
						Log.d("lepesverseny","SAXParserFactory ("+File+"):" + e.getMessage());
						return "Hiba az XML parolás közben ("+File+"):" + e.getStackTrace()+ e.getMessage();
				   }
	   
				// "OK" is returned only if parse finishes without throwing; callers compare
				// against exactly this text.
				return "OK";
				
		}//xmlFajlboljTableFeltoltes(String File,ArrayList<String[]> lm)
		//---------------------------------------------------------------------------------------------
		public static String streamToString(InputStream in) throws IOException {
			  BufferedReader br = new BufferedReader(new InputStreamReader(in));
			  String line = "";
			  StringBuilder body = new StringBuilder();
			  // readLine drops the line ends, so "\n" is appended after each line. For example
			  // "a\r\nb" becomes "a\nb\n", and an empty stream gives "".
			  while ((line = br.readLine()) != null) {
			    body.append(line+"\n");
			  }
			  br.close();
			  return body.toString();
			}

}//HTTPServletResponseFeldogozas.class
