/*
 * Extends ImageView with a string id, a text value and a header flag, held for code that uses the
 * view. Every constructor runs init, which prepares an opaque black, anti-aliased paint with
 * stroke width 4. onDraw lets ImageView draw the image first.
 */
package ute.example.lepesverseny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ListItmViewFoablakProfil extends  ImageView {

	/**
	 * Both strings start as null and are returned exactly as they were set.
	 */
	private String id;
	private String szoveg;
	/**
	 * Starts false; only setHeader changes it.
	 */
	private boolean isHeader = false;
	private Paint linePaint;
	
	
	//---------------------------------------------------------------------------
	public ListItmViewFoablakProfil(Context context) {
			// All three constructors end in init, so linePaint is ready whichever path builds the
			// view, including inflation from XML.
			super(context);
			init();
	}
	//--------------------------------------------------------------------------------------------------------------------
	public ListItmViewFoablakProfil(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
	}
	//---------------------------------------------------------------------------
	
	public ListItmViewFoablakProfil(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init();
	}
	//---------------------------------------------------------------------------
	public void init() {		 
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#000000"));
		linePaint.setStrokeWidth(4);
		 
		
	}
	//---------------------------------------------------------------------------
	public boolean isHeader() {
		return isHeader;
	} // isHeader()
	//---------------------------------------------------------------------------------------------
	public void setHeader(boolean header) {
		this.isHeader = header;
	} // setHeader()
	//---------------------------------------------------------------------------
	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw draws the image first, so anything drawn after it would appear on top.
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
	public void setSzoveg(String s) { 
		szoveg = s; 
    }// setSzoveg()
	//---------------------------------------------------------------------------
    public String getSzoveg() { 
        return szoveg; 
    }// getSzoveg()
		
}
