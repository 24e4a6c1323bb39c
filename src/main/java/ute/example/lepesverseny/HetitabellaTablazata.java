/*
 * Holds one row of the weekly table as three strings: rank, user name and step total.
 * Aktualistabellaablak creates the rows and its adapter reads them through the getters to fill
 * each list row.
 */
package ute.example.lepesverseny;

public class HetitabellaTablazata {
	
	/**
	 * All three values are kept as text, including the rank and the count, so they go straight
	 * into TextView.setText.
	 */
	String jatekos;
	String sorrend;
	String lepesszam;
	
	
	//---------------------------------------------------------------------------
	public HetitabellaTablazata(String sorrend,
			                    String jatekos,
			                    String lepesszam
    ) {
			
			// The parameter order is sorrend, jatekos, lepesszam, which differs from the field
			// order; callers pass the rank first.
			this.jatekos=jatekos; 
			this.sorrend=sorrend; 
			this.lepesszam=lepesszam; 
	}
	//---------------------------------------------------------------------------
	public HetitabellaTablazata( ) {
		 
	}
	
	//---------------------------------------------------------------------------
	public void setJatekos(String jatekos) { 
		this.jatekos = jatekos; 
    }// setJatekos()
	//---------------------------------------------------------------------------
    public String getJatekos() { 
        return jatekos; 
    }// getJatekos()
	//---------------------------------------------------------------------------
	public void setSorrend(String sorrend) { 
		this.sorrend = sorrend; 
    }// setSorrend()
	//---------------------------------------------------------------------------
    public String getSorrend() { 
        return sorrend; 
    }// getSorrend()
    //---------------------------------------------------------------------------
	public void setLepesszam(String lepesszam) { 
		this.lepesszam = lepesszam; 
    }// setLepesszam()
	//---------------------------------------------------------------------------
    public String getLepesszam() { 
        return lepesszam; 
    }// getLepesszam()
	//---------------------------------------------------------------------------
     
}
