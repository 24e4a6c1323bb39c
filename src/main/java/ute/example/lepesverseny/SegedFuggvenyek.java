package ute.example.lepesverseny;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SegedFuggvenyek {

	//---------------------------------------------------------------------------------------------
	// A servletnek küldött kérés: a hat érték soronként, az SQL az utolsó (több soros is lehet).
	public static String getInput(String partnerID, String adatbazisNeve, String user,
			String password, String tipus, String sql) {
		return partnerID + "\n" + adatbazisNeve + "\n" + user + "\n" + password + "\n" + tipus + "\n" + sql;
	}//getInput()
	//---------------------------------------------------------------------------------------------
	// A servlet válasza Base64 kódolású UTF-8 szöveg.
	public static String Dekodolas(String valasz) {
		try {
			return new String(Base64.decode(valasz, Base64.DEFAULT), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "ERROR " + e.getMessage();
		}
	}//Dekodolas()
	//---------------------------------------------------------------------------------------------
	public static String IntToStr(int i) {
		return String.valueOf(i);
	}//IntToStr()
	//---------------------------------------------------------------------------------------------
}//SegedFuggvenyek.class
