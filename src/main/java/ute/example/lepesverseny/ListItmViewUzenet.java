/*
 * A TextView used as a cell in a message row. Besides its visible text it stores a message's date,
 * subject, id and full body. In Profil the full body goes onto both the date cell and the subject
 * cell, so a click handler holding either view can read the message back with getUzenet.
 */
package ute.example.lepesverseny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ListItmViewUzenet extends TextView {

	private boolean isHeader = false;
	private String datum;
	/**
	 * Holds the full message body, which the Profil click listeners read back and show in an
	 * alert. It is not part of the visible text.
	 */
	private String uzenet;
	private String targy;
	private String id;
	private Paint linePaint;

	public ListItmViewUzenet(Context context) {
		super(context);
		init();
	}

	public ListItmViewUzenet(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ListItmViewUzenet(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Every constructor calls this, so linePaint is ready however the view is created. It sets a
	 * black, anti-aliased paint with a stroke width of 4.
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

	public void setDatum(String datum) {
		this.datum = datum;
	}

	public String getDatum() {
		return datum;
	}
	
	
	public void setId(String id) {
		this.id = id;
	}

	public String getid() {
		return id;
	}

	public void setTargy(String targy) {
		this.targy = targy;
	}

	public String getTargy() {
		return targy;
	}
	
	public void setUzenet(String uzenet) {
		this.uzenet = uzenet;
	}

	public String getUzenet() {
		return uzenet;
	}
}
