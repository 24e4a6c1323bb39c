/*
 * Shows a closed ranking table whose database view is chosen by its title. newInstance reuses the
 * argument Bundle built by Aktualistabellaablak.newInstance and adds the title under p_cim. The
 * overrides cim and lekerdezes then supply the title and the select that the base class uses.
 */
package ute.example.lepesverseny;

/**
 * A legutolsó lezárt heti, havi, negyedéves vagy éves tabella: helyezés, játékos, lépésszám.
 * Úgy épül fel, mint az Aktualistabellaablak, csak a címe és a lekérdezése más.
 */
public class Hetitabellaablak extends Aktualistabellaablak {

	//------------------------------------------------------------------------------------------------------
	static Hetitabellaablak newInstance(String p_userID, String p_partnerID, String p_adatbazisNeve,
			String p_servletURL, String p_cim, String p_ev, String p_het) {

		Hetitabellaablak newFragment = new Hetitabellaablak();
		// A temporary Aktualistabellaablak is built only for its argument Bundle, so the base keys
		// are set in one place; the title is then put into that same Bundle.
		newFragment.setArguments(Aktualistabellaablak.newInstance(p_userID, p_partnerID, p_adatbazisNeve,
				p_servletURL, p_ev, p_het).getArguments());
		newFragment.getArguments().putString("p_cim", p_cim);
		return newFragment;
	}
	//------------------------------------------------------------------------------------------------------
	@Override
	String cim() {
		return getArguments().getString("p_cim");
	}
	//------------------------------------------------------------------------------------------------------
	@Override
	String lekerdezes() {
		// Titles are matched exactly, so any title other than the three below, the weekly one
		// included, reads the weekly view.
		String nezet = "VW_HETI_TABELLA";
		if (cim().equals("Havi tabella")) nezet = "VW_HAVI_TABELLA";
		if (cim().equals("Negyedéves tabella")) nezet = "VW_NEGYEDEVES_TABELLA";
		if (cim().equals("Éves tabella")) nezet = "VW_EVES_TABELLA";
		// Rows come by rank, with the username breaking ties; for example, two players both at
		// rank 1 are listed in name order.
		return " select helyezes, username, lepesszam from " + nezet + " order by helyezes, username ";
	}
	//------------------------------------------------------------------------------------------------------
}
