/*
 * A TextView that also holds four strings (nap, datum, lepes, allapot) and a header flag. Callers
 * store these values and read them back, and none of them changes the displayed text. Drawing goes
 * through the normal TextView path.
 */
package ute.example.lepesverseny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ListItmViewFoablakTablazat2 extends TextView {

	private boolean isHeader = false;
	/**
	 * These four fields are plain holders that only their getters and setters touch. Setting them
	 * does not redraw or change the view's text.
	 */
	private String nap;
	private String datum;
	private String lepes;
	private String allapot;
	private Paint linePaint;

	public ListItmViewFoablakTablazat2(Context context) {
		super(context);
		init();
	}

	public ListItmViewFoablakTablazat2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ListItmViewFoablakTablazat2(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Every constructor calls this, so linePaint exists whether the view is built in code or
	 * inflated from XML. It prepares a black, anti-aliased paint with a stroke width of 4.
	 */
	public void init() {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#000000"));
		linePaint.setStrokeWidth(4);
	}

	public boolean isHeader() {
		return isHeader;
	}

	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isHeader) {

		}
	}

	public void setNap(String nap) {
		this.nap = nap;
	}

	public String getNap() {
		return nap;
	}
	
	public void setDatum(String datum) {
		this.datum = datum;
	}

	public String getDatum() {
		return datum;
	}
	
	
	public void setLepes(String lepes) {
		this.lepes = lepes;
	}

	public String getLepes() {
		return lepes;
	}
	public void setAllapot(String allapot) {
		this.allapot = allapot;
	}

	public String getAllapot() {
		return allapot;
	}
}
