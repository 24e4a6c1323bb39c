/*
 * Holds one message as four strings: id, date, subject and text, stored as given. Date, subject
 * and text have getters, while the id is reachable only through the package-private field.
 */
package ute.example.lepesverseny;

public class UzenetLista {

	String id;
	String datum;
	String targy;
	String uzenet;

	//---------------------------------------------------------------------------
	public UzenetLista(String id, String datum, String targy, String uzenet) {
			this.id=id;
			this.datum=datum;
			this.targy=targy;
			this.uzenet=uzenet;
	}
	//---------------------------------------------------------------------------
    public String getDatum() {
        return datum;
    }// getDatum()
	//---------------------------------------------------------------------------
    public String getTargy() {
        return targy;
    }// getTargy()
	//---------------------------------------------------------------------------
    public String getUzenet() {
        return uzenet;
    }// getUzenet()
	//---------------------------------------------------------------------------
}
