/*
 * Extends ImageView with plain string fields, an int id and a header flag, which code holding the
 * view can set and read. Every constructor runs init, which prepares an opaque black, anti-aliased
 * paint with stroke width 4. onDraw lets ImageView draw the image first.
 */
package ute.example.lepesverseny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ListImageViewFoablakTablazat extends  ImageView {

	/**
	 * The strings start as null and are stored and returned unchanged by the accessors below, with
	 * no checks.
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
	 * This id is a plain int that reads 0 until setID is called, unlike the String id of
	 * ListItmViewFoablakTablazat.
	 */
	private int id;
	/**
	 * Starts false; only setHeader changes it.
	 */
	private boolean isHeader = false;
	private Paint linePaint;
	
	
	//---------------------------------------------------------------------------
	public ListImageViewFoablakTablazat(Context context) {
			// Each of the three constructors ends in init, whether the view is built in code or
			// inflated from layout XML with or without a style, so linePaint is ready on every
			// path.
			super(context);
			init();
	}
	//--------------------------------------------------------------------------------------------------------------------
	public ListImageViewFoablakTablazat(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
	}
	//---------------------------------------------------------------------------
	
	public ListImageViewFoablakTablazat(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init();
	}
	//---------------------------------------------------------------------------
	public void init() {		 
		// "#000000" parses to opaque black, and the stroke width of 4 is in pixels.
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#000000"));
		linePaint.setStrokeWidth(4);
		
		
	}
	//---------------------------------------------------------------------------
	public boolean isHeader() {
		return isHeader;
	}
	//---------------------------------------------------------------------------------------------
	public void setHeader(boolean header) {
		this.isHeader = header;
	}
	//---------------------------------------------------------------------------
	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw draws the image first, so anything drawn after it would appear on top.
		super.onDraw(canvas);
		 if(isHeader){
		 
		 }else{
			 
		 }
	}
	//---------------------------------------------------------------------------
	public void setID(int value) { 
		// Being an int, this value cannot be null, unlike the string fields.
		id = value; 
    }// setID()
	//---------------------------------------------------------------------------
    public int getID() { 
        return id; 
    }// getID()
    //---------------------------------------------------------------------------
	public void setFelhasznaloID(String id) { 
		// All the string setters and getters below store and return the value as it is, so a null
		// set here comes back as null.
		felhasznaloID = id; 
    }// setFelhasznaloID()
	//---------------------------------------------------------------------------
    public String getFelhasznaloID() { 
        return felhasznaloID; 
    }// getFelhasznaloID()
	//---------------------------------------------------------------------------

    public void setTevekenysegTipusID(String id) {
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
    }// setIdoVege()
	//---------------------------------------------------------------------------
    public String getIdoVege() { 
        return idoVege; 
    }// getIdoVege()
	//---------------------------------------------------------------------------
	public void setMegjegyzes(String s) { 
		megjegyzes = s; 
    }// setMegjegyzes()
	//---------------------------------------------------------------------------
    public String getMegjegyzes() { 
        return megjegyzes; 
    }// getMegjegyzes()
	//---------------------------------------------------------------------------
	public void setTevekenysegTipus(String s) { 
		tevekenysegTipus = s; 
    }// setTevekenysegTipus()
	//---------------------------------------------------------------------------
    public String getTevekenysegTipus() { 
        return tevekenysegTipus; 
    }// getTevekenysegTipus()
	//---------------------------------------------------------------------------
	public void setProject(String id) { 
		project = id; 
    }// setProject()
	//---------------------------------------------------------------------------
    public String getProject() { 
        return project; 
    }// getProject()
	//---------------------------------------------------------------------------
}
