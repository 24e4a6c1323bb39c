/*
 * Plain holder of four strings named heti, havi, negyedeves and eves. They are filled through the
 * four-argument constructor or the setters and read back unchanged through the getters.
 */
package ute.example.lepesverseny;

public class FoablakTablazata2 {
	
	/**
	 * These fields are package-private, so code in the same package can also read them directly.
	 * None is checked, and each stays null until it is set.
	 */
	String heti;
	String havi;
	String negyedeves;
	String eves;
	
	
	//---------------------------------------------------------------------------
	public FoablakTablazata2(String heti,
			                 String havi,
			                 String negyedeves,
			                 String eves
    ) { 
			// Each argument is stored as given, with no checks. The argument order is heti, havi,
			// negyedeves, eves.
			this.heti=heti;
			this.havi=havi; 
			this.negyedeves=negyedeves; 		 
			this.eves=eves; 
	}
	//---------------------------------------------------------------------------
	public FoablakTablazata2() { 
		 
	}
	//---------------------------------------------------------------------------
	public void setHeti(String heti) { 
		this.heti = heti; 
    }// setHeti()
	//---------------------------------------------------------------------------
    public String getHeti() { 
        return heti; 
    }// getHeti()
	//---------------------------------------------------------------------------
	public void setHavi(String havi) { 
		this.havi = havi; 
    }// setHavi()
	//---------------------------------------------------------------------------
    public String getHavi() { 
        return havi; 
    }// getHavi()
	//---------------------------------------------------------------------------
	public void setNegyedeves(String negyedeves) { 
		this.negyedeves = negyedeves; 
    }// setNegyedeves()
	//---------------------------------------------------------------------------
    public String getNegyedeves() { 
        return negyedeves; 
    }// getNegyedeves()
	//---------------------------------------------------------------------------

	public void setEves(String eves) { 
		this.eves = eves; 
    }// setEves()
	//---------------------------------------------------------------------------
    public String getEves() { 
        return eves; 
    }// getEves()
	//---------------------------------------------------------------------------
     
}
