/*
 * Extends TextView with the same string fields and header flag as ListImageViewFoablakTablazat,
 * but keeps its id as a String. Every constructor calls init for an opaque black, anti-aliased
 * paint with stroke width 4. onDraw lets TextView draw the text first, and the accessors store and
 * return values unchanged.
 */
package ute.example.lepesverseny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ListItmViewFoablakTablazat extends TextView {

	/**
	 * The strings start as null and have no checks; they are held next to the displayed text, not
	 * shown by it.
	 */
	private String felhasznaloID;
	private String tevekenysegTipusID;
	private String projectID;
	private String cim;
	private String datum;
	private String idoKezdete;
	private String idoVege;
	private String megjegyzes;
	private String tevekenysegTipus;
	private String project;
	
  
	/**
	 * This id is a String, so setID takes text, unlike the int id of ListImageViewFoablakTablazat.
	 */
	private String id;
	/**
	 * Starts false; only setHeader changes it.
	 */
	private boolean isHeader = false;
	private Paint linePaint;
	
	
	//---------------------------------------------------------------------------
	public ListItmViewFoablakTablazat(Context context) {
			// Each constructor ends in init, so linePaint is ready whether the view is built in
			// code or inflated from layout XML.
			super(context);
			init();
	} // ListItmViewFoablakTablazat()
	//--------------------------------------------------------------------------------------------------------------------
	public ListItmViewFoablakTablazat(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
	}//ListItmViewFoablakTablazat()
	//---------------------------------------------------------------------------
	
	public ListItmViewFoablakTablazat(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init();
	}//ListItmViewFoablakTablazat()
	//---------------------------------------------------------------------------
	public void init() {		 
		// "#000000" parses to opaque black, and the stroke width of 4 is in pixels.
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#000000"));
		linePaint.setStrokeWidth(4);
		
		
	}//init()
	//---------------------------------------------------------------------------
	public boolean isHeader() {
		return isHeader;
	} //  isHeader()
	//---------------------------------------------------------------------------------------------
	public void setHeader(boolean header) {
		this.isHeader = header;
	} // setHeader()
	//---------------------------------------------------------------------------
	@Override
	protected void onDraw(Canvas canvas) {
		// TextView draws its text here first, so anything drawn after it would appear on top of
		// the text.
		super.onDraw(canvas);
		 if(isHeader){
		 
		 }else{
			 
		 }
	} // onDraw()
	//---------------------------------------------------------------------------
	public void setID(String value) { 
		id = value; 
    }// setID()
	//---------------------------------------------------------------------------
    public String getID() { 
        return id; 
    }// getID()
    //---------------------------------------------------------------------------
	public void setFelhasznaloID(String id) { 
		felhasznaloID = id; 
    }// setFelhasznaloID()
	//---------------------------------------------------------------------------
    public String getFelhasznaloID() { 
        return felhasznaloID; 
    }// getFelhasznaloID()
	//---------------------------------------------------------------------------
    public void setTevekenysegTipus(String s) { 
		tevekenysegTipus = s; 
    }//setTevekenysegTipus()
	//---------------------------------------------------------------------------
    public String getTevekenysegTipus() { 
        return tevekenysegTipus; 
    }//getTevekenysegTipus()
	//---------------------------------------------------------------------------
	public void setProject(String id) { 
		project = id; 
    }//setProject() 
	//---------------------------------------------------------------------------
    public String getProject() { 
        return project; 
    }// getProject()
	//---------------------------------------------------------------------------
    public void setCim(String s) { 
		cim = s; 
    }// setCim()
	//---------------------------------------------------------------------------
    public String getCim() { 
        return cim; 
    }// getCim()
	//---------------------------------------------------------------------------
	public void setDatum(String s) { 
		datum = s; 
    }// setDatum()
	//---------------------------------------------------------------------------
    public String getDatum() { 
        return datum; 
    }// getDatum()
	//---------------------------------------------------------------------------
	public void setIdoKezdete(String s) { 
		idoKezdete = s; 
    }// setIdoKezdete()
	//---------------------------------------------------------------------------
    public String getIdoKezdete() { 
        return idoKezdete; 
    }// getIdoKezdete()
	//---------------------------------------------------------------------------
	public void setIdoVege(String s) { 
		idoVege = s; 
    }//  setIdoVege()
	//---------------------------------------------------------------------------
    public String geIdoVege() { 
        // This returns the value stored by setIdoVege. The getter is named geIdoVege, and callers
        // must use that exact name.
        return idoVege; 
    }// geIdoVege()
    //---------------------------------------------------------------------------
	public void setMegjegyzes(String s) { 
		megjegyzes = s; 
    }// setMegjegyzes()
	//---------------------------------------------------------------------------
    public String getMegjegyzes() { 
        return megjegyzes; 
    }// getMegjegyzes()
	//---------------------------------------------------------------------------
	public void setTevekenysegTipusID(String id) {
    	// Stores the value as given; getTevekenysegTipusID returns it unchanged.
    	tevekenysegTipusID = id; 
    }// setTevekenysegTipusID()
	//---------------------------------------------------------------------------
    public String getTevekenysegTipusID() { 
        return tevekenysegTipusID; 
    }// getTevekenysegTipusID()
	//---------------------------------------------------------------------------
    public void setProjectID(String id) { 
    	projectID = id; 
    }// setProjectID()
	//---------------------------------------------------------------------------
    public String getProjectID() { 
        return projectID; 
    }// getProjectID()
	//---------------------------------------------------------------------------
	
}
