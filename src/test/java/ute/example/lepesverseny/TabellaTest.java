/*
 * Checks the leaderboard dialogs against rows inserted straight into the database, listed as rank,
 * nickname and steps with the most steps first. The eye icon shows the running week. Each of the
 * four options-menu items, and the matching tab in the tab row, shows the last closed period.
 */
package ute.example.lepesverseny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

public class TabellaTest extends AppTestBase {

	@Test
	public void szemIkonAzAktualisHetetMutatjaLegtobbLepesElol() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('bela@mail.example', 'Béla')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('cili@mail.example', 'Cili')");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date, 300)");
		dml("insert into LEPESSZAM values ('bela@mail.example', current_date, 700)");
		dml("insert into LEPESSZAM values ('cili@mail.example', current_date, 500)");
		// Anna's 9000 from a week earlier must not count, so she ranks last with today's 300.
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date - 7, 9000)");
		Foablak foablak = indit("anna@mail.example");

		foablak.findViewById(R.id.szemIkon).performClick();
		idle();

		DialogFragment ablak = ablak(foablak, "aktualistabellaablak");
		assertEquals("Aktuális heti tabella", cim(ablak.getDialog()));
		assertEquals(Arrays.asList("1 Béla 700", "2 Cili 500", "3 Anna 300"), sorok(ablak, R.id.hetitabellaListView1));
	}

	@Test
	public void menukEsFulekALegutolsoLezartIdoszakTabellajat() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('bela@mail.example', 'Béla')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('cili@mail.example', 'Cili')");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date - 7, 300)");
		dml("insert into LEPESSZAM values ('bela@mail.example', current_date - 7, 500)");
		dml("insert into LEPESSZAM values ('cili@mail.example', current_date, 10000)"); // this week: still open
		// ZARAS_2 runs after the inserts, so the entries dated a week back fall into a closed
		// period. Cili's entry from today stays out of every expected table.
		dml("execute procedure ZARAS_2");
		Foablak foablak = indit("anna@mail.example");

		int[] menuk = { R.id.heti, R.id.havi, R.id.negyedeves, R.id.eves };
		String[] cimek = { "Heti tabella", "Havi tabella", "Negyedéves tabella", "Éves tabella" };
		int[] fulek = { R.id.hetiTabella, R.id.haviTabella, R.id.negyedevesTabella, R.id.evesTabella };
		ListView fulSor = (ListView) foablak.findViewById(R.id.koneappListView2);
		// The tab row's first item is built once from its adapter, and its four tab views are
		// clicked in the same order as the menu items.
		View ful = fulSor.getAdapter().getView(0, null, fulSor);
		for (int i = 0; i < menuk.length; i++) {
			shadowOf(foablak).clickMenuItem(menuk[i]);
			idle();
			DialogFragment ablak = ablak(foablak, "hetitabellaablak");
			assertEquals(cimek[i], cim(ablak.getDialog()));
			assertEquals(Arrays.asList("1 Béla 500", "2 Anna 300"), sorok(ablak, R.id.hetitabellaListView1));
			// Each dialog is dismissed before the next one opens, because the menu and tab dialogs
			// share the tag that ablak looks up.
			ablak.dismiss();

			ful.findViewById(fulek[i]).performClick();
			idle();
			assertEquals(cimek[i], cim(ablak(foablak, "hetitabellaablak").getDialog()));
			ablak(foablak, "hetitabellaablak").dismiss();
			idle();
		}
	}
}
