/*
 * Turns SAX events from the servlet's result XML into rows in the caller's list. A ROW start opens
 * a fresh column list, and a COL start opens a text buffer that characters fills. A COL end stores
 * that buffer in the row, and a ROW end appends the row as a String array. Elements are matched by
 * qName alone, and the list is filled in place for the caller to read after parsing.
 */
package ute.example.lepesverseny;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * A servlet eredmény XML-jének feldolgozója: &lt;ROW&gt; soronként egy String[],
 * benne a &lt;COL&gt; értékek a select sorrendjében.
 */
public class SajatHandler extends DefaultHandler {

	/**
	 * The caller's list; this handler only appends to it.
	 */
	private ArrayList<String[]> lm;
	private ArrayList<String> sor;
	private StringBuilder ertek;

	//---------------------------------------------------------------------------------------------
	public SajatHandler(ArrayList<String[]> lm) {
		this.lm = lm;
	}
	//---------------------------------------------------------------------------------------------
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("ROW")) sor = new ArrayList<String>();
		if (qName.equals("COL")) ertek = new StringBuilder();
	}
	//---------------------------------------------------------------------------------------------
	@Override
	public void characters(char[] ch, int start, int length) {
		// Text outside a COL is dropped because ertek is null there; characters may arrive in
		// several chunks, so each chunk is appended.
		if (ertek != null) ertek.append(ch, start, length);
	}
	//---------------------------------------------------------------------------------------------
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("COL")) {
			// A COL must sit inside a ROW, since sor is created only at a ROW start.
			sor.add(ertek.toString());
			ertek = null;
		}
		// A ROW with no COL gives an empty array; the next ROW start replaces sor, so rows never
		// share columns.
		if (qName.equals("ROW")) lm.add(sor.toArray(new String[0]));
	}
	//---------------------------------------------------------------------------------------------
}//SajatHandler.class
