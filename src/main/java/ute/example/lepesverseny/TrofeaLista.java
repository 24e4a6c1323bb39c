/*
 * Holds one trophy entry as two strings, the id and its text. Both are kept as given and read
 * through the getters or directly within the package.
 */
package ute.example.lepesverseny;

public class TrofeaLista {

	String id;
	String szoveg;

	//---------------------------------------------------------------------------
	public TrofeaLista(String id, String szoveg) {
			this.id=id;
			this.szoveg=szoveg;
	}
	//---------------------------------------------------------------------------
    public String getId() {
        return id;
    }// getId()
	//---------------------------------------------------------------------------
    public String getSzoveg() {
        return szoveg;
    }// getSzoveg()
	//---------------------------------------------------------------------------
}
