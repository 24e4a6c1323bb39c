/*
 * Holds one row of the step-count list, with date, day, count and state, all as strings copied
 * from the servlet's parsed columns.
 */
package ute.example.lepesverseny;

public class AdatmodositoTablazata {
	String datum;
	String nap;
	String lepesszam;
	String allapot;

	public AdatmodositoTablazata(String datum, String nap, String lepesszam, String allapot) {
			this.datum = datum;
			this.nap = nap;
			this.lepesszam = lepesszam;
			this.allapot = allapot;
	} 

	public AdatmodositoTablazata(){
	}
	
    public void setDatum(String datum) {
        this.datum = datum;
    }
    public String getDatum() {
        return datum;
    }
    public void setNap(String nap) {
        this.nap = nap;
    }
    public String getNap1() {
        return nap;
    }
    public void setLepesszam(String lepesszam) {
        this.lepesszam = lepesszam;
    }
    public String getLepesszam() {
        return lepesszam;
    }
    public void setAllapot(String allapot) {
        this.allapot = allapot;
    }
    /**
     * The value 1 marks a locked day; the adapter and click listeners compare against it.
     */
    public String getAllapot() {
        return allapot;
    }
    
}
